/*
 * Drives the stores that sit beside the product store through the same entry points the app uses.
 * The selling screen's view model receives the stores the way BaseCustomViewModel.initBundleData
 * hands them over, and the hot search tab writes through the shared ProductCache.executor. Many
 * writes land on that executor, so tests either poll with await() or flush the pool with drain()
 * before they assert. Tests then detach the DAO's cached entities so that reads come from the
 * database. tearDown drains the pool before emptying every store and the static cache maps, so no
 * queued write can land after the cleanup.
 */
package com.fensaza.cache;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.fensaza.event.DataAcquisitionEvent;
import com.fensaza.product.WeightPrinterBean;
import com.mitator.mealrecognition.config.AppMethods;
import com.mitator.mealrecognition.config.AppTest;
import com.mitator.mealrecognition.config.ProductCache;
import com.mitator.mealrecognition.mvp.activity.NonAIModeViewModel;
import com.mitator.mealrecognition.mvp.businessbean.AccBean;
import com.mitator.mealrecognition.mvp.businessbean.DataAcquisitionBean;
import com.mitator.mealrecognition.mvp.businessbean.HotSearchProductBean;
import com.mitator.mealrecognition.mvp.businessbean.MarketProductBean;
import com.mitator.mealrecognition.mvp.businessbean.MarketProductGroupBean;
import com.mitator.mealrecognition.mvp.businessbean.MarketProductGroupDetailBean;
import com.mitator.mealrecognition.mvp.controller.EventBusManager;
import com.mitator.mealrecognition.mvp.fragment.ExquisiteFragmentTabHotSearch;
import com.zalmelor.library.data.SFTransferAppendInfo;
import com.zalmelor.library.data.SFTransferTraceCodeInfo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CyclicBarrier;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;
import java.util.stream.Collectors;

/**
 * The stores beside the product store, driven the way the app's jobs use them: the selling screen's
 * view model (transfer scale callbacks, product groups, data acquisition) and the hot search tab.
 */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = {"org.opencv", "com.mitator.recognition"})
public class ProductSideStoresTest {
    // Built afresh for each test in setUp.
    private NonAIModeViewModel viewModel;
    // Set only by the hot search test; tearDown unregisters whatever it holds.
    private ExquisiteFragmentTabHotSearch hotSearchTab;

    @Before
    public void setUp() {
        // As BaseCustomViewModel.initBundleData hands the stores to the view model.
        viewModel = new NonAIModeViewModel(RuntimeEnvironment.getApplication());
        // All five stores are singletons, so data written through the view model is visible
        // through getInstance() in the assertions.
        viewModel.marketProductGroupDetailDBController = MarketProductGroupDetailStore.getInstance();
        viewModel.marketProductGroupDBController = MarketProductGroupStore.getInstance();
        viewModel.traceCodeDBController = TraceCodeStore.getInstance();
        viewModel.accDBController = AccStore.getInstance();
        viewModel.dataAcquisitionDBController = DataAcquisitionStore.getInstance();
    }

    @After
    public void tearDown() throws Exception {
        EventBusManager.unregister(hotSearchTab);
        // Pending executor writes must finish before the stores are emptied, or a late write could
        // leave rows behind for the next test.
        drain();
        TraceCodeStore.getInstance().clear();
        AccStore.getInstance().clear();
        HotSearchStore.getInstance().dao.deleteAll();
        MarketProductGroupStore.getInstance().clear();
        MarketProductGroupDetailStore.getInstance().clear();
        DataAcquisitionStore.getInstance().dao.deleteAll();
        // The cache maps are static and shared across tests, so they are cleared along with the
        // database rows.
        ProductCache.ProductMap.clear();
        ProductCache.traceCodeMap.clear();
        ProductCache.accMap.clear();
    }

    @Test
    public void traceCodeFromTransferScaleIsStoredPrintedForItsProductAndDeleted() throws Exception {
        // The listener's write shows up only later, so the test polls until one row is present.
        viewModel.transferListener.onReceiveTraceCodeInfo(
                new ArrayList<>(Arrays.asList(new SFTransferTraceCodeInfo(7, "FARM-0042"))));
        await(() -> TraceCodeStore.getInstance().getAll().size() == 1);
        // Detaching makes the next getAll build fresh objects from the database instead of
        // returning the ones already held in memory.
        TraceCodeStore.getInstance().dao.detachAll();
        assertEquals("FARM-0042", TraceCodeStore.getInstance().getAll().get(0).getTraceCode());

        WeightPrinterBean printerBean = AppTest.createTestData();
        // Nutrition number 7 is the same number as the stored trace code's, and that shared number
        // is how the label lookup finds FARM-0042.
        printerBean.productBean.setNutritionNo(7);
        assertEquals("FARM-0042", AppMethods.buildLabelParam(printerBean).productInfo.traceCode);

        // Only the number is given; a null trace code is enough to match the row that should be
        // removed.
        viewModel.transferListener.onDeleteTraceCodeInfo(
                new ArrayList<>(Arrays.asList(new SFTransferTraceCodeInfo(7, null))));
        // Checked without waiting, so the test expects the delete and the cache removal to be done
        // when the callback returns.
        assertTrue(TraceCodeStore.getInstance().getAll().isEmpty());
        assertNull(ProductCache.traceCodeMap.get(7));
    }

    @Test
    public void appendInfoFromTransferScaleIsStoredAndDeleteAllEmptiesIt() throws Exception {
        SFTransferAppendInfo info = new SFTransferAppendInfo();
        info.accNo = 3;
        info.content1 = "Sugar";
        info.content2 = "Flour";
        // One append record is sent, with number 3 and two content fields.
        viewModel.transferListener.onReceiveAppendInfo(new ArrayList<>(Arrays.asList(info)));
        await(() -> AccStore.getInstance().getAll().size() == 1);
        AccStore.getInstance().dao.detachAll();
        AccBean stored = AccStore.getInstance().getAll().get(0);
        assertEquals(3, stored.getAccNo());
        assertEquals("Flour", stored.getContent2());

        // Checked at once, like the trace code delete: both the table and ProductCache.accMap must
        // be empty when the call returns.
        viewModel.transferListener.onDeleteAllAppendInfo();
        assertTrue(AccStore.getInstance().getAll().isEmpty());
        assertTrue(ProductCache.accMap.isEmpty());
    }

    @Test
    public void groupsSavedAsTheCategorySyncDoesSelectTheirProducts() {
        // As syncCategories and loadCategoryGroupProducts: both stores emptied, then one row a
        // group and one row a PLU of the group.
        MarketProductGroupStore groups = MarketProductGroupStore.getInstance();
        MarketProductGroupDetailStore details = MarketProductGroupDetailStore.getInstance();
        // A row saved before the clear must not appear in the groups read later.
        groups.save(new MarketProductGroupBean(null, "Stale"));
        groups.clear();
        details.clear();
        groups.save(new MarketProductGroupBean(null, "Fruit"));
        // Fruit lists PLUs 12 and 99; PLU 13 belongs to Veg, which has no group row.
        details.save(new MarketProductGroupDetailBean(null, "Fruit", "12"));
        details.save(new MarketProductGroupDetailBean(null, "Fruit", "99"));
        details.save(new MarketProductGroupDetailBean(null, "Veg", "13"));
        // Only 12 and 13 are placed in the cache, so 99 has no product.
        MarketProductBean apple = product(12);
        product(13);

        groups.dao.detachAll();
        details.dao.detachAll();
        assertEquals(Arrays.asList("Fruit"),
                groups.queryAllGroups().stream().map(MarketProductGroupBean::getName).collect(Collectors.toList()));
        // PLU 99 has no product in the cache: it is left out.
        assertEquals(Arrays.asList(apple), viewModel.queryProductsByGroup("Fruit").getProducts());
    }

    @Test
    public void hotSearchTabSavesItsListWithCollectionsAheadAndDropsGoneProducts() throws Exception {
        // The cache holds products 1, 2 and 3, and the tab's lists draw on it.
        for (int plu = 1; plu <= 3; plu++) {
            product(plu);
        }
        ExquisiteFragmentTabHotSearch tab = hotSearchTab = new ExquisiteFragmentTabHotSearch();
        tab.configure(30, 4);
        // Each step saves the tab's list on the background executor.
        tab.addToCollection(ProductCache.ProductMap.get("2"));
        drain();
        tab.syncCollectionState(ProductCache.ProductMap.get("1"));
        drain();
        tab.syncCollectionState(ProductCache.ProductMap.get("3"));
        drain();

        // Reloaded, the collected product leads; the others follow in the store's order.
        HotSearchStore.getInstance().dao.detachAll();
        List<Integer> reloaded = plus(HotSearchStore.getInstance().getAllSorted());
        assertEquals(Integer.valueOf(2), reloaded.get(0));
        // Only the first place is fixed; 1 and 3 are sorted before comparing so their stored order
        // does not matter.
        assertEquals(Arrays.asList(1, 3), reloaded.subList(1, 3).stream().sorted().collect(Collectors.toList()));

        // A product gone from the cache drops out of the list and the store.
        ProductCache.ProductMap.remove("1");
        // The tab is given a copy of the stored list, so changes it makes to the list do not reach
        // the result of getAllSorted.
        tab.removeUnavailable(new ArrayList<>(HotSearchStore.getInstance().getAllSorted()));
        assertEquals(Arrays.asList(2, 3), plus(HotSearchStore.getInstance().getAllSorted()));
    }

    @Test
    public void dataAcquisitionKeepsTheNewestRecordOfEachAction() throws Exception {
        // One setting changed at a time, as the settings screens post them.
        for (DataAcquisitionEvent event : Arrays.asList(
                new DataAcquisitionEvent("print_name", "A", "type", true),
                new DataAcquisitionEvent("scale_brand", "S", "type", true),
                new DataAcquisitionEvent("print_name", "B", "type", true),
                new DataAcquisitionEvent("custom_paper", "C", "type", false))) {
            // The view model turns each event into a store write on the executor; drain() keeps
            // the writes in the order they were posted.
            viewModel.onMessageEvent(event);
            drain();
        }

        DataAcquisitionStore.getInstance().dao.detachAll();
        List<DataAcquisitionBean> rows = DataAcquisitionStore.getInstance().getAll();
        // Two rows remain, print_name and scale_brand. The second print_name event replaced the
        // first, and the event whose last argument is false left no row.
        assertEquals(2, rows.size());
        DataAcquisitionBean print = rows.stream().filter(r -> r.getActionName().equals("print_name")).findFirst().get();
        // The stored value holds the JSON of the newer event, B; the assertion message shows the
        // whole value if it fails.
        assertTrue(print.getActionValue(), print.getActionValue().contains("\"value\":\"B\""));
        assertFalse(rows.stream().anyMatch(r -> r.getActionName().equals("custom_paper")));
    }

    // Puts the product in the static cache only, not in the database, which is all the group and
    // hot search lookups read.
    private static MarketProductBean product(int plu) {
        MarketProductBean product = new MarketProductBean();
        product.setPluNo(plu);
        product.setNameTextA("P" + plu);
        ProductCache.ProductMap.put(String.valueOf(plu), product);
        return product;
    }

    // Reduces hot search rows to their PLU numbers, keeping their order, for compact comparisons.
    private static List<Integer> plus(List<HotSearchProductBean> list) {
        return list.stream().map(HotSearchProductBean::getPluNo).collect(Collectors.toList());
    }

    /** Waits until the app's executor (general, background and store writes) has run its tasks. */
    private static void drain() throws Exception {
        // Once every thread of the pool holds one of these, all tasks queued before them are done.
        int threads = ((ThreadPoolExecutor) ProductCache.executor).getCorePoolSize();
        // The test thread is the extra party. With a core pool of 4, for example, four tasks and
        // the test thread make 5 parties, and the barrier opens only when every pool thread has
        // taken one of these tasks.
        CyclicBarrier barrier = new CyclicBarrier(threads + 1);
        for (int i = 0; i < threads; i++) {
            ProductCache.executor.execute(() -> {
                try {
                    // The timeout keeps a stuck pool from hanging the test forever; on the test
                    // thread a timeout makes drain() throw.
                    barrier.await(10, TimeUnit.SECONDS);
                } catch (Exception ignored) {
                }
            });
        }
        barrier.await(10, TimeUnit.SECONDS);
    }

    // Polls every 20 ms for up to 5 seconds, then asserts the condition once more, so running out
    // of time fails the test instead of passing it.
    private static void await(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 5000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            Thread.sleep(20);
        }
        assertTrue(condition.getAsBoolean());
    }
}
