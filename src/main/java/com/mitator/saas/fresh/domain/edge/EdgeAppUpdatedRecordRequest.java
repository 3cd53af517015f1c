/*
 * Serializable record of one app update on a device, with product and device numbers, two address
 * fields, a description, old and new version strings and the new version's numeric id, filled
 * through setters only.
 */
package com.mitator.saas.fresh.domain.edge;

import java.io.Serializable;

/**
 * 边缘服务的应用升级记录
 */
public class EdgeAppUpdatedRecordRequest implements Serializable {
    private String productNo;
    private String deviceNo;
    private String clientIp;
    private String ip;
    private String description;
    private String newVersion;
    private String oldVersion;
    /**
     * A primitive int, so it is 0 when never set, while the string fields stay null.
     */
    private int newVersionId;

    public void setProductNo(String productNo) {
        this.productNo = productNo;
    }

    public void setDeviceNo(String deviceNo) {
        this.deviceNo = deviceNo;
    }

    public void setClientIp(String clientIp) {
        this.clientIp = clientIp;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setNewVersion(String newVersion) {
        this.newVersion = newVersion;
    }

    public void setNewVersionId(int newVersionId) {
        this.newVersionId = newVersionId;
    }

    public void setOldVersion(String oldVersion) {
        this.oldVersion = oldVersion;
    }
}
