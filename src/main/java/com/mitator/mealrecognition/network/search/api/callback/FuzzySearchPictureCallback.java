/*
 * Listener for a picture search by product name; the success and failure hooks both receive the
 * searched product, so each result can be matched to its product.
 */
package com.mitator.mealrecognition.network.search.api.callback;

import com.mitator.mealrecognition.mvp.businessbean.MarketProductBean;
import com.mitator.mealrecognition.network.bean.SearchPictureCommonBean;

/**
 * 按商品名搜索图片的结果，product 为搜索的商品
 */
public interface FuzzySearchPictureCallback {

    void onSearchPictureStart();

    void onSearchPictureSucceed(SearchPictureCommonBean response, MarketProductBean product);

    void onSearchPictureFailed(String errMsg, MarketProductBean product);

    void onSearchPictureComplete();
}
