package com.fensaza.log;

import android.util.Log;

/**
 * The app's info/error log. tag(name) picks the tag of the next entry written on the same thread,
 * as in AppLog.tag("traceI").info(message); other entries go under DEFAULT_TAG.
 */
public class AppLog {

    public static final String DEFAULT_TAG = "AppLog";

    public static final ThreadLocal<String> nextTag = new ThreadLocal<>();

    public static AppLog tag(String tagName) {
        nextTag.set(tagName);
        return new AppLog();
    }

    public static String takeTag() {
        String tagName = nextTag.get();
        nextTag.remove();
        return tagName == null ? DEFAULT_TAG : tagName;
    }

    public static void info(Object message) {
        Log.i(takeTag(), String.valueOf(message));
    }

    public static void error(Object message) {
        Log.e(takeTag(), String.valueOf(message));
    }

    public static void printError(String message) {
        Log.e(takeTag(), String.valueOf(message));
    }
}
