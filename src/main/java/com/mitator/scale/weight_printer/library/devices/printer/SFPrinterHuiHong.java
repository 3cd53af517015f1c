package com.mitator.scale.weight_printer.library.devices.printer;

import android.content.Context;

/**
 * Label printer side of the HuiHong scale (SFUnionHuiHong), a USB label printer driven through UsbAdmin like the TPM220.
 */
public class SFPrinterHuiHong extends SFPrinterTPM220 {
    public static SFPrinterHuiHong instance;
    public static final Object lock = new Object();

    public SFPrinterHuiHong(Context context) {
        super(context);
    }

    /**
     * Only the first call creates the shared instance, under lock; later contexts are ignored.
     */
    public static SFPrinterHuiHong getInstance(Context context) {
        synchronized (lock) {
            if (instance == null) {
                instance = new SFPrinterHuiHong(context);
            }
        }
        return instance;
    }
}
