/*
 * Callbacks for the start, outcome and end of one request. Success delivers the peer's features
 * already parsed into ProductFeature objects.
 */
package com.mitator.mealrecognition.sync.client.api.callback;

import com.mitator.recognition.db.bean.ProductFeature;
import java.util.List;

/**
 * 读取另一台秤的商品特征
 */
public interface GetProductFeatureCallback {

    void onGetProductFeatureStart();

    void onGetProductFeatureSucceed(List<ProductFeature> features);

    void onGetProductFeatureFailed(String errorMsg);

    void onGetProductFeatureComplete();
}
