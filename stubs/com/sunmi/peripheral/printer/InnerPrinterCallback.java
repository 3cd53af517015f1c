// Stand-in for the connection callback of the device maker's printer service SDK
// (com.sunmi.peripheral.printer); no registry serves it.
package com.sunmi.peripheral.printer;

public abstract class InnerPrinterCallback {
    public abstract void onConnected(SunmiPrinterService service);

    public abstract void onDisconnected();
}
