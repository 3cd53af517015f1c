/*
 * Runs the settings screen's quick setup page against a PtyPeer that a daemon thread feeds with
 * frame every 100 ms, so changing frame changes the reading the scale driver gets. The test points
 * the scale serial port setting at the peer and picks a scale brand on the page. It waits on
 * ProductCache's executor, then opens the weight test dialog and polls its text. tearDown destroys
 * the activity and releases the scale, then stops the feeder before closing the peer, and restores
 * the device fields and settings.
 */
package com.mitator.mealrecognition.mvp.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.mitator.fresh_v3.R;
import com.mitator.mealrecognition.App;
import com.mitator.mealrecognition.config.AppMethods;
import com.mitator.mealrecognition.config.ProductCache;
import com.mitator.mealrecognition.config.SettingConfig2Emun;
import com.mitator.mealrecognition.config.SettingsConfig2;
import com.mitator.mealrecognition.mvp.activity.SettingsActivity2;
import com.mitator.scale.weight_printer.library.PtyPeer;
import com.mitator.scale.weight_printer.library.SFScalePrinterManager;
import com.mitator.scale.weight_printer.library.devices.SFDeviceType;
import com.mitator.scale.weight_printer.library.devices.SFPrinterType;
import com.mitator.scale.weight_printer.library.devices.SFScaleType;
import com.mitator.scale.weight_printer.library.devices.SFUnionType;
import com.mitator.mealrecognition.weight.offline.databinding.ActivitySettingQuickSetupBindingImpl;

import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/**
 * The quick setup page: the scale brand picked there is opened (on a pty peer playing a GiLong
 * scale), and the weight reading test button's dialog shows the readings the scale sends.
 */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = {"org.opencv", "com.mitator.recognition"}, qualifiers = "w1024dp-h600dp-land")
public class FragmentSettingQuickSetupScaleTest {

    private final SFDeviceType device = SFDeviceType.getCurrentDevice();
    private final SFScaleType savedScale = device.scaleType;
    private final SFPrinterType savedPrinter = device.printerType;
    private final SFUnionType savedUnion = device.unionType;
    private ActivityController<SettingsActivity2> settings;
    private PtyPeer scale;
    private Thread feeder;
    /** What the scale peer sends every 100 ms. */
    private volatile String frame = "ST,GS,+0000.000kg\r\n";

    @After
    public void tearDown() throws Exception {
        if (settings != null) settings.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idle();
        App.releaseScale();
        // Clears the manager's scale listener so no page from this test keeps receiving readings.
        SFScalePrinterManager.getInstance(RuntimeEnvironment.getApplication()).setScaleListener(null);
        if (feeder != null) {
            // The interrupt ends the loop or its sleep, and join waits for the thread so it is not
            // writing to the peer while the peer closes.
            feeder.interrupt();
            feeder.join();
        }
        if (scale != null) scale.close();
        device.scaleType = savedScale;
        device.printerType = savedPrinter;
        device.unionType = savedUnion;
        SettingsConfig2.getPreferences().edit().clear().commit();
        SettingsConfig2.instance = null;
    }

    @Test
    public void weightReadingTestShowsTheScalesReading() throws Exception {
        scale = new PtyPeer();
        // Sends frame in a loop until interrupted; any exception, including the
        // InterruptedException from sleep, ends the thread quietly.
        feeder = new Thread(() -> {
            try {
                while (!Thread.currentThread().isInterrupted()) {
                    scale.send(frame);
                    Thread.sleep(100);
                }
            } catch (Exception ignored) {
            }
        });
        // A daemon thread cannot keep the JVM running if tearDown is never reached.
        feeder.setDaemon(true);
        feeder.start();
        device.scaleType = SFScaleType.UNKNOW;
        device.printerType = SFPrinterType.UNKNOW;
        // no selling screen of an earlier test is left listening to the scale
        SFScalePrinterManager.getInstance(RuntimeEnvironment.getApplication()).setScaleListener(null);
        // The scale port is set to the peer's path before the activity starts, so the brand picked
        // below is opened there.
        SettingsConfig2.getInstance().getWeightPrintSetting().setScaleSerialPort(scale.device.getPath());
        SettingsConfig2.getInstance().getWeightPrintSetting().setPrinterBrand(SettingConfig2Emun.getPrinterName(SFPrinterType.UNKNOW));

        settings = Robolectric.buildActivity(SettingsActivity2.class,
                new Intent(RuntimeEnvironment.getApplication(), SettingsActivity2.class)).setup();
        shadowOf(Looper.getMainLooper()).idle();
        // No entry is clicked: right after setup, the container holds the quick setup page.
        FragmentSettingQuickSetup page = (FragmentSettingQuickSetup)
                settings.get().getSupportFragmentManager().findFragmentById(R.id.container);
        // The brand picked on the page opens its driver on the port set.
        ((ActivitySettingQuickSetupBindingImpl) page.binding).mboundView2.performClick();
        // Picks the SCALE_GILONG entry from the brand sheet by its label text.
        DataAndPricingPagesTest.pickSheetItem(AppMethods.getStringRes(R.string.SCALE_GILONG));
        // Waits up to 5 s for an empty task on ProductCache.executor to run, giving the brand's
        // open work time to finish before the device's scale type is checked.
        ProductCache.executor.submit(() -> { }).get(5, TimeUnit.SECONDS);
        assertEquals(SFScaleType.SCALE_GILONG, device.scaleType);
        assertEquals(View.VISIBLE, page.binding.tvScaleTest.getVisibility());
        page.binding.tvScaleTest.performClick();
        // The dialog must be showing right after the click.
        assertTrue(page.actionDialog.dialog.isShowing());

        // From now on the peer reports 1.250 kg, which the dialog should show as 1.25.
        frame = "ST,GS,+0001.250kg\r\n";
        String read = AppMethods.getStringRes(R.string.weight_read_successfully);
        long end = System.currentTimeMillis() + 15000;
        String shown = "";
        // Polls for up to 15 s, moving the main looper on so readings posted from the scale side
        // reach the dialog. It stops once the message starts with the success text and contains
        // 1.25.
        while (System.currentTimeMillis() < end && !(shown.startsWith(read) && shown.contains("1.25"))) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
            shown = page.actionDialog.msgView.getText().toString();
        }
        // On failure, the last text shown becomes the assertion message.
        assertTrue(shown, shown.startsWith(read) && shown.contains("1.25"));
    }
}
