/*
 * Request body that FreshSaasApi.getEdgeLatestVersion posts when asking for the newest edge build.
 * Gson writes every field under its own name.
 */
package com.mitator.saas.fresh.domain.edge;

import java.io.Serializable;

/**
 * 向边缘服务查询最新版本
 */
public class EdgeProductVersionRequest implements Serializable {
    /**
     * The product, device and licence numbers identify the caller. Unset strings stay null, and
     * Gson leaves them out of the JSON.
     */
    private String productNo;
    private String deviceNo;
    private String licenseNo;
    private String clientIp;
    /**
     * The current version is split into three ints. Unset parts stay 0, so a request with no
     * version setters reports version 0.0.0.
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

    public String getLicenseNo() {
        return licenseNo;
    }

    public void setLicenseNo(String licenseNo) {
        this.licenseNo = licenseNo;
    }

    public String getClientIp() {
        return clientIp;
    }

    public void setClientIp(String clientIp) {
        this.clientIp = clientIp;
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
