/*
 * Reply of getLicenseNo, filled by Gson since there are no setters.
 */
package com.mitator.saas.fresh.response;

import java.io.Serializable;

/**
 * 授权码的在线信息
 */
public class LicenseNoBean implements Serializable {
    private String licenseNo;
    private String storeNo;
    private String storeName;
    private String deviceNo;
    /**
     * Boxed, so it is null when the reply lacks syncImage, and unboxing it then throws
     * NullPointerException.
     */
    private Boolean syncImage;

    public String getLicenseNo() {
        return licenseNo;
    }

    public String getStoreNo() {
        return storeNo;
    }

    public String getStoreName() {
        return storeName;
    }

    public String getDeviceNo() {
        return deviceNo;
    }

    public Boolean getSyncImage() {
        return syncImage;
    }
}
