package com.mitator.scale.sync.product;

import android.text.TextUtils;

/**
 * What the MQTT service connects with: the app's auth key, the store and licence numbers (the
 * licence number is the client id and names the scale's topics), and what it syncs.
 */
public class SFMqServiceConfig {
    public String appAuth;
    public String storeNo;
    public String licenseNo;
    public SFProductSyncConfig productSyncConfig = new SFProductSyncConfig();
    public SFProductLossPreventConfig productLossPreventConfig = new SFProductLossPreventConfig();

    /**
     * The auth key and the licence number are needed; the store number may be empty (no product
     * fetch then).
     */
    public boolean isParamInvalid() {
        return TextUtils.isEmpty(appAuth) || TextUtils.isEmpty(licenseNo)
                || productSyncConfig == null || productLossPreventConfig == null;
    }

    @Override
    public String toString() {
        return "SFMqServiceConfig{storeNo=" + storeNo + ", licenseNo=" + licenseNo
                + ", productSyncConfig=" + productSyncConfig + ", productLossPreventConfig=" + productLossPreventConfig + '}';
    }
}
