/*
 * Serializable request with private string fields for store, license, device, serial, scale,
 * network address and product version; it declares setters only, so values are written here but
 * never read back through methods.
 */
package com.mitator.saas.fresh.bean;

import java.io.Serializable;

/**
 * 设备信息上报
 */
public class DeviceInfoReq implements Serializable {
    /**
     * Each field stays null until its setter is called, and setters store values as given without
     * checks.
     */
    private String storeNo;
    private String storeName;
    private String licenseNo;
    private String deviceNo;
    private String serialNumber;
    private String scaleNo;
    private String ip;
    private String mac;
    private String productVersion;

    public void setStoreNo(String storeNo) {
        this.storeNo = storeNo;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }

    public void setLicenseNo(String licenseNo) {
        this.licenseNo = licenseNo;
    }

    public void setDeviceNo(String deviceNo) {
        this.deviceNo = deviceNo;
    }

    public void setSerialNumber(String serialNumber) {
        this.serialNumber = serialNumber;
    }

    public void setScaleNo(String scaleNo) {
        this.scaleNo = scaleNo;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public void setProductVersion(String productVersion) {
        this.productVersion = productVersion;
    }
}
