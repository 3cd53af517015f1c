// Stand-in for the binder of the device maker's printer service SDK (com.sunmi.peripheral.printer);
// no registry serves it. bindService opens the stand-in service (see SunmiPrinterService) and hands
// it to the callback; false when its target can't be opened.
package com.sunmi.peripheral.printer;

import android.content.Context;

import standin.printer.StandInPort;

public class InnerPrinterManager {
    private static InnerPrinterManager instance;
    private SunmiPrinterService service;

    public static synchronized InnerPrinterManager getInstance() {
        if (instance == null) instance = new InnerPrinterManager();
        return instance;
    }

    public synchronized boolean bindService(Context context, InnerPrinterCallback callback) {
        if (service == null) {
            StandInPort port = StandInPort.open("sunmi.printer.device", "/dev/usb/lp0");
            if (port == null) return false;
            service = new SunmiPrinterService(port);
        }
        callback.onConnected(service);
        return true;
    }

    public synchronized void unBindService(Context context, InnerPrinterCallback callback) {
        if (service != null) service.close();
        service = null;
        callback.onDisconnected();
    }
}
