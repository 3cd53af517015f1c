/*
 * Write-only body that createUpdateModelHistory posts to record a model upgrade. Gson sends each
 * set field under its own name and omits nulls.
 */
package com.mitator.saas.fresh.domain.modelupdate;

import java.io.Serializable;

/**
 * 模型升级记录
 */
public class UpgModelradeRecordVO implements Serializable {
    private String storeNo;
    private String licenseNo;
    private String deviceNo;
    /**
     * The new model version; lastVersion holds the one it replaced.
     */
    private String version;
    private String lastVersion;

    public void setStoreNo(String storeNo) {
        this.storeNo = storeNo;
    }

    public void setLicenseNo(String licenseNo) {
        this.licenseNo = licenseNo;
    }

    public void setDeviceNo(String deviceNo) {
        this.deviceNo = deviceNo;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public void setLastVersion(String lastVersion) {
        this.lastVersion = lastVersion;
    }
}
