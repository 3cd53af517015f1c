/*
 * Write-only request body for activate, deactivate and check. Gson serializes the fields by name,
 * omits those left null, and writes os as a nested JSON object.
 */
package com.mitator.saas.fresh.vm;

import java.io.Serializable;

/**
 * 激活、停用与校验时上报的设备信息；info为设备信息json
 */
public class AndroidDeviceVM implements Serializable {
    private String storeNo;
    private String licenseNo;
    private String productNo;
    /**
     * The version is sent as free text, unlike the three ints of AppUpdateVM.
     */
    private String productVersion;
    private String deviceNo;
    /**
     * info is a JSON string inside the JSON body, so it arrives escaped rather than as a nested
     * object.
     */
    private String info;
    private String remark;
    /**
     * A null value leaves the os key out of the body entirely.
     */
    private DeviceOS os;

    public void setStoreNo(String storeNo) {
        this.storeNo = storeNo;
    }

    public void setLicenseNo(String licenseNo) {
        this.licenseNo = licenseNo;
    }

    public void setProductNo(String productNo) {
        this.productNo = productNo;
    }

    public void setProductVersion(String productVersion) {
        this.productVersion = productVersion;
    }

    public void setDeviceNo(String deviceNo) {
        this.deviceNo = deviceNo;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setOs(DeviceOS os) {
        this.os = os;
    }

    /**
     * 设备的系统信息
     */
    public static class DeviceOS implements Serializable {
        /**
         * System details as strings; only the ones that are set are sent, and each null one is
         * left out.
         */
        private String bluetooth;
        private String mac;
        private String os;
        private String disk;
        private String memory;
        private String ip;
        private String processor;

        public void setBluetooth(String bluetooth) {
            this.bluetooth = bluetooth;
        }

        public void setMac(String mac) {
            this.mac = mac;
        }

        public void setOs(String os) {
            this.os = os;
        }

        public void setDisk(String disk) {
            this.disk = disk;
        }

        public void setMemory(String memory) {
            this.memory = memory;
        }

        public void setIp(String ip) {
            this.ip = ip;
        }

        public void setProcessor(String processor) {
            this.processor = processor;
        }
    }
}
