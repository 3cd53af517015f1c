/*
 * Holds the app version and store name as plain properties with no checks; both stay null until
 * set.
 */
package com.mitator.recognition.bean;

import java.io.Serializable;

/**
 * 应用信息，随上传数据一起上报
 */
public class SFAppInfo implements Serializable {
    private String appVersion;
    private String storeName;

    public String getAppVersion() {
        return appVersion;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public String getStoreName() {
        return storeName;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }
}
