/*
 * Common fields of uploaded data: store, license, device and product identifiers, the product
 * version and the client IP. Each is a plain String property with no checks or defaults, so any
 * field not set stays null.
 */
package com.mitator.recognition.bean;

import java.io.Serializable;

/**
 * 上传数据的公共字段
 */
public class SFBaseEntity implements Serializable {
    private String storeNo;
    private String storeName;
    private String licenseNo;
    private String deviceNo;
    private String productNo;
    private String productVersion;
    /**
     * Kept as a plain string; nothing here checks its format.
     */
    private String clientIp;

    public String getStoreNo() {
        return storeNo;
    }

    public void setStoreNo(String storeNo) {
        this.storeNo = storeNo;
    }

    public String getStoreName() {
        return storeName;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }

    public String getLicenseNo() {
        return licenseNo;
    }

    public void setLicenseNo(String licenseNo) {
        this.licenseNo = licenseNo;
    }

    public String getDeviceNo() {
        return deviceNo;
    }

    public void setDeviceNo(String deviceNo) {
        this.deviceNo = deviceNo;
    }

    public String getProductNo() {
        return productNo;
    }

    public void setProductNo(String productNo) {
        this.productNo = productNo;
    }

    public String getProductVersion() {
        return productVersion;
    }

    public void setProductVersion(String productVersion) {
        this.productVersion = productVersion;
    }

    public String getClientIp() {
        return clientIp;
    }

    public void setClientIp(String clientIp) {
        this.clientIp = clientIp;
    }
}
