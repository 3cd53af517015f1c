package com.fensaza.cache;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.mitator.mealrecognition.mvp.businessbean.MarketProductBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Products go through GreenDaoManager's session into the database and back out. */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = {"org.opencv", "com.mitator.recognition"})
public class MarketProductStoreTest {

    @Test
    public void productIsStoredQueriedAndDeletedByPluNo() {
        MarketProductStore store = MarketProductStore.getInstance();
        long before = store.count();
        MarketProductBean product = new MarketProductBean();
        product.setPluNo(90042);
        product.setNameTextA("Apple");
        store.save(product);

        assertEquals(before + 1, store.count());
        assertEquals("Apple", store.getByPluNo(90042).getNameTextA());

        store.removeByPluNo(90042);
        assertNull(store.getByPluNo(90042));
        assertEquals(before, store.count());
    }
}
