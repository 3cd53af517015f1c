/*
 * Wraps the Sunmi inner printer service in one instance built at class load.
 * initSunmiPrinterService stores the callback and binds the service. innerPrinterCallback sets
 * sunmiPrinterService on connect and clears it on disconnect, and passes both events on. Each
 * print method goes through check first, so any call made before onOpenSuccess, or after a
 * disconnect or unbind, is only logged.
 */
package com.mitator.scale.weight_printer.library.devices.printer.thirdpart.sunmi;

import android.content.Context;
import android.graphics.Bitmap;

import com.mitator.scale.weight_printer.library.config.SFWPMethods;
import com.sunmi.peripheral.printer.InnerPrinterCallback;
import com.sunmi.peripheral.printer.InnerPrinterManager;
import com.sunmi.peripheral.printer.InnerResultCallback;
import com.sunmi.peripheral.printer.SunmiPrinterService;

/**
 * Holds the connection to the Sunmi printer service and passes print calls to it. Calls made while
 * the service is not connected are logged and dropped.
 */
public class SunmiPrintHelper {
    public static final SunmiPrintHelper instance = new SunmiPrintHelper();
    public SunmiPrinterService sunmiPrinterService;
    public SunmiCallback sunmiCallback;
    /**
     * Holds the result of bindService; unbinding happens only when it is true, so a failed bind or
     * a second deInit does nothing.
     */
    private boolean serviceBound;

    public interface SunmiCallback {
        void onOpenSuccess();

        void onDisconnect();
    }

    public static SunmiPrintHelper getInstance() {
        return instance;
    }

    /**
     * Tells whichever callback the latest initSunmiPrinterService stored.
     */
    public final InnerPrinterCallback innerPrinterCallback = new InnerPrinterCallback() {
        @Override
        public void onConnected(SunmiPrinterService service) {
            sunmiPrinterService = service;
            if (sunmiCallback != null) sunmiCallback.onOpenSuccess();
        }

        @Override
        public void onDisconnected() {
            sunmiPrinterService = null;
            if (sunmiCallback != null) sunmiCallback.onDisconnect();
        }
    };

    /**
     * Binds the printer service; false when it can't be bound. onOpenSuccess follows once it is
     * connected.
     */
    public boolean initSunmiPrinterService(Context context, SunmiCallback callback) {
        sunmiCallback = callback;
        serviceBound = InnerPrinterManager.getInstance().bindService(context, innerPrinterCallback);
        return serviceBound;
    }

    public void deInitSunmiPrinterService(Context context) {
        if (serviceBound) {
            InnerPrinterManager.getInstance().unBindService(context, innerPrinterCallback);
            serviceBound = false;
            // Cleared here so print calls made after unbinding are dropped by check at once.
            sunmiPrinterService = null;
        }
    }

    public void initPrinter() {
        // A null result callback means the outcome of these calls is not reported back.
        if (check("initPrinter")) sunmiPrinterService.printerInit(null);
    }

    public void labelLocate() {
        if (check("labelLocate")) sunmiPrinterService.labelLocate();
    }

    public void labelOutput() {
        if (check("labelOutput")) sunmiPrinterService.labelOutput();
    }

    public void lineWrap(int lines) {
        if (check("lineWrap")) sunmiPrinterService.lineWrap(lines, null);
    }

    /**
     * 0 left, 1 centre, 2 right.
     */
    public void setAlign(int align) {
        if (check("setAlign")) sunmiPrinterService.setAlignment(align, null);
    }

    public void printBitmap(Bitmap bitmap, InnerResultCallback callback) {
        if (check("printBitmap")) sunmiPrinterService.printBitmap(bitmap, callback);
    }

    /**
     * Returns true only while a service is connected; the call name goes into the log so dropped
     * calls can be told apart.
     */
    private boolean check(String call) {
        if (sunmiPrinterService == null) {
            SFWPMethods.printLogE("sunmi print helper " + call + ": service not connected");
            return false;
        }
        return true;
    }
}
