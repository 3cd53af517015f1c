/*
 * Drives the printer side of the `SFScalePrinterManager` singleton on `DEVICE_CUSTOM`, whose
 * `printerType` each test sets through `open` and `tearDown` restores. Reports reach an `Events`
 * listener as strings, which the tests wait for in order. Output is checked from a temp file named
 * by a system property, and the driver writes to that file instead of to hardware. One test holds
 * `printLock` from another thread to show that prints are refused rather than queued.
 */
package com.mitator.scale.weight_printer.library;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.Color;

import com.mitator.scale.weight_printer.library.devices.SFDeviceType;
import com.mitator.scale.weight_printer.library.devices.SFPrinterType;
import com.mitator.scale.weight_printer.library.devices.SFScaleType;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.nio.file.Files;
import java.util.concurrent.CountDownLatch;

/**
 * Printers opened and used through SFScalePrinterManager as the selling screens do, with the
 * printer type chosen on the device and a peer reading what the driver sends.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SFScalePrinterManagerPrinterTest {
    /**
     * Upper bound, in milliseconds, for each awaited event.
     */
    private static final long WAIT = 5000;
    /**
     * One enum constant shared by the whole process, so its mutable fields are saved and restored
     * around each test.
     */
    private final SFDeviceType device = SFDeviceType.DEVICE_CUSTOM;
    private final Events events = new Events();
    private SFScaleType savedScale;
    private SFPrinterType savedPrinter;
    private SFScalePrinterManager manager;

    @Before
    public void setUp() {
        savedScale = device.scaleType;
        savedPrinter = device.printerType;
        device.scaleType = SFScaleType.UNKNOW;
        manager = SFScalePrinterManager.getInstance(RuntimeEnvironment.getApplication());
        // Only `events`, the second listener, is awaited by these tests.
        manager.setScalePrinterListener(new Events(), events);
    }

    @After
    public void tearDown() {
        manager.closeDevice();
        device.scaleType = savedScale;
        device.printerType = savedPrinter;
        // Without clearing, a later test would still send its driver's output to an old temp file.
        System.clearProperty("sunmi.printerx.device");
        System.clearProperty("ninzet.escsdk.device");
    }

    /**
     * A null port keeps the `SFPrinterParam` default.
     */
    private void open(SFPrinterType type, String port) {
        device.printerType = type;
        SFPrinterParam param = new SFPrinterParam();
        param.serialPort = port;
        manager.initDevice(device, new SFScaleParam(), param);
    }

    /**
     * A 40 x 30 mm label at 203 dpi, white but for a black first byte of its first row.
     */
    static Bitmap label() {
        // 320 x 240 dots is 40 x 30 mm at 8 dots a mm; eight black pixels fill exactly one byte of
        // a 1-bit raster.
        Bitmap bitmap = Bitmap.createBitmap(320, 240, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.WHITE);
        for (int x = 0; x < 8; x++) bitmap.setPixel(x, 0, Color.BLACK);
        return bitmap;
    }

    @Test
    public void printerErrorsReachTheListener() throws Exception {
        // Before any `initDevice`, printing fails at once and reports `ErrorInitPrinterError`.
        assertFalse(manager.printBitmap(new SFPrinterParam(), label()));
        events.await("error:ErrorInitPrinterError", WAIT);

        open(SFPrinterType.UNKNOW, null);
        assertTrue(events.await("error:ErrorPrinterOpen", WAIT).endsWith("UNKNOW"));

        // Port and baud rate travel as one string split by a comma.
        open(SFPrinterType.PRINTER_GILONGTSC, "/nonexistent/ttyS1,115200");
        assertTrue(events.await("error:ErrorPrinterOpen", WAIT).contains("/nonexistent/ttyS1"));
        // After a failed open, the manager reports `ErrorPrinterNotOpen`, not the open error
        // again.
        assertFalse(manager.printBitmap(new SFPrinterParam(), label()));
        events.await("error:ErrorPrinterNotOpen", WAIT);
    }

    @Test
    public void aSecondPrintWhileOneRunsIsTurnedAway() throws Exception {
        // `held` tells the test the lock is taken; `done` lets the other thread release it.
        CountDownLatch held = new CountDownLatch(1);
        CountDownLatch done = new CountDownLatch(1);
        Thread printing = new Thread(() -> {
            manager.printLock.lock();
            held.countDown();
            try {
                done.await();
            } catch (InterruptedException ignored) {
            }
            manager.printLock.unlock();
        });
        printing.start();
        held.await();
        // While the lock is held, `printBitmap` returns false without waiting, and
        // `printEmptyPage` is refused the same way.
        assertFalse(manager.printBitmap(new SFPrinterParam(), label()));
        manager.printEmptyPage(new SFPrinterParam());
        done.countDown();
        printing.join();
        events.await("error:ErrorPrinterBusy", WAIT);
        events.await("error:ErrorPrinterBusy", WAIT);
        // Each refused call gave exactly one busy report and nothing else.
        assertTrue(events.all().isEmpty());
    }

    @Test
    public void sunmiLabelIsRasterisedOnItsFixedWidthCanvas() throws Exception {
        File out = Files.createTempFile("sunmi", ".prn").toFile();
        System.setProperty("sunmi.printerx.device", out.getPath());
        open(SFPrinterType.PRINTER_SUNMI, null);
        events.await("open", WAIT);

        assertTrue(manager.printBitmap(new SFPrinterParam(), label()));
        events.await("printed", WAIT);
        byte[] sent = Files.readAllBytes(out.toPath());
        // GS v 0, 60 bytes (480 dots) a row, 240 rows, then the feed to the next label
        assertEquals(8 + 60 * 240 + 1, sent.length);
        assertEquals(0x1D, sent[0]);
        assertEquals(0x76, sent[1]);
        // `sent[4]` is the low byte of the row width in bytes, and `sent[6]` the low byte of the
        // row count, masked because Java bytes are signed.
        assertEquals(60, sent[4]);
        assertEquals(240, sent[6] & 0xFF);
        assertEquals(0x0C, sent[sent.length - 1]);
    }

    /** Native graphics, so the driver's RGB_565 black and white copy is opaque as on the device. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void escLabelPrinterLeavesLightColoursWhite() throws Exception {
        File out = Files.createTempFile("ningzhi", ".prn").toFile();
        System.setProperty("ninzet.escsdk.device", out.getPath());
        open(SFPrinterType.PRINTER_NINGZHI, null);
        events.await("open", WAIT);
        // yellow beside the black first byte: a light colour, left unprinted
        Bitmap bitmap = label();
        for (int x = 8; x < 16; x++) bitmap.setPixel(x, 0, Color.YELLOW);

        assertTrue(manager.printBitmap(new SFPrinterParam(), bitmap));
        events.await("printed", WAIT);
        byte[] sent = Files.readAllBytes(out.toPath());
        // the paper status query (DLE EOT 4), then GS v 0 with 40 bytes a row
        assertEquals(3 + 8 + 40 * 240, sent.length);
        // The first raster byte is the eight black dots; the next is the yellow byte, printed as
        // all zero bits.
        assertEquals((byte) 0xFF, sent[3 + 8]);
        assertEquals(0x00, sent[3 + 8 + 1]);
    }

    @Test
    public void usbLabelPrintersWithoutAPrinterReportIt() throws Exception {
        open(SFPrinterType.PRINTER_ZHONGQI, null);
        assertEquals("error:ErrorPrinterOpen:-1:端口错误", events.await("error", WAIT));
        // the next report of the same error carries its own code, not the last report's -1
        open(SFPrinterType.PRINTER_XinYe, null);
        assertEquals("error:ErrorPrinterOpen:-102:没有找到打印机", events.await("error", WAIT));
    }
}
