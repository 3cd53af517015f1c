/*
 * Holds one snapshot of device identity and environment, filled in by DeviceUtils2.buildDeviceInfo
 * through the setters. Its fields are public, so they can also be read or written directly.
 * Identity fields, printer id, uuid and time are set on every build. The SIM serial, MAC, IP,
 * uptime, app count and app names are set only when detail is requested; otherwise they stay null
 * or 0.
 */
package com.fensaza.data;

import java.util.Date;

/**
 * 设备信息数据模型
 */
public class DeviceInfo {
    /**
     * Built by getUptime from whole hours then minutes; hours do not wrap at 24, so 90000 seconds
     * reads "25h0m".
     */
    public String uptime; //设备启动到当前的时间，格式'0h0m'
    public String osVersion; //操作系统版本
    public String model; //型号
    public String androidId; //android id
    public String brand; //品牌
    /**
     * Holds "Fail" when the platform gives no address or only its placeholder.
     */
    public String macAddress; //wifi的mac地址
    /**
     * Either a dotted IPv4 string or, with wifi turned off, the Chinese notice text from
     * getWifiIpAddress.
     */
    public String ipAddress; //ip地址
    public String simSerial; //sim卡标识信息
    /**
     * The value from resolveDeviceId, with or without detail.
     */
    public String deviceId; //设备imei
    public String printerId; //打印机id
    /**
     * Counts only packages without the system flag.
     */
    public int userAppCount; //用户安装的应用数量
    public String installedAppNames; //所有用户安装的应用名称，用逗号分隔
    public Date time; //获取信息时的时间(客户端)
    /**
     * A random UUID drawn anew on each build, so it differs between snapshots of the same device.
     */
    public String uuid; //获取该信息时的uuid，每次获取设备信息生成的唯一标识

    public String getMacAddress() {
        return macAddress;
    }

    public String getAndroidId() {
        return androidId;
    }

    public String getBrand() {
        return brand;
    }

    public Date getTime() {
        return time;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getInstalledAppNames() {
        return installedAppNames;
    }

    public String getSimSerial() {
        return simSerial;
    }

    public int getUserAppCount() {
        return userAppCount;
    }

    public String getIpAddress() {
        return ipAddress;
    }

    public String getModel() {
        return model;
    }

    public String getOsVersion() {
        return osVersion;
    }

    public String getPrinterId() {
        return printerId;
    }

    public String getUuid() {
        return uuid;
    }

    public String getUptime() {
        return uptime;
    }

    public void setAndroidId(String androidId) {
        this.androidId = androidId;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setTime(Date time) {
        this.time = time;
    }

    public void setSimSerial(String simSerial) {
        this.simSerial = simSerial;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public void setUserAppCount(int userAppCount) {
        this.userAppCount = userAppCount;
    }

    public void setInstalledAppNames(String installedAppNames) {
        this.installedAppNames = installedAppNames;
    }

    public void setIpAddress(String ipAddress) {
        this.ipAddress = ipAddress;
    }

    public void setMacAddress(String macAddress) {
        this.macAddress = macAddress;
    }

    public void setPrinterId(String printerId) {
        this.printerId = printerId;
    }

    public void setOsVersion(String osVersion) {
        this.osVersion = osVersion;
    }

    public void setUptime(String uptime) {
        this.uptime = uptime;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }
}
