package com.fensaza.mqtt;

import com.mitator.scale.sync.product.mqtt.MqttManager;

/**
 * Tries the broker connection again; posted while there is no network.
 */
public class ReconnectTask implements Runnable {
    public final MqttManager manager;

    public ReconnectTask(MqttManager manager) {
        this.manager = manager;
    }

    @Override
    public void run() {
        if (!manager.released) {
            manager.doClientConnection();
        }
    }
}
