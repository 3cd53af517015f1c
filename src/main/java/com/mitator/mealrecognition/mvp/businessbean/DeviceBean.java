/*
 * Serializable record of one device's name, IP and used flag, with a toString meant for debugging.
 */
package com.mitator.mealrecognition.mvp.businessbean;

import java.io.Serializable;

/**
 * 局域网同步的设备
 */
public class DeviceBean implements Serializable {

    private String deviceName;
    private String deviceIp;
    /**
     * 是否参与同步
     */
    private boolean used;

    public DeviceBean() {
    }

    public String getDeviceName() {
        return deviceName;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public String getDeviceIp() {
        return deviceIp;
    }

    public void setDeviceIp(String deviceIp) {
        this.deviceIp = deviceIp;
    }

    public boolean isUsed() {
        return used;
    }

    public void setUsed(boolean used) {
        this.used = used;
    }

    @Override
    public String toString() {
        // A used device named "A" with no IP set prints as DeviceBean{deviceName='A',
        // deviceIp='null', used=true}, because string concatenation renders a null field as the
        // text null.
        return "DeviceBean{deviceName='" + deviceName + "', deviceIp='" + deviceIp + "', used=" + used + '}';
    }
}
