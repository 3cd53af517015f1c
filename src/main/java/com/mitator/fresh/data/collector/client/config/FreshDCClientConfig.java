/*
 * Holds the data collection client's settings: the server address, the authorisation value, a
 * timeout and a session name. Three of these have setters. sessionName has only a getter, so it
 * stays "fresh-scale" on every instance built through this class.
 */
package com.mitator.fresh.data.collector.client.config;

import java.io.Serializable;

/**
 * 数据采集客户端配置
 */
public class FreshDCClientConfig implements Serializable {
    /** 服务地址，以"/"结尾 */
    private String serverUrl;
    private String appAuth;
    /**
     * Stays 30 seconds when setConnectTimeOutInSeconds is never called.
     */
    private int connectTimeOutInSeconds = 30;
    /** 申请对象存储凭证时的会话名 */
    private String sessionName = "fresh-scale";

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

    public String getSessionName() {
        return sessionName;
    }
}
