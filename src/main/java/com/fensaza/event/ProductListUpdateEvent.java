/*
 * Mutable holder for a list of MarketProductBean plus one boolean flag, both stored exactly as
 * passed to the constructor, with no toString override.
 */
package com.fensaza.event;

import com.mitator.mealrecognition.mvp.businessbean.MarketProductBean;

import java.util.List;

public class ProductListUpdateEvent {
    public List<MarketProductBean> products;

    public boolean  flag;


    public ProductListUpdateEvent(List<MarketProductBean> products, boolean flag) {
        this.products = products;
        this.flag = flag;
    }

}
