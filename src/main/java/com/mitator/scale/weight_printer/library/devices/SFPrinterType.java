package com.mitator.scale.weight_printer.library.devices;

/**
 * Printer models. SFScalePrinterManager.initPrinter picks the driver by ordinal, so constants must
 * keep this order.
 */
public enum SFPrinterType {
    UNKNOW,
    PRINTER_NINGZHI,
    PRINTER_ICOD,
    PRINTER_GILONGTSC,
    PRINTER_NINGZHI_NEW,
    PRINTER_RONGDAY3L,
    PRINTER_ZHONGQI,
    PRINTER_SANYU,
    PRINTER_TOLEDO,
    PRINTER_SUNMI,
    PRINTER_ZKYT,
    PRINTER_CAYSN,
    PRINTER_TSC,
    PRINTER_MEISONG,
    PRINTER_YIJIAYI,
    PRINTER_SUNMI_YOUAN,
    PRINTER_TIANBO_C20,
    PRINTER_HUIHONG,
    PRINTER_BPLUS,
    PRINTER_ZKYT2,
    PRINTER_XinYe,
    PRINTER_AiBao,
    PRINTER_PAIDA,
    PRINTER_SHITIAN,
    PRINTER_TPM220,
    PRINTER_YIMIN,
    PRINTER_LANTEN
}
