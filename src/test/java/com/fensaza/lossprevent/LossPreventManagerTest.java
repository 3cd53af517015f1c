/*
 * Checks that a label print on the selling screen's view model hands the sale to the recognizer
 * exactly once, while no LossPreventManager is created, no request reaches the local edge server
 * and no loss-prevention database file appears. setUp points SFFields.IP_MITATOR at a fresh local
 * server and clears the manager singleton. tearDown puts back the recognizer singleton, the
 * device's printer type, the singleton and the URL, because all of them are static state shared
 * with other tests. The test installs NotingRecognize in FreshRecognizeHolder, so the app's own
 * print path calls it.
 */
package com.fensaza.lossprevent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.fensaza.config2.PathConstants;
import com.fensaza.label.LabelManager;
import com.fensaza.product.WeightPrinterBean;
import com.mitator.label_engine.library.SFLabelFileParam;
import com.mitator.mealrecognition.config.AppMethods;
import com.mitator.mealrecognition.config.ProductCache;
import com.mitator.mealrecognition.devices.tts.TTSManager;
import com.mitator.mealrecognition.mvp.activity.RecognizeViewModel;
import com.mitator.mealrecognition.mvp.businessbean.MarketProductBean;
import com.mitator.mealrecognition.mvp.controller.SFProductLossPreventManger;
import com.mitator.mealrecognition.recognize.FreshRecognize;
import com.mitator.recognition.config.SFFields;
import com.mitator.saas.fresh.sdk.StandInServer;
import com.mitator.scale.weight_printer.library.SFScaleWeightInfo;
import com.mitator.scale.weight_printer.library.devices.SFDeviceType;
import com.mitator.scale.weight_printer.library.devices.SFPrinterType;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;

/**
 * Loss prevention as a sale reaches it: the selling screen's label print hands the sale to
 * SFProductLossPreventManger, which reports it through FreshRecognize.reportTransaction to
 * LossPreventManager's task queue and the edge upload. The report needs the licence number; with
 * ImageProc's stand-in there is none, so nothing is queued, stored or sent.
 */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = {"org.opencv", "com.mitator.recognition"})
public class LossPreventManagerTest {

    /** The app's recognizer, noting each sale handed to it before it goes on as usual. */
    static class NotingRecognize extends FreshRecognize {
        /**
         * Written from whatever thread calls reportTransaction and read by the test thread after
         * the executor wait, so a thread-safe list is used.
         */
        final List<String> sales = new CopyOnWriteArrayList<>();

        @Override
        public void reportTransaction(WeightPrinterBean weightBean, String code, int isDiscountType, double inputValue, String transactionID) {
            // Each entry has the form "PLU discountType transactionID", for example "123 0 "
            // followed by 32 hex digits, which is the shape the test's regex checks.
            sales.add(weightBean.productBean.getPluNo() + " " + isDiscountType + " " + transactionID);
            // Delegating keeps the real reporting path running, so the asserts see what the app
            // itself does when there is no licence.
            super.reportTransaction(weightBean, code, isDiscountType, inputValue, transactionID);
        }
    }

    // Taken when the test object is built, before any change, so tearDown can restore the current
    // device's printer type and the recognizer singleton.
    private final SFDeviceType device = SFDeviceType.getCurrentDevice();
    private final SFPrinterType savedPrinter = device.printerType;
    private final FreshRecognize savedRecognize = FreshRecognize.FreshRecognizeHolder.instance;
    private StandInServer edge;

    @Before
    public void setUp() throws Exception {
        edge = new StandInServer();
        SFFields.IP_MITATOR = edge.url();
        // Cleared so that the null check after the print shows whether this run created a manager,
        // not an earlier one.
        LossPreventManager.instance = null;
    }

    @After
    public void tearDown() {
        FreshRecognize.FreshRecognizeHolder.setInstance(savedRecognize);
        device.printerType = savedPrinter;
        LossPreventManager.instance = null;
        edge.close();
        // Restores the cloud URL from the sf.cloud.url system property, falling back to port 18080
        // on the loopback address.
        SFFields.IP_MITATOR = System.getProperty("sf.cloud.url", "http://127.0.0.1:18080/");
    }

    @Test
    public void aPrintedSaleIsHandedOnButNotReportedWithoutALicence() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        NotingRecognize recognize = new NotingRecognize();
        FreshRecognize.FreshRecognizeHolder.setInstance(recognize);
        // A minimal label file with one 320 by 240 label and no content, written under the app's
        // files directory so LabelManager has a label to load for the print.
        File file = new File(app.getFilesDir(), "labels/loss.sfl");
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), ("{\"labels\":[{\"guid\":\"p1\",\"labelNo\":\"0\",\"width\":320,\"height\":240,"
                + "\"content\":[]}]}").getBytes(StandardCharsets.UTF_8));
        LabelManager labels = LabelManager.getInstance(app);
        SFLabelFileParam fileParam = new SFLabelFileParam();
        fileParam.labelPath = file.getAbsolutePath();
        labels.setFileParam(fileParam);
        // Reload after setFileParam so the new path is the one read.
        labels.reloadLabels();
        device.printerType = SFPrinterType.UNKNOW; // no printer: the label isn't printed, the sale goes on

        RecognizeViewModel model = new RecognizeViewModel(app);
        model.labelManager = labels;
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

        model.doPrintLabel(new WeightPrinterBean(weight, apple));
        // Waits at most 10 s for an empty task submitted to ProductCache.feedbackExecutor, which
        // gives the tasks submitted there earlier their turn before the asserts; a timeout throws
        // and fails the test.
        ProductCache.feedbackExecutor.submit(() -> { }).get(10, TimeUnit.SECONDS);

        assertEquals(1, recognize.sales.size());
        // PLU 123, discount type 0, then a 32-character lowercase hex transaction id; the entry
        // itself is the failure message.
        assertTrue(recognize.sales.get(0), recognize.sales.get(0).matches("123 0 [0-9a-f]{32}"));
        // An empty licence number is the condition this test is about.
        assertEquals("", AppMethods.getLicenseNo());
        assertNull(LossPreventManager.instance);
        assertTrue(edge.requests().toString(), edge.requests().isEmpty());
        // No database file under the loss-prevention directory shows that nothing was stored.
        assertFalse(new File(PathConstants.lossPreventDir, "loss_prevent.db").exists());
    }
}
