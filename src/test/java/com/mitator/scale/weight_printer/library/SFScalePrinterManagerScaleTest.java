package com.mitator.scale.weight_printer.library;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.mitator.scale.weight_printer.library.devices.SFDeviceType;
import com.mitator.scale.weight_printer.library.devices.SFScaleType;
import com.mitator.scale.weight_printer.library.devices.SFUnionType;
import com.mitator.scale.weight_printer.library.devices.scale.tps655p.util.ScaleSerialUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;

/**
 * Scales opened through SFScalePrinterManager as the selling screens do: the type chosen on the
 * device, the port in SFScaleParam, a pty peer playing the scale.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SFScalePrinterManagerScaleTest {
    private static final long WAIT = 5000;
    private final SFDeviceType device = SFDeviceType.DEVICE_CUSTOM;
    private final Events events = new Events();
    private SFScaleType savedType;
    private SFUnionType savedUnion;
    private boolean savedNeedPrinter;
    private SFScalePrinterManager manager;
    private PtyPeer peer;

    @Before
    public void setUp() {
        savedType = device.scaleType;
        savedUnion = device.unionType;
        savedNeedPrinter = device.needPrinter;
        device.needPrinter = false;
        manager = SFScalePrinterManager.getInstance(RuntimeEnvironment.getApplication());
        manager.setScaleListener(events);
    }

    @After
    public void tearDown() {
        manager.closeDevice();
        if (peer != null) peer.close();
        // the C20 util keeps the port of its first open for the process; each test has its own pty
        ScaleSerialUtil.instance = null;
        device.scaleType = savedType;
        device.unionType = savedUnion;
        device.needPrinter = savedNeedPrinter;
    }

    private void open(SFScaleType type, String port) {
        device.scaleType = type;
        SFScaleParam param = new SFScaleParam();
        param.serialPort = port;
        manager.initDevice(device, param, new SFPrinterParam());
    }

    private void openOnPeer(SFScaleType type) throws Exception {
        peer = new PtyPeer();
        open(type, peer.device.getPath());
        assertEquals("open", events.await("open", WAIT));
    }

    @Test
    public void textScaleReportsMovingStableTareAndZero() throws Exception {
        openOnPeer(SFScaleType.SCALE_ZKYT);
        peer.send("US,GS,+0001.230kg\r\n");
        assertEquals("weight:1.230:moving", events.await("weight", WAIT));
        peer.send("ST,GS,+0001.235kg\r\nST,GS,+0001.235kg\r\n");
        assertEquals("weight:1.235:moving", events.await("weight", WAIT));
        assertEquals("weight:1.235:stable", events.await("weight", WAIT));
        assertEquals("stabled:1.235", events.await("stabled", WAIT));

        manager.setTareWeight(0.2);
        peer.send("ST,GS,+0001.235kg\r\n");
        assertEquals("weight:1.035:stable", events.await("weight", WAIT));
        manager.clearTare();
        peer.send("ST,GS,+1235g\r\n");
        assertEquals("weight:1.235:stable", events.await("weight", WAIT));

        manager.setZero();
        assertTrue(new String(peer.awaitReceived("Z\r\n", WAIT), StandardCharsets.US_ASCII).contains("Z\r\n"));
    }

    @Test
    public void missingPortReachesOpenError() throws Exception {
        open(SFScaleType.SCALE_ZKYT, "/nonexistent/ttyS9");
        assertTrue(events.await("error:ErrorScaleOpen", WAIT).contains("/nonexistent/ttyS9"));
    }

    @Test
    public void frameWithoutWeightReachesDataError() throws Exception {
        openOnPeer(SFScaleType.SCALE_ZKYT);
        peer.send("ST,GS,ERR\r\n");
        assertEquals("error:ErrorScaleDataError:ST,GS,ERR", events.await("error", WAIT));
    }

    @Test
    public void withoutScaleTheManagerReportsErrors() throws Exception {
        open(SFScaleType.UNKNOW, null);
        assertTrue(events.await("error:ErrorScaleOpen", WAIT).endsWith("UNKNOW"));
        manager.setZero();
        events.await("error:ErrorScaleInitError", WAIT);
        manager.clearTare();
        events.await("error:ErrorScaleInitError", WAIT);
    }

    private static byte[] aclasFrame(char status, String weight, char mode) {
        byte[] f = new byte[16];
        f[0] = 0x01;
        f[1] = 0x02;
        f[2] = (byte) status;
        f[3] = ' ';
        System.arraycopy(weight.getBytes(StandardCharsets.US_ASCII), 0, f, 4, 6);
        f[10] = 'k';
        f[11] = 'g';
        f[12] = (byte) mode;
        for (int i = 2; i <= 12; i++) f[13] ^= f[i];
        f[14] = 0x03;
        f[15] = 0x04;
        return f;
    }

    @Test
    public void aclasScaleReadsBinaryFramesAndZeroes() throws Exception {
        openOnPeer(SFScaleType.SCALE_ACLASV1);
        peer.send(aclasFrame('U', "01.230", 'G'));
        assertEquals("weight:1.230:moving", events.await("weight", WAIT));
        peer.send(aclasFrame('S', "01.235", 'G'));
        events.await("weight:1.235:moving", WAIT);
        peer.send(aclasFrame('S', "01.235", 'G'));
        events.await("weight:1.235:stable", WAIT);
        assertEquals("stabled:1.235", events.await("stabled", WAIT));
        byte[] badBcc = aclasFrame('S', "09.999", 'G');
        badBcc[13] ^= 0x7f;
        peer.send(badBcc);
        peer.send(aclasFrame('O', "------", 'G'));
        assertEquals("weight:0.000:moving:overload", events.await("weight", WAIT));

        manager.setZero();
        byte[] sent = peer.awaitReceived("\u001b\u0004", WAIT);
        assertTrue(Arrays.toString(sent), new String(sent, StandardCharsets.ISO_8859_1).contains("\u001b\u0004"));
    }

    @Test
    public void qhScaleReadsTextFramesAndZeroes() throws Exception {
        openOnPeer(SFScaleType.SCALE_ZENTETOR);
        peer.send("ST,GS,+002.500kg\r\nST,GS,+002.500kg\r\n");
        events.await("weight:2.500:moving", WAIT);
        events.await("weight:2.500:stable", WAIT);
        assertEquals("stabled:2.500", events.await("stabled", WAIT));
        peer.send("OL,GS,+099.999kg\r\n");
        assertEquals("weight:99.999:moving:overload", events.await("weight", WAIT));
        manager.setZero();
        assertTrue(new String(peer.awaitReceived("Z\r\n", WAIT), StandardCharsets.US_ASCII).contains("Z\r\n"));
    }

    private static byte[] c20Frame(char status, String weight) {
        return ("\u0001\u0002" + status + weight + "kg\u0003").getBytes(StandardCharsets.ISO_8859_1);
    }

    @Test
    public void tianBoC20ScaleReadsFramesOnTheMainLooperAndZeroes() throws Exception {
        openOnPeer(SFScaleType.SCALE_TIANBO_C20);
        peer.send(c20Frame('U', " 00.800"));
        assertEquals("weight:0.800:moving", events.await("weight", WAIT));
        peer.send(c20Frame('S', " 00.850"));
        events.await("weight:0.850:moving", WAIT);
        peer.send(c20Frame('S', " 00.850"));
        events.await("weight:0.850:stable", WAIT);
        // a chunk without the 01 02 head is dropped; a weight that is no number reads as 0
        peer.send("\u0000\u0002S 09.999kg\u0003");
        Thread.sleep(300);
        peer.send(c20Frame('U', "  ERROR"));
        assertEquals("weight:0.000:moving", events.await("weight", WAIT));
        manager.setZero();
        assertArrayEquals(new byte[]{0x3c, 0x5a, 0x4b, 0x3e, 0x09}, peer.awaitReceived("<ZK>", WAIT));
    }

    @Test
    public void tianBoC20ClosedBeforeItsOpenRanCanBeOpenedAgain() throws Exception {
        peer = new PtyPeer();
        open(SFScaleType.SCALE_TIANBO_C20, peer.device.getPath());
        Thread.sleep(300); // the open is posted to the main looper, which this thread does not run yet
        manager.closeDevice();
        open(SFScaleType.SCALE_TIANBO_C20, peer.device.getPath());
        assertEquals("open", events.await("open", WAIT));
        peer.send(c20Frame('U', " 00.700"));
        assertEquals("weight:0.700:moving", events.await("weight", WAIT));
        assertEquals("[]", events.all().toString());
    }

    @Test
    public void tianBoC20ZeroesAfterItIsReopened() throws Exception {
        openOnPeer(SFScaleType.SCALE_TIANBO_C20);
        manager.closeDevice();
        open(SFScaleType.SCALE_TIANBO_C20, peer.device.getPath());
        assertEquals("open", events.await("open", WAIT));
        manager.setZero();
        assertArrayEquals(new byte[]{0x3c, 0x5a, 0x4b, 0x3e, 0x09}, peer.awaitReceived("<ZK>", WAIT));
    }

    private static byte[] rtFrame(String weight5, int status, String tare5) {
        String f = "\u00020" + weight5 + "0" + (char) status + "00\r" + (tare5 == null ? "" : "T" + tare5 + "\r");
        return f.getBytes(StandardCharsets.ISO_8859_1);
    }

    @Test
    public void rtY1ScaleReadsStatusBitsAndTheScalesTare() throws Exception {
        openOnPeer(SFScaleType.SCALE_RONGDA);
        // status 0x03: three decimals, moving; 0x13: stable; 0x53: overload. This scale sends the
        // net weight, with its tare after a 'T'.
        peer.send(rtFrame("01235", 0x03, null));
        assertEquals("weight:1.235:moving", events.await("weight", WAIT));
        peer.send(rtFrame("01035", 0x13, "00200"));
        assertEquals("weight:1.035:moving", events.await("weight", WAIT));
        assertEquals(0.2, manager.getTareWeight(), 1e-9);
        peer.send(rtFrame("01035", 0x13, "00200"));
        assertEquals("weight:1.035:stable", events.await("weight", WAIT));
        peer.send(rtFrame("01035", 0x53, null));
        assertTrue(events.await("weight", WAIT).endsWith(":overload"));
    }

    @Test
    public void rtY1ScaleKeepsATarePartThatCameInTheNextChunk() throws Exception {
        openOnPeer(SFScaleType.SCALE_RONGDA);
        // the weight part alone, its tare part in a later read
        byte[] frame = rtFrame("01045", 0x13, "00300");
        peer.send(Arrays.copyOf(frame, 12));
        events.await("weight:1.045", WAIT);
        Thread.sleep(200);
        peer.send(Arrays.copyOfRange(frame, 12, frame.length));
        peer.send(rtFrame("01100", 0x03, null));
        events.await("weight:1.100", WAIT);
        assertEquals(0.3, manager.getTareWeight(), 1e-9);
    }

    @Test
    public void rongDaUnionKeepsItsReadingOverAnElevenByteFrame() throws Exception {
        device.unionType = SFUnionType.SCALE_UNION_RD_Y3L;
        openOnPeer(SFScaleType.UNKNOW);
        peer.send(rtFrame("01235", 0x13, null));
        assertEquals("weight:1.235:moving", events.await("weight", WAIT));
        Thread.sleep(200);
        // an 11-byte reply, the version text of the scale board
        peer.send("\u0002\u00c2\u0003V1.2.34\r".getBytes(StandardCharsets.ISO_8859_1));
        Thread.sleep(200);
        peer.send(rtFrame("01240", 0x13, null));
        assertEquals("weight:1.240:moving", events.await("weight", WAIT));
    }

    /** A type-1 Ariva answer: STX "02" stable flag, the reading in g, two more values, ETX. */
    private static byte[] arivaFrame(char stable, String grams) {
        return ("\u000202," + stable + "," + grams + ",000000,000000\u0003").getBytes(StandardCharsets.US_ASCII);
    }

    @Test
    public void arivaScaleIsPolledAndReportsSilenceAsDisconnect() throws Exception {
        openOnPeer(SFScaleType.SCALE_TOLEDOARIVASERIAL);
        peer.send(arivaFrame('0', "00800"));
        events.await("weight:0.800:moving", WAIT);
        peer.send(arivaFrame('1', "01235"));
        assertEquals("stabled:1.235", events.await("stabled", WAIT));
        // no answer for a second: the instrument is gone
        events.await("error:ErrorScaleDisconnect", WAIT);
    }

    @Test
    public void longFeiScaleWithoutItsPortReachesOpenError() throws Exception {
        open(SFScaleType.SCALE_LONGFEI, null);
        assertEquals("error:ErrorScaleOpen:/dev/ttymxc3", events.await("error", WAIT));
    }
}
