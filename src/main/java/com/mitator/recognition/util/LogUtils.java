/*
 * Writes info-level log lines under one fixed tag.
 */
package com.mitator.recognition.util;

import android.util.Log;

/**
 * 识别SDK日志
 */
public class LogUtils {
    private static final String TAG = "sf_core";

    public static void print(String msg) {
        // Log.i rejects a null message, so null is replaced by the text null.
        Log.i(TAG, msg == null ? "null" : msg);
    }

    /**
     * 带线程名输出
     */
    public static void printInThread(String msg) {
        Log.i(TAG, "[" + Thread.currentThread().getName() + "] " + msg);
    }
}
