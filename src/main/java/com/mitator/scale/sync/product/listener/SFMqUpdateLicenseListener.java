package com.mitator.scale.sync.product.listener;

/**
 * Told when the cloud unbound this scale's licence; the message (JSON) says who did it and when. It grants nothing.
 */
public interface SFMqUpdateLicenseListener {
    void onUpdateLicense(String operatorMsg);
}
