package com.mitator.scale.sync.product.listener;

/**
 * Told whether the MQTT service connected to its broker.
 */
public interface SFMqServiceListener {
    void onConnectSuccess();

    void onConnectError(Throwable t);
}
