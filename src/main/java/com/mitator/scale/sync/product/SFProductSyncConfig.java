package com.mitator.scale.sync.product;

/**
 * Product sync over MQTT: whether it is open, and whether products are fetched once the broker
 * connection is made (cleared after that fetch).
 */
public class SFProductSyncConfig {
    public boolean open;
    public boolean updateProductOnConnect;

    @Override
    public String toString() {
        return "SFProductSyncConfig{open=" + open + ", updateProductOnConnect=" + updateProductOnConnect + '}';
    }
}
