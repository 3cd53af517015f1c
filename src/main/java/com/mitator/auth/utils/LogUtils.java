/*
 * Writes module log lines at info level under one fixed tag, and prints "null" for a null message.
 */
package com.mitator.auth.utils;

import android.util.Log;

/**
 * 授权模块日志
 */
public class LogUtils {
    private static final String TAG = "sf_auth";

    public static void print(String msg) {
        Log.i(TAG, msg == null ? "null" : msg);
    }
}
