package com.mitator.mealrecognition;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Checkable;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.fensaza.cache.MarketProductStore;
import com.fensaza.helper.FragmentNavigator;
import com.mitator.fresh_v3.R;
import com.mitator.mealrecognition.config.AppMethods;
import com.mitator.mealrecognition.config.SettingConfig2Emun;
import com.mitator.mealrecognition.config.SettingsConfig2;
import com.mitator.mealrecognition.mvp.activity.ChuangXiangRecognizeActivity;
import com.mitator.mealrecognition.mvp.activity.CustomRecognizeActivity;
import com.mitator.mealrecognition.mvp.activity.CustomRecognizePortActivity;
import com.mitator.mealrecognition.mvp.activity.ExquisiteRecognizeActivity;
import com.mitator.mealrecognition.mvp.activity.NonAIModeActivity;
import com.mitator.mealrecognition.base.BaseCustomViewModel;
import com.mitator.mealrecognition.mvp.businessbean.MarketProductBean;
import com.mitator.mealrecognition.mvp.popup.ModifyProductPopupInput;
import com.mitator.mealrecognition.mvp.popup.PopupCopyWeightProduct;
import com.mitator.mealrecognition.mvp.popup.PopupPrePackagePcsProduct;
import com.mitator.mvvm.base.BaseActivity;
import com.mitator.scale.weight_printer.library.SFScalePrinterManager;
import com.mitator.scale.weight_printer.library.PtyPeer;
import com.mitator.scale.weight_printer.library.devices.SFDeviceType;
import com.mitator.scale.weight_printer.library.devices.SFPrinterType;
import com.mitator.scale.weight_printer.library.devices.SFScaleType;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.function.BooleanSupplier;

/**
 * The selling screens, opened the way the app opens them (App.restartMainActivity picks the
 * screen from the saved style), with the scale and printer of the device on a pty and a file.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(instrumentedPackages = {"org.opencv", "com.mitator.recognition"}, qualifiers = "w1280dp-h800dp-land",
        shadows = RecognizeScreensTest.ToastWithView.class)
public class RecognizeScreensTest {

    /**
     * The app targets SDK 28, where a text toast has a view that ToastUtil colours; Robolectric's
     * toast has none.
     */
    @Implements(Toast.class)
    public static class ToastWithView extends ShadowToast {
        @Implementation
        protected static Toast makeText(Context context, CharSequence text, int duration) {
            Toast toast = new Toast(context);
            toast.setDuration(duration);
            toast.setView(new TextView(context));
            toast.setText(text);
            return toast;
        }
    }

    private final SFDeviceType device = SFDeviceType.DEVICE_CUSTOM;

    private SellingScreen<? extends Activity> selling;
    private ActivityController<? extends Activity> screen;
    private final String savedScaleBrand = SettingsConfig2.getInstance().getWeightPrintSetting().getScaleBrand();
    private final String savedPrinterBrand = SettingsConfig2.getInstance().getWeightPrintSetting().getPrinterBrand();
    private final String savedScalePort = SettingsConfig2.getInstance().getWeightPrintSetting().getScaleSerialPort();
    private final Boolean savedAllowChangePrices = SettingsConfig2.getInstance().getHelperSetting().getAllowChangePrices();
    private final Boolean savedCopyWeight = SettingsConfig2.getInstance().getHelperSetting().getCopyTheWeightMeasurementProductLabel();
    private final Boolean savedCollection = SettingsConfig2.getInstance().getHelperSetting().getCollection();
    private final SFScaleType savedScale = device.scaleType;
    private final SFPrinterType savedPrinter = device.printerType;
    private PtyPeer scale;
    private Thread feeder;
    private volatile String frame;

    @After
    public void tearDown() throws Exception {
        if (selling != null) {
            Thread.sleep(200);
            selling.close();
        }
        if (feeder != null) {
            feeder.interrupt();
            feeder.join();
        }
        if (scale != null) {
            scale.close();
        }
        device.scaleType = savedScale;
        device.printerType = savedPrinter;
        System.clearProperty("sunmi.printerx.device");
        SettingsConfig2.getInstance().getWeightPrintSetting().setScaleBrand(savedScaleBrand);
        SettingsConfig2.getInstance().getWeightPrintSetting().setPrinterBrand(savedPrinterBrand);
        SettingsConfig2.getInstance().getWeightPrintSetting().setScaleSerialPort(savedScalePort);
        SettingsConfig2.getInstance().getHelperSetting().setAllowChangePrices(savedAllowChangePrices);
        SettingsConfig2.getInstance().getHelperSetting().setCopyTheWeightMeasurementProductLabel(savedCopyWeight);
        SettingsConfig2.getInstance().getHelperSetting().setCollection(savedCollection);
    }

    @Test
    public void exquisiteOpens() throws Exception {
        open(SettingConfig2Emun.appStyle.Exquisite, ExquisiteRecognizeActivity.class, R.id.arc_tv_weight, R.id.arc_rv_content);
    }

    @Test
    public void traditionalOpens() throws Exception {
        open(SettingConfig2Emun.appStyle.Traditional, CustomRecognizeActivity.class, R.id.arc_tv_weight, R.id.arc_rv_content);
    }

    @Test
    @Config(qualifiers = "w800dp-h1280dp-port")
    public void traditionalPortraitOpens() throws Exception {
        open(SettingConfig2Emun.appStyle.Traditional, CustomRecognizePortActivity.class, R.id.arcp_tv_weight, R.id.arcp_rv_content);
    }

    @Test
    public void nonAiModeOpens() throws Exception {
        open(SettingConfig2Emun.appStyle.NonAIMode, NonAIModeActivity.class, R.id.arc_tv_weight, R.id.arc_rv_content);
    }

    @Test
    public void chuangXiangOpensForItsScale() throws Exception {
        SettingsConfig2.getInstance().getWeightPrintSetting().setScaleBrand(
                RuntimeEnvironment.getApplication().getString(R.string.SCALE_CHUANGXIANG));
        open(SettingConfig2Emun.appStyle.Exquisite, ChuangXiangRecognizeActivity.class, R.id.arc_tv_weight, R.id.arc_rv_content);
    }

    /**
     * The scale on a pty gives the weight; a product from the store is found by its number on the
     * right keyboard, touched in the list, and its label goes to the printer (through
     * BaseCustomViewModel.processProductClick, printProduct and printLabel).
     */
    @Test
    public void productPickedByNumberAndTouchIsPrinted() throws Exception {
        File printed = devices();
        product(4711, "苹果", 1250);
        Activity activity = open(SettingConfig2Emun.appStyle.Exquisite, ExquisiteRecognizeActivity.class, R.id.arc_tv_weight, R.id.arc_rv_content);
        weigh("1.235");

        pick(activity, R.id.cftk_tv_4, R.id.cftk_tv_7, R.id.cftk_tv_1);
        await(() -> printed.length() > 0);
        byte[] label = Files.readAllBytes(printed.toPath());
        assertEquals(0x1D, label[0]);
        assertEquals(0x76, label[1]);
        // The label went out with the scale's weight, which the screen now shows.
        assertEquals("1.235", ((TextView) activity.findViewById(R.id.arc_tv_weight)).getText().toString());
    }

    /** A product found by its pinyin initials and picked lands in the hot search tab (CN only). */
    @Test
    @Config(qualifiers = "zh-rCN-w1280dp-h800dp-land")
    public void productPickedByPinYinThenFromHotSearchIsPrinted() throws Exception {
        File printed = devices();
        product(5822, "香蕉", 690);
        Activity activity = open(SettingConfig2Emun.appStyle.Exquisite, ExquisiteRecognizeActivity.class, R.id.arc_tv_weight, R.id.arc_rv_content);
        weigh("0.800");

        pick(activity, R.id.cftk_btx, R.id.cftk_btj);
        await(() -> printed.length() > 0);
        long first = printed.length();

        firstHotSearchItemAfterReweighing(activity).performClick();
        await(() -> printed.length() > first);
    }

    /** A long press on a hot search item offers to collect it and does not also pick it (CN only). */
    @Test
    @Config(qualifiers = "zh-rCN-w1280dp-h800dp-land")
    public void longPressOnAHotSearchItemOnlyOffersToCollectIt() throws Exception {
        File printed = devices();
        product(5822, "香蕉", 690);
        SettingsConfig2.getInstance().getHelperSetting().setCollection(true);
        Activity activity = open(SettingConfig2Emun.appStyle.Exquisite, ExquisiteRecognizeActivity.class, R.id.arc_tv_weight, R.id.arc_rv_content);
        weigh("0.800");
        pick(activity, R.id.cftk_btx, R.id.cftk_btj);
        await(() -> printed.length() > 0);
        long first = printed.length();

        View item = firstHotSearchItemAfterReweighing(activity);
        long down = SystemClock.uptimeMillis();
        item.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 5, 5, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        item.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 5, 5, 0));
        // a pick would have printed within these 5 s
        for (int i = 0; i < 50; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(first, printed.length());
    }

    /** Discount, temporary price, pre-package by the piece, tare and zero from the quick operations. */
    @Test
    public void quickOperationsAct() throws Exception {
        File printed = devices();
        product(6933, "西瓜", 300);
        product(8055, "面包", 450);
        SettingsConfig2.getInstance().getHelperSetting().setAllowChangePrices(true);
        ExquisiteRecognizeActivity activity = (ExquisiteRecognizeActivity) open(SettingConfig2Emun.appStyle.Exquisite,
                ExquisiteRecognizeActivity.class, R.id.arc_tv_weight, R.id.arc_rv_content);
        weigh("2.000");
        TextView tips = activity.findViewById(R.id.arc_tv_tips);

        // All-products discount of 8 (tenths): 3.00 becomes 2.40 a kg on the next label.
        activity.findViewById(R.id.cftqo_ll_modify_price_all_discount).performClick();
        Dialog discount = ShadowDialog.getLatestDialog();
        ((EditText) discount.findViewById(com.mitator.dialoglibrary.R.id.content)).setText("8");
        discount.findViewById(com.mitator.dialoglibrary.R.id.tv_pos).performClick();
        assertTrue(((Checkable) activity.findViewById(R.id.cftqo_tv_modify_price_all_discount)).isChecked());
        pick(activity, R.id.cftk_tv_6, R.id.cftk_tv_9, R.id.cftk_tv_3, R.id.cftk_tv_3);
        await(() -> printed.length() > 0);
        assertTrue(tips.getText().toString(), tips.getText().toString().contains("2.4"));
        long first = printed.length();

        // Temporary price: the pick opens the price pad; 5 then OK prints the label.
        weigh("0.000");
        weigh("2.000");
        Thread.sleep(700);
        activity.findViewById(R.id.cftqo_ll_modify_temp).performClick();
        assertTrue(activity.viewModel.isModifyPriceTemp());
        pick(activity, R.id.cftk_tv_6, R.id.cftk_tv_9, R.id.cftk_tv_3, R.id.cftk_tv_3);
        ModifyProductPopupInput pad = activity.viewModel.modifyProductPopupInput;
        await(pad::isShowing);
        pad.findViewById(R.id.lkw_tv_5).performClick();
        pad.findViewById(R.id.lkw_tv_ok).performClick();
        await(() -> printed.length() > first);

        // Pre-package: a product sold by the piece asks for pieces and labels: 3 pieces, 2 labels.
        long second = printed.length();
        weigh("0.000");
        activity.findViewById(R.id.cftqo_ll_pre_package).performClick();
        assertTrue(((Checkable) activity.findViewById(R.id.cftqo_tv_pre_package)).isChecked());
        pick(activity, R.id.cftk_tv_8, R.id.cftk_tv_0, R.id.cftk_tv_5, R.id.cftk_tv_5);
        await(() -> activity.viewModel.popupPrePackagePcsProduct != null && activity.viewModel.popupPrePackagePcsProduct.isShowing());
        PopupPrePackagePcsProduct pieces = activity.viewModel.popupPrePackagePcsProduct;
        pieces.findViewById(R.id.pppp_tv_3).performClick();
        pieces.findViewById(R.id.pppp_tv_label_count_input).performClick();
        pieces.findViewById(R.id.pppp_tv_2).performClick();
        pieces.findViewById(R.id.pppp_tv_ok).performClick();
        await(() -> printed.length() >= second + 2 * first && !activity.viewModel.getContinuousPrintingFlag().get());
        activity.findViewById(R.id.cftqo_ll_pre_package).performClick();
        assertFalse(activity.viewModel.isPrePackage());
        weigh("2.000");

        // With a load on the pan the tare key tares it; zero goes to the scale as its command.
        activity.findViewById(R.id.cftk_set_tare).performClick();
        SFScalePrinterManager manager = SFScalePrinterManager.getInstance(activity);
        await(() -> manager.getTareWeight() == 2.0);
        activity.findViewById(R.id.cftk_set_zero).performClick();
        assertTrue(new String(scale.awaitReceived("Z\r\n", 5000), StandardCharsets.US_ASCII).contains("Z\r\n"));
    }

    /** A long press on the product just sold offers its copy: two more labels of the weight. */
    @Test
    public void copyWeightPrintsTheLabelsAskedFor() throws Exception {
        File printed = devices();
        ExquisiteRecognizeActivity activity = sellForCopies(printed);
        long one = printed.length();

        copyWeight(activity, R.id.pppp_tv_2);
        await(() -> printed.length() >= 3 * one);
        // The copying task ends by handing the screen a last update: it must find the screen open.
        await(() -> !activity.viewModel.getContinuousPrintingFlag().get());
    }

    /** Copies asked for while earlier copies still print stop those and are printed themselves. */
    @Test
    public void copiesAskedForDuringACopyRunArePrinted() throws Exception {
        File printed = devices();
        ExquisiteRecognizeActivity activity = sellForCopies(printed);
        long one = printed.length();

        copyWeight(activity, R.id.pppp_tv_5);
        await(() -> printed.length() >= 2 * one);
        long first = printed.length();
        copyWeight(activity, R.id.pppp_tv_2);
        await(() -> printed.length() >= first + 2 * one);
        await(() -> !activity.viewModel.getContinuousPrintingFlag().get());
    }

    /** Opens the Exquisite screen with copies on and sells one product, whose label is printed. */
    private ExquisiteRecognizeActivity sellForCopies(File printed) throws Exception {
        product(7044, "土豆", 200);
        SettingsConfig2.getInstance().getHelperSetting().setCopyTheWeightMeasurementProductLabel(true);
        ExquisiteRecognizeActivity activity = (ExquisiteRecognizeActivity) open(SettingConfig2Emun.appStyle.Exquisite,
                ExquisiteRecognizeActivity.class, R.id.arc_tv_weight, R.id.arc_rv_content);
        weigh("0.500");
        pick(activity, R.id.cftk_tv_7, R.id.cftk_tv_0, R.id.cftk_tv_4, R.id.cftk_tv_4);
        await(() -> printed.length() > 0);
        return activity;
    }

    /** The product just sold, long pressed: its copy pad asks for the labels of one digit key. */
    private void copyWeight(ExquisiteRecognizeActivity activity, int digit) throws Exception {
        activity.findViewById(R.id.arc_include_selected_product).performLongClick();
        LinearLayout items = ShadowDialog.getLatestDialog().findViewById(com.mitator.dialoglibrary.R.id.lLayout_content);
        String copy = activity.getString(R.string.Copy_the_weight_measurement_product_label);
        for (int i = 0; i < items.getChildCount(); i++) {
            if (items.getChildAt(i) instanceof TextView && copy.contentEquals(((TextView) items.getChildAt(i)).getText())) {
                items.getChildAt(i).performClick();
            }
        }
        PopupCopyWeightProduct pad = activity.viewModel.popupCopyWeightProduct;
        await(pad::isShowing);
        pad.findViewById(R.id.pppp_tv_label_count_input).performClick();
        pad.findViewById(digit).performClick();
        pad.findViewById(R.id.pppp_tv_ok).performClick();
    }

    /** The ChuangXiang screen (its own view model): a product found by number is touched and printed. */
    @Test
    public void chuangXiangPicksByNumberAndPrints() throws Exception {
        File printed = devices();
        product(3311, "橙子", 880);
        SettingsConfig2.getInstance().getWeightPrintSetting().setScaleBrand(
                RuntimeEnvironment.getApplication().getString(R.string.SCALE_CHUANGXIANG));
        Activity activity = open(SettingConfig2Emun.appStyle.Exquisite, ChuangXiangRecognizeActivity.class, R.id.arc_tv_weight, R.id.arc_rv_content);
        weigh("1.000");
        pick(activity, R.id.cftk_tv_3, R.id.cftk_tv_3, R.id.cftk_tv_1, R.id.cftk_tv_1);
        await(() -> printed.length() > 0);
        byte[] label = Files.readAllBytes(printed.toPath());
        assertEquals(0x1D, label[0]);
        assertEquals(0x76, label[1]);
    }

    /** The Traditional screen's own activity code: a pick by number prints its label. */
    @Test
    public void traditionalPicksByNumberAndPrints() throws Exception {
        File printed = devices();
        product(2255, "黄瓜", 520);
        Activity activity = open(SettingConfig2Emun.appStyle.Traditional, CustomRecognizeActivity.class, R.id.arc_tv_weight, R.id.arc_rv_content);
        weigh("0.750");
        pick(activity, R.id.cftk_tv_2, R.id.cftk_tv_2, R.id.cftk_tv_5, R.id.cftk_tv_5);
        await(() -> printed.length() > 0);
        byte[] label = Files.readAllBytes(printed.toPath());
        assertEquals(0x1D, label[0]);
        assertEquals(0x76, label[1]);
    }

    /** In the trial state (no licence number) the non-AI screen refuses a pick: a toast, no label. */
    @Test
    public void nonAiModeRefusesAPickWithoutLicence() throws Exception {
        File printed = devices();
        product(1144, "白菜", 160);
        Activity activity = open(SettingConfig2Emun.appStyle.NonAIMode, NonAIModeActivity.class, R.id.arc_tv_weight, R.id.arc_rv_content);
        weigh("1.500");
        pick(activity, R.id.cftk_tv_1, R.id.cftk_tv_1, R.id.cftk_tv_4, R.id.cftk_tv_4);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("请先激活,再使用非AI模式", ShadowToast.getTextOfLatestToast());
        Thread.sleep(1000);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, printed.length());
    }

    /** Back to administrator: an empty password is refused with a message, the selling screen stays. */
    @Test
    public void anEmptyRoleSwitchPasswordKeepsTheScreenOpen() throws Exception {
        SettingsConfig2.HelperSetting helper = SettingsConfig2.getInstance().getHelperSetting();
        Boolean management = helper.getPermissionManagement();
        int type = helper.getPermissionType();
        helper.setPermissionManagement(true);
        helper.setPermissionType(1);
        try {
            CustomRecognizeActivity activity = (CustomRecognizeActivity) open(SettingConfig2Emun.appStyle.Traditional,
                    CustomRecognizeActivity.class, R.id.arc_tv_weight, R.id.arc_rv_content);
            activity.moreFunctionPopup.menuClickListener.onChangeRoleClick();
            Dialog dialog = ShadowDialog.getLatestDialog();
            ((EditText) dialog.findViewById(com.mitator.dialoglibrary.R.id.content)).setText("");
            dialog.findViewById(com.mitator.dialoglibrary.R.id.tv_pos).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertFalse(activity.isFinishing());
            assertEquals(1, helper.getPermissionType());
        } finally {
            helper.setPermissionType(type);
            helper.setPermissionManagement(management);
        }
    }

    /** The printer writes to a file, the scale is a pty peer. */
    private File devices() throws Exception {
        File printed = Files.createTempFile("label", ".prn").toFile();
        System.setProperty("sunmi.printerx.device", printed.getPath());
        device.printerType = SFPrinterType.PRINTER_SUNMI;
        device.scaleType = SFScaleType.SCALE_ZKYT;
        // No brand chosen on the quick setup and print center pages: the device's own are opened.
        SettingsConfig2.getInstance().getWeightPrintSetting().setPrinterBrand(SettingConfig2Emun.getPrinterName(SFPrinterType.UNKNOW));
        SettingsConfig2.getInstance().getWeightPrintSetting().setScaleBrand(SettingConfig2Emun.getScaleName(SFScaleType.UNKNOW));
        scale = new PtyPeer();
        SettingsConfig2.getInstance().getWeightPrintSetting().setScaleSerialPort(scale.device.getPath());
        return printed;
    }

    /** Keys typed (if any), then the one product listed is touched. */
    /**
     * Takes the load off and puts it back, more than the 700 ms print throttle later, and returns
     * the first hot search item: the product just picked is put first.
     */
    private View firstHotSearchItemAfterReweighing(Activity activity) throws Exception {
        weigh("0.000");
        weigh("0.800");
        Thread.sleep(700);
        RecyclerView hot = activity.findViewById(R.id.cfths_rv_quick_search);
        await(() -> hot.getAdapter().getItemCount() > 0);
        layout(hot);
        return hot.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.clhsa_cl_root);
    }

    private void pick(Activity activity, int... keys) throws Exception {
        for (int key : keys) {
            activity.findViewById(key).performClick();
            // Keys come a moment apart, as a person types: each one starts a search.
            Thread.sleep(200);
            shadowOf(Looper.getMainLooper()).idle();
        }
        RecyclerView list = activity.findViewById(R.id.arc_rv_content);
        await(() -> list.getAdapter().getItemCount() == 1);
        layout(list);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
    }

    private static void layout(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.AT_MOST));
        view.layout(0, 0, 1280, 800);
    }

    /**
     * The scale keeps sending this stable reading (kg), as a scale does, until the next one or the
     * end of the test; returns once the screen has taken it.
     */
    private void weigh(String kg) throws Exception {
        String padded = "0000" + kg;
        frame = "ST,GS,+" + padded.substring(padded.length() - 8) + "kg\r\n";
        if (feeder == null) {
            feeder = new Thread(() -> {
                try {
                    while (!Thread.currentThread().isInterrupted()) {
                        scale.send(frame);
                        Thread.sleep(100);
                    }
                } catch (Exception ignored) {
                }
            });
            feeder.setDaemon(true);
            feeder.start();
        }
        BaseCustomViewModel model = (BaseCustomViewModel) ((BaseActivity<?, ?>) screen.get()).viewModel;
        double expected = Double.parseDouble(kg);
        await(() -> model.mWeightInfo != null && model.mWeightInfo.isStable()
                && Math.abs(model.mWeightInfo.getScaleWeight() - expected) < 0.0005);
    }

    /** Sold by weight, or by the piece for PLUs from 8000. */
    private static void product(int plu, String name, int priceFen) {
        MarketProductBean bean = new MarketProductBean();
        bean.setPluNo(plu);
        bean.setNameTextA(name);
        bean.setUnitPriceA(priceFen);
        if (plu >= 8000) {
            bean.setPriceUnitA(1);
            bean.setPriceUnitDesA("pcs");
        }
        MarketProductStore.getInstance().save(bean);
        App.saveProduct(MarketProductStore.getInstance().getByPluNo(plu));
    }

    private void await(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 30000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                TextView tips = screen.get().findViewById(R.id.arc_tv_tips);
                throw new AssertionError("timed out; tips: " + (tips == null ? null : tips.getText())
                        + ", toast: " + ShadowToast.getTextOfLatestToast());
            }
            Thread.sleep(50);
        }
    }

    private Activity open(SettingConfig2Emun.appStyle style, Class<? extends Activity> expected, int weightId, int listId) throws Exception {
        selling = SellingScreen.open(style, expected);
        screen = selling.controller;
        Activity activity = screen.get();
        AppStartTest.save(activity.getWindow().getDecorView(), expected.getSimpleName());
        // Trial state: no licence, and the activation entry is offered.
        assertTrue(FragmentNavigator.isLicenseEmpty(AppMethods.getLicenseNo()));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.tv_activation).getVisibility());
        TextView weight = activity.findViewById(weightId);
        assertTrue(weight.isShown());
        assertFalse(weight.getText().toString().isEmpty());
        RecyclerView products = activity.findViewById(listId);
        assertTrue(products.isShown());
        assertNotNull(products.getAdapter());
        return activity;
    }

}
