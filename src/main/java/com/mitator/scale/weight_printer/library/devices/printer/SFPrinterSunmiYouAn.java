/*
 * Drives a label printer through the Sunmi LabelPrinterManager service as a process-wide
 * singleton. openPrinter releases any earlier manager, initialises a fresh one and registers a
 * connect listener. The listener answers later, after openPrinter has returned: its result sets
 * the shared connected flag and reports open success or failure to the callback. printFeed and
 * printLabel read that flag, so they reach the printer only after the listener has reported a
 * connection, and closePrinter clears the flag before releasing the manager.
 */
package com.mitator.scale.weight_printer.library.devices.printer;

import android.content.Context;
import android.graphics.Bitmap;

import com.mitator.scale.weight_printer.library.R;
import com.mitator.scale.weight_printer.library.SFPrinterErrorInfo;
import com.mitator.scale.weight_printer.library.SFPrinterParam;
import com.mitator.scale.weight_printer.library.config.SFWPMethods;
import com.sunmi.printer.label.LabelPrinterManager;

public class SFPrinterSunmiYouAn extends SFBasePrinter {
    public LabelPrinterManager labelPrinterManager;
    public Context context;
    /**
     * Created lazily under lock by getInstance and then shared by every caller of it.
     */
    public static SFPrinterSunmiYouAn instance = null;
    public static final Object lock = new Object();

    public static SFPrinterSunmiYouAn getInstance(Context context) {
        synchronized (lock) {
            if (instance == null) {
                instance = new SFPrinterSunmiYouAn(context);
            }
        }
        return instance;
    }

    public SFPrinterSunmiYouAn(Context context) {
        // Keeps the application context so the long-lived singleton does not hold on to the
        // caller's Activity or Service.
        this.context = context.getApplicationContext();
    }

    /**
     * Written from the connect listener and read by the print methods; it stays false from
     * construction until the service reports a connection.
     */
    public boolean connected;

    @Override
    public void closePrinter() {
        try {
            // Cleared before release, so a print issued after close fails the connected check even
            // if release throws.
            connected = false;
            labelPrinterManager.release();
        } catch (Exception e) {
            SFWPMethods.printLogE("printer huihong close exception:", e);
        }
    }

    @Override
    public void openPrinter(SFPrinterParam param) {
        try {
            connected = false;
            // Reopening releases the previous manager, so only the fresh instance from getInstance
            // stays in use.
            if (labelPrinterManager != null) {
                labelPrinterManager.release();
                labelPrinterManager = null;
            }
            labelPrinterManager = LabelPrinterManager.getInstance(context);
            labelPrinterManager.initPrinter();
            labelPrinterManager.setConnectListener(new LabelPrinterManager.ServiceConnectListener() {
                @Override
                public void onConnect(boolean isConnect) {
                    // Any report with isConnect false, not only the first, sets connected to false
                    // and reaches the callback as an open error.
                    connected = isConnect;
                    if (connected) {
                        callback.onOpenSuccess();
                    } else {
                        callback.onPrinterError(SFPrinterErrorInfo.ErrorPrinterOpen.setExtraInfo("open result:false"));
                    }
                }
            });
        } catch (Exception e) {
            SFWPMethods.printLogE("printer huihong initScale printer exception:", e);
            callback.onPrinterError(SFPrinterErrorInfo.ErrorPrinterOpen.setExtraInfo(e.getMessage()));
        }
    }

    @Override
    public void printFeed(SFPrinterParam param) {
        try {
            if (connected) {
                labelPrinterManager.feedLabel();
            } else {
                callback.onPrinterError(SFPrinterErrorInfo.ErrorPrinterPrintFailed.setExtraInfo(context.getString(R.string.wp_printer_not_connect)));
            }
        } catch (Exception e) {
            SFWPMethods.printLogE("printer huihong print feed exception:", e);
            callback.onPrinterError(SFPrinterErrorInfo.ErrorPrinterPrintFailed.setExtraInfo(e.getMessage()));
        }
    }

    @Override
    public boolean printLabel(Bitmap bitmap, SFPrinterParam param) {
        try {
            // The start callback fires before the connection check, so a disconnected printer
            // produces start, then an error and a false return, with no completion.
            callback.onPrintStart(bitmap);
            if (connected) {
                labelPrinterManager.printLabel(bitmap, 0.0F);
            } else {
                callback.onPrinterError(SFPrinterErrorInfo.ErrorPrinterPrintFailed.setExtraInfo(context.getString(R.string.wp_printer_not_connect)));
                return false;
            }
            callback.onPrintCompleted();
            return true;
        } catch (Exception e) {
            SFWPMethods.printLogE("printer huihong print label exception:", e);
            callback.onPrinterError(SFPrinterErrorInfo.ErrorPrinterPrintFailed.setExtraInfo(e.getMessage()));
        }
        return false;
    }
}
