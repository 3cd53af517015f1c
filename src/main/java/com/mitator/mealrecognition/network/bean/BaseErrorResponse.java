/*
 * Plain holder for an error reply's code and message; both fields are public and are also exposed
 * through getters and setters.
 */
package com.mitator.mealrecognition.network.bean;

/**
 * 接口返回的错误信息
 */
public class BaseErrorResponse {

    public String code;
    public String message;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
