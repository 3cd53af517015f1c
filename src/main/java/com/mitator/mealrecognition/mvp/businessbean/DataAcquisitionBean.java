/*
 * Holds one operation record: its name, value, execution type and creation time, an upload flag,
 * and identifiers for the product, license, device and app version. The fields are public and also
 * have accessors, so both routes change the same state.
 */
package com.mitator.mealrecognition.mvp.businessbean;

/**
 * 操作记录（数据采集），每种操作只保留最近一条，等待上传
 */
public class DataAcquisitionBean {

    /**
     * A boxed Long, so it can be null, unlike the primitive fields, which start at false or 0.
     */
    public Long id;
    public String actionName;
    public String actionValue;
    public String actionExectueType;
    /**
     * Starts false on a bean built with the no-argument constructor; getIsUpload and setIsUpload
     * read and write it.
     */
    public boolean isUpload;
    /**
     * A long with no unit stated here; the bean stores whatever value it is given.
     */
    public long actionCreateTime;
    public String productN0;
    public String license;
    public String deviceNo;
    public String appVersion;

    public DataAcquisitionBean() {
    }

    /**
     * Arguments are assigned in declaration order. The seven String parameters share one type, so
     * swapping two of them, such as license and deviceNo, still compiles and stores each value in
     * the other's field.
     */
    public DataAcquisitionBean(Long id, String actionName, String actionValue, String actionExectueType,
                               boolean isUpload, long actionCreateTime, String productN0, String license,
                               String deviceNo, String appVersion) {
        this.id = id;
        this.actionName = actionName;
        this.actionValue = actionValue;
        this.actionExectueType = actionExectueType;
        this.isUpload = isUpload;
        this.actionCreateTime = actionCreateTime;
        this.productN0 = productN0;
        this.license = license;
        this.deviceNo = deviceNo;
        this.appVersion = appVersion;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getActionName() {
        return actionName;
    }

    public void setActionName(String actionName) {
        this.actionName = actionName;
    }

    public String getActionValue() {
        return actionValue;
    }

    public void setActionValue(String actionValue) {
        this.actionValue = actionValue;
    }

    public String getActionExectueType() {
        return actionExectueType;
    }

    public void setActionExectueType(String actionExectueType) {
        this.actionExectueType = actionExectueType;
    }

    public boolean getIsUpload() {
        return isUpload;
    }

    public void setIsUpload(boolean isUpload) {
        this.isUpload = isUpload;
    }

    public long getActionCreateTime() {
        return actionCreateTime;
    }

    public void setActionCreateTime(long actionCreateTime) {
        this.actionCreateTime = actionCreateTime;
    }

    public String getProductN0() {
        return productN0;
    }

    public void setProductN0(String productN0) {
        this.productN0 = productN0;
    }

    public String getLicense() {
        return license;
    }

    public void setLicense(String license) {
        this.license = license;
    }

    public String getDeviceNo() {
        return deviceNo;
    }

    public void setDeviceNo(String deviceNo) {
        this.deviceNo = deviceNo;
    }

    public String getAppVersion() {
        return appVersion;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }
}
