/*
 * Keeps one MQTT connection per process for a scale device and turns broker messages into listener
 * callbacks. `init` must run its steps in order: `initSaasClient` builds the SaaS client,
 * `initTopics` uses it to fetch the MQTT token and writes the credentials and topic names into
 * static `MQTTApi` fields, `initMqttClient` reads those fields to build the Paho client and
 * options, and `doClientConnection` starts the asynchronous connect. When a connection succeeds,
 * `connectListener` subscribes and may trigger a product fetch and loss prevention. From then on,
 * `mqttCallback` routes each message by the last segment of its topic. Product download and upload
 * run on their own threads, and the download keeps its time mark in `SharedPreferences`.
 */
package com.mitator.scale.sync.product.mqtt;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.fensaza.util.AppLogger;
import com.fensaza.mqtt.LossPreventTask;
import com.fensaza.mqtt.ReconnectTask;
import com.mitator.recognition.config.SFFields;
import com.mitator.saas.fresh.config.FreshSaasClientConfig;
import com.mitator.saas.fresh.domain.commodity.CommodityReq;
import com.mitator.saas.fresh.domain.commodity.CommodityResp;
import com.mitator.saas.fresh.sdk.FreshSaasClient;
import com.mitator.saas.fresh.sdk.FreshSaasSettingsConfig;
import com.mitator.scale.sync.product.SFMqErrorCode;
import com.mitator.scale.sync.product.SFMqServiceConfig;
import com.mitator.scale.sync.product.SFProductSyncConfig;
import com.mitator.scale.sync.product.listener.SFMqAdvertisementListener;
import com.mitator.scale.sync.product.listener.SFMqDigitalHumanListener;
import com.mitator.scale.sync.product.listener.SFMqPaymentNotificationListener;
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

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.List;

import org.eclipse.paho.android.service.MqttAndroidClient;
import org.eclipse.paho.client.mqttv3.IMqttActionListener;
import org.eclipse.paho.client.mqttv3.IMqttDeliveryToken;
import org.eclipse.paho.client.mqttv3.IMqttToken;
import org.eclipse.paho.client.mqttv3.MqttCallbackExtended;
import org.eclipse.paho.client.mqttv3.MqttConnectOptions;
import org.eclipse.paho.client.mqttv3.MqttMessage;

/**
 * Meant to be reached through `getInstance`, but the constructor is public, so other instances can
 * still be created and each would hold its own client and listeners.
 */
public class MqttManager {
    public Context appContext;

    public SFMqServiceConfig mServiceConfig;


    /**
     * Replaced on every `initMqttClient`, and the old client's resources are unregistered first.
     */
    public MqttAndroidClient mqttClient;

    public MqttConnectOptions connectOptions;


    /**
     * Guards only the lazy creation of `instance`. No other field is accessed under this lock.
     */
    public final static Object lock = new Object();
    public static MqttManager instance;
    /**
     * The private "mqtt" preferences file, which holds the product-fetch time mark under the key
     * `sp_mq_fet_pd_t`.
     */
    public final SharedPreferences preferences;
    /**
     * Seconds, as `MqttConnectOptions` expects. The value only takes effect when `initMqttClient`
     * next builds the options.
     */
    public int connectionTimeout = 30;
    public int keepAliveInterval = 30;
    /**
     * Set by `release` and cleared by `init`. `connectionLost` reconnects only while this is
     * false.
     */
    public boolean released = false;

    /**
     * Created once and reused for the rest of the process. `initSaasClient` returns early when it
     * is already set.
     */
    public FreshSaasClient saasClient;
    public FreshSaasSettingsConfig settingsConfig;


    /**
     * Gets connect success from `connectListener` and connect errors from `init`,
     * `doClientConnection` and `connectListener.onFailure`.
     */
    public SFMqServiceListener serviceListener;

    public SFMqUploadFileListener uploadFileListener;

    public SFMqResetPasswordListener resetPasswordListener;

    public SFMqUpdateVersionListener updateVersionListener;
    public SFMqProductSyncListener productSyncListener;
    public SFMqUpdateFeaturesListener updateFeaturesListener;
    public SFMqUpdateLabelsListener updateLabelsListener;

    public SFMqUpdatePropertiesListener updatePropertiesListener;
    public SFMqUpdateImageFeaturesListener updateImageFeaturesListener;
    public SFMqUpdateLicenseListener updateLicenseListener;
    public SFMqProductPreventConfigListener productPreventConfigListener;
    public SFMqDigitalHumanListener digitalHumanListener;
    public SFMqPaymentNotificationListener paymentNotificationListener;
    public SFMqUpdateCategoriesListener updateCategoriesListener;
    public SFMqAdvertisementListener advertisementListener;

    public void setUpdateVersionListener(SFMqUpdateVersionListener listener) {
        this.updateVersionListener = listener;
    }

    public void setUploadFileListener(SFMqUploadFileListener uploadFileListener) {
        this.uploadFileListener = uploadFileListener;
    }

    public void setServiceListener(SFMqServiceListener serviceListener) {
        this.serviceListener = serviceListener;
    }

    public void setServiceConfig(SFMqServiceConfig mServiceConfig) {
        this.mServiceConfig = mServiceConfig;
    }

    /**
     * Lets callers fill in a config before calling `init`, without checking for null first.
     */
    public SFMqServiceConfig getOrCreateServiceConfig() {
        if (mServiceConfig == null) {
            mServiceConfig = new SFMqServiceConfig();
        }
        return mServiceConfig;
    }

    public void setResetPasswordListener(SFMqResetPasswordListener listener) {
        this.resetPasswordListener = listener;
    }

    public void setUpdateFeaturesListener(SFMqUpdateFeaturesListener listener) {
        this.updateFeaturesListener = listener;
    }

    public void setUpdateLabelsListener(SFMqUpdateLabelsListener listener) {
        this.updateLabelsListener = listener;
    }

    public void setUpdatePropertiesListener(SFMqUpdatePropertiesListener listener) {
        this.updatePropertiesListener = listener;
    }

    public void setUpdateImageFeaturesListener(SFMqUpdateImageFeaturesListener updateImageFeaturesListener) {
        this.updateImageFeaturesListener = updateImageFeaturesListener;
    }

    public void setUpdateLicenseListener(SFMqUpdateLicenseListener updateLicenseListener) {
        this.updateLicenseListener = updateLicenseListener;
    }

    public void setProductPreventConfigListener(SFMqProductPreventConfigListener listener) {
        this.productPreventConfigListener = listener;
    }

    public void setDigitalHumanListener(SFMqDigitalHumanListener listener) {
        this.digitalHumanListener = listener;

    }

    public void setPaymentNotificationListener(SFMqPaymentNotificationListener listener) {
        this.paymentNotificationListener = listener;

    }

    public void setUpdateCategoriesListener(SFMqUpdateCategoriesListener listener) {
        this.updateCategoriesListener = listener;

    }

    public void setAdvertisementListener(SFMqAdvertisementListener listener) {
        this.advertisementListener = listener;

    }

    /**
     * The first caller's context decides the application context. Later calls return the same
     * instance and ignore their argument.
     */
    public static MqttManager getInstance(Context context) {
        synchronized (lock) {
            if (instance == null) {
                instance = new MqttManager(context);
            }
        }
        return instance;
    }

    public void setProductSyncListener(SFMqProductSyncListener productSyncListener) {
        this.productSyncListener = productSyncListener;
    }

    public MqttManager(Context context) {
        // Keeps the application context rather than the given one, so the long-lived singleton
        // holds no reference to a shorter-lived context such as an activity.
        appContext = context.getApplicationContext();
        preferences = appContext.getSharedPreferences("mqtt", Context.MODE_PRIVATE);
        settingsConfig = FreshSaasSettingsConfig.getInstance(appContext);
    }


    /**
     * Returns `SUCCESS` as soon as the connect request is sent. Whether the connection actually
     * succeeds arrives later through `serviceListener`. Any exception from the steps below, such
     * as a failed token request, becomes `INIT_FAILED` carrying the exception message, and is also
     * reported through `onConnectError`.
     */
    public SFMqErrorCode init(SFMqServiceConfig serviceConfig, SFMqServiceListener serviceListener) {
        try {
            AppLogger.log("mqtt manager init start");
            // When the client is already connected, this returns before the new config and
            // listener are stored, so they are ignored.
            if (mqttClient != null && mqttClient.isConnected()) {
                AppLogger.log("mqtt manager init already init");
                return SFMqErrorCode.SUCCESS;
            }
            if (serviceConfig == null || serviceConfig.isParamInvalid()) {
                AppLogger.log("mqtt manager init, param invalid:" + serviceConfig);
                return SFMqErrorCode.PARAM_ERROR;
            }
            mServiceConfig = serviceConfig;
            this.serviceListener = serviceListener;
            // Cleared so that a connection lost after an earlier `release` triggers reconnects
            // again.
            released = false;
            AppLogger.log("initSaas 11");

            // Must run before `initTopics`, which calls the SaaS client for the MQTT token.
            initSaasClient();

            AppLogger.log("initSaas 22");
            initTopics();
            AppLogger.log("initSaas 33");

            // Must come after `initTopics`, because the client id and password come from the
            // static `MQTTApi` fields set there.
            initMqttClient();
            AppLogger.log("initSaas 44");
            doClientConnection();
            AppLogger.log("initSaas 55");
            AppLogger.log("mqtt manager init finish, config:" + mServiceConfig);
        } catch (Exception e) {
            AppLogger.log("mqtt manager init exception:" + e.getMessage() + ", data:" + MQTTApi.describe());

            if (this.serviceListener != null) {
                this.serviceListener.onConnectError(e);
            }
            return SFMqErrorCode.INIT_FAILED.setExtraMessage(e.getMessage());
        }

        return SFMqErrorCode.SUCCESS;
    }

    /**
     * Sets `released` before disconnecting, so the `connectionLost` that may follow does not start
     * a new connection. The client object is kept. A later `init` sees it disconnected and builds
     * a fresh one.
     */
    public void release() {
        AppLogger.log("mqtt manager release");
        try {
            released = true;
            if (mqttClient != null) {
                mqttClient.disconnect();
            }
        } catch (Throwable throwable) {
            AppLogger.log("mqtt manager release exception:" + throwable.getMessage());
        }
    }

    /**
     * Reads `mServiceConfig.appAuth` only on the first call. After that, a config with different
     * credentials still uses the first client.
     */
    public final void initSaasClient() {
        if (saasClient != null) {
            return;
        }

        FreshSaasClientConfig clientConfig = new FreshSaasClientConfig();
        clientConfig.setServerUrl(SFFields.IP_MITATOR);
        // Allows up to 120 seconds per SaaS call. The token request in `initTopics` blocks the
        // thread that called `init` for that long at most.
        clientConfig.setConnectTimeOutInSeconds(120);
        clientConfig.setAppAuth("Basic " + mServiceConfig.appAuth);
        saasClient = FreshSaasClient.getInstance(clientConfig);
    }

    /**
     * For storeNo "S1" and licenseNo "L9", the topics become "stores/S1/commodity",
     * "AI/SCALE/L9/#", "AI/SCALE/S1/#" and "AI/SCALE/transaction/S1". The trailing "#" is the MQTT
     * multi-level wildcard, so every operation under the license or the store is received.
     */
    public final void initTopics() {
        AppLogger.log("init data start before getMqttTokenByLicenseNo:");
        String passWord = saasClient.getMqttTokenByLicenseNo(mServiceConfig.licenseNo);
        MQTTApi.password = passWord;
        AppLogger.log("init data passWord:" + (TextUtils.isEmpty(passWord) ? passWord : "***"));
        // The license number serves as the MQTT client id, so two devices that share a license
        // would have the same client id at the broker.
        MQTTApi.clientId = mServiceConfig.licenseNo;

        MQTTApi.SubTopic.UpdateProduct = "stores/" + mServiceConfig.storeNo + "/commodity";
        MQTTApi.SubTopic.LicenseOperation = "AI/SCALE/" + mServiceConfig.licenseNo + "/#";
        MQTTApi.SubTopic.StoreOperation = "AI/SCALE/" + mServiceConfig.storeNo + "/#";
        // Used only by `publishTransaction`. `subscribeTopics` never subscribes to it.
        MQTTApi.SubTopic.Transaction = "AI/SCALE/transaction" + "/" + mServiceConfig.storeNo;
    }

    /**
     * Unregistering the old client before replacing it keeps two Paho clients from staying bound
     * to the service with the same callback. Failures there are only logged, so a new client is
     * always built.
     */
    public final void initMqttClient() {
        if (mqttClient != null) {
            try {
                mqttClient.unregisterResources();
            } catch (Throwable throwable) {
                AppLogger.log("mqtt manager close old client exception:" + throwable.getMessage());
            }
        }
        mqttClient = new MqttAndroidClient(appContext, MQTTApi.serverUri, MQTTApi.clientId);
        mqttClient.setCallback(mqttCallback);

        connectOptions = new MqttConnectOptions();
        connectOptions.setUserName(MQTTApi.userName);
        // A null token from `initTopics` throws here, and `init` then reports `INIT_FAILED`.
        connectOptions.setPassword(MQTTApi.password.toCharArray());
        // With a clean session the broker drops subscriptions whenever the client reconnects,
        // which is why `connectComplete` subscribes again.
        connectOptions.setCleanSession(true);
        connectOptions.setConnectionTimeout(connectionTimeout);
        connectOptions.setKeepAliveInterval(keepAliveInterval);
        // Paho reconnects on its own after a drop. Such reconnects are reported through
        // `connectComplete` with `reconnect` true, not through `connectListener`.
        connectOptions.setAutomaticReconnect(true);
    }

    /**
     * Without a network, this posts a `ReconnectTask` for this manager after 10 000 ms and returns
     * without connecting. `new Handler()` binds to the calling thread's Looper, so the caller's
     * thread needs one.
     */
    public final void doClientConnection() {
        ConnectivityManager cm =
                (ConnectivityManager) appContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        boolean networkAvailable = netInfo != null && netInfo.isAvailable();
        if (!networkAvailable) {
            // Try again later while there is no network
            Handler handler = new Handler();
            handler.postDelayed(new ReconnectTask(this), 10 * 1000);
        }

        if (!networkAvailable) {
            AppLogger.log("mqtt manager doClientConnection network unavailable");
            return;
        }

        AppLogger.log("mqtt manager config" + JSON.toJSONString(connectOptions));

        // `connect` is asynchronous. Its result reaches `connectListener`, and only exceptions
        // thrown while sending the request are handled here.
        if (mqttClient != null && !mqttClient.isConnected()) {
            try {
                mqttClient.connect(connectOptions, null, connectListener);
            } catch (Throwable e) {
                AppLogger.log("mqtt manager doClientConnection exception:" + e.getMessage());

                if (serviceListener != null) {
                    serviceListener.onConnectError(e);
                }
            }
        } else {
            AppLogger.log("mqtt manager doClientConnection already connected");
        }
    }

    /**
     * Handles only connects started by `doClientConnection`. An automatic reconnect goes to
     * `mqttCallback.connectComplete` instead.
     */
    public final IMqttActionListener connectListener = new IMqttActionListener() {
        @Override
        public void onSuccess(IMqttToken asyncActionToken) {
            SFProductSyncConfig productSnycConfig = mServiceConfig.productSyncConfig;
            AppLogger.log("mqtt manager onSuccess, config:" + mServiceConfig);
            subscribeTopics();

            // `updateProductOnConnect` is cleared after the first fetch, so later connects through
            // this listener skip the fetch. The flag lives on the shared config object, so it
            // stays false until that field is set again.
            if (productSnycConfig.open
                    && productSnycConfig.updateProductOnConnect) {
                fetchProduct();
                productSnycConfig.updateProductOnConnect = false;
            }
            // Starts the periodic loss-prevention task on every successful connect while this
            // config flag is on. `startLossPrevention` checks the same flag again.
            if (mServiceConfig.productLossPreventConfig.open) {
                startLossPrevention("prevent_loss");
            }
            if (serviceListener != null) {
                serviceListener.onConnectSuccess();
            }
        }

        @Override
        public void onFailure(IMqttToken asyncActionToken, Throwable exception) {
            AppLogger.log("mqtt manager onFailure token:" + asyncActionToken + ", exception:" + exception + ", data:" + MQTTApi.describe());

            if (serviceListener != null) {
                serviceListener.onConnectError(exception);
            }
        }
    };

    public final MqttCallbackExtended mqttCallback = new MqttCallbackExtended() {

        @Override
        public void connectionLost(Throwable cause) {
            // A null cause is only logged, and no reconnect is attempted for it.
            if (cause == null) {
                AppLogger.log("mqtt manager connectionLost arg0 is null");
                return;
            }

            AppLogger.log("mqtt manager connectionLost 连接断开,重连:" + !released
                    + ", 异常类型: " + cause.getClass().getName()
                    + ", 错误信息: " + cause.getMessage());
            // The stack trace is split at newlines so that each frame becomes its own log entry.
            StringWriter sw = new StringWriter();
            PrintWriter pw = new PrintWriter(sw);
            cause.printStackTrace(pw);
            String[] messages = sw.toString().split("\n");
            for (String message : messages) {
                AppLogger.log(message);
            }
            // This runs in addition to Paho's automatic reconnect. `doClientConnection` skips the
            // connect call when the client already reports being connected.
            if (!released) {
                doClientConnection();
            }
        }

        @Override
        public void connectComplete(boolean reconnect, String serverURI) {
            AppLogger.log("mqtt manager connectComplete b:" + reconnect);
            // An automatic reconnect does not call connectListener, so subscriptions are renewed here.
            if (reconnect) {
                // Subscriptions are needed again here because the session is clean, so the broker
                // has forgotten the earlier ones.
                subscribeTopics();
            }
        }

        @Override
        public void deliveryComplete(IMqttDeliveryToken token) {
            AppLogger.log("mqtt manager deliveryComplete arg0:" + token);
        }

        @Override
        public void messageArrived(String topic, MqttMessage mqttMessage)
                throws Exception {
            // Decodes the payload with the platform default charset, which is UTF-8 on Android.
            String receiveBody = new String(mqttMessage.getPayload());

            // Never write a received password to the log
            boolean passwordTopic = topic != null
                    && topic.substring(topic.lastIndexOf('/') + 1).equals(MQTTApi.TopicOperation.UserPassword);
            AppLogger.log("mqtt manager messageArrived topic:" + topic + ", receiveBody:"
                    + (passwordTopic ? "***" : receiveBody));

            // Product notifications never reach the dispatch below, because this branch returns. A
            // body equal to this device's own license number causes no fetch. When product sync is
            // off, a message on this topic falls through to the dispatch, where its last segment,
            // "commodity" for storeNo "S1", matches nothing unless an operation constant has that
            // value.
            if (mServiceConfig.productSyncConfig.open
                    && MQTTApi.SubTopic.UpdateProduct.equals(topic)) {
                if (!receiveBody.equals(mServiceConfig.licenseNo)) {
                    fetchProduct();
                }
                return;
            }
            try {
                // Both wildcard subscriptions feed this single dispatch, so "AI/SCALE/L9/x" and
                // "AI/SCALE/S1/x" both reach the handler for "x". A last segment that matches no
                // constant is ignored.
                String[] topicArray = topic.split("/");
                String shortTopic = topicArray[topicArray.length - 1];

                if (shortTopic.equals(MQTTApi.TopicOperation.UploadLog)) {
                    if (uploadFileListener != null) {
                        uploadFileListener.onRequestUpload();
                    }
                } else if (shortTopic.equals(MQTTApi.TopicOperation.ProductConfig)) {
                    // The body is used as the option, so only a body of exactly "prevent_loss"
                    // starts a task. Any other body does nothing.
                    startLossPrevention(receiveBody);
                } else if (shortTopic.equals(MQTTApi.TopicOperation.UserPassword)) {
                    Log.e("获取到新密码", "***");
                    if (resetPasswordListener != null) {
                        resetPasswordListener.onResetPassword(receiveBody);
                    }
                } else if (shortTopic.equals(MQTTApi.TopicOperation.UpdateVersion)) {
                    Log.e("更新版本", receiveBody);
                    if (updateVersionListener != null) {
                        updateVersionListener.onUpdateVersion(receiveBody);
                    }
                } else if (shortTopic.equals(MQTTApi.TopicOperation.SyncFeatures)) {
                    Log.e("更新学习数据", receiveBody);
                    if (updateFeaturesListener != null) {
                        updateFeaturesListener.onUpdateFeatures(receiveBody);
                    }
                } else if (shortTopic.equals(MQTTApi.TopicOperation.synLabel)) {
                    Log.e("需要上传标签", receiveBody);
                    if (updateLabelsListener != null) {
                        updateLabelsListener.onUpdateLabels(receiveBody);
                    }
                } else if (shortTopic.equals(MQTTApi.TopicOperation.synProperties)) {
                    Log.e("需要上传配置项", receiveBody);
                    if (updatePropertiesListener != null) {
                        updatePropertiesListener.onUpdateProperties(receiveBody);
                    }
                } else if (shortTopic.equals(MQTTApi.TopicOperation.updateProperties)) {
                    Log.e("需要更新配置项", receiveBody);
                    if (updatePropertiesListener != null) {
                        updatePropertiesListener.onDownLoadProperties(receiveBody);
                    }
                } else if (shortTopic.equals(MQTTApi.TopicOperation.synFeatureProducts)) {
                    Log.e("需要通知回传商品显示", receiveBody);
                    if (updateImageFeaturesListener != null) {
                        updateImageFeaturesListener.onSynFeatureProducts(receiveBody);
                    }
                } else if (shortTopic.equals(MQTTApi.TopicOperation.uploadFeatureProducts)) {
                    Log.e("需要上传学习图片", receiveBody);
                    if (updateImageFeaturesListener != null) {
                        updateImageFeaturesListener.onUploadFeatureProducts(receiveBody);
                    }
                } else if (shortTopic.equals(MQTTApi.TopicOperation.updateFeatureProducts)) {
                    Log.e("需要更新学习图片", receiveBody);
                    if (updateImageFeaturesListener != null) {
                        updateImageFeaturesListener.onUpdateFeatureProducts(receiveBody);
                    }
                } else if (shortTopic.equals(MQTTApi.TopicOperation.unBind)) {
                    Log.e("解绑通知", receiveBody);
                    if (updateLicenseListener != null) {
                        updateLicenseListener.onUpdateLicense(receiveBody);
                    }
                }else if (shortTopic.equals(MQTTApi.TopicOperation.digital)) {
                    Log.e("数字人通知", receiveBody);
                    if (digitalHumanListener != null) {
                        digitalHumanListener.onReceivedLicense(receiveBody);
                    }
                }else if (shortTopic.equals(MQTTApi.TopicOperation.updateCategories)) {
                    Log.e("更新商品分组信息", receiveBody);
                    if (updateCategoriesListener != null) {
                        updateCategoriesListener.onUpdateCategoriesLicense(receiveBody);
                    }
                }else if (shortTopic.equals(MQTTApi.TopicOperation.paymentNotification)) {
                    Log.e("缴费提醒", receiveBody);
                    if (paymentNotificationListener != null) {
                        paymentNotificationListener.onUpdatePaymentNotificationLicense(receiveBody);
                    }
                }else if (shortTopic.equals(MQTTApi.TopicOperation.advertisement)) {
                    Log.e("广告变更", receiveBody);
                    if (advertisementListener != null) {
                        advertisementListener.onUpdateAdvertisementLicense(receiveBody);
                    }
                }
            } catch (Exception e) {
                AppLogger.log("mqtt manager exception " + e.getMessage());
            }

        }

    };

    /**
     * Each "prevent_loss" call builds and starts a new `LossPreventTask`, whether from a connect
     * or from a `ProductConfig` message. Options other than that one start nothing.
     */
    private void startLossPrevention(String option) {
        if (!mServiceConfig.productLossPreventConfig.open) {
            AppLogger.log("loss prevent not open");
            return;
        }
        if ("prevent_loss".equals(option)) {
            LossPreventTask task = new LossPreventTask(this);
            task.start();
        } else if ("scale_options".equals(option)) {
        }
    }

    /**
     * 上传商品
     *
     * @param commodityReqList
     */

    public SFMqErrorCode uploadProduct(List<CommodityReq> commodityReqList) {
        // Builds the SaaS client if needed before checking the list. A null or empty list returns
        // `PARAM_ERROR` without starting a thread. Otherwise this returns `SUCCESS` right away,
        // and the upload result reaches `productSyncListener` from the worker thread.
        AppLogger.log("mqtt manager uploadProduct client:" + saasClient + ", commodityReqList:" + (commodityReqList == null ? null : commodityReqList.size()));
        if (saasClient == null) {
            initSaasClient();
        }
        if (commodityReqList == null || commodityReqList.isEmpty()) {
            return SFMqErrorCode.PARAM_ERROR;
        }
        new Thread() {
            @Override
            public void run() {
                try {
                    saasClient.uploadProduct(commodityReqList);
                    if (productSyncListener != null) {
                        productSyncListener.onProductUploadSuccess();
                    }
                    AppLogger.log("mqtt manager uploadProduct finish, size:" + commodityReqList.size());
                } catch (Throwable throwable) {
                    AppLogger.log("mqtt manager upload product exception:" + throwable.getMessage());
                    if (productSyncListener != null) {
                        productSyncListener.onProductUploadError(throwable);
                    }
                }
            }
        }.start();
        return SFMqErrorCode.SUCCESS;

    }


    /**
     * Fetches only products changed since the stored time mark, which is 0 when nothing has been
     * saved yet. The new mark is written only after `onProductReceived` returns. If the fetch or
     * the listener throws, the mark stays, and the next fetch asks for the same range again.
     */
    public void fetchProduct() {
        new Thread() {
            @Override
            public void run() {
                try {
                    String storeNo = mServiceConfig.storeNo;
                    if (TextUtils.isEmpty(storeNo)) {
                        AppLogger.log("mqtt manager fetchProduct run storeNo empty:");
                        return;
                    }

                    long mqttProductTime = preferences.getLong("sp_mq_fet_pd_t", 0);
                    // The start time is taken before the request, so changes made while it is
                    // running fall after the new mark and are fetched next time. For example, with
                    // a stored mark of 1000 and a start at 5000, the request covers changes since
                    // 1000, and 5000 is stored afterwards.
                    long fetchStartTime = System.currentTimeMillis();
                    List<CommodityResp> commodityRespList = saasClient.fetchProduct(storeNo, mqttProductTime);
                    AppLogger.log("fetch product fetchAll end size:" + (commodityRespList == null ? null : commodityRespList.size()) + ", fetchAll:" + false
                            + ", listener:" + productSyncListener + ", storeNo:" + storeNo + ", mqttProductTime:" + mqttProductTime);

                    if (productSyncListener != null) {
                        productSyncListener.onProductReceived(commodityRespList);
                    }
                    // 保存时间标记 完成 才会更新
                    mqttProductTime = fetchStartTime;
                    preferences.edit().putLong("sp_mq_fet_pd_t", mqttProductTime).apply();
                    // `apply` updates the in-memory preferences at once, so this read returns the
                    // value just written, even though the disk write is still pending.
                    mqttProductTime = preferences.getLong("sp_mq_fet_pd_t", 0);

                    // Reports the new mark to the server for this license and store. If this call
                    // fails, the local mark has already moved forward while the error listener is
                    // still called.
                    saasClient.updateMqttFetchProductTime(mServiceConfig.licenseNo, mServiceConfig.storeNo, mqttProductTime);
                } catch (Throwable throwable) {
                    AppLogger.log("mqtt manager fetch product exception:" + throwable.getMessage());
                    if (productSyncListener != null) {
                        productSyncListener.onProductReceivedError(throwable);
                    }
                }
            }
        }.start();
    }

    /**
     * Each topic gets its own try block, so a failed subscribe is logged and the remaining topics
     * are still attempted. All three use QoS 2, which asks for exactly-once delivery.
     */
    private void subscribeTopics() {
        try {
            mqttClient.subscribe(MQTTApi.SubTopic.UpdateProduct, 2);
        } catch (Exception e) {
            AppLogger.log("mqtt manager onSuccess subscribe up prod exception:" + e.getMessage());
        }
        try {
            mqttClient.subscribe(MQTTApi.SubTopic.LicenseOperation, 2);
        } catch (Exception e) {
            AppLogger.log("mqtt manager onSuccess subscribe up file exception:" + e.getMessage());
        }
        try {
            mqttClient.subscribe(MQTTApi.SubTopic.StoreOperation, 2);
        } catch (Exception e) {
            AppLogger.log("mqtt manager onSuccess subscribe store op exception:" + e.getMessage());
        }


    }

    /**
     * When the client is missing or not connected, the message is dropped without logging or any
     * return value. The payload is encoded with the platform default charset and sent with QoS 2.
     * Publish results are only logged through `Log`. A null message throws inside the try block
     * and ends up in the `AppLogger` line below.
     */
    public void publishTransaction(String message) {
        if (mqttClient != null && mqttClient.isConnected()) {
            try {
                MqttMessage mqttMessage = new MqttMessage();
                mqttMessage.setPayload(message.getBytes());
                mqttMessage.setQos(2);
                // 发布消息
                IMqttDeliveryToken publishToken =  mqttClient.publish(MQTTApi.SubTopic.Transaction, mqttMessage);
                publishToken.setActionCallback(new IMqttActionListener() {
                    @Override
                    public void onSuccess(IMqttToken asyncActionToken) {
                        // 消息发送成功
                        Log.d("publishToken", "Message published successfully");

                    }

                    @Override
                    public void onFailure(IMqttToken asyncActionToken, Throwable exception) {
                        // 消息发送失败
                        Log.e("publishToken", "Failed to publish message: " + exception.getMessage());

                    }
                });
            } catch (Exception e) {

                AppLogger.log("mqtt manager publish exception:" + e.getMessage());
            }
        }
    }
}
