package com.mitator.scale.sync.product.listener;

/**
 * Told of a new app version (JSON) sent by the cloud.
 */
public interface SFMqUpdateVersionListener {
    void onUpdateVersion(String json);
}
