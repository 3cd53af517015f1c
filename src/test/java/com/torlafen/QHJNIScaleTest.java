package com.torlafen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.mitator.scale.weight_printer.library.PtyPeer;
import com.torlafen.data.QHADCallback;
import com.torlafen.data.WeightV2;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

/**
 * The QH A/D board library (QHJNIScale and its read and write threads) on a pty peer. Its serial
 * port is the native SerialPortLib; the shadow below plays it by opening the device file. No
 * scale driver of the app calls this library, so the test starts at its own entry, getScale.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, shadows = QHJNIScaleTest.ShadowSerialPortJNI.class,
        instrumentedPackages = "com.torlafen")
public class QHJNIScaleTest {
    private static final long WAIT = 5000;
    /** The board's settings: 17 fields, each ended by '#'. */
    private static final String SETTINGS = "0#3#30#15#1#2#0#1#2#3#0#0#5000#V1.2#1#2#0#";

    /** Stand-in for the native serial library: the port is the device file. */
    @Implements(className = "com.torlafen.serial.SerialPortJNI", isInAndroidSdk = false)
    public static class ShadowSerialPortJNI {
        private FileInputStream in;
        private FileOutputStream out;

        @Implementation
        protected int openPort(String path, int baudRate, int dataBits, int stopBits, char parity) {
            // the library's paths ("dev/ttyS7") are relative to an Android process's "/"
            File device = new File("/", path);
            try {
                in = new FileInputStream(device);
                out = new FileOutputStream(device);
                return 1;
            } catch (IOException e) {
                return 0;
            }
        }

        @Implementation
        protected int setMode(int mode) {
            return 0;
        }

        @Implementation
        protected byte[] readPort(int maxSize) {
            byte[] buf = new byte[maxSize];
            try {
                int n = in.read(buf);
                return n <= 0 ? null : Arrays.copyOf(buf, n);
            } catch (IOException e) {
                return null;
            }
        }

        @Implementation
        protected int writePort(byte[] data) {
            try {
                out.write(data);
                out.flush();
                return 1;
            } catch (IOException e) {
                return 0;
            }
        }

        @Implementation
        protected void closePort() {
            try {
                in.close();
                out.close();
            } catch (IOException ignored) {
            }
        }
    }

    private final BlockingQueue<String> heard = new LinkedBlockingQueue<>();
    private final QHADCallback callback = new QHADCallback() {
        @Override
        public void onWeightUpdate(WeightV2 weight, boolean isStable, boolean isTared, boolean isZero) {
            heard.add(weight.getWeight() + "/" + weight.getTare() + (isStable ? " stable" : "")
                    + (isTared ? " tared" : "") + (isZero ? " zero" : ""));
        }

        @Override
        public void onCalibrationSwitchEvent() {
            heard.add("calibration");
        }
    };
    private QHJNIScale scale;
    private PtyPeer peer;

    @After
    public void tearDown() {
        if (scale != null) scale.deleteScale();
        if (peer != null) peer.close();
    }

    /** Opens the library on a pty whose peer answers the settings request made at start. */
    private void openOnPeer(String settings) throws Exception {
        peer = new PtyPeer();
        Thread board = new Thread(() -> {
            try {
                peer.awaitReceived("GETALL\r\n", WAIT);
                peer.send("LDALL:" + settings + "\r\n");
            } catch (Exception ignored) {
            }
        });
        board.start();
        // the library puts "dev/" before the port name
        scale = QHJNIScale.Companion.getScale(".." + peer.device.getPath());
        board.join();
    }

    @Test
    public void weightFramesReachTheCallbackAndCommandsReachTheBoard() throws Exception {
        openOnPeer(SETTINGS);
        assertEquals("V1.2", scale.getADVersion());
        assertTrue(scale.setCallback(callback));

        peer.send("ST,T ,+0001.234kg,+0000.100kg\r\n");
        assertEquals("1.234/0.100 stable tared", heard.poll(WAIT, TimeUnit.MILLISECONDS));
        assertEquals("1.234", scale.getWeightString());
        assertEquals(3, scale.getDecimalCount());

        // a frame whose weight is no number is dropped and reading goes on
        peer.send("US,  ,+00x1.234kg,+0000.000kg\r\n");
        peer.send("US, Z,+0000.000kg,+0000.000kg\r\n");
        assertEquals("0.000/0.000 zero", heard.poll(WAIT, TimeUnit.MILLISECONDS));
        peer.send("PRCAL:\r\n");
        assertEquals("calibration", heard.poll(WAIT, TimeUnit.MILLISECONDS));

        scale.zero();
        assertTrue(text(peer.awaitReceived("Z4\r\n", WAIT)).contains("Z4\r\n"));
        // a setting goes back with all the others as read at start
        assertTrue(scale.setDiv1(4));
        String all = "SETALL:0#3#30#15#4#2#0#1#2#3#0#0#5000#V1.2#1#2#0#\r\n";
        String sent = text(peer.awaitReceived(all, WAIT));
        assertTrue(sent, sent.contains(all));
    }

    @Test
    public void aShortSettingsReplyAtStartStillOpensTheLibrary() throws Exception {
        // a board still starting up answers with fewer than the 17 fields
        openOnPeer("0#3#30#");
        assertTrue(scale.setCallback(callback));
    }

    @Test
    public void withoutItsPortTheLibraryTakesNoCommands() {
        scale = QHJNIScale.Companion.getScale("../nonexistent/ttyS9");
        assertFalse(scale.setCallback(callback));
        assertFalse(scale.setZeroPoint());
    }

    private static String text(byte[] bytes) {
        return new String(bytes, StandardCharsets.ISO_8859_1);
    }
}
