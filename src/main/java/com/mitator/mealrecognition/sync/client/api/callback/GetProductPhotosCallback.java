/*
 * Reports only progress and the final count; this interface has no separate failure method.
 */
package com.mitator.mealrecognition.sync.client.api.callback;

/**
 * 下载另一台秤的商品图片：progress 为已下载数，max 为总数；complete 时给出实际下载的张数
 */
public interface GetProductPhotosCallback {

    void onGetProductPhotosProgress(int progress, int max);

    void onGetProductPhotosComplete(int real);
}
