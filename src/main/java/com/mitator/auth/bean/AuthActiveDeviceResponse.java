/*
 * Plain holder of a result code, message and data text; only the message has a getter, and the
 * other values are read as public fields.
 */
package com.mitator.auth.bean;

/**
 * 本机设备信息的采集结果，code为0表示成功，data为设备信息json
 */
public class AuthActiveDeviceResponse {
    public int code;
    public String message;
    public String data;

    public AuthActiveDeviceResponse() {
    }

    public AuthActiveDeviceResponse(int code, String message, String data) {
        this.code = code;
        this.message = message;
        this.data = data;
    }

    public String getMessage() {
        return message;
    }
}
