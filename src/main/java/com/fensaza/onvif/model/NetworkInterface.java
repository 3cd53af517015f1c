/*
 * Holds the token, name and hardware address of one network interface, each set through its own
 * setter.
 */
package com.fensaza.onvif.model;

public class NetworkInterface {

    public String token;
    public String name;
    public String hwAddress;

    public void setToken(String token) {
        this.token = token;
    }

    public void setHwAddress(String hwAddress) {
        this.hwAddress = hwAddress;
    }

    public void setName(String name) {
        this.name = name;
    }
}
