/*
 * Generic envelope for cloud replies. The type argument fixes what data is parsed into, as in
 * BaseBean<ConfingurationBean>, while a raw BaseBean leaves data untyped.
 */
package com.mitator.mealrecognition.mvp.http.bean;

/**
 * 云端接口的通用应答：code 为 0 表示成功，message 为说明，data 为数据
 */
public class BaseBean<T> {

    private int code;
    private String message;
    private T data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}
