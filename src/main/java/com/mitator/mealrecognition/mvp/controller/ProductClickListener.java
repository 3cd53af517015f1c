/*
 * Callback for a tap or long press on a product, receiving the view, the product and its position
 * in the list.
 */
package com.mitator.mealrecognition.mvp.controller;

import android.view.View;

import com.mitator.mealrecognition.mvp.businessbean.MarketProductBean;

/**
 * 商品点击监听
 */
public interface ProductClickListener {

    void onProductClicked(View view, MarketProductBean marketProductBean, int position);

    void onProductLongClicked(View view, MarketProductBean marketProductBean, int position);
}
