package com.mitator.mealrecognition.mvp.model.BarcodeSet;

/**
 * 条码类型
 */
public enum BarCodeType {
    TYPE_NONE,
    /**
     * 13 位条码（金额）
     */
    TYPE_13_AMOUNT,
    /**
     * 13 位条码（重量）
     */
    TYPE_13_WEIGHT,
    /**
     * 18 位条码（重量 + 金额）
     */
    TYPE_18_WEIGHT_AMOUNT,
    /**
     * 18 位条码（重量 + 单价）
     */
    TYPE_18_WEIGHT_AMOUNT_UNIT,
    /**
     * 自定义
     */
    TYPE_CUSTOM,
    /**
     * 非常规条码格式
     */
    TYPE_UNCONVENTIONAL
}
