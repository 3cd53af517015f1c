/*
 * Error body holding a code and a message. isEmpty treats null and empty strings alike, so true
 * means neither field carries any text.
 */
package com.mitator.mealrecognition.sync.client.bean;

/**
 * 局域网同步接口的错误应答
 */
public class BaseErrorResponse {

    public String code;
    public String message;

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    /**
     * 既没有错误码也没有说明
     */
    public boolean isEmpty() {
        return (code == null || code.isEmpty()) && (message == null || message.isEmpty());
    }
}
