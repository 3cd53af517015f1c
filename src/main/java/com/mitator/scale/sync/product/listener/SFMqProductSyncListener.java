package com.mitator.scale.sync.product.listener;

import com.mitator.saas.fresh.domain.commodity.CommodityResp;

import java.util.List;

/**
 * Told of the products fetched after a product-sync message, and of product uploads.
 */
public interface SFMqProductSyncListener {
    void onProductReceived(List<CommodityResp> list);

    void onProductReceivedError(Throwable t);

    void onProductUploadSuccess();

    void onProductUploadError(Throwable t);
}
