package com.fensaza.cache;

/**
 * The product lists kept beside the product store (the hot-search list), wiped with it when a
 * scale sends its products anew.
 */
public class FreshMarketNoPermManager {

    public static FreshMarketNoPermManager instance;

    public static synchronized FreshMarketNoPermManager getInstance() {
        if (instance == null) {
            instance = new FreshMarketNoPermManager();
        }
        return instance;
    }

    public void deleteAllData() {
        HotSearchStore.getInstance().clear();
    }
}
