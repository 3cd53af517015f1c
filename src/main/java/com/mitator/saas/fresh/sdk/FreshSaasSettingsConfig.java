/*
 * Holds no state of its own and only forwards to SettingsConfig2's shared instance.
 */
package com.mitator.saas.fresh.sdk;

import android.content.Context;

import com.mitator.mealrecognition.config.SettingsConfig2;

/**
 * 云端下发的设置，保存在应用设置中
 */
public class FreshSaasSettingsConfig {
    private static FreshSaasSettingsConfig instance;

    private FreshSaasSettingsConfig() {
    }

    /**
     * context is neither used nor kept; the lock makes concurrent first calls share one instance.
     */
    public static synchronized FreshSaasSettingsConfig getInstance(Context context) {
        if (instance == null) {
            instance = new FreshSaasSettingsConfig();
        }
        return instance;
    }

    /**
     * 防损配置（json文本在getProductLossConfig中）
     */
    public SettingsConfig2.ProductLossConfigSetting getProductLossConfig() {
        // Each call asks SettingsConfig2 again rather than caching the value.
        return SettingsConfig2.getInstance().getProductLossConfigSetting();
    }
}
