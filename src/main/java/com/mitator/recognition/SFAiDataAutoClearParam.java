/*
 * Settings for clearing old recognition data, defaulting to 90 days of features and 1000 products.
 * The getters and setters have no range checks, so zero or negative values pass through as given.
 */
package com.mitator.recognition;

import java.io.Serializable;

/**
 * 过期数据清理参数
 */
public class SFAiDataAutoClearParam implements Serializable {
    /** 特征保留天数 */
    private int featureReservedDay = 90;
    /** 保留的商品数，超出部分中特征全部过期的商品被清除 */
    private int productReservedCount = 1000;

    public int getFeatureReservedDay() {
        return featureReservedDay;
    }

    public void setFeatureReservedDay(int featureReservedDay) {
        this.featureReservedDay = featureReservedDay;
    }

    public int getProductReservedCount() {
        return productReservedCount;
    }

    public void setProductReservedCount(int productReservedCount) {
        this.productReservedCount = productReservedCount;
    }

    @Override
    public String toString() {
        return "{featureReservedDay=" + featureReservedDay + ", productReservedCount=" + productReservedCount + "}";
    }
}
