/*
 * Holds the loss-prevention server's base URL and the value that SFFreshEdgeClient sends as its
 * Authorization header.
 */
package com.mitator.lossprevent.bean;

import java.io.Serializable;

/**
 * 防损服务的地址与认证；未设置时使用云端服务地址
 */
public class SFServerInfoConfig implements Serializable {
    /**
     * SFFreshEdgeClient copies both values once, when it is first built, so later changes here do
     * not reach the existing client.
     */
    private String serverUrl;
    private String appAuth;

    public String getServerUrl() {
        return serverUrl;
    }

    public void setServerUrl(String serverUrl) {
        this.serverUrl = serverUrl;
    }

    public String getAppAuth() {
        return appAuth;
    }

    public void setAppAuth(String appAuth) {
        this.appAuth = appAuth;
    }
}
