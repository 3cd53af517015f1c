/*
 * Drives a label printer through a bound Android AIDL service. openPrinter only starts the bind;
 * the connection callback then fetches the label-printer binder, opens its USB port, sends a key
 * and reports success or an error to printerListener. printFeed and printLabel send raw byte
 * commands and a bitmap through labelPrinterService, so they depend on onServiceConnected having
 * set that field first. Before that, the null field throws, and the exception is caught and
 * reported as a print failure. getInstance keeps one shared instance.
 */
package com.mitator.scale.weight_printer.library.devices.printer;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.Bitmap;
import android.os.IBinder;

import cn.wintec.aidl.LabelPrinterService;
import cn.wintec.aidl.WintecManagerService;

import com.mitator.scale.weight_printer.library.SFPrinterErrorInfo;
import com.mitator.scale.weight_printer.library.SFPrinterParam;
import com.mitator.scale.weight_printer.library.config.SFWPMethods;

public class SFPrinterZkyt extends SFBasePrinter {
    /**
     * Guards only the lazy creation in getInstance; the return of instance happens outside the
     * lock.
     */
    public static final Object lock = new Object();
    public static SFPrinterZkyt instance;

    public Context context;

    public SFPrinterZkyt(Context context) {
        // Keeps the application context so the long-lived singleton holds no caller's Activity;
        // bindService is later called on it.
        this.context = context.getApplicationContext();
    }

    public WintecManagerService wintecManagerService;
    public LabelPrinterService labelPrinterService;

    public ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            // Any exception in this chain (getting the label service, PRN_OpenUSB or SetKey) is
            // reported as ErrorPrinterDisconnect, and onOpenSuccess is then never called.
            wintecManagerService = WintecManagerService.Stub.asInterface(service);
            try {
                labelPrinterService = LabelPrinterService.Stub.asInterface(wintecManagerService.getLabelPrinterService());
                labelPrinterService.PRN_OpenUSB(0, 0);
                wintecManagerService.SetKey("NZOUTPAPER");
                printerListener.onOpenSuccess();
            } catch (Exception e) {
                printerListener.onPrinterError(SFPrinterErrorInfo.ErrorPrinterDisconnect.setExtraInfo(e.getMessage()));
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            // Only the manager reference is cleared; labelPrinterService keeps its last value.
            wintecManagerService = null;
        }
    };

    /**
     * Only the first call's context is used; later calls return the existing instance and ignore
     * their argument.
     */
    public static SFPrinterZkyt getInstance(Context context) {
        synchronized (lock) {
            if (instance == null) {
                instance = new SFPrinterZkyt(context);
            }
        }
        return instance;
    }

    @Override
    public void closePrinter() {
        // Skipped when no connection ever set labelPrinterService; failures are only logged, not
        // sent to printerListener.
        try {
            if (labelPrinterService != null) {
                labelPrinterService.PRN_Close();
            }
        } catch (Exception e) {
            SFWPMethods.printLogE("printer zkyt close printer exception:", e);
        }
    }

    @Override
    public void openPrinter(SFPrinterParam param) {
        try {
            Intent intent = new Intent();
            intent.setAction("cn.wintec.SERVICE");
            intent.setPackage("cn.wintec.sdk");
            // Binding is asynchronous, so this returns before any connection exists and success
            // arrives later through serviceConnection. Only an exception thrown here reaches
            // printerListener as ErrorPrinterOpen.
            context.bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE);
        } catch (Exception e) {
            SFWPMethods.printLogE("printer zkyt close printer exception:", e);
            printerListener.onPrinterError(SFPrinterErrorInfo.ErrorPrinterOpen.setExtraInfo(e.getMessage()));
        }
    }

    @Override
    public void printFeed(SFPrinterParam param) {
        try {
            // Sent raw through PRN_Hex; any exception, including the null service before
            // connection, becomes ErrorPrinterPrintFailed.
            byte[] command = new byte[2];
            command[0] = 0x1e;
            command[1] = 0x50;
            labelPrinterService.PRN_Hex(command);
        } catch (Exception e) {
            SFWPMethods.printLogE("printer zkyt print feed exception:", e);
            printerListener.onPrinterError(SFPrinterErrorInfo.ErrorPrinterPrintFailed.setExtraInfo(e.getMessage()));
        }
    }

    /***
     *
     * @return true 打印成功，false 打印失败，需要提示打印异常
     */
    @Override
    public boolean printLabel(Bitmap bitmap, SFPrinterParam param) {
        try {
            printerListener.onPrintStart(bitmap);
            // Each step goes through labelPrinterService in turn: a raw two-byte command, the
            // page-mode print area, the bitmap, then PRN_print.
            byte[] command = new byte[2];
            command[0] = 0x1b;
            command[1] = 0x40;
            labelPrinterService.PRN_Hex(command);
            // The area is the bitmap shrunk by 10 in each direction; for example, a 400x300 bitmap
            // gives a 390x290 area, and the bitmap is then drawn 400 wide and 290 high from the
            // origin.
            labelPrinterService.PRN_SetPageModePrintArea(bitmap.getWidth()-10, bitmap.getHeight() - 10);
            boolean bPrintBP = labelPrinterService.PRN_PrintBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight() - 10, 0);
            // bPrintBP is only logged; the returned result depends on PRN_print alone.
            SFWPMethods.printLogE("bPrintBP "+bPrintBP);
            boolean printResult = labelPrinterService.PRN_print(false);
            SFWPMethods.printLogE("printer zkyt print label printResult===" + printResult);
            // On success, another two-byte command is sent before onPrintCompleted. On false, the
            // caller gets false and the listener gets ErrorPrinterEmptyPaper with the out-of-paper
            // or label-not-taken text.
            if (printResult) {
                byte[] hex = new byte[2];
                hex[0] = 0x1d;
                hex[1] = 0x0c;
                labelPrinterService.PRN_Hex(hex);
                printerListener.onPrintCompleted();
                return true;
            } else {
                SFWPMethods.printLogE("printer zkyt print label " + "缺纸/打印纸未取走");
                printerListener.onPrinterError(SFPrinterErrorInfo.ErrorPrinterEmptyPaper.setExtraInfo("缺纸/打印纸未取走"));
                return false;
            }
        } catch (Exception e) {
            SFWPMethods.printLogE("printer zkyt print label exception:", e);
            printerListener.onPrinterError(SFPrinterErrorInfo.ErrorPrinterPrintFailed.setExtraInfo(e.getMessage()));
            return false;
        }
    }
}
