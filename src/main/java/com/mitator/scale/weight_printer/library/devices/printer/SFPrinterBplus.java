package com.mitator.scale.weight_printer.library.devices.printer;

import android.content.Context;
import android.graphics.Bitmap;

import com.mitator.scale.weight_printer.library.SFPrinterParam;
import com.mitator.scale.weight_printer.library.config.SFWPMethods;

/**
 * B+ USB label printer, driven through UsbAdmin like the TPM220. After a printed label it also
 * sends the raw bytes of SFPrinterParam.cmd (the callers put the product's PLU there).
 */
public class SFPrinterBplus extends SFPrinterTPM220 {
    public static SFPrinterBplus instance;
    public static final Object lock = new Object();

    public SFPrinterBplus(Context context) {
        super(context);
    }

    /**
     * Only the first call creates the shared instance, under lock; later contexts are ignored.
     */
    public static SFPrinterBplus getInstance(Context context) {
        synchronized (lock) {
            if (instance == null) {
                instance = new SFPrinterBplus(context);
            }
        }
        return instance;
    }

    @Override
    public boolean printLabel(Bitmap bitmap, SFPrinterParam param) {
        boolean printed = super.printLabel(bitmap, param);
        if (printed && param != null && param.cmd != null && param.cmd.length > 0) {
            if (!usbAdmin.sendData(param.cmd)) {
                SFWPMethods.printLogE("printer bplus send cmd failed, len:" + param.cmd.length);
            }
        }
        return printed;
    }
}
