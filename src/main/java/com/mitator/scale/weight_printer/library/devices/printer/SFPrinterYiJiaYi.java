/*
 * Wraps the LabelPrinter singleton. openPrinter fetches and opens it and reports success, or the
 * printer's status code, through printerListener. printLabel checks that status before sending a
 * bitmap. printFeed has no feed call of its own; it reuses printLabel with an empty bitmap, so a
 * feed also fires onPrintStart and, on success, onPrintCompleted. closePrinter calls Close only
 * once printer has been set by an open.
 */
package com.mitator.scale.weight_printer.library.devices.printer;

import ValneVex.Printer.LabelPrinter;

import android.content.Context;
import android.graphics.Bitmap;

import com.mitator.scale.weight_printer.library.SFPrinterErrorInfo;
import com.mitator.scale.weight_printer.library.SFPrinterParam;
import com.mitator.scale.weight_printer.library.config.SFWPMethods;

public class SFPrinterYiJiaYi extends SFBasePrinter {


    public Context context;
    public static SFPrinterYiJiaYi instance;
    /**
     * Guards getInstance so that concurrent first calls create only one object.
     */
    public static final Object lock = new Object();
    public LabelPrinter printer;


    public SFPrinterYiJiaYi(Context context) {
        this.context = context.getApplicationContext();
    }

    /**
     * The context is used only when the instance is first created.
     */
    public static SFPrinterYiJiaYi getInstance(Context context) {
        synchronized (lock) {
            if (instance == null) {
                instance = new SFPrinterYiJiaYi(context);
            }
            return instance;
        }
    }
    @Override
    public void closePrinter() {
        try {
            if (printer != null){
                printer.Close();
            }
        } catch (Exception e) {
            SFWPMethods.printLogE("printer opo close printer exception:" ,e);
        }
    }
    @Override
    public void openPrinter(SFPrinterParam param) {

        try {
            // Fetched again on every open, and its version is logged each time.
            printer = LabelPrinter.getInstance(context);
            SFWPMethods.printLogI("yjy openPrinter v:"+printer.getVersion());
            // When Open fails, the current status code becomes the error code of the open error
            // sent to the listener.
            if (!printer.Open()){
                int status = printer.GetStatus();
                printerListener.onPrinterError(SFPrinterErrorInfo.ErrorPrinterOpen.setCode(status));
            }else {
                printerListener.onOpenSuccess();
            }
        } catch (Exception e) {
            SFWPMethods.printLogE("printer opo close printer exception:" ,e);
            printerListener.onPrinterError(SFPrinterErrorInfo.ErrorPrinterOpen.setExtraInfo(e.getMessage()));
        }
    }
    @Override
    public void printFeed(SFPrinterParam param) {
        try {
            // A new ARGB_8888 bitmap starts fully transparent, so this runs a label print that
            // advances the paper without marking it.
            printLabel(Bitmap.createBitmap(10,10, Bitmap.Config.ARGB_8888),param);
        } catch (Exception e) {
            SFWPMethods.printLogE("printer opo print feed exception:" ,e);
            printerListener.onPrinterError(SFPrinterErrorInfo.ErrorPrinterPrintFailed.setExtraInfo(e.getMessage()));
        }
    }

    @Override
    public boolean printLabel(Bitmap bitmap, SFPrinterParam param) {
        try {

            // Sent before the null and status checks, so every call reports a start even when
            // printing then fails.
            printerListener.onPrintStart(bitmap);
            if (printer != null){
                int status = printer.GetStatus();
                // Only status 0 or 2 lets printing go ahead; any other value is turned into text
                // by PrinterStatus.describe and reported as a print failure.
                if (status == 0 || status == 2){
                    if(printer.PrintLabelBitmap(bitmap)){
                        printerListener.onPrintCompleted();
                        return true;
                    }else {
                        printerListener.onPrinterError(SFPrinterErrorInfo.ErrorPrinterPrintFailed.setExtraInfo("print false"));
                    }
                }else {
                    String errInfo = SFPrinterErrorInfo.PrinterStatus.describe(status);
                    printerListener.onPrinterError(SFPrinterErrorInfo.ErrorPrinterPrintFailed.setExtraInfo(errInfo));
                }
            }else {
                printerListener.onPrinterError(SFPrinterErrorInfo.ErrorPrinterDisconnect.setExtraInfo("printer is null"));
            }
        } catch (Exception e) {
            SFWPMethods.printLogE("printer opo print label exception:" ,e);
            printerListener.onPrinterError(SFPrinterErrorInfo.ErrorPrinterPrintFailed.setExtraInfo(e.getMessage()));
        }
        // Every failure path ends here, after its error has already been sent to the listener.
        return false;
    }

}
