/*
 * Callbacks for the start, outcome and end of one request. The configuration arrives as a raw JSON
 * string that the receiver must parse.
 */
package com.mitator.mealrecognition.sync.client.api.callback;

/**
 * 读取另一台秤的门店配置
 */
public interface GetProductConfingurationCallback {

    void onGetProductConfingurationStart();

    void onGetProductConfingurationSucceed(String confingurationJson);

    void onGetProductConfingurationFailed(String errorMsg);

    void onGetProductConfingurationComplete();
}
