package com.fensaza.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbManager;

import com.fensaza.common.AppContext;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The application context and the executors of the printer connections and ports.
 */
public class AppContextHolder {

    /**
     * Taken from AppContext when it was set up first (the application does that at start); init
     * sets it otherwise.
     */
    @SuppressLint("StaticFieldLeak")
    public static Context appContext = AppContext.appContext;
    @SuppressLint("StaticFieldLeak")
    public static Context context = AppContext.appContext;

    /** Opening, closing and reading connections. */
    public static final ExecutorService workExecutor = Executors.newCachedThreadPool();
    /** Status and data callbacks, one at a time in order. */
    public static final ExecutorService callbackExecutor = Executors.newSingleThreadExecutor();
    /** Network checks of the ports. */
    public static final ExecutorService backgroundExecutor = Executors.newCachedThreadPool();

    /** Milliseconds a connection waits for pending output before it closes. */
    public static final int CLOSE_DELAY_MS = 100;
    /** The close delay is read as this string's length minus 120. */
    public static final int CLOSE_DELAY_OFFSET = 120;

    public static void init(Context ctx) {
        appContext = ctx.getApplicationContext();
        context = appContext;
    }

    public static Context getContext() {
        return appContext != null ? appContext : context;
    }

    public static String getCloseDelayString() {
        return new String(new char[CLOSE_DELAY_OFFSET + CLOSE_DELAY_MS]);
    }

    public static List<UsbDevice> findUsbDevices(Context ctx) {
        UsbManager usbManager = (UsbManager) ctx.getSystemService(Context.USB_SERVICE);
        if (usbManager == null) {
            return new ArrayList<>();
        }
        return new ArrayList<>(usbManager.getDeviceList().values());
    }
}
