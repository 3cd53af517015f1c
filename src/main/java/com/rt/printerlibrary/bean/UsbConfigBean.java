/*
 * Bundles the Android context, the USB device and the permission PendingIntent passed to the
 * constructor, plus Devtype. Devtype starts at 0 and can be changed only by assigning the public
 * field. Because every field is public, the getters and direct field access always see the same
 * values.
 */
package com.rt.printerlibrary.bean;

import android.app.PendingIntent;
import android.content.Context;
import android.hardware.usb.UsbDevice;

/**
 * USB device of a printer (Devtype 0) or scale (Devtype 1), with the intent used to ask for
 * permission.
 */
public class UsbConfigBean {
    public Context context;
    public UsbDevice usbDevice;
    public PendingIntent pendingIntent;
    public int Devtype = 0;

    public UsbConfigBean(Context context, UsbDevice usbDevice, PendingIntent pendingIntent) {
        this.context = context;
        this.usbDevice = usbDevice;
        this.pendingIntent = pendingIntent;
    }

    public Context getContext() {
        return context;
    }

    public UsbDevice getUsbDevice() {
        return usbDevice;
    }

    @Override
    public String toString() {
        // A null device is printed as null instead of calling getDeviceName on it.
        return "UsbConfigBean{" + "device=" + (usbDevice == null ? null : usbDevice.getDeviceName()) + ", Devtype=" + Devtype + '}';
    }
}
