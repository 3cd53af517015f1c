package com.mitator.scale.sync.product.listener;

/**
 * Told when another scale of the store learned products; the message is that scale's licence number.
 */
public interface SFMqUpdateFeaturesListener {
    void onUpdateFeatures(String licenseNo);
}
