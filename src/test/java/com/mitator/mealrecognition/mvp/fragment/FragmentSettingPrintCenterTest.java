/*
 * Drives the settings screen's print center page in Robolectric with native graphics, so labels
 * are really drawn. Tests change the scale, printer and needPrinter fields of the current
 * SFDeviceType. The fields below capture those values when the test object is built, and tearDown
 * restores them along with the settings, the LabelManager singleton and the new-labels folder.
 * Printer output is read at the far end: a PtyPeer listed as a serial port in one test, a
 * temporary file named through a system property in another. The label test follows the intent
 * each click records and opens each activity through open, so tearDown can destroy it.
 */
package com.mitator.mealrecognition.mvp.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;

import com.fensaza.label.LabelManager;
import com.mitator.fresh_v3.R;
import com.mitator.label_engine.library.SFLabelFileParam;
import com.mitator.label_engine.library.bean.SFLabelList;
import com.mitator.label_engine.library.config.SFLabelConstants;
import com.mitator.mealrecognition.config.SettingConfig2Emun;
import com.mitator.mealrecognition.config.SettingsConfig2;
import com.mitator.mealrecognition.mvp.activity.LabelAddNewModelActivity;
import com.mitator.mealrecognition.mvp.activity.LabelEditorActivity;
import com.mitator.mealrecognition.mvp.activity.RecognizeLabelPrintTest;
import com.mitator.mealrecognition.mvp.activity.SettingsActivity2;
import com.mitator.scale.weight_printer.library.Events;
import com.mitator.scale.weight_printer.library.PtyPeer;
import com.mitator.scale.weight_printer.library.SFPrinterParam;
import com.mitator.scale.weight_printer.library.SFScaleParam;
import com.mitator.scale.weight_printer.library.SFScalePrinterManager;
import com.mitator.scale.weight_printer.library.devices.SFDeviceType;
import com.mitator.scale.weight_printer.library.devices.SFPrinterType;
import com.mitator.scale.weight_printer.library.devices.SFScaleType;

import org.apache.commons.io.FileUtils;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

/**
 * The print center page of the settings screen: its test print (the GiLong TSC printer's popup of
 * commands to a pty peer chosen as the printer's serial port on the page; for other printers the
 * test product's label), and the "+" that adds a new label template through the new-model list and
 * the label editor.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(instrumentedPackages = {"org.opencv", "com.mitator.recognition"}, qualifiers = "w1024dp-h600dp-land",
        shadows = RecognizeLabelPrintTest.RealSleepClock.class)
public class FragmentSettingPrintCenterTest {

    private final SFDeviceType device = SFDeviceType.getCurrentDevice();
    // The device object is shared across the process; its fields are read here when the test
    // object is built, before any test changes them.
    private final SFScaleType savedScale = device.scaleType;
    private final SFPrinterType savedPrinter = device.printerType;
    private final boolean savedNeedPrinter = device.needPrinter;
    private final List<ActivityController<?>> opened = new ArrayList<>();
    // Set only by the tests that take the printer manager, hence the null check in tearDown.
    private SFScalePrinterManager manager;
    private PtyPeer peer;

    @After
    public void tearDown() {
        for (ActivityController<?> c : opened) {
            if (!c.get().isDestroyed()) c.pause().stop().destroy();
        }
        ShadowLooper.idleMainLooper();
        if (manager != null) manager.closeDevice();
        if (peer != null) peer.close();
        device.scaleType = savedScale;
        device.printerType = savedPrinter;
        device.needPrinter = savedNeedPrinter;
        SettingsConfig2.getPreferences().edit().clear().commit();
        SettingsConfig2.instance = null;
        LabelManager.instance = null;
        // Removes any templates the new-template test saved.
        FileUtils.deleteQuietly(new File(SFLabelConstants.DIR_NEW_LABELS));
    }

    // Depth-first search of a view tree, root included, returning the first view with the id or
    // null. It is used on popup window roots, which findViewById on the activity does not reach.
    // The instanceof test in the loop condition ends the search at leaf views.
    private static View find(View view, int id) {
        if (view.getId() == id) return view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), id);
            if (found != null) return found;
        }
        return null;
    }

    private <T extends android.app.Activity> T open(Class<T> cls, Intent intent) {
        ActivityController<T> c = Robolectric.buildActivity(cls, intent).setup();
        opened.add(c);
        ShadowLooper.idleMainLooper();
        return c.get();
    }

    private FragmentSettingPrintCenter printCenter() {
        SettingsActivity2 settings = open(SettingsActivity2.class,
                new Intent(RuntimeEnvironment.getApplication(), SettingsActivity2.class));
        // Opens the print center entry, which puts its page into R.id.container; the cast fails if
        // another page is shown.
        settings.findViewById(R.id.ll_lable_print).performClick();
        ShadowLooper.idleMainLooper();
        return (FragmentSettingPrintCenter) settings.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    @Test
    public void testPopupFeedsAndAdjustsTheGiLongPrinterOnThePortChosenOnThePage() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        peer = new PtyPeer();
        device.scaleType = SFScaleType.UNKNOW;
        device.needPrinter = true;
        // The printer brand is stored in settings as the brand name of PRINTER_GILONGTSC, and the
        // page reads it from there.
        SettingsConfig2.getInstance().getWeightPrintSetting()
                .setPrinterBrand(SettingConfig2Emun.getBrandName(SFPrinterType.PRINTER_GILONGTSC));
        manager = SFScalePrinterManager.getInstance(app);
        Events events = new Events();
        // events collects the printer callbacks; await("open", 5000) below waits for the open
        // callback.
        manager.setPrinterListener(events);

        FragmentSettingPrintCenter page = printCenter();
        // the peer stands among the device's serial ports that the page lists
        FragmentSettingPrintCenterViewModel.getSerialPorts().add(peer.device.getPath());
        // The printer serial row shows a sheet of the listed ports. Picking the peer's path makes
        // the page open the printer there, which must be reported as open within 5 s.
        page.binding.llPrinterSerial.performClick();
        DataAndPricingPagesTest.pickSheetItem(peer.device.getPath());
        events.await("open", 5000);
        assertTrue(page.binding.tvPrinterTest.isShown());
        page.binding.tvPrinterTest.performClick();
        ShadowLooper.idleMainLooper();
        // The popup is a window of its own, whose root hides its content from findViewById.
        View feed = null;
        // Goes through every window root and keeps the last one that holds the test-print control,
        // since the popup lives in a window of its own.
        for (View root : WindowManagerGlobal.getInstance().getWindowViews()) {
            if (find(root, R.id.dgpt_txt_test) != null) feed = root;
        }
        assertNotNull("test popup not shown", feed);
        // Feed, density up and adjust up are clicked in this order, and the bytes must reach the
        // peer in the same order.
        find(feed, R.id.dgpt_txt_test).performClick();
        find(feed, R.id.dgpt_txt_dens_add).performClick();
        find(feed, R.id.dgpt_txt_add).performClick();
        // Waits up to 5 s until the peer has read the last command. ISO-8859-1 maps each byte to
        // one char, so the decode loses nothing.
        String sent = new String(peer.awaitReceived("ADJST+\r\n", 5000), StandardCharsets.ISO_8859_1);
        // The three commands must arrive back to back, each ending in CR LF.
        assertTrue(sent, sent.contains("FEED\r\nDENSITY+\r\nADJST+\r\n"));
    }

    @Test
    public void testPrintOfAnotherBrandSendsTheTestProductsLabel() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        File out = Files.createTempFile("label", ".prn").toFile();
        out.deleteOnExit();
        // The system property points the printer output at the temporary file, which then holds
        // the bytes sent; the property is cleared in finally.
        System.setProperty("sunmi.printerx.device", out.getPath());
        try {
            device.scaleType = SFScaleType.UNKNOW;
            device.printerType = SFPrinterType.PRINTER_SUNMI;
            device.needPrinter = true;
            SettingsConfig2.getInstance().getWeightPrintSetting()
                    .setPrinterBrand(SettingConfig2Emun.getBrandName(SFPrinterType.PRINTER_SUNMI));
            manager = SFScalePrinterManager.getInstance(app);
            Events events = new Events();
            manager.setScalePrinterListener(events, events);
            // Opens the printer with default scale and printer params; the open event confirms it.
            manager.initDevice(device, new SFScaleParam(), new SFPrinterParam());
            events.await("open", 5000);
            // the labels as the selling screen loads them (the default label file)
            LabelManager labels = LabelManager.getInstance(app);
            labels.setFileParam(new SFLabelFileParam());
            labels.reloadLabels();

            FragmentSettingPrintCenter page = printCenter();
            page.binding.tvPrinterTest.performClick(); // the page takes the printer's results now
            byte[] sent = new byte[0];
            // Reads the file every 100 ms for up to 5 s and stops once it holds more than the
            // 8-byte header and has not changed length since the last read. If time runs out, sent
            // keeps the last read.
            for (long end = System.currentTimeMillis() + 5000; System.currentTimeMillis() < end; Thread.sleep(100)) {
                ShadowLooper.idleMainLooper();
                byte[] now = Files.readAllBytes(out.toPath());
                if (now.length > 8 && now.length == sent.length) break;
                sent = now;
            }
            // GS v 0 raster of a drawn label, not the empty page sent when the label can't be drawn
            assertEquals(0x1D, sent[0]);
            assertEquals(0x76, sent[1]);
            // Bytes 4-5 and 6-7 are little-endian 16-bit counts: bytes per row and number of rows.
            // For example, 0x30 0x00 gives 48 bytes, or 384 dots, per row.
            int rowBytes = (sent[4] & 0xFF) | (sent[5] & 0xFF) << 8;
            int rows = (sent[6] & 0xFF) | (sent[7] & 0xFF) << 8;
            int black = 0;
            // Counts the set bits, or black dots, of the raster after the header, bounded by both
            // the declared size and the bytes actually received; more than 1000 shows that a label
            // was drawn.
            for (int i = 8; i < 8 + rowBytes * rows && i < sent.length; i++) {
                black += Integer.bitCount(sent[i] & 0xFF);
            }
            assertTrue("black dots: " + black + " len " + sent.length + " " + rowBytes + "x" + rows, black > 1000);
        } finally {
            System.clearProperty("sunmi.printerx.device");
            // Removes the label files left from loading the default labels.
            FileUtils.deleteQuietly(new File(SFLabelConstants.DIR_LABELS));
        }
    }

    @Test
    public void aNewTemplateIsAddedToTheNewModelLabels() {
        Application app = RuntimeEnvironment.getApplication();
        FragmentSettingPrintCenter page = printCenter();
        // The "+" records a start of LabelAddNewModelActivity, which the test then opens itself.
        page.binding.tvAddLable.performClick();
        Intent list = shadowOf(app).getNextStartedActivity();
        assertEquals(LabelAddNewModelActivity.class.getName(), list.getComponent().getClassName());
        LabelAddNewModelActivity models = open(LabelAddNewModelActivity.class, list);
        // The number of templates before adding, for the plus-one check below.
        int before = models.labelList.labels.size();

        models.binding.asleTvAddLabel.performClick();
        Intent editorIntent = shadowOf(models).getNextStartedActivity();
        assertEquals(LabelEditorActivity.class.getName(), editorIntent.getComponent().getClassName());
        LabelEditorActivity editor = open(LabelEditorActivity.class, editorIntent);
        SFLabelList.Label added = editor.viewModel.getCurrentLabel();
        // A new template starts in the editor with labelNo -100.
        assertEquals("-100", added.labelNo);
        editor.binding.asleTvSaveLabel.performClick();

        // Drops the singleton so a fresh LabelManager reloads the saved templates instead of using
        // the list it held.
        LabelManager.instance = null;
        LabelManager labels = LabelManager.getInstance(app);
        labels.setFileParam(new SFLabelFileParam());
        labels.reloadNewModelLabels();
        // There must be exactly one more template, and one of them must carry the new label's
        // guid.
        assertEquals(before + 1, labels.getLabelList().labels.size());
        assertNotNull(labels.getLabelList().getLabelByGuid(added.guid));
    }

    @Test
    public void calvirenRowsStayOnACalvirenScaleWhenAnotherPrinterIsChosen() {
        Application app = RuntimeEnvironment.getApplication();
        // With the scale brand set to the UNION_RONGDA string, the page shows the llPrinterParamRD
        // rows.
        SettingsConfig2.getInstance().getWeightPrintSetting().setScaleBrand(app.getString(R.string.UNION_RONGDA));
        FragmentSettingPrintCenter page = printCenter();
        assertEquals(View.VISIBLE, page.binding.llPrinterParamRD.getVisibility());

        // the brand the page's printer sheet posts when another printer is picked
        page.viewModel.getBrandLive().setValue(SettingConfig2Emun.getBrandName(SFPrinterType.PRINTER_SUNMI));
        // Sets the brand of PRINTER_SUNMI on the view model's LiveData, as the page's printer
        // sheet would. The rows must stay visible because the scale brand is unchanged.
        ShadowLooper.idleMainLooper();
        assertEquals(View.VISIBLE, page.binding.llPrinterParamRD.getVisibility());
    }
}
