/*
 * Holds the application Context statically. init must run before getAppContext, which otherwise
 * throws NullPointerException.
 */
package com.fensaza.common;

import android.annotation.SuppressLint;
import android.content.Context;

import androidx.annotation.NonNull;

import java.util.Objects;

public final class AppContext {

    @SuppressLint("StaticFieldLeak")
    public static Context appContext;

    public static Context getAppContext() {
        return Objects.requireNonNull(appContext, "should be initialized in application");
    }

    static public void init(@NonNull Context context) {
        // The application context is stored rather than the one passed in, so no Activity is kept
        // alive.
        appContext = context.getApplicationContext();
    }
}
