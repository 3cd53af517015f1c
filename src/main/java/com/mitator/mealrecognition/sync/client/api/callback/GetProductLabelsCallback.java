/*
 * Callbacks for the start, outcome and end of one request. Labels arrive as a raw JSON string.
 */
package com.mitator.mealrecognition.sync.client.api.callback;

/**
 * 读取另一台秤的标签
 */
public interface GetProductLabelsCallback {

    void onGetProductLabelsStart();

    void onGetProductLabelsSucceed(String labelJson);

    void onGetProductLabelsFailed(String errorMsg);

    void onGetProductLabelsComplete();
}
