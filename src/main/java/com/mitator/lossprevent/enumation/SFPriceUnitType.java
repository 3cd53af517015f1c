/*
 * The unit a price is quoted in, sent as the priceUnit of each transaction item.
 */
package com.mitator.lossprevent.enumation;

/**
 * 价格单位
 */
public enum SFPriceUnitType {
    YUAN_KG,
    YUAN_500G,
    YUAN_100G,
    YUAN_PCS
}
