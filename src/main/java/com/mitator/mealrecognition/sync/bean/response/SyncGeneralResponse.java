/*
 * Minimal result object for the sync endpoints. The no-argument constructor leaves both fields
 * null, and toString then prints them as null.
 */
package com.mitator.mealrecognition.sync.bean.response;

/**
 * 局域网同步接口的通用应答：code 为 "00000" 表示成功，其他为错误码，message 为说明
 */
public class SyncGeneralResponse {

    public String code;
    public String message;

    public SyncGeneralResponse() {
    }

    public SyncGeneralResponse(String code, String message) {
        this.code = code;
        this.message = message;
    }

    @Override
    public String toString() {
        return "SyncGeneralResponse{code='" + code + "', message='" + message + "'}";
    }
}
