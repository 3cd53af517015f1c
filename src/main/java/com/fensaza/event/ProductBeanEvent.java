/*
 * Mutable holder for a single MarketProductBean reference, set by the constructor, with no
 * toString override.
 */
package com.fensaza.event;

import com.mitator.mealrecognition.mvp.businessbean.MarketProductBean;

public class ProductBeanEvent {
    public MarketProductBean product;
    public ProductBeanEvent(MarketProductBean product){
        this.product = product;
    }
}
