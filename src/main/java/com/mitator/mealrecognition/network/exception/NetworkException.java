/*
 * Checked exception for failed network calls; the two-argument constructor keeps the underlying
 * cause so its stack trace is not lost.
 */
package com.mitator.mealrecognition.network.exception;

/**
 * 网络请求失败，message 为服务端返回的原文或错误说明
 */
public class NetworkException extends Exception {

    public NetworkException(String message) {
        super(message);
    }

    public NetworkException(String message, Throwable cause) {
        super(message, cause);
    }
}
