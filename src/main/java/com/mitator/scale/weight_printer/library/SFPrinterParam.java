package com.mitator.scale.weight_printer.library;

import java.io.Serializable;

/**
 * Extra parameters of one print call. Fields left as they are keep each driver's own default.
 */
public class SFPrinterParam implements Serializable {
    /**
     * Raw command bytes some drivers send after the label.
     */
    public byte[] cmd;
    /**
     * Print speed of the RongDa printer; below 0 the driver's default is used.
     */
    public int speedRongDa = -1;
    /**
     * Whether the label is printed with its backing paper.
     */
    public boolean isWithBasePaperPrint;
    /**
     * Port the driver opens; its meaning (path or id) depends on the driver.
     */
    public String serialPort;

    @Override
    public String toString() {
        return "SFPrinterParam{" + "speedRongDa=" + speedRongDa + ", isWithBasePaperPrint=" + isWithBasePaperPrint
                + ", serialPort=" + serialPort + ", cmdLen=" + (cmd == null ? 0 : cmd.length) + '}';
    }
}
