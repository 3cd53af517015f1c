/*
 * Settings for DmallMQMessageClient: base URL, Authorization value and one timeout used for both
 * connecting and reading.
 */
package com.mitator.fresh.wumart.config;

import java.io.Serializable;

/**
 * 商品消息客户端配置
 */
public class DmallMQMessageClientConfig implements Serializable {
    private String serverUrl;
    /**
     * When null, the client adds no Authorization header.
     */
    private String appAuth;
    /**
     * 0 when the setter is never called, which OkHttp treats as no timeout.
     */
    private int connectTimeOutInSeconds;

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

    public int getConnectTimeOutInSeconds() {
        return connectTimeOutInSeconds;
    }

    public void setConnectTimeOutInSeconds(int connectTimeOutInSeconds) {
        this.connectTimeOutInSeconds = connectTimeOutInSeconds;
    }
}
