package com.mitator.scale.sync.product.listener;

/**
 * Told when the cloud asks for or sends learned product images.
 */
public interface SFMqUpdateImageFeaturesListener {
    void onUpdateFeatureProducts(String data);

    void onUploadFeatureProducts(String data);

    void onSynFeatureProducts(String data);
}
