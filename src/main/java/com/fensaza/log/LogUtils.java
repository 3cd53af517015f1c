package com.fensaza.log;

import android.util.Log;

/**
 * Socket servers' log, under one tag.
 */
public class LogUtils {

    public static final String TAG = "ScaleSocket";

    public static void d(String message) {
        Log.d(TAG, String.valueOf(message));
    }

    public static void e(String message) {
        Log.e(TAG, String.valueOf(message));
    }
}
