package com.fensaza.log;

import android.util.Log;

/**
 * Log of the printer ports.
 */
public class PortLogger {

    public static final String TAG = "PrinterPort";

    public static void error(String message) {
        Log.e(TAG, String.valueOf(message));
    }
}
