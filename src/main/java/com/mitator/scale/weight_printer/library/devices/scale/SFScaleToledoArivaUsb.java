package com.mitator.scale.weight_printer.library.devices.scale;

import android.content.Context;

import com.mitator.scale.weight_printer.library.SFScaleParam;

/**
 * Toledo Ariva instrument on USB. The USB serial adapter shows as a tty device, so it is read as
 * the serial one; the port setting "USB" means the first adapter.
 */
public class SFScaleToledoArivaUsb extends SFScaleToledoArivaSerial {
    public static SFScaleToledoArivaUsb instance;
    public static final Object lock = new Object();
    public static final String USB_SERIAL_PATH = "/dev/ttyUSB0";

    public SFScaleToledoArivaUsb(Context context) {
        super(context);
    }

    public static SFScaleToledoArivaUsb getInstance(Context context) {
        synchronized (lock) {
            if (instance == null) {
                instance = new SFScaleToledoArivaUsb(context);
            }
            return instance;
        }
    }

    @Override
    public String getSerialPath(SFScaleParam param) {
        if (param == null || param.serialPort == null || param.serialPort.isEmpty() || "USB".equals(param.serialPort)) {
            return USB_SERIAL_PATH;
        }
        return param.serialPort;
    }
}
