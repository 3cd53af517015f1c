package com.rt.printerlibrary.factory.printer;

import com.rt.printerlibrary.posdevice.RTPosDevice;

/**
 * Makes receipt printers (ESC/POS, cmd type 101).
 */
public class ThermalPrinterFactory {
    public RTPosDevice create() {
        return new RTPosDevice(101);
    }
}
