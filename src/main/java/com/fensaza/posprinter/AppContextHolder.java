package com.fensaza.posprinter;

import android.content.Context;
import android.hardware.usb.UsbConstants;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbManager;

import com.fensaza.port.EthernetPort;
import com.fensaza.port.SerialPort2;
import com.fensaza.port.UsbPort;

import net.posprinter.IDeviceConnection;

import java.util.ArrayList;
import java.util.List;

/**
 * Where the POS printer's connections (com.fensaza.port) are made. The context and threads they
 * run on are com.fensaza.util.AppContextHolder's; init sets that context.
 */
public class AppContextHolder {
    public static void init(Context context) {
        com.fensaza.util.AppContextHolder.init(context);
    }

    /**
     * Device names of the attached USB printers, the identifiers UsbPort opens.
     */
    public static List<String> getUsbDeviceNames(Context context) {
        List<String> names = new ArrayList<>();
        UsbManager usbManager = (UsbManager) context.getSystemService(Context.USB_SERVICE);
        if (usbManager == null) return names;
        for (UsbDevice device : usbManager.getDeviceList().values()) {
            for (int i = 0; i < device.getInterfaceCount(); i++) {
                if (device.getInterface(i).getInterfaceClass() == UsbConstants.USB_CLASS_PRINTER) {
                    names.add(device.getDeviceName());
                    break;
                }
            }
        }
        return names;
    }

    /**
     * A new connection of the type: 1 USB, 3 network, 4 serial port.
     */
    public static IDeviceConnection createConnection(int type) {
        switch (type) {
            case 1:
                return new UsbPort();
            case 3:
                return new EthernetPort();
            case 4:
                return new SerialPort2();
            default:
                throw new IllegalArgumentException("unknown connection type:" + type);
        }
    }
}
