package com.fensaza.logging;

import android.util.Log;

/**
 * Log lines of the scale/printer library.
 */
public class LogHelper {

    public static final String TAG = "WeightPrinter";

    public static void log(String message) {
        Log.i(TAG, String.valueOf(message));
    }
}
