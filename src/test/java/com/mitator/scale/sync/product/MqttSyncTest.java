/*
 * End-to-end Robolectric tests of the scale's MQTT sync. Setup picks a free port and starts an
 * in-memory Moquette broker that records client IDs and topic filters. It starts a local HTTP
 * server playing the cloud, with replies for the broker token, commodities and fetch time, resets
 * the app's singletons and flags, hands the Paho MqttService binder to the app, and builds a
 * NonAIModeViewModel with its listeners attached. Each test calls connect, which initialises the
 * sync manager and waits for its subscriptions, then publishes from a second client. It polls with
 * await for the app's reaction in the store, the recorded HTTP requests, sticky events, dialogs or
 * toasts. tearDown restores every global the tests change.
 */
package com.mitator.scale.sync.product;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.blankj.utilcode.util.SPUtils;
import com.fensaza.cache.MarketProductGroupDetailStore;
import com.fensaza.cache.MarketProductGroupStore;
import com.fensaza.cache.MarketProductStore;
import com.fensaza.event.FlagEvent;
import com.fensaza.event.GetLabelsEvent;
import com.fensaza.network.RetrofitClient;
import com.mitator.cameralibrary.bean.SFCameraCropPoint;
import com.mitator.cameralibrary.bean.SFPoint;
import com.mitator.cameralibrary.camera.view.SFCameraPointCropView;
import com.mitator.fresh_v3.R;
import com.mitator.mealrecognition.App;
import com.mitator.mealrecognition.config.ProductCache;
import com.mitator.mealrecognition.config.SettingsConfig2;
import com.mitator.mealrecognition.mvp.businessbean.MarketProductBean;
import com.mitator.mealrecognition.mvp.activity.NonAIModeViewModel;
import com.mitator.recognition.config.SFFields;
import com.mitator.saas.fresh.domain.commodity.CommodityResp;
import com.mitator.saas.fresh.sdk.FreshSaasClient;
import com.mitator.saas.fresh.sdk.StandInServer;
import com.mitator.scale.sync.product.listener.SFMqProductSyncListener;
import com.mitator.scale.sync.product.listener.SFMqServiceListener;
import com.mitator.scale.sync.product.mqtt.MQTTApi;
import com.mitator.scale.sync.product.mqtt.MqttManager;

import org.eclipse.paho.android.service.MqttService;
import org.eclipse.paho.client.mqttv3.MqttClient;
import org.eclipse.paho.client.mqttv3.persist.MemoryPersistence;
import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import io.moquette.BrokerConstants;
import io.moquette.broker.Server;
import io.moquette.broker.config.MemoryConfig;
import io.moquette.interception.AbstractInterceptHandler;
import io.moquette.interception.messages.InterceptConnectMessage;
import io.moquette.interception.messages.InterceptSubscribeMessage;

import java.lang.reflect.Field;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.List;
import java.util.Properties;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

/**
 * The MQTT service as BaseCustomViewModel wires it (SFMqServiceManager.getInstance, its listeners
 * attached, init with the store and licence), against a broker on 127.0.0.1 named by the "mqtt"
 * setting and the cloud played by a stand-in on 127.0.0.1 named by the cloud setting; the store
 * API that the listeners call (RetrofitClient.apiUrl) is a TLS stand-in on 127.0.0.1.
 */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = {"org.opencv", "com.mitator.recognition"})
public class MqttSyncTest {
    // Store and licence numbers put into the config. The topics under test are built from them,
    // and the app's client ID is the licence number.
    private static final String STORE = "S1";
    private static final String LICENCE = "L1";
    // One product with PLU 12 at price 350 per piece; the tests look it up by that PLU.
    private static final String APPLE = "[{\"code\":\"6901\",\"name\":\"Apple\",\"plu\":\"12\",\"price\":350,"
            + "\"priceUnit\":\"PCS\",\"saleFlag\":true}]";

    // Broker threads write these lists and the test thread reads them, hence copy-on-write lists.
    private final List<String> subscribed = new CopyOnWriteArrayList<>();
    private final List<String> connected = new CopyOnWriteArrayList<>();
    private Server broker;
    private int port;
    private StandInServer cloud;
    private String cloudUrl;
    private StandInServer storeApi;
    // Captured when the test instance is built, so tearDown can restore the static after
    // storeApi() changes it.
    private final String apiUrl = RetrofitClient.apiUrl;
    private ServiceController<MqttService> mqttService;
    private MqttClient operator;
    private NonAIModeViewModel viewModel;

    @Before
    public void setUp() throws Exception {
        // Binds port 0 to learn a free port, then closes the socket so the broker can take that
        // port.
        try (ServerSocket s = new ServerSocket(0)) {
            port = s.getLocalPort();
        }
        startBroker();

        cloud = new StandInServer()
                .reply("/api/mqtt/token", 200, "broker-token")
                .reply("/api/commodities", 200, APPLE)
                .reply("/api/mqtt/fetch-product-time", 200, "");
        // The previous cloud address is kept because SFFields.IP_MITATOR is static, and tearDown
        // restores it.
        cloudUrl = SFFields.IP_MITATOR;
        SFFields.IP_MITATOR = cloud.url();

        Application app = RuntimeEnvironment.getApplication();
        app.getSharedPreferences("mqtt", Context.MODE_PRIVATE).edit()
                .putString(MQTTApi.SP_SERVER_URI, "tcp://127.0.0.1:" + port).commit();
        SFMqServiceManager.instance = null;
        MqttManager.instance = null;
        MarketProductStore.instance = null;
        MarketProductGroupStore.instance = null;
        MarketProductGroupDetailStore.instance = null;
        SettingsConfig2.instance = null;
        Field client = FreshSaasClient.class.getDeclaredField("instance");
        client.setAccessible(true);
        client.set(null, null);
        App.setLicenseBlocked(false);
        App.authLoaded = false;
        // Sticky events left by earlier tests would make the await conditions true at once.
        EventBus.getDefault().removeAllStickyEvents();

        // MqttAndroidClient binds its service: hand it the binder of the service built here.
        mqttService = Robolectric.buildService(MqttService.class).create();
        Intent bind = new Intent();
        bind.setClassName(app, MqttService.class.getName());
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(bind,
                new ComponentName(app, MqttService.class), mqttService.get().onBind(bind));

        // As BaseCustomViewModel.initBundleData and attachListener.
        viewModel = new NonAIModeViewModel(app);
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        activity.setTheme(R.style.AppTheme);
        viewModel.activity = activity;
        viewModel.spUtils = SPUtils.getInstance("rec_model");
        viewModel.productSyncManager = (SFMqUpdateManager) SFMqServiceManager.getInstance(App.getAppContext());
        viewModel.attachListener();
    }

    /** Starts an in-memory MQTT broker on the test's port that records connects and subscriptions. */
    private void startBroker() throws Exception {
        Properties props = new Properties();
        props.setProperty(BrokerConstants.HOST_PROPERTY_NAME, "127.0.0.1");
        props.setProperty(BrokerConstants.PORT_PROPERTY_NAME, String.valueOf(port));
        // Web sockets and persistence are switched off, so only the TCP port is used and nothing
        // is written to disk.
        props.setProperty(BrokerConstants.WEB_SOCKET_PORT_PROPERTY_NAME, BrokerConstants.DISABLED_PORT_BIND);
        props.setProperty(BrokerConstants.PERSISTENCE_ENABLED_PROPERTY_NAME, "false");
        // Anonymous clients are allowed, so the operator client connects without credentials.
        props.setProperty(BrokerConstants.ALLOW_ANONYMOUS_PROPERTY_NAME, "true");
        broker = new Server();
        broker.startServer(new MemoryConfig(props), Collections.singletonList(new AbstractInterceptHandler() {
            @Override public String getID() { return "test"; }
            @Override public void onSessionLoopError(Throwable error) { }
            // connect() expects exactly one recorded ID, the licence number, before the operator
            // joins.
            @Override public void onConnect(InterceptConnectMessage msg) { connected.add(msg.getClientID()); }
            @Override public void onSubscribe(InterceptSubscribeMessage msg) { subscribed.add(msg.getTopicFilter()); }
        }));
    }

    @After
    public void tearDown() throws Exception {
        // The test's own client is disconnected and the manager released before the MqttService
        // and the broker are stopped.
        if (operator != null && operator.isConnected()) {
            operator.disconnect();
        }
        if (viewModel != null) {
            viewModel.productSyncManager.release();
        }
        if (mqttService != null) {
            mqttService.destroy();
        }
        broker.stopServer();
        cloud.close();
        SFFields.IP_MITATOR = cloudUrl;
        // The trust-store properties set by StandInServer.https() exist only when storeApi() ran,
        // so they are cleared only then.
        if (storeApi != null) {
            storeApi.close();
            System.clearProperty("javax.net.ssl.trustStore");
            System.clearProperty("javax.net.ssl.trustStorePassword");
            System.clearProperty("javax.net.ssl.trustStoreType");
        }
        RetrofitClient.apiUrl = apiUrl;
        // Nulled so the next test builds its Retrofit client from the restored apiUrl.
        RetrofitClient.instance = null;
        ProductCache.setSaasClient(null);
        SettingsConfig2.instance = null;
        SFMqServiceManager.instance = null;
        MqttManager.instance = null;
        App.setLicenseBlocked(false);
    }

    @Test
    public void productSyncMessageUpdatesTheStore() throws Exception {
        connect();
        publish("stores/" + STORE + "/commodity", "cloud");
        // A commodity message with payload "cloud" starts a fetch. The poll ends once the product
        // with PLU 12 is stored.
        await(() -> MarketProductStore.getInstance().getByPluNo(12) != null);
        MarketProductBean apple = MarketProductStore.getInstance().getByPluNo(12);
        assertEquals("Apple", apple.getNameTextA());
        assertEquals("6901", apple.getCode());
        assertEquals(350, apple.getUnitPriceA());
        // The reply's priceUnit "PCS" is stored as price unit 1.
        assertEquals(1, apple.getPriceUnitA());
        // The first sync asks for store S1 with lastTime=0, meaning everything.
        assertTrue(cloud.requests().toString(),
                cloud.requests().stream().anyMatch(r -> r.startsWith("GET /api/commodities?storeNo=S1&lastTime=0 ")));
    }

    @Test
    public void productMessageSentByThisScaleFetchesNothing() throws Exception {
        connect();
        // A payload equal to this scale's own licence marks the message as sent by this scale, so
        // no fetch follows.
        publish("stores/" + STORE + "/commodity", LICENCE);
        // Messages of one connection arrive in order: once the label message is in, the product
        // message before it has been handled.
        publish("AI/SCALE/" + STORE + "/synLabel", "marker");
        await(() -> EventBus.getDefault().getStickyEvent(GetLabelsEvent.class) != null);
        // A further pause, so a fetch that had started but was not yet recorded would still show.
        Thread.sleep(200);
        assertFalse(cloud.requests().toString(),
                cloud.requests().stream().anyMatch(r -> r.contains("/api/commodities")));
        assertNull(MarketProductStore.getInstance().getByPluNo(12));
    }

    @Test
    public void nextSyncAsksOnlyForChangesSinceTheTimeReportedToTheCloud() throws Exception {
        connect();
        publish("stores/" + STORE + "/commodity", "cloud");
        // After a sync the app reports a time to the cloud. That time is cut out of the record,
        // between "time=" and the first " |".
        await(() -> requests("/api/mqtt/fetch-product-time").size() == 1);
        String reported = requests("/api/mqtt/fetch-product-time").get(0);
        String time = reported.substring(reported.indexOf("time=") + 5, reported.indexOf(" |"));
        assertTrue(reported, reported.startsWith("POST /api/mqtt/fetch-product-time?licenseNo=L1&storeNo=S1&time="));
        publish("stores/" + STORE + "/commodity", "cloud");
        // The second fetch's lastTime must equal the reported time. For example, a report of
        // time=1700000000123 means the next request carries lastTime=1700000000123.
        await(() -> requests("/api/commodities").size() == 2);
        assertEquals("GET /api/commodities?storeNo=S1&lastTime=" + time,
                requests("/api/commodities").get(1).split(" \\|")[0]);
    }

    /**
     * The time kept for the next sync is the time the fetch began: a product changed on the cloud
     * while this fetch's list is being handled is asked for again next time.
     */
    @Test
    public void syncTimeIsTheStartOfTheFetch() throws Exception {
        connect();
        long[] received = {0};
        // The listener stamps the moment the list is handed over and then holds the handler for 50
        // ms. A time taken after handling would therefore be later than the stamp.
        viewModel.productSyncManager.setMqProductSyncListener(new SFMqProductSyncListener() {
            @Override public void onProductReceived(List<CommodityResp> list) {
                received[0] = System.currentTimeMillis();
                try {
                    Thread.sleep(50);
                } catch (InterruptedException ignored) {
                }
            }
            @Override public void onProductReceivedError(Throwable t) { }
            @Override public void onProductUploadSuccess() { }
            @Override public void onProductUploadError(Throwable t) { }
        });
        publish("stores/" + STORE + "/commodity", "cloud");
        await(() -> requests("/api/mqtt/fetch-product-time").size() == 1);
        String reported = requests("/api/mqtt/fetch-product-time").get(0);
        long time = Long.parseLong(reported.substring(reported.indexOf("time=") + 5, reported.indexOf(" |")));
        // The reported time may not be later than the moment the list reached the listener.
        assertTrue(time + " > " + received[0], time <= received[0]);
    }

    /**
     * The broker is not up when the service first starts; started again (as the next selling
     * screen's start does) once the broker is up, it connects and handles each message once.
     */
    @Test
    public void serviceStartedAgainAfterAFailedConnectHandlesEachMessageOnce() throws Exception {
        // The broker is stopped before init, so the first connect attempt fails while init itself
        // still returns SUCCESS.
        broker.stopServer();
        List<Throwable> errors = new CopyOnWriteArrayList<>();
        assertEquals(SFMqErrorCode.SUCCESS, viewModel.productSyncManager.init(config(), new SFMqServiceListener() {
            @Override public void onConnectSuccess() { }
            @Override public void onConnectError(Throwable t) { errors.add(t); }
        }));
        await(() -> !errors.isEmpty());
        // A new broker on the same port, with the same recording handlers.
        startBroker();
        connect();
        viewModel.productSyncManager.setMqProductSyncListener(null); // the fetched list is not stored
        publish("stores/" + STORE + "/commodity", "cloud");
        await(() -> !requests("/api/mqtt/fetch-product-time").isEmpty());
        // Waits past the first fetch, so handling the same message twice would show up as a second
        // commodities request.
        Thread.sleep(500);
        assertEquals(1, requests("/api/commodities").size());
    }

    // Keeps records whose target, the second space-separated field, starts with the path followed
    // by "?". A request without a query never matches.
    private List<String> requests(String path) {
        List<String> found = new java.util.ArrayList<>();
        for (String r : cloud.requests()) {
            if (r.split(" ")[1].startsWith(path + "?")) {
                found.add(r);
            }
        }
        return found;
    }

    @Test
    public void labelMessageReachesTheLabelListener() throws Exception {
        connect();
        publish("AI/SCALE/" + STORE + "/synLabel", "label-7");
        await(() -> EventBus.getDefault().getStickyEvent(GetLabelsEvent.class) != null);
        // The label topic's payload becomes the labelsId of a sticky GetLabelsEvent.
        assertEquals("label-7", EventBus.getDefault().getStickyEvent(GetLabelsEvent.class).labelsId);
    }

    @Test
    public void licenceMessageOnlyBlocks() throws Exception {
        connect();
        // An unBind message on the licence topic only opens a dialog; the flags are still
        // unchanged until its button is clicked.
        publish("AI/SCALE/" + LICENCE + "/unBind", "{\"operatorName\":\"Ann\",\"operatorTime\":1700000000000,"
                + "\"operatorPlatform\":\"1\",\"operatorType\":\"1\"}");
        await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertFalse(App.licenseBlocked);
        // Clicking tv_neg blocks the licence and clears authLoaded.
        dialog.findViewById(R.id.tv_neg).performClick();
        assertTrue(App.licenseBlocked);
        assertFalse(App.authLoaded);
    }

    @Test
    public void refusedBrokerTokenFailsInitWithoutConnecting() throws Exception {
        // A 403 for the broker token makes init return INIT_FAILED and report exactly one error
        // before it returns.
        cloud.reply("/api/mqtt/token", 403, "{\"message\":\"refused\"}");
        List<Throwable> errors = new CopyOnWriteArrayList<>();
        SFMqErrorCode code = viewModel.productSyncManager.init(config(), new SFMqServiceListener() {
            @Override public void onConnectSuccess() { }
            @Override public void onConnectError(Throwable t) { errors.add(t); }
        });
        assertEquals(SFMqErrorCode.INIT_FAILED, code);
        assertEquals(1, errors.size());
        // Idles the main looper so any posted connect would run; the broker must still have seen
        // no client at all.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(connected.isEmpty());
    }

    @Test
    public void passwordMessageSetsTheUserPasswordAndAnEmptyOneIsIgnored() throws Exception {
        SettingsConfig2.HelperSetting helper = SettingsConfig2.getInstance().getHelperSetting();
        helper.setUserPassword("1234");
        connect();
        // The empty password is ignored. The label marker, published after it on the same
        // connection, shows it has been handled before the check.
        publish("AI/SCALE/" + LICENCE + "/UserPassword", "");
        publish("AI/SCALE/" + STORE + "/synLabel", "marker");
        await(() -> EventBus.getDefault().getStickyEvent(GetLabelsEvent.class) != null);
        assertEquals("1234", helper.getUserPassword());
        publish("AI/SCALE/" + LICENCE + "/UserPassword", "4321");
        await(() -> "4321".equals(helper.getUserPassword()));
    }

    @Test
    public void versionMessageShowsTheUpdateDialogWithTheNewVersion() throws Exception {
        connect();
        // The version name 3.13.1 from the payload must appear in the dialog's message.
        publish("AI/SCALE/" + STORE + "/UpdateVersion", "{\"id\":9,\"name\":\"3.13.1\",\"majorVersion\":3}");
        await(() -> findText(R.id.duv_tv_msg) != null);
        assertTrue(findText(R.id.duv_tv_msg), findText(R.id.duv_tv_msg).contains("3.13.1"));
        // The current-version text must end with ":3.12.236", the version this test expects the
        // app to report.
        assertTrue(findText(R.id.duv_tv_current_version), findText(R.id.duv_tv_current_version).endsWith(":3.12.236"));
    }

    /** The text of the view with this id in any window shown, or null. */
    private static String findText(int id) {
        // Every window root is searched, skipping hidden ones, because the update view may sit in
        // a popup window apart from the activity.
        for (View root : WindowManagerGlobal.getInstance().getWindowViews()) {
            TextView view = root.isShown() ? find(root, id) : null;
            if (view != null) {
                return view.getText().toString();
            }
        }
        return null;
    }

    /** Searched by hand: the popup's decor view doesn't hand findViewById on to its content. */
    private static TextView find(View view, int id) {
        if (view.getId() == id && view instanceof TextView) {
            return (TextView) view;
        }
        // Depth-first search over the children. A view that is not a ViewGroup has no children, so
        // the loop ends at once.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            TextView found = find(((ViewGroup) view).getChildAt(i), id);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Test
    public void categoriesMessageRefillsTheGroupsAndTheirProducts() throws Exception {
        // Turned on before the message; the category refill is checked with this setting on.
        SettingsConfig2.getInstance().getHelperSetting().setCommunicateWithMicroProgram(true);
        // One category, Fruit, whose detail data "12,13" becomes two entries, PLU 12 and then PLU
        // 13.
        storeApi().reply("/api/store/categories", 200, "{\"code\":0,\"data\":[{\"categoryName\":\"Fruit\"}]}")
                .reply("/api/store/categoriesDetail", 200, "{\"code\":0,\"data\":[\"12,13\"]}");
        // As initBundleData
        viewModel.marketProductGroupDBController = MarketProductGroupStore.getInstance();
        viewModel.marketProductGroupDetailDBController = MarketProductGroupDetailStore.getInstance();
        connect();
        publish("AI/SCALE/" + STORE + "/updateCategories", LICENCE);
        await(() -> MarketProductGroupDetailStore.getInstance().queryByGroupName("Fruit").size() == 2);
        assertEquals("Fruit", MarketProductGroupStore.getInstance().queryAllGroups().get(0).getName());
        assertEquals("13", MarketProductGroupDetailStore.getInstance().queryByGroupName("Fruit").get(1).getPlu());
        // A sticky FlagEvent with flag true is posted once the groups are refilled.
        assertTrue(EventBus.getDefault().getStickyEvent(FlagEvent.class).flag);
        assertTrue(storeApi.requests().get(0), storeApi.requests().get(0).startsWith("GET /api/store/categories?storeNo="));
        // The store API is called with the bearer token tok-9 that storeApi() sets on the cloud.
        assertTrue(storeApi.requests().get(0), storeApi.requests().get(0).contains("| Bearer tok-9 |"));
    }

    @Test
    public void propertiesMessageAppliesTheCloudsSettingsAndReportsTheDistribution() throws Exception {
        // The downloaded config's product_version is 3.12.236, the same version named in the
        // message, and the test checks that the cloud's settings are applied.
        storeApi().reply("/api/store/updatedPropertiesDistribution", 200, "{\"code\":0}")
                .reply("/api/store/downProductsConfig", 200, "{\"code\":0,\"data\":{\"product_version\":\"3.12.236\","
                        + "\"product_no\":\"32100\",\"scale_brand\":\"Cloud scale\",\"product_service_ip\":\"127.0.0.1\","
                        + "\"min_specified_weight\":\"5\",\"min_print_weight\":\"2\",\"barcode_by_500g\":\"kg\","
                        + "\"additional_info_equal_plu\":\"是\",\"use_dahua_plu\":\"否\"}}");
        connect();
        publish("AI/SCALE/" + LICENCE + "/updateProperties", "{\"distributionId\":5,\"version\":\"3.12.236\"}");
        // A dialog shows once the settings are applied; the fields are checked after it appears.
        await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        SettingsConfig2 settings = SettingsConfig2.getInstance();
        assertEquals("Cloud scale", settings.getStoreInfo().getScaleBrand());
        assertEquals("127.0.0.1", settings.getProductsSetting().getProductServiceIp());
        // The text value given for additional_info_equal_plu is read as true.
        assertTrue(settings.getProductsSetting().getAdditionalInfoEqualPlu());
        // Two store calls are expected, the config download and the distribution report, and the
        // report must carry distributionId 5.
        await(() -> storeApi.requests().size() == 2);
        String report = storeApi.requests().stream().filter(r -> r.startsWith("POST /api/store/updatedPropertiesDistribution"))
                .findFirst().orElse("none");
        assertTrue(report, report.contains("\"distributionId\":5"));
    }

    @Test
    public void settingsRequestUploadsThisScalesSettings() throws Exception {
        storeApi().reply("/api/store/putProductsConfig", 200, "{\"code\":0}");
        SettingsConfig2.getInstance().getStoreInfo().setScaleBrand("Local scale");
        // The camera's crop area, as the camera setup saves it; the upload carries it.
        SFCameraPointCropView crop = new SFCameraPointCropView(App.getInstance());
        // Crop points at 0.1 and 0.9 of each side are saved under sp_crop_pt_view before the
        // upload runs.
        crop.setSharedPreferenceKey("sp_crop_pt_view");
        crop.resetCropPoints(new SFCameraCropPoint(new SFPoint(0.1f, 0.1f), new SFPoint(0.1f, 0.9f),
                new SFPoint(0.9f, 0.1f), new SFPoint(0.9f, 0.9f)));
        connect();
        // A synProperties message on the store topic triggers the settings upload.
        publish("AI/SCALE/" + STORE + "/synProperties", "Ann");
        await(() -> ShadowToast.getTextOfLatestToast() != null);
        // The toast with this exact text marks a successful upload.
        assertEquals("软件配置信息上传成功", ShadowToast.getTextOfLatestToast());
        String upload = storeApi.requests().get(0);
        assertTrue(upload, upload.startsWith("POST /api/store/putProductsConfig | Bearer tok-9 | "));
        assertTrue(upload, upload.contains("\"scale_brand\":\"Local scale\""));
        assertTrue(upload, upload.contains("\"version\":\"3.12.236\""));
        // The labels update time is no longer empty after the upload.
        assertFalse(SettingsConfig2.getInstance().getAppDataSetting().getUpdateLabelsTime().isEmpty());
    }

    @Test
    public void propertiesOfAnotherVersionAreRefusedAndBadJsonKeepsTheConnection() throws Exception {
        storeApi();
        connect();
        // Invalid JSON must not break the connection: the second message still arrives, and it is
        // refused for version 3.11.0 with a toast naming that version.
        publish("AI/SCALE/" + LICENCE + "/updateProperties", "not json");
        publish("AI/SCALE/" + LICENCE + "/updateProperties", "{\"distributionId\":5,\"version\":\"3.11.0\"}");
        await(() -> ShadowToast.getTextOfLatestToast() != null);
        assertTrue(ShadowToast.getTextOfLatestToast(), ShadowToast.getTextOfLatestToast().contains("3.11.0"));
        Thread.sleep(200);
        // Neither message leads to any store API call.
        assertTrue(storeApi.requests().toString(), storeApi.requests().isEmpty());
    }

    /**
     * The store API (RetrofitClient.apiUrl, reached over HTTPS) as a TLS stand-in on 127.0.0.1 whose
     * certificate the new client trusts, and the cloud's token for it; the app's cloud client as
     * App.initFreshClient makes it.
     */
    private StandInServer storeApi() throws Exception {
        // The HTTPS server's certificate becomes trusted by clients created from here on.
        // RetrofitClient is rebuilt against the server's URL.
        storeApi = StandInServer.https();
        RetrofitClient.apiUrl = storeApi.url();
        RetrofitClient.instance = null;
        cloud.reply("/oauth/token", 200, "{\"access_token\":\"tok-9\"}");
        // Rebuilds the app's cloud client after the token reply is set, so its store calls carry
        // tok-9.
        App.initFreshClient();
        return storeApi;
    }

    private static SFMqServiceConfig config() {
        // As BaseCustomViewModel.initProductMQService with communication to the mini program on,
        // less the fetch on connect, so that only the broker's message asks for products.
        SFMqServiceConfig config = new SFMqServiceConfig();
        config.appAuth = "YOUR_APP_AUTH";
        config.storeNo = STORE;
        config.licenseNo = LICENCE;
        // Turns product sync on.
        config.productSyncConfig.open = true;
        config.productSyncConfig.updateProductOnConnect = false;
        return config;
    }

    /**
     * Starts the service with the view model's listener and waits for its three subscriptions.
     */
    private void connect() throws Exception {
        assertEquals(SFMqErrorCode.SUCCESS, viewModel.productSyncManager.init(config(), viewModel.mqServiceListener));
        // Waits for at least three subscriptions, one of them the licence-topic wildcard. This
        // runs before the operator connects, so only the app's client, named with the licence
        // number, may have connected.
        await(() -> subscribed.size() >= 3);
        assertTrue(subscribed.toString(), subscribed.contains("AI/SCALE/" + LICENCE + "/#"));
        assertEquals(Collections.singletonList(LICENCE), connected);
        Thread.sleep(200);
        // A second client publishes as the cloud would. MemoryPersistence keeps its state off
        // disk.
        operator = new MqttClient("tcp://127.0.0.1:" + port, "cloud-operator", new MemoryPersistence());
        operator.connect();
    }

    private void publish(String topic, String body) throws Exception {
        // QoS 1, not retained, so each message goes only to clients already subscribed and does
        // not linger for later tests.
        operator.publish(topic, body.getBytes(StandardCharsets.UTF_8), 1, false);
    }

    // Polls for up to 10 seconds and fails with "timed out" at the deadline. Each round idles the
    // main looper so work that MQTT callbacks post to it gets to run.
    private static void await(BooleanSupplier condition) throws Exception {
        long deadline = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < deadline);
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }
}
