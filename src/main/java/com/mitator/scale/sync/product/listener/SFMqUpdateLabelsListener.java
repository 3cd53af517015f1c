package com.mitator.scale.sync.product.listener;

/**
 * Told when the cloud sends new label formats.
 */
public interface SFMqUpdateLabelsListener {
    void onUpdateLabels(String message);
}
