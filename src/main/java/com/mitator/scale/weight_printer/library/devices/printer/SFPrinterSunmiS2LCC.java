/*
 * Drives a printer through the PrinterSdk library: openPrinter asks the SDK for printers and keeps
 * the default one, and the feed and label methods draw on that printer's CanvasApi and print it.
 * The stored printer is the shared state. It is null until onDefPrinter runs and again after
 * closePrinter, and both print paths report not connected while it is null. printLabel records the
 * last bitmap's size in width and height, and printFeed reuses that size for its empty canvas.
 */
package com.mitator.scale.weight_printer.library.devices.printer;

import android.content.Context;
import android.graphics.Bitmap;

import com.mitator.scale.weight_printer.library.R;
import com.mitator.scale.weight_printer.library.SFPrinterErrorInfo;
import com.mitator.scale.weight_printer.library.SFPrinterParam;
import com.mitator.scale.weight_printer.library.config.SFWPMethods;
import com.sunmi.printerx.PrinterSdk;
import com.sunmi.printerx.api.CanvasApi;
import com.sunmi.printerx.api.PrintResult;
import com.sunmi.printerx.style.BaseStyle;
import com.sunmi.printerx.style.BitmapStyle;

import java.util.List;

public class SFPrinterSunmiS2LCC extends SFBasePrinter {
    public Context context;
    public static SFPrinterSunmiS2LCC instance;
    public SFPrinterSunmiS2LCC(Context context){
        this.context = context.getApplicationContext();
    }
    public static final Object lock = new Object();
    public static SFPrinterSunmiS2LCC getInstance(Context context){
        synchronized(lock){
            if(instance==null){
                instance = new SFPrinterSunmiS2LCC(context);
            }
        }
        return instance;
    }

    /**
     * Default printer handed over by the SDK; set in onDefPrinter and cleared in closePrinter.
     */
    public PrinterSdk.Printer printer;
    /**
     * Canvas size used by printFeed. It starts at 330 by 330 and takes the bitmap's size on each
     * printLabel call, even one that then fails because no printer is set.
     */
    public int width = 330;
    public int height = 330;

    @Override
    public void closePrinter() {
        try{
            PrinterSdk.getInstance().destroy();
            // Once this is cleared, print calls report not connected until openPrinter delivers a
            // new default printer.
            printer = null;
        }catch (Exception e){
            SFWPMethods.printLogE("printer sunmi s2lcc close exception:", e);
        }
    }

    @Override
    public void openPrinter(SFPrinterParam printerParam) {
        try{
            SFWPMethods.printLogI("printer sunmi s2lcc open");
            PrinterSdk.getInstance().log(false,null);

            // The listener gives the answer: only onDefPrinter stores a printer and reports open
            // success, while onPrinters just logs the list. Without a default printer, openPrinter
            // reports neither success nor an error.
            PrinterSdk.getInstance().getPrinter(context, new PrinterSdk.PrinterListen() {
                @Override
                public void onDefPrinter(PrinterSdk.Printer printer) {
                    SFWPMethods.printLogI("printer sunmi s2lcc on def printer:"+printer);
                    // Qualified with SFPrinterSunmiS2LCC.this because the parameter has the same
                    // name as the field.
                    SFPrinterSunmiS2LCC.this.printer = printer;
                    printerCallback.onOpenSuccess();
                }

                @Override
                public void onPrinters(List<PrinterSdk.Printer> list) {
                    SFWPMethods.printLogI("printer sunmi s2lcc on printers:"+list);
                }
            });
        }catch (Exception e){
            SFWPMethods.printLogE("printer sunmi s2lcc initScale printer exception:", e);
            printerCallback.onPrinterError(SFPrinterErrorInfo.ErrorPrinterOpen.setExtraInfo(e.getMessage()));
        }
    }

    @Override
    public void printFeed(SFPrinterParam printerParam) {
        try{
            if(printer == null){
                printerCallback.onPrinterError(SFPrinterErrorInfo.ErrorPrinterPrintFailed.setExtraInfo(context.getString(R.string.wp_printer_not_connect)));
                return;
            }
            CanvasApi mCanvas = printer.canvasApi();
            // Sets up a canvas of the remembered size and prints it with nothing drawn on it; only
            // a non-zero result code raises an error.
            mCanvas.initCanvas(BaseStyle.getStyle().setWidth(width).setHeight(height));
            mCanvas.printCanvas(1, new PrintResult() {
                @Override
                public void onResult(int code, String err) {
                    if(code != 0){
                        SFWPMethods.printLogI("printer sunmi s2lcc print feed failed, code:"+code+", message:"+err+", wid:"+width+", height:"+height);
                        printerCallback.onPrinterError(SFPrinterErrorInfo.ErrorPrinterPrintFailed.setExtraInfo(err).setCode(code));
                    }
                }
            });
        }catch (Exception e){
            SFWPMethods.printLogE("printer sunmi s2lcc print feed exception:", e);
            printerCallback.onPrinterError(SFPrinterErrorInfo.ErrorPrinterPrintFailed.setExtraInfo(e.getMessage()));
        }
    }

    @Override
    public boolean printLabel(Bitmap bitmap, SFPrinterParam printerParam) {
        try{
            width = bitmap.getWidth();
            height = bitmap.getHeight();
            if(printer ==null){
                printerCallback.onPrinterError(SFPrinterErrorInfo.ErrorPrinterPrintFailed.setExtraInfo(context.getString(R.string.wp_printer_not_connect)));
                return false;
            }
            printerCallback.onPrintStart(bitmap);
            Bitmap resizeBitmap = bitmap;
            CanvasApi mCanvas = printer.canvasApi();
            // The canvas is always 480 wide and as tall as the bitmap, and the bitmap sits flush
            // right at x = 480 - width. For example, a 400-pixel bitmap starts at x 80, and one
            // wider than 480 gets a negative x.
            mCanvas.initCanvas(BaseStyle.getStyle().setWidth(480).setHeight(height));
            mCanvas.renderBitmap(resizeBitmap, BitmapStyle.getStyle().setPosX(480-width).setPosY(0));
            // A one-element array lets the anonymous PrintResult set the flag, since captured
            // locals must be effectively final.
            final boolean[] printSuccess = {false};
            mCanvas.printCanvas(1, new PrintResult() {
                @Override
                public void onResult(int code, String err) {
                    // Code 0 is success, and onPrintCompleted fires from inside this callback
                    // rather than after printCanvas returns.
                    if(code == 0){
                        printerCallback.onPrintCompleted();
                        printSuccess[0] =true;
                        SFWPMethods.printLogI("printer sunmi s2lcc print bitmap success");
                    }else{
                        SFWPMethods.printLogI("printer sunmi s2lcc print bitmap failed, code:"+code+", message:"+err);
                        printerCallback.onPrinterError(SFPrinterErrorInfo.ErrorPrinterPrintFailed.setExtraInfo(err).setCode(code));
                    }
                }
            });
            return printSuccess[0];
        }catch (Exception e){
            SFWPMethods.printLogE("printer sunmi s2lcc print label exception:", e);
            printerCallback.onPrinterError(SFPrinterErrorInfo.ErrorPrinterPrintFailed.setExtraInfo(e.getMessage()));

        }
        return false;
    }

}
