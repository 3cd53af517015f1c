/*
 * Holds a response envelope: an integer code, a message and a typed data payload.
 */
package com.fensaza.net;

public class Result2<T> {

    public int code;
    public String message;
    public T data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public T getData() {
        return data;
    }
}
