package com.mitator.scale.sync.product.listener;

/**
 * Told of a digital-human message from the cloud.
 */
public interface SFMqDigitalHumanListener {
    void onReceivedLicense(String message);
}
