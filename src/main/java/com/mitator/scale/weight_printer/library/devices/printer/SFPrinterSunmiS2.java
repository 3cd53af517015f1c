/*
 * Adapts a printing service reached through the SunmiPrintHelper singleton to the SFBasePrinter
 * contract. openPrinter starts the service with initSunmiPrinterService; once the helper calls
 * onOpenSuccess, it initialises the printer and reports success, and closePrinter undoes this with
 * deInitSunmiPrinterService. Printing and feeding are each a labelLocate-to-labelOutput sequence
 * on the helper. Failures the service reports later arrive through resultCallback and go on to
 * printerCallback.onPrinterError.
 */
package com.mitator.scale.weight_printer.library.devices.printer;

import android.content.Context;
import android.graphics.Bitmap;

import com.mitator.scale.weight_printer.library.R;
import com.mitator.scale.weight_printer.library.SFPrinterErrorInfo;
import com.mitator.scale.weight_printer.library.SFPrinterParam;
import com.mitator.scale.weight_printer.library.config.SFWPMethods;
import com.mitator.scale.weight_printer.library.devices.printer.thirdpart.sunmi.SunmiPrintHelper;
import com.sunmi.peripheral.printer.InnerResultCallback;

public class SFPrinterSunmiS2 extends SFBasePrinter {
    public Context context;
    /**
     * Shared instance built lazily by getInstance; only the first caller's context is kept.
     */
    public static SFPrinterSunmiS2 instance;
    public SFPrinterSunmiS2(Context context){
        this.context = context.getApplicationContext();
    }
    public static final Object lock = new Object();
    public static SFPrinterSunmiS2 getInstance(Context context){
        synchronized(lock){
            if(instance==null){
                instance = new SFPrinterSunmiS2(context);
            }
        }
        return instance;
    }

    @Override
    public void closePrinter() {
        try{
            SunmiPrintHelper.getInstance().deInitSunmiPrinterService(context);
        }catch (Exception e){
            SFWPMethods.printLogE("printer sunmi s2 close exception:", e);
        }
    }


    @Override
    public void openPrinter(SFPrinterParam printerParam) {
        try{
            // A false return is reported at once as ErrorPrinterOpen with the localized
            // not-connected text; on true, success arrives later through onOpenSuccess.
            boolean success = SunmiPrintHelper.getInstance().initSunmiPrinterService(
                    context,
                    new SunmiPrintHelper.SunmiCallback() {
                @Override
                public void onOpenSuccess() {
                    // The printer is initialised before the success callback fires.
                    SunmiPrintHelper.getInstance().initPrinter();
                    printerCallback.onOpenSuccess();
                }
                @Override
                public void onDisconnect() {

                }
            });
            if(!success){
                printerCallback.onPrinterError(SFPrinterErrorInfo.ErrorPrinterOpen.setExtraInfo(context.getString(R.string.wp_printer_not_connect)));
            }
        }catch (Exception e){
            SFWPMethods.printLogE("printer sunmi s2 initScale printer exception:", e);
            printerCallback.onPrinterError(SFPrinterErrorInfo.ErrorPrinterOpen.setExtraInfo(e.getMessage()));
        }
    }

    @Override
    public void printFeed(SFPrinterParam printerParam) {
        try{
            // Feeds by locating the label, wrapping one line and outputting, with nothing printed
            // in between.
            SunmiPrintHelper.getInstance().labelLocate();
            SunmiPrintHelper.getInstance().lineWrap(1);
            SunmiPrintHelper.getInstance().labelOutput();
        }catch (Exception e){
            SFWPMethods.printLogE("printer sunmi s2 print feed exception:", e);
            printerCallback.onPrinterError(SFPrinterErrorInfo.ErrorPrinterPrintFailed.setExtraInfo(e.getMessage()));
        }
    }

    @Override
    public boolean printLabel(Bitmap bitmap, SFPrinterParam printerParam) {
        try{
            printerCallback.onPrintStart(bitmap);
            SunmiPrintHelper.getInstance().labelLocate();
            SunmiPrintHelper.getInstance().setAlign(0);
            // Errors from the service come through resultCallback, apart from the onPrintCompleted
            // and true that follow here whenever no exception is thrown.
            SunmiPrintHelper.getInstance().printBitmap(bitmap, resultCallback);
            SunmiPrintHelper.getInstance().lineWrap(1);
            SunmiPrintHelper.getInstance().labelOutput();
            printerCallback.onPrintCompleted();
            return true;
        }catch (Exception e){
            SFWPMethods.printLogE("printer sunmi s2 print label exception:", e);
            printerCallback.onPrinterError(SFPrinterErrorInfo.ErrorPrinterPrintFailed.setExtraInfo(e.getMessage()));
        }
        return false;

    }

    /**
     * Turns service results into errors: a false run result or a negative code raises
     * onPrinterError, with the code attached where one is given. Success and non-negative codes
     * are silent, and returned strings are ignored.
     */
    public InnerResultCallback resultCallback = new InnerResultCallback() {
        @Override
        public void onRunResult(boolean isSuccess) {
            if(!isSuccess){
                printerCallback.onPrinterError(SFPrinterErrorInfo.ErrorPrinterPrintFailed.setExtraInfo("打印命令执行失败"));
            }
        }

        @Override
        public void onReturnString(String result) {

        }

        @Override
        public void onRaiseException(int code, String msg) {
            if(code<0){
                printerCallback.onPrinterError(SFPrinterErrorInfo.ErrorPrinterPrintFailed.setCode(code).setExtraInfo(msg));
            }
        }

        @Override
        public void onPrintResult(int code, String msg) {
            if(code<0){
                printerCallback.onPrinterError(SFPrinterErrorInfo.ErrorPrinterPrintFailed.setCode(code).setExtraInfo(msg));
            }
        }
    };

}
