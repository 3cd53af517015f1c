/*
 * Drives the data manager and pricing pages under Robolectric. Each test starts from empty
 * settings, a fresh client and a set-up settings screen. click presses a view and casts the
 * fragment in the container. dialog returns the latest showing dialog, and confirm presses its
 * positive button. row lays a RecyclerView out and finds the child whose text holds a string,
 * while pickSheetItem is package-visible for picking from action sheets. tearDown destroys the
 * screen, removes both test products from App and MarketProductStore, and clears sticky events and
 * settings, so products and LAN devices do not leak into other tests.
 */
package com.mitator.mealrecognition.mvp.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.fensaza.cache.MarketProductStore;
import com.mitator.dialoglibrary.R.id;
import com.mitator.fresh_v3.R;
import com.mitator.mealrecognition.App;
import com.mitator.mealrecognition.config.AppConfig;
import com.mitator.mealrecognition.config.AppMethods;
import com.mitator.mealrecognition.config.ProductCache;
import com.mitator.mealrecognition.config.SettingConfig2Emun;
import com.mitator.mealrecognition.config.SettingsConfig2;
import com.mitator.mealrecognition.mvp.activity.SettingsActivity2;
import com.mitator.mealrecognition.mvp.businessbean.DeviceBean;
import com.mitator.mealrecognition.mvp.businessbean.MarketProductBean;
import com.mitator.mealrecognition.weight.offline.databinding.ActivitySettingPricingBindingImpl;
import com.mitator.mealrecognition.weight.offline.databinding.ActivitySettingsDataManagerSyncDeviceAddItemBindingImpl;
import com.mitator.mealrecognition.weight.offline.databinding.ActivitySettingsDatasManagerBindingImpl;
import com.mitator.scale.weight_printer.library.SFScaleWeightInfo;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;

/**
 * Settings pages of the data manager and pricing: the LAN sync device list, the batch shelf-life
 * page of the product manager, and the pricing page's rounding, each through the page's own views
 * and dialogs as the settings screen opens them.
 */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = {"org.opencv", "com.mitator.recognition"}, qualifiers = "w1024dp-h600dp-land")
public class DataAndPricingPagesTest {

    // These two PLUs are used only here; tearDown removes them whether or not a test created them.
    private static final int PLU_A = 90311;
    private static final int PLU_B = 90312;
    private ActivityController<SettingsActivity2> settings;

    @Before
    public void setUp() {
        SettingsConfig2.getPreferences().edit().clear().commit();
        SettingsConfig2.instance = null;
        App.initFreshClient();
        settings = Robolectric.buildActivity(SettingsActivity2.class).setup();
        ShadowLooper.idleMainLooper();
    }

    @After
    public void tearDown() {
        settings.pause().stop().destroy();
        ShadowLooper.idleMainLooper();
        for (int plu : new int[]{PLU_A, PLU_B}) {
            App.removeProduct(ProductCache.ProductMap.get(String.valueOf(plu)));
            MarketProductStore.getInstance().removeByPluNo(plu);
        }
        EventBus.getDefault().removeAllStickyEvents();
        SettingsConfig2.getPreferences().edit().clear().commit();
        SettingsConfig2.instance = null;
    }

    private Fragment shown() {
        ShadowLooper.idleMainLooper();
        return settings.get().getSupportFragmentManager().findFragmentById(R.id.container);
    }

    private <T extends Fragment> T click(View v, Class<T> page) {
        v.performClick();
        Fragment f = shown();
        assertTrue(page.getSimpleName() + " expected, got " + f, page.isInstance(f));
        return page.cast(f);
    }

    private static Dialog dialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        assertTrue(dialog.isShowing());
        return dialog;
    }

    private static void confirm(Dialog dialog) {
        dialog.findViewById(id.tv_pos).performClick();
        ShadowLooper.idleMainLooper();
    }

    /** Lays a list out so that its rows exist, and returns the row holding that text. */
    private static View row(RecyclerView list, String text) {
        // A RecyclerView only creates children for what fits, so the 4000 px height leaves room
        // for every row these tests add.
        list.measure(View.MeasureSpec.makeMeasureSpec(1024, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1024, 4000);
        // Only laid-out children are searched, and the first match wins.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (contains(list.getChildAt(i), text)) return list.getChildAt(i);
        }
        throw new AssertionError("no row with " + text);
    }

    private static boolean contains(View view, String text) {
        // A substring match also finds a row whose text has more around the searched string.
        if (view instanceof TextView && ((TextView) view).getText().toString().contains(text)) return true;
        // Recursion walks nested layouts; for a view that is not a group, the loop ends at once.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            if (contains(((ViewGroup) view).getChildAt(i), text)) return true;
        }
        return false;
    }

    /** Clicks the row of an action sheet (ActionSheetDialog) with that title. */
    static void pickSheetItem(String title) {
        LinearLayout items = dialog().findViewById(id.lLayout_content);
        for (int i = 0; i < items.getChildCount(); i++) {
            // contentEquals compares the characters of any CharSequence, so styled text matches as
            // well.
            if (title.contentEquals(((TextView) items.getChildAt(i)).getText())) {
                items.getChildAt(i).performClick();
                ShadowLooper.idleMainLooper();
                return;
            }
        }
        throw new AssertionError("no sheet item " + title);
    }

    @Test
    public void lanDeviceIsAddedWhereTheSyncReadsItListedAndRemoved() throws Exception {
        settings.get().findViewById(R.id.ll_data_manager).performClick();
        FragmentSettingDatasManager data = (FragmentSettingDatasManager) shown();
        FragmentSettingSyncLanDeviceManager list = click(
                ((ActivitySettingsDatasManagerBindingImpl) data.binding).mboundView3, FragmentSettingSyncLanDeviceManager.class);
        // The list starts empty because setUp cleared the settings that hold saved devices.
        assertEquals(0, list.adapter.getItemCount());
        FragmentSettingAddSyncLanDevice add = click(list.binding.llHeader.llMore, FragmentSettingAddSyncLanDevice.class);
        ActivitySettingsDataManagerSyncDeviceAddItemBindingImpl form = (ActivitySettingsDataManagerSyncDeviceAddItemBindingImpl) add.binding;

        // The second row sets the device name through a text dialog, and the third sets the
        // address through four boxes, one per octet.
        form.secondRow.performClick();
        Dialog name = dialog();
        ((EditText) name.findViewById(id.content)).setText("Back counter");
        confirm(name);
        form.thirdRow.performClick();
        Dialog ip = dialog();
        String[] parts = {"127", "0", "0", "1"};
        int[] boxes = {id.et_one, id.et_two, id.et_three, id.et_four};
        for (int i = 0; i < 4; i++) ((EditText) ip.findViewById(boxes[i])).setText(parts[i]);
        confirm(ip);
        list = click(form.saveView, FragmentSettingSyncLanDeviceManager.class);

        // Read from storage, the device must have the dotted address and the name, and be marked
        // used.
        List<DeviceBean> stored = AppConfig.LanSyncSettings.getSyncLanDevices2();
        assertEquals(1, stored.size());
        assertEquals("127.0.0.1", stored.get(0).getDeviceIp());
        assertEquals("Back counter", stored.get(0).getDeviceName());
        assertTrue(stored.get(0).isUsed());
        assertEquals(1, list.adapter.getItemCount());
        View device = row(list.binding.recycleView, "127.0.0.1");

        // The same address a second time is refused: the form stays and the list keeps one device.
        add = click(list.binding.llHeader.llMore, FragmentSettingAddSyncLanDevice.class);
        // The second attempt sets the form's view model fields directly instead of going through
        // the dialogs.
        add.viewModel.deviceName.set("Again");
        add.viewModel.deviceIp.set("127.0.0.1");
        ((ActivitySettingsDataManagerSyncDeviceAddItemBindingImpl) add.binding).saveView.performClick();
        // The refused save leaves the form page in the container.
        assertTrue(shown() instanceof FragmentSettingAddSyncLanDevice);
        assertEquals(1, AppConfig.LanSyncSettings.getSyncLanDevices2().size());
        list = click(add.binding.llHeader.llGoback, FragmentSettingSyncLanDeviceManager.class);

        // The row is looked up again on the list page reached through the form's back button.
        device = row(list.binding.recycleView, "127.0.0.1");
        device.findViewById(R.id.ll_deviceDelete).performClick();
        confirm(dialog());
        assertEquals(0, list.adapter.getItemCount());
        // The reload shows that the removal reached storage.
        SettingsConfig2.instance = null;
        assertTrue(AppConfig.LanSyncSettings.getSyncLanDevices2().isEmpty());
    }

    @Test
    public void batchShelfLifeIsSavedForTheSelectedProductsOnly() throws Exception {
        ProductManagerTest.product(PLU_A, "Plum", 800);
        ProductManagerTest.product(PLU_B, "Fig", 900);
        FragmentProductManager2 manager = ProductManagerTest.openPage(settings);
        manager.binding.llHeader.llMore.performClick();
        pickSheetItem(settings.get().getString(R.string.Batch_update_of_shelf_life));
        FragmentBatchUpdateShelfLife page = (FragmentBatchUpdateShelfLife) shown();

        // Nothing selected: the page asks for a product and opens no dialog.
        Dialog before = ShadowDialog.getLatestDialog();
        page.binding.checkedConfirm.performClick();
        assertTrue(ShadowDialog.getLatestDialog() == before);

        // Only the Plum row is selected.
        row(page.recyclerView, "Plum").findViewById(R.id.mimrv_cl_root).performClick();
        page.binding.checkedConfirm.performClick();
        Dialog shelfLife = dialog();
        ((EditText) shelfLife.findViewById(id.et_one)).setText("2");
        ((EditText) shelfLife.findViewById(id.et_two)).setText("7");
        // The first box sets the packed date and the second the sell-by date, as read back below.
        confirm(shelfLife);

        // The save completes after confirm returns, so the test waits until the store shows the
        // new sell-by date.
        ProductManagerTest.await(() -> "7".equals(MarketProductStore.getInstance().getByPluNo(PLU_A).getSellByDate()));
        MarketProductBean plum = MarketProductStore.getInstance().getByPluNo(PLU_A);
        assertEquals("2", plum.getPackedDate());
        // The in-memory product map is updated as well as the store.
        assertEquals("7", ProductCache.ProductMap.get(String.valueOf(PLU_A)).getSellByDate());
        MarketProductBean fig = MarketProductStore.getInstance().getByPluNo(PLU_B);
        // Fig was not selected, so it keeps neither value.
        assertTrue(!"7".equals(fig.getSellByDate()) && !"2".equals(fig.getPackedDate()));
    }

    @Test
    public void roundingChosenOnThePricingPageRoundsTheSellingPrice() throws Exception {
        MarketProductBean pear = new MarketProductBean();
        pear.setPluNo(PLU_A);
        pear.setUnitPriceA(1000); // 10 yuan a kilogram
        SFScaleWeightInfo weight = new SFScaleWeightInfo();
        weight.setScaleWeight(1.234);
        weight.updateWeight();
        assertEquals(12.34, AppMethods.calcYuanPrice(weight, pear), 0.0001); // fen, half up

        settings.get().findViewById(R.id.ll_pricing_settings).performClick();
        FragmentSettingPricing pricing = (FragmentSettingPricing) shown();
        ActivitySettingPricingBindingImpl views = (ActivitySettingPricingBindingImpl) pricing.binding;
        // This view opens an action sheet of pricing units, from which JIAO is picked.
        views.mboundView11.performClick();
        pickSheetItem(SettingConfig2Emun.minPricingUnit.JIAO.getName());
        // This view opens a list dialog of rounding modes, from which the FORCEDENTRY row is
        // clicked.
        views.mboundView13.performClick();
        RecyclerView modes = dialog().findViewById(id.mRecycleView);
        row(modes, SettingConfig2Emun.tradeOff.FORCEDENTRY.getName()).performClick();
        ShadowLooper.idleMainLooper();

        // The reload makes calcYuanPrice read the saved unit and mode.
        SettingsConfig2.instance = null;
        // Half-up to jiao would give 12.3, so 12.4 shows that the chosen mode rounded 12.34 up.
        assertEquals(12.4, AppMethods.calcYuanPrice(weight, pear), 0.0001); // jiao, rounded up
    }
}
