/*
 * Holds one sample of memory and CPU load built by DeviceUtils2.buildDeviceStats; that builder
 * leaves userAppCount unset, so it stays 0 there.
 */
package com.fensaza.data;

import java.util.Date;

/**
 * 设备状态
 */
public class DeviceStats {
    public Date time;
    public int userAppCount;
    /**
     * Available memory in whole megabytes, truncated.
     */
    public int freeMemory;
    public int memoryUsagePercent;
    /**
     * Sum of dalvik private dirty memory, in kilobytes, over this app's processes.
     */
    public int appMemory;
    /**
     * Percent of all-core CPU time used by this process, rounded to two decimals.
     */
    public double cpuUsage;

    public void setMemoryUsagePercent(int memoryUsagePercent) {
        this.memoryUsagePercent = memoryUsagePercent;
    }

    public int getAppMemory() {
        return appMemory;
    }

    public Date getTime() {
        return time;
    }

    public int getMemoryUsagePercent() {
        return memoryUsagePercent;
    }

    public double getCpuUsage() {
        return cpuUsage;
    }

    public int getFreeMemory() {
        return freeMemory;
    }

    public int getUserAppCount() {
        return userAppCount;
    }

    public void setAppMemory(int appMemory) {
        this.appMemory = appMemory;
    }

    public void setTime(Date time) {
        this.time = time;
    }

    public void setCpuUsage(double cpuUsage) {
        this.cpuUsage = cpuUsage;
    }

    public void setUserAppCount(int userAppCount) {
        this.userAppCount = userAppCount;
    }

    public void setFreeMemory(int freeMemory) {
        this.freeMemory = freeMemory;
    }
}
