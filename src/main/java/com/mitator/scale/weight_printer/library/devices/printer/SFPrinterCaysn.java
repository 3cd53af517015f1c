package com.mitator.scale.weight_printer.library.devices.printer;

import android.content.Context;

/**
 * Caysn USB label printer. It uses the same CSN USB SDK (UsbPrinter and PosPrinter) as the LanTen printer, so it is driven the same way.
 */
public class SFPrinterCaysn extends SFPrinterLanTen {
    public static SFPrinterCaysn instance;
    public static final Object lock = new Object();

    public SFPrinterCaysn(Context context) {
        super(context);
    }

    /**
     * Only the first call creates the shared instance, under lock; later contexts are ignored.
     */
    public static SFPrinterCaysn getInstance(Context context) {
        synchronized (lock) {
            if (instance == null) {
                instance = new SFPrinterCaysn(context);
            }
        }
        return instance;
    }
}
