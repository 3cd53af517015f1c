package com.rt.printerlibrary.factory.printer;

import com.rt.printerlibrary.posdevice.RTPosDevice;

/**
 * Makes label printers (TSC, cmd type 102).
 */
public class LabelPrinterFactory {
    public RTPosDevice create() {
        return new RTPosDevice(102);
    }
}
