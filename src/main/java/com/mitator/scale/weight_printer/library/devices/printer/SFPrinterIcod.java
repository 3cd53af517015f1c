package com.mitator.scale.weight_printer.library.devices.printer;

import android.content.Context;

/**
 * Aclas ICOD label printer. It speaks the same USB ESC protocol as the Aclas NingZhi printer, so it is driven the same way.
 */
public class SFPrinterIcod extends SFPrinterNingZhi {
    public static SFPrinterIcod instance;
    public static final Object lock = new Object();

    public SFPrinterIcod(Context context) {
        super(context);
    }

    /**
     * Only the first call creates the shared instance, under lock; later contexts are ignored.
     */
    public static SFPrinterIcod getInstance(Context context) {
        synchronized (lock) {
            if (instance == null) {
                instance = new SFPrinterIcod(context);
            }
        }
        return instance;
    }
}
