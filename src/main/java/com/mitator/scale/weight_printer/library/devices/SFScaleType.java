package com.mitator.scale.weight_printer.library.devices;

/**
 * Scale protocols a device can use. SFScalePrinterManager.initScale picks the driver by ordinal,
 * so constants must keep this order: new ones go at the end.
 */
public enum SFScaleType {
    UNKNOW,
    SCALE_ACLASV1,
    SCALE_ACLASV1B,
    SCALE_ACLASV2,
    SCALE_SANYU,
    SCALE_ACLASV1B_SONGDA,
    SCALE_EHENG,
    SCALE_GILONG,
    SCALE_SUNMI,
    SCALE_TOLEDO,
    SCALE_ZKYT,
    SCALE_RONGDA,
    SCALE_ZHONGQI,
    SCALE_LIANGYUE,
    SCALE_ZENTETOR,
    SCALE_LONGFEI,
    SCALE_VANDIN,
    SCALE_YIJIAYI,
    SCALE_TOLEDOARIVASERIAL,
    SCALE_TIANBO_C20,
    SCALE_TOLEDOARIVAUSB,
    SCALE_BPLUS,
    SCALE_HUIHONG,
    SCALE_BLSHAOTIAN,
    UNION_ZKYT,
    UNION_RONGDA,
    UNION_MEI_TUAN,
    SCALE_HENGDING,
    SCALE_SHITIAN,
    SCALE_CHUANGXIANG,
    SCALE_CHUWEI,
    SCALE_ANHENG,
    SCALE_LANTEN
}
