/*
 * Opens the selling screen with an extra presentation display, a printer that writes to a temp
 * file and a scale played over a pseudo-terminal. It then follows one product from keypad entry,
 * through the product list, to the customer display. A feeder thread sends the frame field every
 * 100 ms, so the test changes the reading just by assigning frame. await runs the main looper and
 * polls a condition for at most 30 s. tearDown closes the screen (or releases the scale if the
 * screen never opened) and stops the feeder before closing the pty. It then restores the device
 * types, the printer property, the serial port and the two product stores.
 */
package com.fensaza.presentation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.hardware.display.DisplayManager;
import android.os.Looper;
import android.view.Display;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.fensaza.cache.MarketProductStore;
import com.mitator.fresh_v3.R;
import com.mitator.mealrecognition.App;
import com.mitator.mealrecognition.SellingScreen;
import com.mitator.mealrecognition.config.ProductCache;
import com.mitator.mealrecognition.config.SettingConfig2Emun;
import com.mitator.mealrecognition.config.SettingsConfig2;
import com.mitator.mealrecognition.mvp.activity.ExquisiteRecognizeActivity;
import com.mitator.mealrecognition.mvp.businessbean.MarketProductBean;
import com.mitator.scale.weight_printer.library.PtyPeer;
import com.mitator.scale.weight_printer.library.devices.SFDeviceType;
import com.mitator.scale.weight_printer.library.devices.SFPrinterType;
import com.mitator.scale.weight_printer.library.devices.SFScaleType;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDisplayManager;

import java.io.File;
import java.nio.file.Files;
import java.util.function.BooleanSupplier;

/**
 * The customer display: with a second (presentation) display attached, the selling screen puts a
 * ProductPresentation on it, and a product picked and sold on the screen is shown there.
 */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = {"org.opencv", "com.mitator.recognition"}, qualifiers = "w1280dp-h800dp-land")
public class ProductPresentationTest {

    // Used to save and later remove the test product, and typed on the keypad as 4, 0, 6, 6.
    private static final int PLU = 4066;
    // The test changes this device's scale and printer types; their earlier values are captured
    // when the test object is built and put back in tearDown.
    private final SFDeviceType device = SFDeviceType.DEVICE_CUSTOM;
    private final SFScaleType savedScale = device.scaleType;
    private final SFPrinterType savedPrinter = device.printerType;
    private final String savedScalePort = SettingsConfig2.getInstance().getWeightPrintSetting().getScaleSerialPort();
    private SellingScreen<ExquisiteRecognizeActivity> selling;
    private PtyPeer scale;
    private Thread feeder;
    /** What the scale peer sends every 100 ms; null: nothing. */
    private volatile String frame = "ST,GS,+0000.000kg\r\n";

    @After
    public void tearDown() throws Exception {
        if (selling != null) {
            selling.close();
        } else {
            // Without an open screen there is nothing to close, but the scale may still have been
            // taken, so it is released directly.
            App.releaseScale();
        }
        if (feeder != null) {
            // Interrupting breaks the feeder's sleep, and its catch ends the thread. join waits
            // for that, so nothing is written to the pty after it closes.
            feeder.interrupt();
            feeder.join();
        }
        if (scale != null) {
            scale.close();
        }
        device.scaleType = savedScale;
        device.printerType = savedPrinter;
        System.clearProperty("sunmi.printerx.device");
        SettingsConfig2.getInstance().getWeightPrintSetting().setScaleSerialPort(savedScalePort);
        // Removes PLU 4066 from both the App cache and the store, so later tests don't find the
        // product.
        App.removeProduct(ProductCache.ProductMap.get(String.valueOf(PLU)));
        MarketProductStore.getInstance().removeByPluNo(PLU);
    }

    private static void await(BooleanSupplier condition) throws InterruptedException {
        // Each round idles the main looper first, so work posted by background threads runs before
        // the condition is checked. Past the 30 s deadline, assertTrue fails with "timed out".
        long end = System.currentTimeMillis() + 30000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            assertTrue("timed out", System.currentTimeMillis() < end);
            Thread.sleep(50);
        }
    }

    @Test
    public void pickedProductIsShownOnTheCustomerDisplay() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // An 800 by 480 dp external display; FLAG_PRESENTATION makes it count as a presentation
        // display for the selling screen.
        int id = ShadowDisplayManager.addDisplay("w800dp-h480dp", Display.TYPE_EXTERNAL);
        Display second = app.getSystemService(DisplayManager.class).getDisplay(id);
        shadowOf(second).setFlags(Display.FLAG_PRESENTATION);
        // The device's printer writes to a file, its scale is a pty peer sending stable readings.
        File printed = Files.createTempFile("label", ".prn").toFile();
        printed.deleteOnExit();
        System.setProperty("sunmi.printerx.device", printed.getPath());
        device.printerType = SFPrinterType.PRINTER_SUNMI;
        device.scaleType = SFScaleType.SCALE_ZKYT;
        // No brand chosen on the quick setup and print center pages: the device's own are opened.
        SettingsConfig2.getInstance().getWeightPrintSetting().setPrinterBrand(SettingConfig2Emun.getPrinterName(SFPrinterType.UNKNOW));
        SettingsConfig2.getInstance().getWeightPrintSetting().setScaleBrand(SettingConfig2Emun.getScaleName(SFScaleType.UNKNOW));
        scale = new PtyPeer();
        // Points the scale reader at the pty's device path, so it reads what the feeder sends from
        // the other end.
        SettingsConfig2.getInstance().getWeightPrintSetting().setScaleSerialPort(scale.device.getPath());
        feeder = new Thread(() -> {
            try {
                while (!Thread.currentThread().isInterrupted()) {
                    // Read once into a local so that the null check and the send use the same
                    // value even if the test changes frame in between.
                    String next = frame;
                    if (next != null) {
                        scale.send(next);
                    }
                    Thread.sleep(100);
                }
            } catch (Exception ignored) {
            }
        });
        // A daemon thread can't keep the JVM alive if tearDown never runs.
        feeder.setDaemon(true);
        feeder.start();
        MarketProductBean bean = new MarketProductBean();
        bean.setPluNo(PLU);
        bean.setNameTextA("Melon");
        bean.setUnitPriceA(450);
        MarketProductStore.getInstance().save(bean);
        // The product is taken back from the store, so the App cache holds the stored copy.
        App.saveProduct(MarketProductStore.getInstance().getByPluNo(PLU));

        // The selling screen as the app starts it.
        selling = SellingScreen.open();
        ExquisiteRecognizeActivity activity = selling.get();
        // The screen should already show its presentation on the added display, matched by display
        // id.
        ProductPresentation shown = (ProductPresentation) activity.presentation;
        assertNotNull(shown);
        assertTrue(shown.isShowing());
        assertEquals(id, shown.getDisplay().getDisplayId());

        // With a load on the pan, the product found by its number and touched is sold and shown.
        frame = "ST,GS,+0001.000kg\r\n";
        // Waits until a stable reading within 0.0005 kg of 1.0 arrives, that is, until the
        // "+0001.000kg" frame has been parsed.
        await(() -> activity.viewModel.mWeightInfo != null && activity.viewModel.mWeightInfo.isStable()
                && Math.abs(activity.viewModel.mWeightInfo.getScaleWeight() - 1.0) < 0.0005);
        // The scale goes on sending the same reading, which is no change to report.
        for (int key : new int[]{R.id.cftk_tv_4, R.id.cftk_tv_0, R.id.cftk_tv_6, R.id.cftk_tv_6}) {
            activity.findViewById(key).performClick();
            Thread.sleep(200);
            shadowOf(Looper.getMainLooper()).idle();
        }
        RecyclerView list = activity.findViewById(R.id.arc_rv_content);
        // Exactly one match for the typed number.
        await(() -> list.getAdapter().getItemCount() == 1);
        // A RecyclerView that was never laid out has no view holders, so
        // findViewHolderForAdapterPosition would return null. Measuring at 1280 wide and at most
        // 800 high, then laying out, creates the holder for position 0.
        list.measure(View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1280, 800);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        await(() -> shown.cardView.getVisibility() == View.VISIBLE);
        assertEquals("Melon", shown.nameText.getText().toString());
        // A unit price of 450 is shown as 4.50, two decimals of the stored value divided by 100.
        assertEquals("4.50", shown.unitPriceText.getText().toString());
        assertEquals(View.GONE, shown.cardView2.getVisibility());

        // The load taken off, the display goes back to the card that asks for the next product.
        frame = "ST,GS,+0000.000kg\r\n";
        await(() -> shown.cardView.getVisibility() == View.GONE && shown.cardView2.getVisibility() == View.VISIBLE);
        assertEquals(app.getString(R.string.Waiting_for_placement_of_identified_products), shown.bodyText.getText().toString());
    }
}
