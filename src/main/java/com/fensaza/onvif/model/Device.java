/*
 * Holds what is known about one camera: credentials, the service URL and the host taken from it,
 * identity strings, endpoint URLs per service, a network interface and media profiles. Fields are
 * public and filled through setters, and OnvifTemplates.renderTemplate reads the credentials
 * through getUserName and getPsw to sign requests.
 */
package com.fensaza.onvif.model;

import java.util.ArrayList;

public class Device {
    /**
     * Created with the device and never replaced by setProfiles, so a list reference taken from
     * getProfiles stays attached to this device.
     */
    public ArrayList<MediaProfile> profiles = new ArrayList<>();

    public String ipAddress;
    public String serviceUrl;
    public String uuid;
    public String firmwareVersion;
    public String manufacturer;
    public String serialNumber;
    public String modle;
    public String mediaUrl;
    public String psw;
    public String userName;

    public String ptzUrl;
    public String imageUrl;
    public String eventUrl;
    public String analyticsUrl;

    public NetworkInterface networkInterface;
    public ImageSetting imageSetting;

    /**
     * Delegates to the two-argument constructor with the user name admin and a fixed password, so
     * a device built this way already has credentials for signed requests.
     */
    public Device() {
        this("admin", "<default-password>");
    }

    public String getUserName() {
        return userName;
    }

    /**
     * Copies into the existing list rather than adopting the argument.
     */
    public void setProfiles(ArrayList<MediaProfile> profiles) {
        this.profiles.clear();
        this.profiles.addAll(profiles);
    }

    public String getAnalyticsUrl() {
        return analyticsUrl;
    }

    public String getIpAddress() {
        return ipAddress;
    }

    public String getManufacturer() {
        return manufacturer;
    }

    public NetworkInterface getNetworkInterface() {
        return networkInterface;
    }

    public String getMediaUrl() {
        return mediaUrl;
    }

    public ArrayList<MediaProfile> getProfiles() {
        return profiles;
    }

    public String getPsw() {
        return psw;
    }

    public void setAnalyticsUrl(String analyticsUrl) {
        this.analyticsUrl = analyticsUrl;
    }

    public void setEventUrl(String eventUrl) {
        this.eventUrl = eventUrl;
    }

    public void setFirmwareVersion(String firmwareVersion) {
        this.firmwareVersion = firmwareVersion;
    }

    public void setManufacturer(String manufacturer) {
        this.manufacturer = manufacturer;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setMediaUrl(String mediaUrl) {
        this.mediaUrl = mediaUrl;
    }

    public void setModle(String modle) {
        this.modle = modle;
    }

    public void setPtzUrl(String ptzUrl) {
        this.ptzUrl = ptzUrl;
    }

    public void setNetworkInterface(NetworkInterface networkInterface) {
        this.networkInterface = networkInterface;
    }

    public void setSerialNumber(String serialNumber) {
        this.serialNumber = serialNumber;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public void setServiceUrl(String svcUrl) {
        serviceUrl = svcUrl;
        ipAddress = svcUrl.substring(svcUrl.indexOf("//") + 2, svcUrl.indexOf("/on"));
    }

    /**
     * Lists every scalar field, the password included, plus the network interface and image
     * setting through their own toString; the profiles list is left out.
     */
    @Override
    public String toString() {
        return "Device{" +
                "userName='" + userName + '\'' +
                ", psw='" + psw + '\'' +
                ", ipAddress='" + ipAddress + '\'' +
                ", serviceUrl='" + serviceUrl + '\'' +
                ", uuid='" + uuid + '\'' +
                ", firmwareVersion='" + firmwareVersion + '\'' +
                ", manufacturer='" + manufacturer + '\'' +
                ", serialNumber='" + serialNumber + '\'' +
                ", modle='" + modle + '\'' +
                ", mediaUrl='" + mediaUrl + '\'' +
                ", ptzUrl='" + ptzUrl + '\'' +
                ", imageUrl='" + imageUrl + '\'' +
                ", eventUrl='" + eventUrl + '\'' +
                ", analyticsUrl='" + analyticsUrl + '\'' +
                ", networkInterface=" + networkInterface +
                ", imageSetting=" + imageSetting +
                '}';
    }

    public Device(String userName, String psw) {
        this.userName = userName;
        this.psw = psw;
    }
}
