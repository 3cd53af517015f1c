/*
 * Callbacks for the start, outcome and end of one price-change push.
 */
package com.mitator.mealrecognition.sync.client.api.callback;

/**
 * 把改价同步给另一台秤
 */
public interface ModifyMarketProductCallback {

    void onModifyStart();

    void onModifySuccess();

    void onModifyFailed(String msg);

    void onModifyComplete();
}
