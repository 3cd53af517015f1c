package com.rt.printerlibrary.bean;

import com.rt.printerlibrary.utils.PrintStatusCmd;

/**
 * A printer status reply, as PrinterStatusPareseUtils reads it. printStatusCmd is cmd_UnKnow when
 * the reply could not be read.
 */
public class PrinterStatusBean {
    public PrintStatusCmd printStatusCmd = PrintStatusCmd.cmd_UnKnow;
    public boolean blPrintReady;
    public boolean blOverHeated;
    public boolean blLidOpened;
    public boolean blNoPaper;
    public boolean blHighervoltage;
    public boolean blPaperJammed;
    public boolean blPrinterPause;
    public boolean blNoPrinterHead;

    @Override
    public String toString() {
        return "PrinterStatusBean{" + "cmd=" + printStatusCmd + ", ready=" + blPrintReady + ", overHeated=" + blOverHeated
                + ", lidOpened=" + blLidOpened + ", noPaper=" + blNoPaper + ", voltage=" + blHighervoltage
                + ", jammed=" + blPaperJammed + ", pause=" + blPrinterPause + ", noHead=" + blNoPrinterHead + '}';
    }
}
