package com.mitator.scale.sync.product.listener;

import com.mitator.saas.fresh.response.ProductLossConfig;

/**
 * Told of the loss prevention configuration fetched for this scale.
 */
public interface SFMqProductPreventConfigListener {
    void onConfigUpdated(ProductLossConfig productLossConfig);

    void onConfigFailed(String message);
}
