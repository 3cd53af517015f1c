package com.mitator.scale.sync.product.listener;

/**
 * Told when the cloud sends new settings to download, or asks for this scale's settings.
 */
public interface SFMqUpdatePropertiesListener {
    void onDownLoadProperties(String configResp);

    void onUpdateProperties(String operatorName);
}
