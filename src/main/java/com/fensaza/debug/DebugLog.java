package com.fensaza.debug;

import android.util.Log;

/**
 * Debug-level log lines of the database work.
 */
public class DebugLog {

    public static final String TAG = "DebugLog";

    public static void log(String message) {
        Log.d(TAG, String.valueOf(message));
    }
}
