package com.mitator.scale.sync.product.listener;

/**
 * Told when the advertisements changed in the cloud.
 */
public interface SFMqAdvertisementListener {
    void onUpdateAdvertisementLicense(String message);
}
