package com.mitator.mealrecognition.mvp.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.fensaza.label.LabelManager;
import com.mitator.mealrecognition.AppStartTest;
import com.mitator.label_engine.library.SFLabelFileParam;
import com.mitator.label_engine.library.bean.SFLabelList;
import com.mitator.label_engine.library.config.SFLabelConstants;
import com.mitator.mealrecognition.mvp.view.SFLabelEditorView;
import com.mitator.scale.weight_printer.library.Events;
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
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.nio.file.Files;

/**
 * The label editor opened as the app opens it: the print center's "+" starts the new-model label
 * list, a tap on a label opens it in the editor; the edit is saved and read back through the
 * label manager. PNGs of the screens go to target/screens.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LabelEditorActivityTest {

    private ActivityController<?> editor;

    @After
    public void tearDown() {
        if (editor != null) {
            editor.pause().stop().destroy();
        }
        LabelManager.instance = null;
        FileUtils.deleteQuietly(new File(SFLabelConstants.DIR_NEW_LABELS));
    }

    /**
     * The first label of the new-model list, opened in the editor as the app opens it.
     */
    private LabelEditorActivity openEditorFromPrintCenter() {
        // as FragmentSettingPrintCenter's "+" starts it
        Intent fromPrintCenter = new Intent();
        fromPrintCenter.putExtra("label_guid", "");
        fromPrintCenter.putExtra("label_type", "");
        LabelAddNewModelActivity list = Robolectric.buildActivity(LabelAddNewModelActivity.class, fromPrintCenter)
                .setup().get();
        RecyclerView rows = list.binding.rv;
        rows.measure(View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 800, 600);
        String listed = list.labelList.labels.get(0).guid;
        rows.getChildAt(0).performClick();
        Intent opened = shadowOf(list).getNextStartedActivity();
        assertEquals(LabelEditorActivity.class.getName(), opened.getComponent().getClassName());
        assertTrue(list.isFinishing());

        editor = Robolectric.buildActivity(LabelEditorActivity.class, opened).setup();
        LabelEditorActivity activity = (LabelEditorActivity) editor.get();
        ShadowLooper.idleMainLooper();
        assertEquals(listed, activity.viewModel.getCurrentLabel().guid);
        return activity;
    }

    @Test
    public void aLabelIsEditedSavedAndReadBack() throws Exception {
        LabelEditorActivity activity = openEditorFromPrintCenter();
        SFLabelList.Label label = activity.viewModel.getCurrentLabel();
        SFLabelEditorView view = activity.binding.asleSevEditor;
        AppStartTest.save(activity.getWindow().getDecorView(), "LabelEditorActivity");
        AppStartTest.save((View) view.getParent(), "LabelEditorActivity-controls");
        // drawing the editor (below the fold of the screen) gives it the scale touches are mapped by
        AppStartTest.save(view, "LabelEditorActivity-label");

        // drag the product name 30 label units down
        SFLabelList.LabelItem name = label.content.get(0);
        int nameY = name.y;
        drag(view, name.x + name.width / 2f, name.y + name.height / 2f, 30);
        assertEquals(name, activity.currentItem);
        assertEquals(nameY + 30, name.y);

        // tick the trace code field, then make its text one size larger
        assertFalse(activity.binding.asleCtvTraceCode.isChecked());
        activity.binding.asleCtvTraceCode.performClick();
        ShadowLooper.idleMainLooper();
        SFLabelList.LabelItemText trace = LabelEditorActivity.getLabelItem(activity);
        assertEquals("@追溯码", trace.text);
        activity.binding.asleFlPropertiesText.ileptTvTextSizeAdd.performClick();
        ShadowLooper.idleMainLooper();
        AppStartTest.save(view, "LabelEditorActivity-label-edited");

        activity.binding.asleTvSaveLabel.performClick();

        // read back from the file by a new label manager
        LabelManager.instance = null;
        LabelManager manager = LabelManager.getInstance(activity);
        manager.setFileParam(new SFLabelFileParam());
        manager.reloadNewModelLabels();
        SFLabelList.Label saved = manager.getLabelList().getLabelByGuid(label.guid);
        assertNotNull(saved);
        assertEquals(nameY + 30, saved.content.get(0).y);
        SFLabelList.LabelItemText savedTrace = (SFLabelList.LabelItemText) saved.content.get(saved.content.size() - 1);
        assertEquals("@追溯码", savedTrace.text);
        assertEquals(22, savedTrace.fontSize);
    }

    /**
     * The top handle of the selected item dragged 20 label units up: the item grows by those 20
     * units upwards and its bottom edge stays where it was.
     */
    @Test
    public void aTopEdgeDraggedUpKeepsTheBottomEdge() throws Exception {
        LabelEditorActivity activity = openEditorFromPrintCenter();
        SFLabelEditorView view = activity.binding.asleSevEditor;
        AppStartTest.save(view, "LabelEditorActivity-label");
        SFLabelList.LabelItem name = activity.viewModel.getCurrentLabel().content.get(0);
        drag(view, name.x + name.width / 2f, name.y + name.height / 2f, 0);
        assertEquals(name, activity.currentItem);
        // drawing the selected item places its handles
        AppStartTest.save(view, "LabelEditorActivity-label-selected");
        int bottom = name.y + name.height;
        int height = name.height;

        drag(view, name.x + name.width / 2f, name.y + 5, -20);
        assertEquals(bottom, name.y + name.height);
        assertTrue(name.height >= height + 19);
    }

    /**
     * The editor's print button: the label is drawn for a weighed test product and sent by the
     * printer type chosen on the device (Sunmi's, whose stand-in writes to a file), read back there.
     */
    @Test
    public void theLabelIsPrintedThroughTheChosenPrinter() throws Exception {
        File out = Files.createTempFile("label", ".prn").toFile();
        System.setProperty("sunmi.printerx.device", out.getPath());
        SFDeviceType device = SFDeviceType.DEVICE_CUSTOM;
        SFScaleType scale = device.scaleType;
        SFPrinterType printer = device.printerType;
        device.scaleType = SFScaleType.UNKNOW;
        device.printerType = SFPrinterType.PRINTER_SUNMI;
        SFScalePrinterManager manager = SFScalePrinterManager.getInstance(RuntimeEnvironment.getApplication());
        Events events = new Events();
        try {
            manager.setScalePrinterListener(events, events);
            manager.initDevice(device, new SFScaleParam(), new SFPrinterParam());
            events.await("open", 5000);

            LabelEditorActivity activity = openEditorFromPrintCenter();
            SFLabelList.Label label = activity.viewModel.getCurrentLabel();
            activity.binding.asleTvPrintLabel.performClick();
            events.await("printed", 5000);

            byte[] sent = Files.readAllBytes(out.toPath());
            // GS v 0: 60 bytes (480 dots) a row, one row per dot of the label's height
            assertEquals(0x1D, sent[0]);
            assertEquals(0x76, sent[1]);
            assertEquals(label.width / 8, sent[4]);
            assertEquals(label.height, (sent[6] & 0xFF) | (sent[7] & 0xFF) << 8);
            int black = 0;
            for (int i = 8; i < 8 + label.width / 8 * label.height; i++) {
                black += Integer.bitCount(sent[i] & 0xFF);
            }
            assertTrue(black > 1000);
        } finally {
            manager.closeDevice();
            device.scaleType = scale;
            device.printerType = printer;
            System.clearProperty("sunmi.printerx.device");
            out.delete();
        }
    }

    /** A new label made on an empty label list and saved is written to the label file. */
    @Test
    public void theFirstLabelOfAnEmptyListIsSaved() throws Exception {
        SFLabelFileParam file = new SFLabelFileParam();
        file.labelPath = Files.createTempFile("labels", ".sfl").toString();
        LabelManager.getInstance(RuntimeEnvironment.getApplication()).setFileParam(file);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LabelEditorActivity.class);
        intent.putExtra("label_list", new SFLabelList());
        intent.putExtra("label_type", "0");
        editor = Robolectric.buildActivity(LabelEditorActivity.class, intent).setup();
        LabelEditorActivity activity = (LabelEditorActivity) editor.get();
        activity.binding.asleTvSaveLabel.performClick();

        LabelManager.instance = null;
        LabelManager manager = LabelManager.getInstance(activity);
        manager.setFileParam(file);
        manager.reloadLabels();
        assertNotNull(manager.getLabelList().getLabelByGuid(activity.viewModel.getCurrentLabel().guid));
        new File(file.labelPath).delete();
    }

    /**
     * A press at (x, y) in label units, a move dy units down, and a release.
     */
    private static void drag(SFLabelEditorView view, float x, float y, int dy) {
        float sx = view.scaleX, sy = view.scaleY;
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x * sx, y * sy, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, x * sx, (y + dy) * sy, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, x * sx, (y + dy) * sy, 0));
    }

}
