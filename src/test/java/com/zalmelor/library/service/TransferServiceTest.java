package com.zalmelor.library.service;

import static com.mitator.mealrecognition.service.ProductPullFixture.await;
import static com.mitator.mealrecognition.service.ProductPullFixture.awaitProduct;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;

import com.blankj.utilcode.util.SPUtils;
import com.fensaza.cache.MarketProductStore;
import com.fensaza.cache.TraceCodeStore;
import com.fensaza.manager.TransferManager;
import com.fensaza.socketserver.ResponseMessages;
import com.fensaza.transfer.socket.AcceptLoop;
import com.fensaza.transfer.socket.ServerState;
import com.mitator.mealrecognition.SellingScreen;
import com.mitator.mealrecognition.config.ProductCache;
import com.mitator.mealrecognition.config.SettingConfig2Emun;
import com.mitator.mealrecognition.config.SettingsConfig2;
import com.mitator.mealrecognition.mvp.activity.RecognizeViewModel;
import com.mitator.mealrecognition.mvp.businessbean.MarketProductBean;
import com.mitator.mealrecognition.mvp.businessbean.TraceCodeBean;
import com.zalmelor.library.SFTransferErrorCode;
import com.zalmelor.library.SFTransferListener;
import com.zalmelor.library.SFTransferParam;
import com.zalmelor.library.SFTransferProtocolType;
import com.zalmelor.library.config.SFDTConstants;
import com.zalmelor.library.data.SFTransferAppendInfo;
import com.zalmelor.library.data.SFTransferLabelInfo;
import com.zalmelor.library.data.SFTransferProductInfo;
import com.zalmelor.library.data.SFTransferTraceCodeInfo;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.Socket;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

/**
 * The transfer service started the way the app starts it (TransferManager binds it and starts the
 * servers of the chosen protocol), with a PC program played by a peer on 127.0.0.1.
 */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = {"org.opencv", "com.mitator.recognition"})
public class TransferServiceTest {
    private static final String LOCALHOST = "127.0.0.1";
    private static final int TOLEDO_PORT = 3001;

    private ServiceController<TransferService> service;
    private final Recorder recorder = new Recorder();
    private SellingScreen<?> selling;

    @After
    public void stopService() throws Exception {
        if (selling != null) {
            selling.close();
        }
        if (service != null) {
            service.destroy();
        }
        TransferManager.instance = null;
    }

    @Test
    public void toledoPeerPushesBPlusProduct() throws Exception {
        start(SFTransferProtocolType.TOLEDO);
        String xml = "<Message><ItemTransaction ActionCode=\"Update\"><Item><PLU>12</PLU>"
                + "<Description Type=\"ItemName\">Apple</Description>"
                + "<ItemPrice UnitOfMeasureCode=\"KGM\">3.50</ItemPrice></Item></ItemTransaction></Message>";
        byte[] bytes = xml.getBytes(StandardCharsets.UTF_8);
        try (Socket peer = connect(TOLEDO_PORT)) {
            // Sent in two parts: the message is taken and answered once it is complete.
            peer.getOutputStream().write(Arrays.copyOf(bytes, 60));
            Thread.sleep(100);
            byte[] answer = exchange(peer, Arrays.copyOfRange(bytes, 60, bytes.length));
            assertArrayEquals(ResponseMessages.responseBytes, answer);
        }
        SFTransferProductInfo product = recorder.products.poll(15, TimeUnit.SECONDS).get(0);
        assertEquals(12, product.getPluNo());
        assertEquals("Apple", product.getNameTextA());
        assertEquals(350, product.getUnitPriceA());
        assertEquals(0, product.getPriceUnitA());
    }

    @Test
    public void bPlusTraceMessageWithOneEntryReachesListener() throws Exception {
        start(SFTransferProtocolType.TOLEDO);
        String xml = "<Message><ItemTransaction ActionCode=\"Update\">"
                + "<TraceInfo><ID>7</ID><Text>FARM-0042</Text></TraceInfo></ItemTransaction></Message>";
        try (Socket peer = connect(TOLEDO_PORT)) {
            assertArrayEquals(ResponseMessages.responseBytes, exchange(peer, xml.getBytes(StandardCharsets.UTF_8)));
        }
        ArrayList<SFTransferTraceCodeInfo> traces = recorder.traces.poll(15, TimeUnit.SECONDS);
        assertNotNull(traces);
        assertEquals(1, traces.size());
        assertEquals(7, traces.get(0).traceNo);
        assertEquals("FARM-0042", traces.get(0).traceCode);
    }

    @Test
    public void rlPeerDeletesProduct() throws Exception {
        start(SFTransferProtocolType.TOLEDO);
        ByteBuffer record = ByteBuffer.allocate(12).order(ByteOrder.LITTLE_ENDIAN).putInt(1234);
        byte[] frame = frame(0x0003, 0xCF, 12, 1, record.array());
        try (Socket peer = connect(TOLEDO_PORT)) {
            assertArrayEquals(new byte[]{0x06}, exchange(peer, frame));
        }
        ArrayList<SFTransferProductInfo> deleted = recorder.deleted.poll(15, TimeUnit.SECONDS);
        assertEquals(1, deleted.size());
        assertEquals(1234, deleted.get(0).getPluNo());
    }

    @Test
    public void bPlusDescriptionReachesListenerAsAppendInfo() throws Exception {
        start(SFTransferProtocolType.TOLEDO);
        String xml = "<Message><ItemTransaction ActionCode=\"Update\"><Description><ID>3</ID>"
                + "<Text>Sugar|Flour</Text></Description></ItemTransaction></Message>";
        try (Socket peer = connect(TOLEDO_PORT)) {
            assertArrayEquals(ResponseMessages.responseBytes, exchange(peer, xml.getBytes(StandardCharsets.UTF_8)));
        }
        SFTransferAppendInfo append = recorder.appends.poll(15, TimeUnit.SECONDS).get(0);
        assertEquals(3, append.accNo);
        assertEquals("Sugar", append.content1);
        assertEquals("Flour", append.content2);
    }

    @Test
    public void binaryTextRecordReachesListenerAsAppendInfo() throws Exception {
        start(SFTransferProtocolType.TOLEDO);
        byte[] text = "Salt\u001AWater".getBytes(StandardCharsets.UTF_16LE);
        ByteBuffer record = ByteBuffer.allocate(4 + text.length).order(ByteOrder.LITTLE_ENDIAN);
        record.putShort((short) 5).put((byte) 0).put((byte) 0).put(text);
        byte[] frame = frame(0x0782, 0xD1, record.capacity(), 1, record.array());
        try (Socket peer = connect(TOLEDO_PORT)) {
            byte[] answer = exchange(peer, frame);
            assertEquals(0x66, answer[0] & 0xff);
            assertArrayEquals(frame, Arrays.copyOfRange(answer, 1, answer.length));
        }
        SFTransferAppendInfo append = recorder.appends.poll(15, TimeUnit.SECONDS).get(0);
        assertEquals(5, append.accNo);
        assertEquals("Salt", append.content1);
        assertEquals("Water", append.content2);
    }

    @Test
    public void malformedFramesAreAnsweredWithTheirErrorCode() throws Exception {
        start(SFTransferProtocolType.TOLEDO);
        // A B-plus (BCOM) write of one PLU record whose record bytes are missing.
        byte[] truncated = frame(0x0782, 0xCF, 100, 1, new byte[0]);
        byte[] badCrc = frame(0x0003, 0xCF, 12, 1, new byte[12]);
        badCrc[badCrc.length - 1] ^= 0x55;
        try (Socket peer = connect(TOLEDO_PORT)) {
            byte[] answer = exchange(peer, truncated);
            assertEquals(truncated.length + 1, answer.length);
            assertEquals(0x66, answer[0] & 0xff);
            // The status word of the echoed header: general error over the scale type bits.
            assertEquals(0x1782, (answer[11] & 0xff) | (answer[12] & 0xff) << 8);
            assertArrayEquals(new byte[]{0x06}, exchange(peer, badCrc));
        }
        assertNull(recorder.products.poll(200, TimeUnit.MILLISECONDS));
        assertNull(recorder.deleted.poll(1, TimeUnit.MILLISECONDS));
    }

    @Test
    public void aclasFramedProductOverDingJianUdp() throws Exception {
        start(SFTransferProtocolType.DINGJIAN);
        byte[] plu = new byte[128];
        plu[0] = (byte) 0xCF;
        plu[1] = 0x00; plu[2] = 0x00; plu[3] = 0x00; plu[4] = 0x42;         // code 00000042 (BCD)
        byte[] name = "Pear".getBytes("GB2312");
        System.arraycopy(name, 0, plu, 5, name.length);
        plu[46] = 0x00; plu[47] = 0x00; plu[48] = 0x12; plu[49] = 0x50;     // price 1250 (BCD)
        plu[51] = 10;                                                         // sold by piece
        try (DatagramSocket peer = new DatagramSocket()) {
            peer.setSoTimeout(5000);
            peer.send(new DatagramPacket(plu, plu.length, InetAddress.getByName(LOCALHOST), SFDTConstants.DINGJIAN_PORT));
            DatagramPacket reply = new DatagramPacket(new byte[64], 64);
            peer.receive(reply);
            assertArrayEquals(new byte[]{(byte) 0xCF, 0, 0, 0, 0x42}, Arrays.copyOf(reply.getData(), reply.getLength()));
        }
        SFTransferProductInfo product = recorder.products.poll(15, TimeUnit.SECONDS).get(0);
        assertEquals(42, product.getPluNo());
        assertEquals("Pear", product.getNameTextA());
        assertEquals(1250, product.getUnitPriceA());
        assertEquals(1, product.getPriceUnitA());
    }

    @Test
    public void daHuaPeerPushesProductNumberedBySequence() throws Exception {
        start(SFTransferProtocolType.DAHUA, true);
        StringBuilder name = new StringBuilder();
        for (byte b : "\u82f9\u679c".getBytes("GB2312")) {
            name.append(String.format("%02d", (b & 0xff) - 160));
        }
        // sequence 12, then PLU code, unit price, price unit flag ... label number, then the name.
        String record = "!0V0012A" + "0000345" + "001250" + "0" + "000000" + "007" + "0000" + "0000000000000"
                + "00000" + "01" + "00" + "B" + name + "C" + "000000000000000000";
        try (Socket peer = connect(SFDTConstants.DAHUA_PORT)) {
            byte[] answer = exchange(peer, record.getBytes(StandardCharsets.US_ASCII));
            assertArrayEquals("0v0012a0\r\n\u0003".getBytes(StandardCharsets.US_ASCII), answer);
        }
        SFTransferProductInfo product = recorder.products.poll(15, TimeUnit.SECONDS).get(0);
        assertEquals(12, product.getPluNo());
        assertEquals("345", product.getCode());
        assertEquals("\u82f9\u679c", product.getNameTextA());
        assertEquals(1250, product.getUnitPriceA());
        assertEquals(1, product.getLabelNoA());
    }

    @Test
    public void daHuaProductsWithoutSequenceAsPluWaitForTheEndOfTheConnection() throws Exception {
        start(SFTransferProtocolType.DAHUA, false);
        String record = "!0V0012A" + "0000345" + "001250" + "1" + "000000" + "007" + "0000" + "0000000000000"
                + "00000" + "01" + "00" + "B" + "0348036903650382" + "C" + "000000000000000000000000000";
        try (Socket peer = connect(SFDTConstants.DAHUA_PORT)) {
            exchange(peer, record.getBytes(StandardCharsets.US_ASCII));
            assertNull(recorder.products.poll(300, TimeUnit.MILLISECONDS));
        }
        SFTransferProductInfo product = recorder.products.poll(15, TimeUnit.SECONDS).get(0);
        assertEquals(345, product.getPluNo());
        assertEquals("Pear", product.getNameTextA());
        assertEquals(1, product.getPriceUnitA());
    }

    @Test
    public void secondDaHuaStartLeavesTheRunningServerListening() throws Exception {
        start(SFTransferProtocolType.DAHUA);
        connect(SFDTConstants.DAHUA_PORT).close();
        new AcceptLoop(ServerState.Holder.INSTANCE, SFDTConstants.DAHUA_PORT, null).run();
        assertTrue(ServerState.Holder.INSTANCE.running);
    }

    @Test
    public void productFromPeerLandsInTheAppsStore() throws Exception {
        SettingsConfig2.ProductsSetting settings = SettingsConfig2.getInstance().getProductsSetting();
        String protocol = settings.getProductTransferProtocol();
        settings.setProductTransferProtocol(SettingConfig2Emun.transferProtocolType.TOLEDO.getName());
        try {
            // The selling screens' view model starts the transfer with its own listener.
            Application app = RuntimeEnvironment.getApplication();
            RecognizeViewModel viewModel = new RecognizeViewModel(app);
            // What initBundleData sets for the transfer (the rest of it needs the screen).
            viewModel.spUtils = SPUtils.getInstance("rec_model");
            viewModel.transferManager = TransferManager.getInstance(app);
            bind(app);
            viewModel.startTransferService();
            shadowOf(Looper.getMainLooper()).idle();
            String xml = "<Message><ItemTransaction ActionCode=\"Update\"><Item><PLU>90077</PLU>"
                    + "<Description Type=\"ItemName\">Quince</Description>"
                    + "<ItemPrice UnitOfMeasureCode=\"KGM\">4.20</ItemPrice></Item></ItemTransaction></Message>";
            try (Socket peer = connect(TOLEDO_PORT)) {
                assertArrayEquals(ResponseMessages.responseBytes, exchange(peer, xml.getBytes(StandardCharsets.UTF_8)));
            }
            MarketProductStore store = MarketProductStore.getInstance();
            MarketProductBean product = null;
            for (long deadline = System.currentTimeMillis() + 5000; product == null && System.currentTimeMillis() < deadline; ) {
                Thread.sleep(50);
                product = store.getByPluNo(90077);
            }
            assertEquals("Quince", product.getNameTextA());
            assertEquals(420, product.getUnitPriceA());
            store.removeByPluNo(90077);
        } finally {
            settings.setProductTransferProtocol(protocol);
        }
    }

    @Test
    public void rlProductAndTraceRecordsLandInTheStoreAndABadCrcNothing() throws Exception {
        selling = SellingScreen.open(); // its transfer service listens under the AUTO protocol
        byte[] badCrc = frame(0x0002, 0xCF, 68, 1, rlProduct(90083, "Plum", 100));
        badCrc[badCrc.length - 1] ^= 0x55;
        byte[] products = ByteBuffer.allocate(136).put(rlProduct(90081, "\u82f9\u679c", 350))
                .put(rlProduct(90082, "Pear", 1200)).array();
        ByteBuffer trace = ByteBuffer.allocate(40).order(ByteOrder.LITTLE_ENDIAN).putInt(1).put("913AB".getBytes("GBK"));
        try (Socket peer = connect(TOLEDO_PORT)) {
            assertArrayEquals(new byte[]{0x06}, exchange(peer, badCrc));
            assertArrayEquals(new byte[]{0x06}, exchange(peer, frame(0x0002, 0xCF, 68, 2, products)));
            assertArrayEquals(new byte[]{0x06}, exchange(peer, frame(0x0002, 0xF3, 40, 1, trace.array())));
        }
        MarketProductBean apple = awaitProduct(90081);
        assertEquals("\u82f9\u679c", apple.getNameTextA());
        assertEquals("90081", apple.getCode());
        assertEquals(350, apple.getUnitPriceA());
        assertEquals("Pear", awaitProduct(90082).getNameTextA());
        assertNull(MarketProductStore.getInstance().getByPluNo(90083));
        TraceCodeBean[] code = new TraceCodeBean[1];
        await(() -> TraceCodeStore.getInstance().getAll().stream().anyMatch(b -> (code[0] = b).getTraceNo() == 913), "trace 913");
        assertEquals("913AB", code[0].getTraceCode());
        TraceCodeStore.getInstance().remove(new ArrayList<>(Arrays.asList(code[0])));
        ProductCache.traceCodeMap.remove(913);
        MarketProductStore.getInstance().removeByPluNo(90081);
        MarketProductStore.getInstance().removeByPluNo(90082);
    }

    @Test
    public void bPlusProductRecordLandsInTheStore() throws Exception {
        selling = SellingScreen.open();
        ByteBuffer record = ByteBuffer.allocate(424).order(ByteOrder.LITTLE_ENDIAN).putInt(90084);
        record.position(20);
        for (char c : "Quince".toCharArray()) record.putChar(c);   // name, UTF-16
        record.putInt(76, 420).putInt(108, 200047);                  // price, number
        byte[] frame = frame(0x0642, 0xCF, 424, 1, record.array());
        try (Socket peer = connect(TOLEDO_PORT)) {
            assertEquals(0x66, exchange(peer, frame)[0] & 0xff);
        }
        MarketProductBean quince = awaitProduct(90084);
        assertEquals("Quince", quince.getNameTextA());
        assertEquals("200047", quince.getCode());
        assertEquals(420, quince.getUnitPriceA());
        MarketProductStore.getInstance().removeByPluNo(90084);
    }

    @Test
    public void hhProductRecordLandsInTheStore() throws Exception {
        selling = SellingScreen.open();
        ByteBuffer record = ByteBuffer.allocate(177).order(ByteOrder.LITTLE_ENDIAN).putInt(90085);
        record.put("\u8461\u8404".getBytes("GBK")).putInt(20, 880);   // name (16 bytes), unit price
        byte[] frame = frame(0x0DE2, 0xCF, 177, 1, record.array());
        try (Socket peer = connect(TOLEDO_PORT)) {
            assertEquals(0x66, exchange(peer, frame)[0] & 0xff);
        }
        MarketProductBean grape = awaitProduct(90085);
        assertEquals("\u8461\u8404", grape.getNameTextA());
        assertEquals("90085", grape.getCode());
        assertEquals(880, grape.getUnitPriceA());
        MarketProductStore.getInstance().removeByPluNo(90085);
    }

    /** An RL00 product record (68 bytes): PLU, barcode, GBK description at 17, price at 46. */
    private static byte[] rlProduct(int plu, String name, int price) throws Exception {
        ByteBuffer r = ByteBuffer.allocate(68).order(ByteOrder.LITTLE_ENDIAN).putInt(plu);
        r.position(17);
        return r.put(name.getBytes("GBK")).putInt(46, price).array();
    }

    /**
     * As BaseCustomViewModel.startTransferService: listener and param on the manager, then start.
     */
    private void start(SFTransferProtocolType type) {
        start(type, false);
    }

    private void start(SFTransferProtocolType type, boolean useDaHuaPlu) {
        Application app = RuntimeEnvironment.getApplication();
        bind(app);
        TransferManager manager = TransferManager.getInstance(app);
        manager.setListener(recorder);
        SFTransferParam param = new SFTransferParam();
        param.protocolTypes.add(type);
        param.useDaHuaPlu = useDaHuaPlu;
        manager.setParam(param);
        assertEquals(SFTransferErrorCode.SUCCESS, manager.startTransfer());
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(manager.binder);
        assertEquals(1, recorder.serviceStarts);
    }

    /** The binder the service hands out is given to the binding the manager makes. */
    private void bind(Application app) {
        service = Robolectric.buildService(TransferService.class).create();
        Intent intent = new Intent(app, TransferService.class);
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(intent,
                new ComponentName(app, TransferService.class), service.get().onBind(intent));
    }

    /**
     * A frame of the Toledo binary protocols: 15-byte header, records, CRC-16 (0x1021) high byte
     * first over all but the first byte.
     */
    static byte[] frame(int transferCode, int dataCode, int recordSize, int recordCount, byte[] records) {
        ByteBuffer b = ByteBuffer.allocate(15 + records.length + 2).order(ByteOrder.LITTLE_ENDIAN);
        b.put((byte) 0x02).putShort((short) 0).putShort((short) 1).putShort((short) recordSize).put((byte) 0)
                .putShort((short) dataCode).putShort((short) transferCode).putShort((short) 0)
                .put((byte) recordCount).put(records);
        byte[] out = b.array();
        int crc = 0;
        for (int i = 1; i < out.length - 2; i++) {
            crc ^= (out[i] & 0xff) << 8;
            for (int j = 0; j < 8; j++) {
                crc = (crc & 0x8000) != 0 ? (crc << 1) ^ 0x1021 : crc << 1;
            }
        }
        out[out.length - 2] = (byte) (crc >> 8);
        out[out.length - 1] = (byte) crc;
        return out;
    }

    private static Socket connect(int port) throws Exception {
        long deadline = System.currentTimeMillis() + 10000;
        while (true) {
            try {
                Socket socket = new Socket(LOCALHOST, port);
                socket.setSoTimeout(5000);
                return socket;
            } catch (java.net.ConnectException e) {
                if (System.currentTimeMillis() > deadline) {
                    throw e;
                }
                Thread.sleep(50);
            }
        }
    }

    /**
     * Sends bytes and reads one answer.
     */
    private static byte[] exchange(Socket socket, byte[] bytes) throws Exception {
        OutputStream out = socket.getOutputStream();
        out.write(bytes);
        out.flush();
        InputStream in = socket.getInputStream();
        byte[] buf = new byte[4096];
        int len = in.read(buf);
        ByteArrayOutputStream answer = new ByteArrayOutputStream();
        answer.write(buf, 0, Math.max(len, 0));
        return answer.toByteArray();
    }

    static class Recorder implements SFTransferListener {
        final BlockingQueue<ArrayList<SFTransferProductInfo>> products = new LinkedBlockingQueue<>();
        final BlockingQueue<ArrayList<SFTransferProductInfo>> deleted = new LinkedBlockingQueue<>();
        final BlockingQueue<ArrayList<SFTransferTraceCodeInfo>> traces = new LinkedBlockingQueue<>();
        final BlockingQueue<ArrayList<SFTransferAppendInfo>> appends = new LinkedBlockingQueue<>();
        volatile int serviceStarts;

        @Override public void onTransferInitError(SFTransferProtocolType protocolType, String message) { }
        @Override public void onTransferStart() { }
        @Override public void onReceiveProductInfo(ArrayList<SFTransferProductInfo> productInfos) { products.add(productInfos); }
        @Override public void onReceiveTraceCodeInfo(ArrayList<SFTransferTraceCodeInfo> traceCodeInfos) { traces.add(traceCodeInfos); }
        @Override public void onReceiveAppendInfo(ArrayList<SFTransferAppendInfo> appendInfos) { appends.add(appendInfos); }
        @Override public void onReceiveLabelInfo(ArrayList<SFTransferLabelInfo> labels) { }
        @Override public void onTransferEnd() { }
        @Override public void onTransferException(SFTransferProtocolType protocolType, String message) { }
        @Override public void onServiceStart() { serviceStarts++; }
        @Override public void onServiceStop() { }
        @Override public void onDeleteProductInfo(ArrayList<SFTransferProductInfo> deleteProductInfos) { deleted.add(deleteProductInfos); }
        @Override public void onDeleteTraceCodeInfo(ArrayList<SFTransferTraceCodeInfo> deleteTraceCodeInfos) { }
        @Override public void onDeleteAppendInfo(ArrayList<SFTransferAppendInfo> deleteAppendInfos) { }
        @Override public void onDeleteAllProductInfo() { }
        @Override public void onDeleteAllTraceCodeInfo() { }
        @Override public void onDeleteAllAppendInfo() { }
    }
}
