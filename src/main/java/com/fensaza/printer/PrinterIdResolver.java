package com.fensaza.printer;

import android.content.Context;
import android.hardware.usb.UsbConstants;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbManager;

/**
 * Names the USB printer on a port (the port-th attached USB printer) for the device report.
 */
public class PrinterIdResolver {
    public final Context context;

    public PrinterIdResolver(Context context) {
        this.context = context;
    }

    /**
     * "VID:PID" of the printer in hex, e.g. "0FE6:811E", or "" when there is none on the port.
     */
    public String getPrinterId(int port) {
        UsbManager usbManager = (UsbManager) context.getSystemService(Context.USB_SERVICE);
        if (usbManager == null) return "";
        int index = 0;
        for (UsbDevice device : usbManager.getDeviceList().values()) {
            boolean printer = false;
            for (int i = 0; i < device.getInterfaceCount(); i++) {
                if (device.getInterface(i).getInterfaceClass() == UsbConstants.USB_CLASS_PRINTER) printer = true;
            }
            if (!printer) continue;
            if (index++ == port) return String.format("%04X:%04X", device.getVendorId(), device.getProductId());
        }
        return "";
    }
}
