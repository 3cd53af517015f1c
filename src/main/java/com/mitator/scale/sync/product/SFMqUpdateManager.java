/*
 * Every call goes to the MqttManager obtained once in the constructor; apart from that reference
 * this class keeps no state. init is the one method with its own logic: it writes the static
 * MQTTApi.serverUri and MQTTApi.userName first and only then hands config and listener to
 * MqttManager.init. The remaining methods forward their arguments and results unchanged, so each
 * listener set here goes straight to the manager.
 */
package com.mitator.scale.sync.product;

import android.content.Context;

import com.mitator.saas.fresh.domain.commodity.CommodityReq;
import com.mitator.scale.sync.product.listener.SFMqProductPreventConfigListener;
import com.mitator.scale.sync.product.listener.SFMqProductSyncListener;
import com.mitator.scale.sync.product.listener.SFMqResetPasswordListener;
import com.mitator.scale.sync.product.listener.SFMqServiceListener;
import com.mitator.scale.sync.product.listener.SFMqUpdateCategoriesListener;
import com.mitator.scale.sync.product.listener.SFMqUpdateFeaturesListener;
import com.mitator.scale.sync.product.listener.SFMqUpdateImageFeaturesListener;
import com.mitator.scale.sync.product.listener.SFMqUpdateLabelsListener;
import com.mitator.scale.sync.product.listener.SFMqUpdateLicenseListener;
import com.mitator.scale.sync.product.listener.SFMqUpdatePropertiesListener;
import com.mitator.scale.sync.product.listener.SFMqUpdateVersionListener;
import com.mitator.scale.sync.product.listener.SFMqUploadFileListener;
import com.mitator.scale.sync.product.mqtt.MQTTApi;
import com.mitator.scale.sync.product.mqtt.MqttManager;

import java.util.List;

/**
 * The MQTT service over MqttManager: product sync with the store's cloud, and the cloud's messages
 * (labels, licence, settings, versions, learned images ...) handed to their listeners.
 */
public class SFMqUpdateManager extends SFMqServiceManager {
    /**
     * Final and set only in the constructor, so every method of this object reaches the same
     * manager for its whole life.
     */
    public final MqttManager mqttManager;

    public SFMqUpdateManager(Context context) {
        // SFMqServiceManager.getInstance constructs this class only once, so only the first
        // caller's context ever reaches this call.
        this.mqttManager = MqttManager.getInstance(context);
    }

    /**
     * Reads the broker and user name from the service's settings, then connects. The user name
     * defaults to the licence number, which the broker password is issued for.
     */
    @Override
    public SFMqErrorCode init(SFMqServiceConfig config, SFMqServiceListener serviceListener) {
        // A stored server_uri setting wins; without one, DEFAULT_SERVER_URI (the local machine) is
        // used.
        MQTTApi.serverUri = mqttManager.preferences.getString(MQTTApi.SP_SERVER_URI, MQTTApi.DEFAULT_SERVER_URI);
        // With no stored user name and a null config, userName ends up null; with no stored name
        // and a config, it is config.licenseNo.
        MQTTApi.userName = mqttManager.preferences.getString(MQTTApi.SP_USER_NAME, config == null ? null : config.licenseNo);
        // The two static fields above are already set when this runs, so the connection started
        // here sees them; the error code is returned as MqttManager gives it.
        return mqttManager.init(config, serviceListener);
    }

    @Override
    public SFMqServiceConfig getMqServiceConfig() {
        return mqttManager.getOrCreateServiceConfig();
    }

    @Override
    public void release() {
        // The static SFMqServiceManager.instance is not cleared here, so getInstance after release
        // returns this same object and its manager.
        mqttManager.release();
    }

    public SFMqErrorCode uploadProduct(List<CommodityReq> commodityReqList) {
        // The list goes to the manager as it is, and its error code comes back unchanged.
        return mqttManager.uploadProduct(commodityReqList);
    }

    public void fetchProduct() {
        // Nothing is returned, so a caller learns the outcome only through the listeners set
        // below, such as the product sync listener.
        mqttManager.fetchProduct();
    }

    public void setMqServiceListener(SFMqServiceListener listener) {
        // Each setter here forwards its listener unchanged; what happens on null is up to
        // MqttManager.
        mqttManager.setServiceListener(listener);
    }

    public void setMqProductSyncListener(SFMqProductSyncListener listener) {
        mqttManager.setProductSyncListener(listener);
    }

    public void setProductPreventConfigListener(SFMqProductPreventConfigListener listener) {
        mqttManager.setProductPreventConfigListener(listener);
    }

    public void setMqUploadFileListener(SFMqUploadFileListener listener) {
        mqttManager.setUploadFileListener(listener);
    }

    public void setResetPasswordListener(SFMqResetPasswordListener listener) {
        mqttManager.setResetPasswordListener(listener);
    }

    public void setUpdateVersionListener(SFMqUpdateVersionListener listener) {
        mqttManager.setUpdateVersionListener(listener);
    }

    public void setUpdateFeaturesListener(SFMqUpdateFeaturesListener listener) {
        mqttManager.setUpdateFeaturesListener(listener);
    }

    public void setUpdateLabelsListener(SFMqUpdateLabelsListener listener) {
        mqttManager.setUpdateLabelsListener(listener);
    }

    public void setUpdatePropertiesListener(SFMqUpdatePropertiesListener listener) {
        mqttManager.setUpdatePropertiesListener(listener);
    }

    public void setUpdateImageFeaturesListener(SFMqUpdateImageFeaturesListener listener) {
        mqttManager.setUpdateImageFeaturesListener(listener);
    }

    public void setUpdateLicenseListener(SFMqUpdateLicenseListener listener) {
        mqttManager.setUpdateLicenseListener(listener);
    }

    public void setUpdateCategoriesListener(SFMqUpdateCategoriesListener listener) {
        mqttManager.setUpdateCategoriesListener(listener);
    }
}
