/*
 * Request body for getLatestVersion, carrying the product, the device and the installed version as
 * three ints. AppUpdatedRecordVM reads the getters to rebuild that version as text.
 */
package com.mitator.saas.fresh.vm;

import java.io.Serializable;

/**
 * 查询最新应用版本：当前版本
 */
public class AppUpdateVM implements Serializable {
    private String productNo;
    private String deviceNo;
    /**
     * ints default to 0, so an unset version is sent as 0 for each part rather than being omitted.
     */
    private int majorVersion;
    private int minorVersion;
    private int buildNumber;

    public String getProductNo() {
        return productNo;
    }

    public void setProductNo(String productNo) {
        this.productNo = productNo;
    }

    public String getDeviceNo() {
        return deviceNo;
    }

    public void setDeviceNo(String deviceNo) {
        this.deviceNo = deviceNo;
    }

    public int getMajorVersion() {
        return majorVersion;
    }

    public void setMajorVersion(int majorVersion) {
        this.majorVersion = majorVersion;
    }

    public int getMinorVersion() {
        return minorVersion;
    }

    public void setMinorVersion(int minorVersion) {
        this.minorVersion = minorVersion;
    }

    public int getBuildNumber() {
        return buildNumber;
    }

    public void setBuildNumber(int buildNumber) {
        this.buildNumber = buildNumber;
    }
}
