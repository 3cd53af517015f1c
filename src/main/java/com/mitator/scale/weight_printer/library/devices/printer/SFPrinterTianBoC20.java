/*
 * Drives a printer through the ZenridexPrinterUtil service library as a singleton. openPrinter
 * sets the util field that the other methods use and registers both callbacks. Before openPrinter
 * runs, print and feed hit a null util, which their catch blocks report as print errors. Each
 * print or feed calls start() before issuing paper commands and ends with a paper cut.
 */
package com.mitator.scale.weight_printer.library.devices.printer;

import android.content.Context;
import android.graphics.Bitmap;

import com.mitator.scale.weight_printer.library.SFPrinterErrorInfo;
import com.mitator.scale.weight_printer.library.SFPrinterParam;
import com.mitator.scale.weight_printer.library.config.SFWPMethods;
import com.zenridex.servicelibrary.ZenridexPrinterUtil;

/**
 * Printer driven through ZenridexPrinterUtil. Open success comes from the init callback; non-zero
 * status codes come through the status callback.
 */
public class SFPrinterTianBoC20 extends SFBasePrinter {
    public Context context;
    /**
     * Null until openPrinter assigns it; closePrinter checks for that, while printFeed and
     * printLabel rely on their catch blocks.
     */
    public ZenridexPrinterUtil zenridexPrinterUtil;
    public static SFPrinterTianBoC20 instance = null;
    public static final Object lock = new Object();

    public static SFPrinterTianBoC20 getInstance(Context context) {
        synchronized (lock) {
            if (instance == null) {
                instance = new SFPrinterTianBoC20(context);
            }
        }
        return instance;
    }

    public SFPrinterTianBoC20(Context context) {
        this.context = context.getApplicationContext();
    }


    @Override
    public void closePrinter() {
        try {
            // Skips release when openPrinter never set the util.
            if (zenridexPrinterUtil != null) {
                zenridexPrinterUtil.release();
            }
        } catch (Exception e) {
            SFWPMethods.printLogE("printer c20 close printer exception:", e);
        }
    }

    @Override
    public void openPrinter(SFPrinterParam param) {
        zenridexPrinterUtil = ZenridexPrinterUtil.getInstance(context);
        zenridexPrinterUtil.init(new ZenridexPrinterUtil.OnInitSuccessCallBack() {
            @Override
            public void onInitSuccess() {
                callback.onOpenSuccess();
            }
        });

        zenridexPrinterUtil.setPrintStatusCallBack(new ZenridexPrinterUtil.PrintStatusCallBack() {
              @Override
              public void onPrinterStatus(int printResult, String printString) {
                  // Only non-zero codes are forwarded, carrying the library's code and text; zero
                  // raises nothing, so a successful print is signalled only by printLabel's own
                  // return.
                  if (printResult != 0) {
                      SFWPMethods.printLogE("tp c20 print onPrinterStatus :" + printString);
                      callback.onPrinterError(SFPrinterErrorInfo.ErrorPrinterPrintFailed.setExtraInfo(printString).setCode(printResult));
                  }
              }
          }
        );
    }

    @Override
    public void printFeed(SFPrinterParam param) {
        try {
            // Feed walks 60 units of paper, against 10 after a label, and then cuts.
            zenridexPrinterUtil.start();
            zenridexPrinterUtil.walkPaper(60);
            zenridexPrinterUtil.paperCut();
        } catch (Exception e) {
            SFWPMethods.printLogE("printer c20 print feed exception:", e);
            callback.onPrinterError(SFPrinterErrorInfo.ErrorPrinterPrintFailed.setExtraInfo(e.getMessage()));
        }
    }

    /**
     * Returns true once every command has been issued without an exception; a failure reported
     * through the status callback does not change this return value.
     */
    @Override
    public boolean printLabel(Bitmap bitmap, SFPrinterParam param) {
        try {
            callback.onPrintStart(bitmap);
            zenridexPrinterUtil.start();
            zenridexPrinterUtil.checkStatus();
            zenridexPrinterUtil.setGray(7);
            zenridexPrinterUtil.setAlgin(1);
            zenridexPrinterUtil.printLogo(bitmap);
            zenridexPrinterUtil.walkPaper(10);
            zenridexPrinterUtil.paperCut();
            callback.onPrintCompleted();
            return true;
        } catch (Exception e) {
            SFWPMethods.printLogE("printer c20 print label exception:", e);
            callback.onPrinterError(SFPrinterErrorInfo.ErrorPrinterPrintFailed.setExtraInfo(e.getMessage()));
        }
        return false;
    }
}
