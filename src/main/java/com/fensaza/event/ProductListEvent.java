/*
 * Mutable holder for a list of MarketProductBean, storing the list reference passed to the
 * constructor.
 */
package com.fensaza.event;

import com.mitator.mealrecognition.mvp.businessbean.MarketProductBean;

import java.util.List;

public class ProductListEvent {
    public List<MarketProductBean> products;

    public ProductListEvent(List<MarketProductBean> products){
        this.products = products;
    }

}
