package com.mitator.scale.sync.product.listener;

/**
 * Told of a payment reminder from the cloud.
 */
public interface SFMqPaymentNotificationListener {
    void onUpdatePaymentNotificationLicense(String message);
}
