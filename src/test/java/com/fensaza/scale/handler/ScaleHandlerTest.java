/*
 * Acts as the scale on one TCP connection over the loopback address. A ScaleHandler runs on its
 * own thread over the accepted socket. The test writes a two-record transfer in two parts with a
 * pause between them, and a proxy ResultCallback collects every product list the handler reports.
 * The assertion checks that the split delivery still gives PLUs 1 and 2, in order.
 */
package com.fensaza.scale.handler;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.fensaza.listener.ResultCallback;
import com.zalmelor.library.SFTransferProtocolType;
import com.zalmelor.library.data.SFTransferProductInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.OutputStream;
import java.lang.reflect.Proxy;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * One scale connection on 127.0.0.1: the test plays the scale sending a PLU transfer (8-byte
 * header with the little-endian total length at bytes 4-7, then 92-byte records).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ScaleHandlerTest {

    @Test(timeout = 20000)
    public void transferArrivingInTwoPartsGivesAllItsProducts() throws Exception {
        byte[] transfer = new byte[8 + 2 * 92];
        // The total is 8 + 2 × 92 = 192, which fits in byte 4 alone, so bytes 5-7 of the
        // little-endian length stay 0.
        transfer[4] = (byte) transfer.length;
        for (int plu = 1; plu <= 2; plu++) {
            int pos = 8 + (plu - 1) * 92;
            // Records start at 8 and 100; each gets 84 at offset 6 and its PLU number at offset
            // 11, with every other byte 0.
            transfer[pos + 6] = 84;
            transfer[pos + 11] = (byte) plu;
        }
        // Lists are added on the handler thread and read on the test thread.
        List<List<SFTransferProductInfo>> received = new CopyOnWriteArrayList<>();
        // The proxy answers every ResultCallback call with null and keeps only the lists passed to
        // onReceiveProductInfo.
        ResultCallback listener = (ResultCallback) Proxy.newProxyInstance(ResultCallback.class.getClassLoader(),
                new Class<?>[]{ResultCallback.class}, (proxy, method, args) -> {
                    if (method.getName().equals("onReceiveProductInfo")) received.add((List<SFTransferProductInfo>) args[0]);
                    return null;
                });
        InetAddress local = InetAddress.getLoopbackAddress();
        // Port 0 lets the system choose a free port. The client connects before accept is called,
        // and accept then returns that pending connection.
        try (ServerSocket server = new ServerSocket(0, 1, local);
             Socket scale = new Socket(local, server.getLocalPort())) {
            Thread handler = new Thread(new ScaleHandler(server.accept(), listener, SFTransferProtocolType.SHITIAN));
            handler.start();
            scale.setTcpNoDelay(true);
            OutputStream out = scale.getOutputStream();
            // The first 100 bytes are exactly the 8-byte header plus the first record; the second
            // write carries the second record.
            out.write(transfer, 0, 100);
            // The pause gives the handler the first part on its own before the rest arrives.
            Thread.sleep(300);
            out.write(transfer, 100, transfer.length - 100);
            // The join waits at most 10 s, and the test's 20 s timeout bounds the whole run; both
            // sockets close when the try block ends.
            handler.join(10000);
        }
        List<Integer> plus = new ArrayList<>();
        for (List<SFTransferProductInfo> list : received) {
            for (SFTransferProductInfo info : list) plus.add(info.getPluNo());
        }
        assertEquals(Arrays.asList(1, 2), plus);
    }
}
