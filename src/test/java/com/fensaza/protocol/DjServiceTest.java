/*
 * Starts a DjService on a free UDP port, gives it one TransferService PluCallback for both
 * callback parameters, and plays the PC side from a local socket. The tests build 261-byte
 * packets: a 3-byte header, 64-byte records from byte 3, and two checksum bytes filled by
 * checksum. exchange sends one packet and returns one reply, failing after 5 s. Recorder puts each
 * product batch the listener receives into the products queue, which the tests poll with timeouts.
 */
package com.fensaza.protocol;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.zalmelor.library.SFTransferListener;
import com.zalmelor.library.SFTransferProtocolType;
import com.zalmelor.library.data.SFTransferAppendInfo;
import com.zalmelor.library.data.SFTransferLabelInfo;
import com.zalmelor.library.data.SFTransferProductInfo;
import com.zalmelor.library.data.SFTransferTraceCodeInfo;
import com.zalmelor.library.service.TransferService;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

/**
 * The DingJian UDP server as the transfer service joins it (its PluCallback and DingJian listener),
 * with the PC program played by a peer on 127.0.0.1.
 */
@RunWith(RobolectricTestRunner.class)
public class DjServiceTest {
    /**
     * Filled by Recorder on the service's thread and polled by the test; each element is one batch
     * of products.
     */
    private final BlockingQueue<ArrayList<SFTransferProductInfo>> products = new LinkedBlockingQueue<>();
    private DjService service;
    private DatagramSocket peer;
    private int port;

    @Before
    public void startServer() throws Exception {
        // The operating system picks a free port for a throwaway socket; closing it frees the
        // number for DjService.
        try (DatagramSocket free = new DatagramSocket(0)) {
            port = free.getLocalPort();
        }
        TransferService transferService = new TransferService();
        transferService.listener = new Recorder();
        // PluCallback and DingJianTransferListener are inner classes, so they are built on this
        // TransferService, whose listener is the Recorder.
        TransferService.PluCallback callback = transferService.new PluCallback(transferService.new DingJianTransferListener());
        service = new DjService(port, callback, callback);
        service.start();
        peer = new DatagramSocket();
        // Without a timeout, a missing reply would block receive forever; with it, receive throws
        // and the test fails.
        peer.setSoTimeout(5000);
    }

    @After
    public void stopServer() {
        service.stop();
        peer.close();
    }

    @Test
    public void pluPacketReachesListenerAndIsAcknowledged() throws Exception {
        byte[] packet = new byte[261];
        // Byte 0 set to 1 marks a PLU packet; the record starts at byte 3, with the name in
        // gb18030 in its first bytes.
        packet[0] = 1;
        byte[] name = "Milk".getBytes("gb18030");
        System.arraycopy(name, 0, packet, 3, name.length);
        packet[3 + 38] = 0x07;                         // PLU 7 (BCD), counts the record
        packet[3 + 41] = 4;                            // kg
        packet[3 + 45] = 0x05; packet[3 + 46] = (byte) 0x99; // price 599 (BCD)
        packet[3 + 63] = 0x07;                         // PLU number 7 (BCD)
        checksum(packet);
        // The service answers a PLU packet it accepts with the single byte 0x06.
        assertArrayEquals(new byte[]{0x06}, exchange(packet));
        SFTransferProductInfo product = products.poll(5, TimeUnit.SECONDS).get(0);
        assertEquals(7, product.getPluNo());
        assertEquals("Milk", product.getNameTextA());
        assertEquals(599, product.getUnitPriceA());
        // The record's unit byte, 4, arrives as price unit 0.
        assertEquals(0, product.getPriceUnitA());
    }

    @Test
    public void pluRecordAfterAnEmptyOneReachesListener() throws Exception {
        byte[] packet = new byte[261];
        packet[0] = 1;
        // The first 64-byte record is left all zero and is skipped, so the batch holds only the
        // second record's product.
        int record = 3 + 64;                           // the first record is empty, the second holds PLU 7
        byte[] name = "Milk".getBytes("gb18030");
        System.arraycopy(name, 0, packet, record, name.length);
        packet[record + 38] = 0x07;
        packet[record + 41] = 4;
        packet[record + 45] = 0x05; packet[record + 46] = (byte) 0x99;
        packet[record + 63] = 0x07;
        checksum(packet);
        assertArrayEquals(new byte[]{0x06}, exchange(packet));
        ArrayList<SFTransferProductInfo> received = products.poll(5, TimeUnit.SECONDS);
        assertEquals(1, received.size());
        assertEquals(7, received.get(0).getPluNo());
        assertEquals("Milk", received.get(0).getNameTextA());
    }

    @Test
    public void versionRequestIsAnsweredAndBadChecksumGetsNoProduct() throws Exception {
        byte[] request = new byte[261];
        // Header 14, 1, 0 with the version string at byte 3.
        request[0] = 14; request[1] = 1; request[2] = 0;
        byte[] version = "CALVIREN_PV2.0".getBytes(StandardCharsets.US_ASCII);
        System.arraycopy(version, 0, request, 3, version.length);
        checksum(request);
        byte[] answer = exchange(request);
        // The answer is 259 bytes, two fewer than the request, and repeats its header and version
        // string.
        assertEquals(259, answer.length);
        assertArrayEquals(new byte[]{14, 1, 0}, Arrays.copyOf(answer, 3));
        assertArrayEquals(version, Arrays.copyOfRange(answer, 3, 3 + version.length));

        byte[] plu = new byte[261];
        plu[0] = 1;
        plu[3] = 'M';
        plu[3 + 38] = 0x07;
        checksum(plu);
        // Flipping the lowest bit of the checksum's high byte makes the stored sum differ from the
        // computed one by 256.
        plu[260] ^= 0x01;
        // A packet that fails its checksum is no DingJian packet: the Aclas handler has no answer.
        assertEquals(0, exchange(plu).length);
        // Nothing reaches the listener within 200 ms.
        assertNull(products.poll(200, TimeUnit.MILLISECONDS));
    }

    /** Sum of the first 259 bytes, low byte first, in the last two. */
    private static void checksum(byte[] packet) {
        // Bytes are added unsigned through & 0xff. A sum of 0x1A3 stores 0xA3 then 0x01; bits
        // above the low 16 are dropped.
        int sum = 0;
        for (int i = 0; i < packet.length - 2; i++) {
            sum += packet[i] & 0xff;
        }
        packet[packet.length - 2] = (byte) sum;
        packet[packet.length - 1] = (byte) (sum >> 8);
    }

    private byte[] exchange(byte[] packet) throws Exception {
        peer.send(new DatagramPacket(packet, packet.length, InetAddress.getByName("127.0.0.1"), port));
        // The 2048-byte buffer is larger than any reply here; copyOf trims it to the received
        // length, so a zero-length reply gives an empty array.
        DatagramPacket reply = new DatagramPacket(new byte[2048], 2048);
        peer.receive(reply);
        return Arrays.copyOf(reply.getData(), reply.getLength());
    }

    /**
     * Only onReceiveProductInfo records anything; every other callback is ignored.
     */
    class Recorder implements SFTransferListener {
        @Override public void onTransferInitError(SFTransferProtocolType protocolType, String message) { }
        @Override public void onTransferStart() { }
        @Override public void onReceiveProductInfo(ArrayList<SFTransferProductInfo> productInfos) { products.add(productInfos); }
        @Override public void onReceiveTraceCodeInfo(ArrayList<SFTransferTraceCodeInfo> traceCodeInfos) { }
        @Override public void onReceiveAppendInfo(ArrayList<SFTransferAppendInfo> appendInfos) { }
        @Override public void onReceiveLabelInfo(ArrayList<SFTransferLabelInfo> labels) { }
        @Override public void onTransferEnd() { }
        @Override public void onTransferException(SFTransferProtocolType protocolType, String message) { }
        @Override public void onServiceStart() { }
        @Override public void onServiceStop() { }
        @Override public void onDeleteProductInfo(ArrayList<SFTransferProductInfo> deleteProductInfos) { }
        @Override public void onDeleteTraceCodeInfo(ArrayList<SFTransferTraceCodeInfo> deleteTraceCodeInfos) { }
        @Override public void onDeleteAppendInfo(ArrayList<SFTransferAppendInfo> deleteAppendInfos) { }
        @Override public void onDeleteAllProductInfo() { }
        @Override public void onDeleteAllTraceCodeInfo() { }
        @Override public void onDeleteAllAppendInfo() { }
    }
}
