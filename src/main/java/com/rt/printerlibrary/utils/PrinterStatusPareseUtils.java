package com.rt.printerlibrary.utils;

import com.rt.printerlibrary.bean.PrinterStatusBean;

/**
 * Reads the reply to Cmd.getPrintStausCmd(PrintStatusCmd.cmd_Print_RPP4XX): three ESC/POS status
 * bytes (DLE EOT 2 offline status, DLE EOT 3 error status, DLE EOT 4 paper sensor). Every status
 * byte has bit 1 and bit 4 set and bits 0 and 7 clear; a reply without that is unknown.
 */
public class PrinterStatusPareseUtils {
    public static PrinterStatusBean parsePrinterStatusResult(byte[] bytes) {
        PrinterStatusBean bean = new PrinterStatusBean();
        if (bytes == null || bytes.length < 3) return bean;
        for (int i = 0; i < 3; i++) {
            if ((bytes[i] & 0x93) != 0x12) return bean;
        }
        int offline = bytes[0] & 0xFF;
        int error = bytes[1] & 0xFF;
        int paper = bytes[2] & 0xFF;
        bean.printStatusCmd = PrintStatusCmd.cmd_Print_RPP4XX;
        bean.blLidOpened = (offline & 0x04) != 0;
        bean.blPrinterPause = (offline & 0x08) != 0;
        bean.blNoPaper = (offline & 0x20) != 0 || (paper & 0x60) != 0;
        bean.blPaperJammed = (error & 0x08) != 0;
        bean.blNoPrinterHead = (error & 0x20) != 0;
        bean.blOverHeated = (error & 0x40) != 0;
        bean.blHighervoltage = false;
        bean.blPrintReady = !(bean.blLidOpened || bean.blPrinterPause || bean.blNoPaper || bean.blPaperJammed
                || bean.blNoPrinterHead || bean.blOverHeated || (offline & 0x40) != 0);
        return bean;
    }
}
