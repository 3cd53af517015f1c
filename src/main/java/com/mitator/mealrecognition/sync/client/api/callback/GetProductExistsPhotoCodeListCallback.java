/*
 * Callbacks for the start, outcome and end of one request. Success delivers the product codes that
 * already have photos.
 */
package com.mitator.mealrecognition.sync.client.api.callback;

import java.util.List;

/**
 * 读取另一台秤上已有商品图片的编码
 */
public interface GetProductExistsPhotoCodeListCallback {

    void onGetProductPhotoCodeListStart();

    void onGetProductPhotoCodeListSucceed(List<String> photoCodeList);

    void onGetProductPhotoCodeListFailed(String errorMsg);

    void onGetProductPhotoCodeListComplete();
}
