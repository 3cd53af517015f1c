package com.mitator.scale.weight_printer.library.devices.printer;

import android.graphics.Bitmap;

import com.mitator.scale.weight_printer.library.SFPrinterListener;
import com.mitator.scale.weight_printer.library.SFPrinterParam;

/**
 * One printer driver. SFScalePrinterManager opens it with openPrinter, prints through printLabel
 * and printFeed, and closes it with closePrinter; results go to the listener that
 * setPrinterListener gives.
 */
public abstract class SFBasePrinter {
    /**
     * The listener given by setPrinterListener. The drivers read it under the names listener,
     * printerListener, printerCallback and callback; all four hold the same object.
     */
    public SFPrinterListener listener;
    public SFPrinterListener printerListener;
    public SFPrinterListener printerCallback;
    public SFPrinterListener callback;
    /**
     * How many prints in a row found the last label not taken away (takeLabelCount in some
     * drivers, paperWaitCount in others).
     */
    public int takeLabelCount;
    public int paperWaitCount;

    public void setPrinterListener(SFPrinterListener printerListener) {
        this.listener = printerListener;
        this.printerListener = printerListener;
        this.printerCallback = printerListener;
        this.callback = printerListener;
    }

    public abstract void openPrinter(SFPrinterParam param);

    public abstract boolean printLabel(Bitmap bitmap, SFPrinterParam param);

    public abstract void printFeed(SFPrinterParam param);

    public abstract void closePrinter();

    /**
     * Whether the printer answers now. Drivers that can ask their printer override this; the
     * others can't tell and answer true.
     */
    public boolean isOnline() {
        return true;
    }

    /**
     * Whether the printer is open and answers.
     */
    public boolean isConnected() {
        return isOnline();
    }
}
