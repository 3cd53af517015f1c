/*
 * Keeps the store name in a private preferences file through one lazily created, process-wide
 * instance; apply writes asynchronously.
 */
package com.mitator.auth.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 保存授权服务返回的门店名
 */
public class StoreNamePrefs {
    /**
     * volatile is needed for the double-checked locking in getInstance, so other threads never see
     * a partly built instance.
     */
    private static volatile StoreNamePrefs instance;
    private final SharedPreferences prefs;

    private StoreNamePrefs(Context context) {
        // Only the context passed on the first getInstance call is used, and it is reduced to the
        // application context.
        prefs = context.getApplicationContext().getSharedPreferences("sf_auth_store", Context.MODE_PRIVATE);
    }

    public static StoreNamePrefs getInstance(Context context) {
        if (instance == null) {
            synchronized (StoreNamePrefs.class) {
                if (instance == null) {
                    instance = new StoreNamePrefs(context);
                }
            }
        }
        return instance;
    }

    public void setStoreName(String storeName) {
        prefs.edit().putString("store_name", storeName).apply();
    }

}
