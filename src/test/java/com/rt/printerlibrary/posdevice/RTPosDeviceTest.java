/*
 * Tests the RT printer library's serial classes against a `PtyPeer`. The first test connects a
 * label printer over a serial port interface and waits for `Connected` in real time. It then sends
 * TSC bytes for a 320 x 240 bitmap and checks the header, raster and `PRINT` line the peer
 * receives. The second test registers an observer with the process-wide `PrinterObserverManager`
 * and interrupts the port's `comDriver` once. It then checks that two later single-byte sends
 * still arrive and the port stays connected.
 */
package com.rt.printerlibrary.posdevice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.Color;

import com.fensaza.printer3.TscPrintBuilder;
import com.mitator.scale.weight_printer.library.PtyPeer;
import com.rt.printerlibrary.bean.SerialPortConfigBean;
import com.rt.printerlibrary.connect.PosInterface;
import com.rt.printerlibrary.connect.SerialPortInterface;
import com.rt.printerlibrary.enumerate.ConnectStateEnum;
import com.rt.printerlibrary.factory.connect.SerailPortFactory;
import com.rt.printerlibrary.factory.printer.LabelPrinterFactory;
import com.rt.printerlibrary.observer.PosObserver;
import com.rt.printerlibrary.observer.PrinterObserverManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.nio.charset.StandardCharsets;

/**
 * A label printer on a serial port as SFPrinterGiLongTSC joins it: an RT label printer over the
 * serial connection, fed the TSC commands TscPrintBuilder makes from the label bitmap. The pty
 * peer reads them. (The driver's own open waits on SystemClock, which Robolectric does not run in
 * real time, so the connection is waited for here.)
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class RTPosDeviceTest {

    @Test
    public void labelBitmapReachesTheSerialPrinterAsTsc() throws Exception {
        // try-with-resources stops socat and closes the pty even when an assertion fails.
        try (PtyPeer peer = new PtyPeer()) {
            SerialPortConfigBean config = new SerialPortConfigBean();
            config.setFile(peer.device);
            config.setBaudrate(115200);
            // The config goes both to the port and to `connect`.
            PosInterface port = new SerailPortFactory().create();
            port.setConfigObject(config);
            RTPosDevice printer = new LabelPrinterFactory().create();
            printer.setPosInterface(port);
            printer.connect(config);
            long end = System.currentTimeMillis() + 5000;
            while (printer.getConnectState() != ConnectStateEnum.Connected && System.currentTimeMillis() < end) {
                Thread.sleep(10);
            }
            // Fails here if the 5 s poll ran out before the state changed.
            assertEquals(ConnectStateEnum.Connected, printer.getConnectState());

            // 40 x 30 mm at 8 dots a mm, white but for the first 8 dots of the first row
            Bitmap label = Bitmap.createBitmap(320, 240, Bitmap.Config.ARGB_8888);
            label.eraseColor(Color.WHITE);
            for (int x = 0; x < 8; x++) label.setPixel(x, 0, Color.BLACK);
            printer.writeMsg(new TscPrintBuilder().setLabelSize(40, 30).setLabelGap(2).setBitmapLimitWidth(40)
                    .setPrintPosition(0, 0).printBitmap(label).printCopies(1).getBytes());

            // Waiting for the closing `PRINT` line means the whole job has arrived before any
            // check.
            String sent = new String(peer.awaitReceived("PRINT 1,1\r\n", 5000), StandardCharsets.ISO_8859_1);
            assertTrue(sent, sent.startsWith("SIZE 40 mm,30 mm\r\nGAP 2 mm,0 mm\r\n"));
            // 40 bytes a row (320 / 8) and 240 rows, with mode 0.
            String head = "CLS\r\nBITMAP 0,0,40,240,0,";
            assertTrue(sent, sent.contains(head));
            int data = sent.indexOf(head) + head.length();
            // In this output black dots are 0 bits and white dots 1 bits, so the black first byte
            // is 0x00 and the white second byte is 0xFF.
            assertEquals(0x00, sent.charAt(data));
            assertEquals(0xFF, sent.charAt(data + 1));
            // `data + 40` is the first byte of the second row, which is all white.
            assertEquals(0xFF, sent.charAt(data + 40));
            // Nothing follows the 9600 raster bytes except CRLF and the `PRINT` line.
            assertEquals(data + 40 * 240 + "\r\nPRINT 1,1\r\n".length(), sent.length());
            printer.disConnect();
            assertEquals(ConnectStateEnum.NoConnect, printer.getConnectState());
        }
    }

    @Test
    public void serialPortKeepsReadingAfterOneInterrupt() throws Exception {
        // `StringBuffer`, because callbacks append from the port's reading thread while the test
        // thread reads.
        StringBuffer heard = new StringBuffer();
        PosObserver observer = new PosObserver() {
            @Override
            public void posObserverCallback(PosInterface posInterface, int state) {
            }

            @Override
            public void posReadMsgCallback(PosInterface posInterface, byte[] bytes) {
                heard.append(new String(bytes, StandardCharsets.ISO_8859_1));
            }
        };
        // The manager is process-wide, so the observer is removed in `finally` to keep it out of
        // other tests.
        PrinterObserverManager.getInstance().add(observer);
        try (PtyPeer peer = new PtyPeer()) {
            SerialPortConfigBean config = new SerialPortConfigBean();
            config.setFile(peer.device);
            config.setBaudrate(9600);
            SerialPortInterface port = (SerialPortInterface) new SerailPortFactory().create();
            port.connect(config);
            long end = System.currentTimeMillis() + 5000;
            while (port.getConnectState() != ConnectStateEnum.Connected && System.currentTimeMillis() < end) {
                Thread.sleep(10);
            }
            // A single interrupt; the reads that follow show the port recovers from it.
            port.comDriver.interrupt();
            // Each frame is sent only after the previous one is heard, so the order is checked;
            // each wait is capped at 3 s.
            for (String frame : new String[]{"A", "B"}) {
                peer.send(frame);
                end = System.currentTimeMillis() + 3000;
                while (!heard.toString().endsWith(frame) && System.currentTimeMillis() < end) {
                    Thread.sleep(10);
                }
            }
            assertEquals("AB", heard.toString());
            // The interrupt did not drop the connection.
            assertEquals(ConnectStateEnum.Connected, port.getConnectState());
            port.disConnect();
        } finally {
            PrinterObserverManager.getInstance().getObservers().remove(observer);
        }
    }
}
