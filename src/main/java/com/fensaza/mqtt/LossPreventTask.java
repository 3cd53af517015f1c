package com.fensaza.mqtt;

import com.fensaza.util.AppLogger;
import com.mitator.saas.fresh.response.ProductLossConfig;
import com.mitator.scale.sync.product.mqtt.MqttManager;

/**
 * Fetches this scale's loss prevention configuration from the cloud on a thread of its own and
 * hands it to the manager's prevent-config listener; a failure or an empty answer is reported
 * through onConfigFailed.
 */
public class LossPreventTask extends Thread {
    public final MqttManager manager;

    public LossPreventTask(MqttManager manager) {
        this.manager = manager;
    }

    @Override
    public void run() {
        try {
            if (manager.saasClient == null) {
                manager.initSaasClient();
            }
            ProductLossConfig config = manager.saasClient.getProductLossConfig(manager.mServiceConfig.licenseNo);
            AppLogger.log("mqtt manager loss prevent config:" + (config != null));
            if (manager.productPreventConfigListener == null) {
                return;
            }
            if (config != null) {
                manager.productPreventConfigListener.onConfigUpdated(config);
            } else {
                manager.productPreventConfigListener.onConfigFailed("empty config");
            }
        } catch (Throwable throwable) {
            AppLogger.log("mqtt manager loss prevent exception:" + throwable.getMessage());
            if (manager.productPreventConfigListener != null) {
                manager.productPreventConfigListener.onConfigFailed(throwable.getMessage());
            }
        }
    }
}
