/*
 * Drives one label print end to end under Robolectric. The test writes a one-label template file
 * and loads it into the LabelManager. It then points the shared current device at the TSC printer
 * on a pseudo-terminal and opens SFScalePrinterManager, waiting for its open event. Next, a
 * RecognizeViewModel prints a stable 0.5 kg product, and the test reads the bytes that reach the
 * peer. The fields capture the device's scale type, printer type and needPrinter flag so that
 * tearDown can put them back after the test changes them, closing the manager before the peer.
 */
package com.mitator.mealrecognition.mvp.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.os.SystemClock;

import com.fensaza.label.LabelManager;
import com.mitator.label_engine.library.SFLabelFileParam;
import com.mitator.mealrecognition.devices.tts.TTSManager;
import com.mitator.mealrecognition.mvp.businessbean.MarketProductBean;
import com.mitator.mealrecognition.mvp.controller.SFProductLossPreventManger;
import com.fensaza.product.WeightPrinterBean;
import com.mitator.scale.weight_printer.library.Events;
import com.mitator.scale.weight_printer.library.PtyPeer;
import com.mitator.scale.weight_printer.library.SFPrinterParam;
import com.mitator.scale.weight_printer.library.SFScaleParam;
import com.mitator.scale.weight_printer.library.SFScalePrinterManager;
import com.mitator.scale.weight_printer.library.SFScaleWeightInfo;
import com.mitator.scale.weight_printer.library.devices.SFDeviceType;
import com.mitator.scale.weight_printer.library.devices.SFPrinterType;
import com.mitator.scale.weight_printer.library.devices.SFScaleType;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowPausedSystemClock;
import org.robolectric.shadows.ShadowSystemClock;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;

/**
 * A weighed product's label printed as the selling screen prints it: RecognizeViewModel.doPrintLabel
 * builds the label parameters, the label store's template draws the label, and SFScalePrinterManager
 * sends it through the driver of the device's printer type (GiLong TSC on a serial port) to a pty
 * peer.
 */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = {"org.opencv", "com.mitator.recognition"},
        shadows = RecognizeLabelPrintTest.RealSleepClock.class)
public class RecognizeLabelPrintTest {

    /**
     * The driver waits for its serial link with SystemClock.sleep, which Robolectric's clock
     * passes at once; here the sleep takes real time too, so the link has the time it has on a
     * device.
     */
    @Implements(SystemClock.class)
    public static class RealSleepClock extends ShadowPausedSystemClock {
        @Implementation
        protected static void sleep(long millis) {
            try {
                // The real sleep comes first. The virtual clock is then advanced by the same
                // amount, so code that measures elapsed time through SystemClock also sees the
                // wait.
                Thread.sleep(millis);
            } catch (InterruptedException e) {
                // Catching the exception clears the interrupt flag, so it is set again for callers
                // that check it; the clock is still advanced afterwards.
                Thread.currentThread().interrupt();
            }
            ShadowSystemClock.advanceBy(Duration.ofMillis(millis));
        }
    }

    // The test changes fields on this object directly, so the three values below are captured when
    // the test instance is built, before the test runs.
    private final SFDeviceType device = SFDeviceType.getCurrentDevice();
    private final SFScaleType savedScale = device.scaleType;
    private final SFPrinterType savedPrinter = device.printerType;
    private final boolean savedNeedPrinter = device.needPrinter;
    private SFScalePrinterManager manager;
    private PtyPeer peer;

    @After
    public void tearDown() {
        // The null checks cover a test that failed before the manager or peer was created.
        if (manager != null) manager.closeDevice();
        if (peer != null) peer.close();
        device.scaleType = savedScale;
        device.printerType = savedPrinter;
        device.needPrinter = savedNeedPrinter;
    }

    @Test
    public void weighedProductsLabelReachesTheTscPrinter() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        File file = new File(app.getFilesDir(), "labels/print.sfl");
        file.getParentFile().mkdirs();
        // The template holds one 320 x 240 label with a single text element, 320 x 60 at the
        // top-left, font size 40, alignment 1.
        Files.write(file.toPath(), ("{\"labels\":[{\"guid\":\"p1\",\"labelNo\":\"0\",\"width\":320,\"height\":240,"
                + "\"content\":[{\"type\":1,\"x\":0,\"y\":0,\"width\":320,\"height\":60,\"text\":\"@商品名称\","
                + "\"fontSize\":40,\"alignment\":1}]}]}").getBytes(StandardCharsets.UTF_8));
        LabelManager labels = LabelManager.getInstance(app);
        SFLabelFileParam fileParam = new SFLabelFileParam();
        fileParam.labelPath = file.getAbsolutePath();
        labels.setFileParam(fileParam);
        // Reloading after setFileParam makes the manager read the file just written.
        labels.reloadLabels();

        peer = new PtyPeer();
        Events events = new Events();
        // These are set before initDevice, which receives this same device object.
        device.scaleType = SFScaleType.UNKNOW;
        device.printerType = SFPrinterType.PRINTER_GILONGTSC;
        device.needPrinter = true;
        manager = SFScalePrinterManager.getInstance(app);
        manager.setScalePrinterListener(events, events);
        SFPrinterParam port = new SFPrinterParam();
        // The serial port setting is the peer's device path and the baud rate, joined by a comma.
        port.serialPort = peer.device.getPath() + ",115200";
        manager.initDevice(device, new SFScaleParam(), port);
        // Printing waits for the open event (up to 5000 ms), so no bytes are sent before the port
        // is ready.
        events.await("open", 5000);

        RecognizeViewModel model = new RecognizeViewModel(app);
        // Each collaborator doPrintLabel may use is assigned directly on the model.
        model.labelManager = labels;
        model.scalePrinterManager = manager;
        model.ttsManager = TTSManager.getInstance(app);
        model.productLossPreventManger = SFProductLossPreventManger.getInstance(app);
        MarketProductBean apple = new MarketProductBean();
        apple.setPluNo(123);
        apple.setCode("123");
        apple.setNameTextA("苹果");
        apple.setUnitPriceA(1000);
        SFScaleWeightInfo weight = new SFScaleWeightInfo();
        weight.setScaleWeight(0.5);
        weight.setStable(true);
        weight.updateWeight();
        WeightPrinterBean bean = new WeightPrinterBean(weight, apple);

        assertTrue(model.doPrintLabel(bean));
        events.await("printed", 5000);
        // ISO-8859-1 maps each byte to exactly one char, so the raw bitmap bytes keep their count
        // and the string length equals the byte count checked below.
        String sent = new String(peer.awaitReceived("PRINT 1,1\r\n", 5000), StandardCharsets.ISO_8859_1);
        // a 40 x 30 mm label: 40 bytes (320 dots) a row, 240 rows, one copy
        assertTrue(sent, sent.startsWith("SIZE 40 mm,30 mm\r\nGAP 2 mm,0 mm\r\n"));
        String head = "BITMAP 0,0,40,240,0,";
        // If the head is missing, indexOf gives -1 and data is 19 (one less than the 20-character
        // head), which the next assertion rejects.
        int data = sent.indexOf(head) + head.length();
        assertTrue(sent, data > head.length());
        // The text must end right after the bitmap: 40 x 240 = 9600 data bytes, then the 13
        // characters of the closing command, with nothing else sent after it.
        assertEquals(data + 40 * 240 + "\r\nPRINT 1,1\r\n".length(), sent.length());
    }
}
