/*
 * Listener with separate hooks for the start of an upload, success with the reply, failure with a
 * message, and completion.
 */
package com.mitator.mealrecognition.network.maolink.api.callback;

import com.mitator.mealrecognition.network.bean.response.MaoLinkUploadProductsResponse;

/**
 * 上传商品到猫链电子价签的结果
 */
public interface MaoLinkCallback {

    void onUploadStart();

    void onUploadSucceed(MaoLinkUploadProductsResponse response);

    void onUploadFailed(String errorMsg);

    void onUploadComplete();
}
