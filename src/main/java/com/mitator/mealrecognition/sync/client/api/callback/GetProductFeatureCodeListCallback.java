/*
 * Callbacks for the start, outcome and end of one request. Success delivers the codes of the
 * products that have features.
 */
package com.mitator.mealrecognition.sync.client.api.callback;

import java.util.List;

/**
 * 读取另一台秤有特征的商品编码
 */
public interface GetProductFeatureCodeListCallback {

    void onGetProductFeatureCodeListStart();

    void onGetProductFeatureCodeListSucceed(List<String> productCodes);

    void onGetProductFeatureCodeListFailed(String errorMsg);

    void onGetProductFeatureCodeListComplete();
}
