/*
 * Saves a product through MarketProductStore, reads it back by PLU, and then acts out a restart.
 * The restart empties the static ProductCache maps and runs App.initDatabase, after which
 * searchByNumber must find the product again. The product is then deleted by PLU number. Counts
 * are compared with the count taken before the save, so rows already in the database do not affect
 * the result.
 */
package com.fensaza.cache;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.mitator.mealrecognition.App;
import com.mitator.mealrecognition.config.ProductCache;
import com.mitator.mealrecognition.mvp.businessbean.MarketProductBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/** Products go through GreenDaoManager's session into the database and back out, and into the cache at start. */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = {"org.opencv", "com.mitator.recognition"})
public class MarketProductStoreTest {

    @Test
    public void productIsStoredFoundAfterARestartAndDeletedByPluNo() {
        MarketProductStore store = MarketProductStore.getInstance();
        // A baseline, because the store may already hold rows from elsewhere.
        long before = store.count();
        MarketProductBean product = new MarketProductBean();
        product.setPluNo(90042);
        product.setNameTextA("Apple");
        store.save(product);

        assertEquals(before + 1, store.count());
        assertEquals("Apple", store.getByPluNo(90042).getNameTextA());

        // a restart reads the stored products back into the cache that the search uses
        ProductCache.ProductMap.clear();
        ProductCache.pinYinMap.clear();
        App.initDatabase();
        List<MarketProductBean> found = new ArrayList<>();
        App.searchByNumber("90042", false, found);
        assertEquals("Apple", found.get(0).getNameTextA());
        // ProductCache is static and shared by the whole test run, so the reloaded entry is
        // dropped here.
        ProductCache.ProductMap.remove("90042");

        store.removeByPluNo(90042);
        assertNull(store.getByPluNo(90042));
        // Back to the baseline, so the delete removed exactly the one row that was added.
        assertEquals(before, store.count());
    }
}
