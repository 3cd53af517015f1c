package com.zensavik;

import android.util.Log;

/**
 * Log of the LongFly scale driver. LogInit switches the debug log (BD, e, i) and the record log
 * (write, WriteVersionFile); both go to logcat under the tag "Longfly".
 */
public class Lf_log {
    private static final String TAG = "Longfly";
    private static boolean debugOn = false;
    private static boolean recordOn = false;

    public static void LogInit(boolean debug, boolean record) {
        debugOn = debug;
        recordOn = record;
    }

    /**
     * level 'e' logs an error, anything else an info line.
     */
    public static void BD(String key, String info, char level) {
        if (!debugOn) return;
        if (level == 'e') {
            Log.e(TAG, key + ": " + info);
        } else {
            Log.i(TAG, key + ": " + info);
        }
    }

    public static void e(String key, String info) {
        if (debugOn) Log.e(TAG, key + ": " + info);
    }

    public static void i(String key, String info) {
        if (debugOn) Log.i(TAG, key + ": " + info);
    }

    public static void write(String key, String info) {
        if (recordOn) Log.i(TAG, key + ": " + info);
    }

    public static void WriteVersionFile(int dataLen, String versionInfo) {
        if (recordOn) Log.i(TAG, "version(" + dataLen + "): " + versionInfo);
    }
}
