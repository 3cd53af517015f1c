/*
 * Write-only request body for getLatestModelVersion. Gson sends the fields that are set and leaves
 * null ones out.
 */
package com.mitator.saas.fresh.domain.modelupdate;

import java.io.Serializable;

/**
 * 查询最新模型版本：当前版本与设备号
 */
public class ModelVersionVO implements Serializable {
    private String version;
    private String deviceNo;

    public void setVersion(String version) {
        this.version = version;
    }

    public void setDeviceNo(String deviceNo) {
        this.deviceNo = deviceNo;
    }
}
