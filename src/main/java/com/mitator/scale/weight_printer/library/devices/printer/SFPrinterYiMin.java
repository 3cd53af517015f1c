/*
 * Prints labels through the PrinterHelper service singleton, which works asynchronously.
 * openPrinter starts the service and reports success from its onConnected callback. printLabel
 * hands the bitmap over and learns the outcome later in onPrintResult. labelWidth and labelHeight
 * keep the size of the last printed bitmap, and printFeed prints an empty canvas of that size.
 * closePrinter releases the service started in openPrinter.
 */
package com.mitator.scale.weight_printer.library.devices.printer;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.IBinder;
import android.util.Log;

import com.imin.printer.INeoPrinterCallback;
import com.imin.printer.InitPrinterCallback;
import com.imin.printer.PrinterHelper;
import com.imin.printer.label.LabelCanvasStyle;
import com.mitator.scale.weight_printer.library.SFPrinterErrorInfo;
import com.mitator.scale.weight_printer.library.SFPrinterParam;
import com.mitator.scale.weight_printer.library.config.SFWPMethods;

public class SFPrinterYiMin extends SFBasePrinter{

    public Context context;

    /**
     * Created lazily by getInstance on its first call; the context passed then is the one kept.
     */
    public static SFPrinterYiMin instance;

    /**
     * Used only by printFeed. They start at 480 by 320 and are replaced by each bitmap's size in
     * printLabel.
     */
    public int labelWidth = 480;
    public int labelHeight = 320;

    public SFPrinterYiMin(Context context) {
        this.context = context.getApplicationContext();
    }

    public static SFPrinterYiMin getInstance(Context context) {
        if (instance == null) {
            instance = new SFPrinterYiMin(context);
        }
        return instance;
    }

    @Override
    public void closePrinter() {
        PrinterHelper.getInstance().deInitPrinterService(context);
    }

    @Override
    public void openPrinter(SFPrinterParam param) {
        Log.d("czh", "openPrinter: ");
        PrinterHelper.getInstance().initPrinterService(context, new InitPrinterCallback() {
            @Override
            public void onConnected() {
                SFWPMethods.printLogI("sf printer yimin onConnected");
                if (printerListener != null){
                    printerListener.onOpenSuccess();
                    // The printer mode is set only after onOpenSuccess has been sent, and only
                    // when a listener is present.
                    PrinterHelper.getInstance().setPrinterMode(1);
                }
            }

            @Override
            public void onDisconnected() {
                SFWPMethods.printLogI("sf printer yimin onDisconnected");
                // A later drop of the service is reported as ErrorPrinterDisconnect, with no other
                // change to state.
                if (printerListener != null){
                    printerListener.onPrinterError(SFPrinterErrorInfo.ErrorPrinterDisconnect);
                }
            }
        });
    }

    @Override
    public void printFeed(SFPrinterParam param) {
        Log.d("czh", "printFeed: ");
        // Prints one blank canvas of the last label size (480x320 before any label), and no result
        // callback is registered.
        PrinterHelper.getInstance().labelInitCanvas(LabelCanvasStyle.getCanvasStyle()
                .setWidth(labelWidth).setHeight(labelHeight));
        PrinterHelper.getInstance().labelPrintCanvas(1, null);
    }

    @Override
    public boolean printLabel(Bitmap bitmap, SFPrinterParam param) {
        Log.d("czh", "printLabel start : ");
        // Storing the size lets a later printFeed match this label; a null bitmap is instead
        // reported as a print failure and returns false.
        if (bitmap != null){
            labelWidth = bitmap.getWidth();
            labelHeight = bitmap.getHeight();
        } else {
            if (printerListener != null){
                printerListener.onPrinterError(SFPrinterErrorInfo.ErrorPrinterPrintFailed);
            }
            return false;
        }

        // The two size arguments are the bitmap dimensions divided by 8 with integer division; for
        // example, 400x240 gives 50 and 30.
        PrinterHelper.getInstance().labelPrintBitmap( bitmap,  bitmap.getWidth()/8, bitmap.getHeight()/8, new INeoPrinterCallback() {
            @Override
            public void onRunResult(boolean isSuccess) {
                SFWPMethods.printLogI("printLabel onRunResult start : " + isSuccess);
            }

            @Override
            public void onReturnString(String result) {
                SFWPMethods.printLogI("printLabel onReturnString start : " + result);
            }

            @Override
            public void onRaiseException(int code, String msg) {
                SFWPMethods.printLogI("printLabel onRaiseException code : " + code);
            }

            // The only callback that reaches printerListener; the other three just log.
            @Override
            public void onPrintResult(int code, String msg) {
                SFWPMethods.printLogI("printLabel onPrintResult code : " + code);
                if (code == 1){//1打印成功
                    printerListener.onPrintCompleted();
                }else {
                    printerListener.onPrinterError(SFPrinterErrorInfo.ErrorPrinterPrintFailed.setCode(code).setMessage(msg));
                }
            }

            @Override
            public IBinder asBinder() {
                return null;
            }
        });
        // True means the job was handed to the service, not that it printed; the real outcome
        // arrives later in onPrintResult.
        return true;
    }
}
