package com.mitator.scale.weight_printer.library.devices;

/**
 * Devices that are scale and printer in one. SFScalePrinterManager.initUnion picks the driver by
 * ordinal, so constants must keep this order.
 */
public enum SFUnionType {
    NONE,
    SCALE_UNION_RD_Y3L,
    SCALE_UNION_HUIHONG,
    SCALE_UNION_MT,
    SCALE_UNION_ZKYT
}
