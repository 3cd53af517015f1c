/*
 * Request body reporting that a feature distribution took effect: licence number, device number,
 * serial number and the distribution record's id. It has only setters, so the client writes it and
 * the serialiser reads it. featureDistributionId is a boxed Long and stays null until it is set.
 */
package com.mitator.fresh.model.sync.client.model;

import java.io.Serializable;

/**
 * 特征下发已生效的回报：授权号、设备号、序列号与下发记录id
 */
public class UpdatedFeatureDistributionReq implements Serializable {
    private String licenseNo;
    private String deviceNo;
    private String serialNumber;
    private Long featureDistributionId;

    public void setLicenseNo(String licenseNo) {
        this.licenseNo = licenseNo;
    }

    public void setDeviceNo(String deviceNo) {
        this.deviceNo = deviceNo;
    }

    public void setSerialNumber(String serialNumber) {
        this.serialNumber = serialNumber;
    }

    public void setFeatureDistributionId(Long featureDistributionId) {
        this.featureDistributionId = featureDistributionId;
    }
}
