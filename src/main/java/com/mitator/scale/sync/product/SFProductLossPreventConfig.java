package com.mitator.scale.sync.product;

/**
 * Loss prevention over MQTT: whether its configuration is fetched on connect and on request.
 */
public class SFProductLossPreventConfig {
    public boolean open;

    @Override
    public String toString() {
        return "SFProductLossPreventConfig{open=" + open + '}';
    }
}
