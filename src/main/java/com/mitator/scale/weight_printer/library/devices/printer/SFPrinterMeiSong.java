package com.mitator.scale.weight_printer.library.devices.printer;

import android.content.Context;

/**
 * USB label printer of the MeiSong scales, driven through UsbAdmin like the TPM220.
 */
public class SFPrinterMeiSong extends SFPrinterTPM220 {
    public static SFPrinterMeiSong instance;
    public static final Object lock = new Object();

    public SFPrinterMeiSong(Context context) {
        super(context);
    }

    /**
     * Only the first call creates the shared instance, under lock; later contexts are ignored.
     */
    public static SFPrinterMeiSong getInstance(Context context) {
        synchronized (lock) {
            if (instance == null) {
                instance = new SFPrinterMeiSong(context);
            }
        }
        return instance;
    }
}
