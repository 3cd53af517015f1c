package com.mitator.scale.weight_printer.library.devices.printer;

import android.content.Context;

/**
 * USB label printer of the AiBao scales, driven through UsbAdmin like the TPM220.
 */
public class SFPrinterAiBao extends SFPrinterTPM220 {
    public static SFPrinterAiBao instance;
    public static final Object lock = new Object();

    public SFPrinterAiBao(Context context) {
        super(context);
    }

    /**
     * Only the first call creates the shared instance, under lock; later contexts are ignored.
     */
    public static SFPrinterAiBao getInstance(Context context) {
        synchronized (lock) {
            if (instance == null) {
                instance = new SFPrinterAiBao(context);
            }
        }
        return instance;
    }
}
