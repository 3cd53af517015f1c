package com.mitator.scale.sync.product.mqtt;

/**
 * The broker connection and topics of the MQTT service. serverUri and userName come from the
 * service's settings (SharedPreferences "mqtt", SP_SERVER_URI and SP_USER_NAME) when it starts;
 * clientId, password and the subscribed topics are set by MqttManager.initTopics from the licence.
 */
public class MQTTApi {
    public static final String SP_SERVER_URI = "server_uri";
    public static final String SP_USER_NAME = "user_name";
    /**
     * The broker when no setting names one: this machine.
     */
    public static final String DEFAULT_SERVER_URI = "tcp://127.0.0.1:1883";

    public static String serverUri = DEFAULT_SERVER_URI;
    public static String userName;
    public static String clientId;
    public static String password;

    /**
     * The connection data for the log; the password is masked.
     */
    public static String describe() {
        return "MQTTApi{serverUri=" + serverUri + ", userName=" + userName + ", clientId=" + clientId
                + ", password=" + (password == null || password.isEmpty() ? password : "***") + '}';
    }

    /**
     * The topics subscribed to: products of the store, and the operations sent to this licence
     * or to the whole store. Transaction is only published to.
     */
    public static class SubTopic {
        public static String UpdateProduct;
        public static String LicenseOperation;
        public static String StoreOperation;
        public static String Transaction;
    }

    /**
     * The last topic segment of each operation sent under LicenseOperation or StoreOperation.
     */
    public static class TopicOperation {
        public static final String UploadLog = "UploadLog";
        public static final String ProductConfig = "ProductConfig";
        public static final String UserPassword = "UserPassword";
        public static final String UpdateVersion = "UpdateVersion";
        public static final String SyncFeatures = "SyncFeatures";
        public static final String synLabel = "synLabel";
        public static final String synProperties = "synProperties";
        public static final String updateProperties = "updateProperties";
        public static final String synFeatureProducts = "synFeatureProducts";
        public static final String uploadFeatureProducts = "uploadFeatureProducts";
        public static final String updateFeatureProducts = "updateFeatureProducts";
        public static final String unBind = "unBind";
        public static final String digital = "digital";
        public static final String updateCategories = "updateCategories";
        public static final String paymentNotification = "paymentNotification";
        public static final String advertisement = "advertisement";
    }
}
