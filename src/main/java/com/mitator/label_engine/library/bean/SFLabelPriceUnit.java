package com.mitator.label_engine.library.bean;

/**
 * How a product is sold: by weight or by piece count.
 */
public enum SFLabelPriceUnit {
    WEIGHT,
    PCS
}
