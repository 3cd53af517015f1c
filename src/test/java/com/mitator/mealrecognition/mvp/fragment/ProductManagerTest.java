/*
 * Exercises the product manager page of a Robolectric-built SettingsActivity2 against the real
 * MarketProductStore and ProductCache. product seeds a bean into both the store and the cache,
 * openPage navigates from the data manager page to the product manager page, pick searches by PLU
 * and clicks the matching row, and enter fills in and confirms the latest dialog. The page's
 * search results arrive asynchronously, so await polls with sleeps and main-looper idling until a
 * condition holds. Tests then read the store and the cache back to see whether an edit reached
 * them, and tearDown removes both test PLUs from both places because they outlive the test
 * otherwise.
 */
package com.mitator.mealrecognition.mvp.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fensaza.cache.MarketProductStore;
import com.mitator.fresh_v3.R;
import com.mitator.mealrecognition.App;
import com.mitator.mealrecognition.config.AppMethods;
import com.mitator.mealrecognition.config.ProductCache;
import com.mitator.mealrecognition.config.SettingsConfig2;
import com.mitator.mealrecognition.mvp.activity.SettingsActivity2;
import com.mitator.mealrecognition.mvp.adapter.ProductManagerRecyclerAdapter2;
import com.mitator.mealrecognition.mvp.businessbean.MarketProductBean;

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
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.stream.Collectors;

/**
 * The product manager page (FragmentProductManager2) in the settings screen: a product of the
 * store is picked from its list, renamed, repriced and deleted through the page's own dialogs.
 */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = {"org.opencv", "com.mitator.recognition"}, qualifiers = "w1024dp-h600dp-land")
public class ProductManagerTest {

    // The tests create only PLU and PLU + 1; tearDown removes exactly these two.
    static final int PLU = 90301;
    private ActivityController<SettingsActivity2> settings;

    @Before
    public void setUp() {
        SettingsConfig2.getPreferences().edit().clear().commit();
        SettingsConfig2.instance = null;
        App.initFreshClient();
    }

    @After
    public void tearDown() {
        // settings is null when a test fails before building the activity.
        if (settings != null) {
            settings.pause().stop().destroy();
            ShadowLooper.idleMainLooper();
        }
        for (int plu : new int[]{PLU, PLU + 1}) {
            // product writes both the cache (through App) and the store, so both are cleared for
            // each PLU.
            App.removeProduct(ProductCache.ProductMap.get(String.valueOf(plu)));
            MarketProductStore.getInstance().removeByPluNo(plu);
        }
        EventBus.getDefault().removeAllStickyEvents();
        // Clears the stored preferences and drops the cached SettingsConfig2 instance, as setUp
        // does, so helper settings such as allowing price changes do not leak into the next test.
        SettingsConfig2.getPreferences().edit().clear().commit();
        SettingsConfig2.instance = null;
    }

    /** The settings screen on its data manager page, then the product manager page over it. */
    static FragmentProductManager2 openPage(ActivityController<SettingsActivity2> settings) throws Exception {
        SettingsActivity2 activity = settings.get();
        // Idles first so the work posted during setup finishes before the data manager entry is
        // clicked.
        ShadowLooper.idleMainLooper();
        activity.findViewById(R.id.ll_data_manager).performClick();
        ShadowLooper.idleMainLooper();
        // tv_product_manager lives on the data manager page, so that page must be showing before
        // it is clicked.
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.container) instanceof FragmentSettingDatasManager);
        activity.findViewById(R.id.tv_product_manager).performClick();
        ShadowLooper.idleMainLooper();
        FragmentProductManager2 page = (FragmentProductManager2) activity.getSupportFragmentManager().findFragmentById(R.id.container);
        assertTrue(page.getView().isShown());
        return page;
    }

    /** Types the PLU into the page's search box and touches the row of that product. */
    static void pick(FragmentProductManager2 page, int plu) throws Exception {
        // Setting the text starts the search; its results reach the adapter later, so the row is
        // found by polling.
        page.binding.llInputSerach.etSearchInput.setText(String.valueOf(plu));
        RecyclerView list = page.getView().findViewById(R.id.fdm_gv_gridview);
        // A one-element array lets the lambda write the found index, since captured locals must be
        // effectively final.
        int[] row = {-1};
        await(() -> {
            // Reset on each poll so an index from an older result list is never used; if several
            // rows match, the last one wins.
            row[0] = -1;
            ProductManagerRecyclerAdapter2 adapter = (ProductManagerRecyclerAdapter2) list.getAdapter();
            for (int i = 0; adapter != null && i < adapter.products.size(); i++) {
                if (adapter.products.get(i).getPluNo() == plu) {
                    row[0] = i;
                }
            }
            return row[0] >= 0;
        });
        // A RecyclerView has no view holders until it is measured and laid out, so without this
        // findViewHolderForAdapterPosition returns null; 1024x600 matches the configured screen
        // qualifier.
        list.measure(View.MeasureSpec.makeMeasureSpec(1024, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1024, 600);
        list.findViewHolderForAdapterPosition(row[0]).itemView.findViewById(R.id.mimrv_cl_root).performClick();
        ShadowLooper.idleMainLooper();
        // The page's PLU field confirms that the click selected the intended product.
        assertEquals(String.valueOf(plu), page.binding.tvProductPLU.getText().toString());
    }

    // Polls for up to 20 s; each round sleeps 50 ms to give background work time and then idles
    // the main looper so results posted to it are applied. It fails with "timed out" when time
    // runs out.
    static void await(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 20000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
    }

    private static void enter(String text) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        ((EditText) dialog.findViewById(com.mitator.dialoglibrary.R.id.content)).setText(text);
        dialog.findViewById(com.mitator.dialoglibrary.R.id.tv_pos).performClick();
        // Unlike PasswordsTest's version, this only runs work already due and does not advance the
        // clock.
        ShadowLooper.idleMainLooper();
    }

    // priceFen is in fen: 500 reads back as 5.0 from getPriceYuan. Returns the cached bean, the
    // one that later tests pass to getProductPicPath.
    static MarketProductBean product(int plu, String name, int priceFen) {
        MarketProductBean bean = new MarketProductBean();
        bean.setPluNo(plu);
        bean.setNameTextA(name);
        bean.setUnitPriceA(priceFen);
        MarketProductStore.getInstance().save(bean);
        App.saveProduct(MarketProductStore.getInstance().getByPluNo(plu));
        return ProductCache.ProductMap.get(String.valueOf(plu));
    }

    @Test
    public void productRenamedRepricedAndDeletedOnThePageReachesTheStore() throws Exception {
        product(PLU, "Pear", 500);
        // With price changes allowed, the price entry opens an input dialog instead of the refusal
        // shown in refusedEdits.
        SettingsConfig2.getInstance().getHelperSetting().setAllowChangePrices(true);
        settings = Robolectric.buildActivity(SettingsActivity2.class).setup();
        FragmentProductManager2 page = openPage(settings);
        pick(page, PLU);
        assertEquals("Pear", page.binding.tvProductName.getText().toString());

        page.binding.llProductName.performClick();
        enter("Nashi");
        // The rename must reach both the store and the cache.
        assertEquals("Nashi", MarketProductStore.getInstance().getByPluNo(PLU).getNameTextA());
        assertEquals("Nashi", ProductCache.ProductMap.get(String.valueOf(PLU)).getNameTextA());

        page.binding.llProductPrice.performClick();
        // The price is typed in yuan; 7.5 reads back as 7.5 from the store.
        enter("7.5");
        assertEquals(7.5, MarketProductStore.getInstance().getByPluNo(PLU).getPriceYuan(), 0.001);

        page.binding.llDeleteProduct.performClick();
        // Delete first asks for confirmation; tv_pos confirms it.
        Dialog confirm = ShadowDialog.getLatestDialog();
        confirm.findViewById(com.mitator.dialoglibrary.R.id.tv_pos).performClick();
        ShadowLooper.idleMainLooper();
        assertNull(MarketProductStore.getInstance().getByPluNo(PLU));
        assertFalse(ProductCache.ProductMap.containsKey(String.valueOf(PLU)));
        // The page stays open after a delete and only hides its item panel.
        assertNotNull(page.getView());
        assertEquals(View.GONE, page.binding.llItem.getVisibility());
    }

    /** A photo taken of a product picked through the search leaves the full list as it was. */
    @Test
    public void aPhotoOfASearchedProductLeavesTheFullListAsItWas() throws Exception {
        product(PLU, "Pear", 500);
        product(PLU + 1, "Plum", 600);
        settings = Robolectric.buildActivity(SettingsActivity2.class).setup();
        FragmentProductManager2 page = openPage(settings);
        RecyclerView list = page.getView().findViewById(R.id.fdm_gv_gridview);
        // all is the adapter's list object itself, so it is read again after the photo result to
        // see whether it changed.
        List<MarketProductBean> all = ((ProductManagerRecyclerAdapter2) list.getAdapter()).products;
        List<Integer> before = all.stream().map(MarketProductBean::getPluNo).collect(Collectors.toList());
        pick(page, PLU + 1);
        // Delivers the photo result straight to the page, the way it would arrive once the photo
        // screen returns.
        page.onActivityResult(1000, 1000, new Intent().putExtra("saveResult", true));
        // The list the adapter held before the search must still hold the same PLUs in the same
        // order.
        assertEquals(before, all.stream().map(MarketProductBean::getPluNo).collect(Collectors.toList()));
    }

    /** Edits the page refuses: a price while price changes are off, a negative price, an empty name. */
    @Test
    public void refusedEditsLeaveTheStoredProductAsItWas() throws Exception {
        product(PLU, "Pear", 500);
        settings = Robolectric.buildActivity(SettingsActivity2.class).setup();
        FragmentProductManager2 page = openPage(settings);
        pick(page, PLU);

        // Price changes are off by default after the reset, so a refusal dialog appears instead of
        // an input dialog.
        page.binding.llProductPrice.performClick();
        Dialog refusal = ShadowDialog.getLatestDialog();
        assertEquals(settings.get().getString(R.string.allow_all_product_price_no_changes),
                ((TextView) refusal.findViewById(com.mitator.dialoglibrary.R.id.txt_msg)).getText().toString());
        refusal.dismiss();

        SettingsConfig2.getInstance().getHelperSetting().setAllowChangePrices(true);
        page.binding.llProductPrice.performClick();
        enter("-3");
        // Checked with startsWith because the toast text may carry more after the message.
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith(settings.get().getString(R.string.product_price_input_error)));
        page.binding.llProductName.performClick();
        enter("");
        assertEquals(settings.get().getString(R.string.product_name_cannot_be_empty), ShadowToast.getTextOfLatestToast());

        // Both refused edits leave the stored product as seeded: "Pear" at 500 fen, which is 5.0
        // yuan.
        MarketProductBean stored = MarketProductStore.getInstance().getByPluNo(PLU);
        assertEquals("Pear", stored.getNameTextA());
        assertEquals(5.0, stored.getPriceYuan(), 0.001);
    }

    /** A search typed over shown results leaves them as they are until the main thread shows its own. */
    @Test
    public void aNewSearchLeavesTheResultsShownUntilItsOwnAreShown() throws Exception {
        product(PLU, "Pear", 500);
        product(PLU + 1, "Plum", 600);
        settings = Robolectric.buildActivity(SettingsActivity2.class).setup();
        FragmentProductManager2 page = openPage(settings);
        pick(page, PLU);
        RecyclerView list = page.getView().findViewById(R.id.fdm_gv_gridview);
        List<MarketProductBean> shown = ((ProductManagerRecyclerAdapter2) list.getAdapter()).products;
        // shown is the adapter's list object, so reading it later reflects whatever the adapter
        // holds at that moment.
        List<Integer> before = shown.stream().map(MarketProductBean::getPluNo).collect(Collectors.toList());

        page.binding.llInputSerach.etSearchInput.setText(String.valueOf(PLU + 1));
        // The second search runs while the main looper is not idled, so its results cannot be
        // applied yet.
        Thread.sleep(1000);
        assertEquals(before, shown.stream().map(MarketProductBean::getPluNo).collect(Collectors.toList()));
        // await idles the main looper, letting the new results land in the same list.
        await(() -> shown.stream().anyMatch(p -> p.getPluNo() == PLU + 1));
    }

    /** Deleting the photo of a product that has none leaves nothing at its image path. */
    @Test
    public void deletingAPhotoThatIsNotThereLeavesNothingAtItsPath() throws Exception {
        MarketProductBean pear = product(PLU, "Pear", 500);
        // Turns on product images so the delete-photo entry is offered.
        SettingsConfig2.getInstance().getDisplaySetting().setShowProductImage(true);
        settings = Robolectric.buildActivity(SettingsActivity2.class).setup();
        FragmentProductManager2 page = openPage(settings);
        pick(page, PLU);
        page.binding.tvDeletePhoto.performClick();
        assertEquals(settings.get().getString(R.string.product_image_does_not_exist_and_does_not_need_to_be_deleted),
                ShadowToast.getTextOfLatestToast());
        // The path comes from the seeded bean, so no file may exist where that product's image
        // would be.
        assertFalse(new File(AppMethods.getProductPicPath(pear)).exists());
    }
}
