/*
 * Creates the LAN sync services from the intents the selling screen starts, after preparing the
 * settings, the product cache and the time zone. A local HttpServer serves the other scale's
 * routes and records each request as method, path and body. Replies are looked up by path. One
 * exists-list route can change its answer after the first request, which lets a second device in
 * the list see different data. Tests wait by polling conditions while running main-thread tasks.
 * The teardown stops the service and the server, restores the time zone, cancels pending sync
 * requests, and removes the products, pictures, features and settings the tests added.
 */
package com.mitator.mealrecognition.service;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Service;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.util.Base64;

import com.blankj.utilcode.util.GsonUtils;
import com.fensaza.event.UpgradeModelEvent;
import com.fensaza.syncproduct.ProductSyncApi;
import com.mitator.fresh_v3.R;
import com.mitator.mealrecognition.config.AppMethods;
import com.mitator.mealrecognition.config.ProductCache;
import com.mitator.mealrecognition.config.SettingConfig2Emun;
import com.mitator.mealrecognition.config.SettingsConfig2;
import com.mitator.mealrecognition.mvp.activity.RecognizeViewModel;
import com.mitator.mealrecognition.mvp.businessbean.DeviceBean;
import com.mitator.mealrecognition.mvp.businessbean.MarketProductBean;
import com.mitator.mealrecognition.sync.server.server.ServerManager;
import com.mitator.recognition.SFAiFreshManager;
import com.mitator.recognition.SFAiUpdateManager;
import com.mitator.recognition.config.SFConstant;
import com.mitator.recognition.db.ProductFeatureDao;
import com.mitator.recognition.db.bean.ProductFeature;
import com.sun.net.httpserver.HttpServer;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.OutputStream;
import java.net.BindException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.time.ZoneOffset;
import java.time.ZonedDateTime;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

/**
 * The LAN sync services as the selling screen starts them with the scale's other services
 * (BaseCustomViewModel.startScaleService): each asks the other scale's sync server (port 10123)
 * for what this scale lacks. The other scale is a stand-in on 127.0.0.1:10123 that answers the
 * client's routes; the device address is the LAN device list's (or the wins setting's) 127.0.0.1.
 * The picture and wins syncs run at fixed hours of the day: those tests move the default time
 * zone so that the local time is 14:15. The wins sync first pings its host (the system's ping).
 */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = {"org.opencv", "com.mitator.recognition"})
public class LanPictureSyncTest {
    private final TimeZone zone = TimeZone.getDefault();
    // Reply bodies keyed by request path; the server's thread reads them while tests fill the map,
    // so it is a concurrent map.
    private final Map<String, byte[]> replies = new ConcurrentHashMap<>();
    // Each entry is the method and path, plus a bar and the body when the request had one; tests
    // match on these strings.
    private final List<String> requests = new CopyOnWriteArrayList<>();
    private HttpServer peer;
    /** When set, what the exists-list route answers from its second request on. */
    private volatile String secondReply;
    // The one service created by startAsScale, destroyed after each test.
    private ServiceController<?> controller;

    @After
    public void stop() {
        if (controller != null) controller.destroy();
        if (peer != null) peer.stop(0);
        TimeZone.setDefault(zone);
        // Cancels sync requests still in flight, so they do not reach the next test's server.
        ProductSyncApi.getInstance(RuntimeEnvironment.getApplication()).cancelRequests();
        for (String plu : new String[]{"9301", "9302", "9303"}) {
            ProductCache.productMap.remove(plu);
            new File(AppMethods.getProductPicPathByPlu(plu)).delete();
        }
        // Removes the feature the feature test stores and the one it expects never to be stored.
        ProductFeatureDao.getInstance(RuntimeEnvironment.getApplication()).deleteProductFeature("9303");
        ProductFeatureDao.getInstance(RuntimeEnvironment.getApplication()).deleteProductFeature("9399");
        ProductCache.productMap.remove("0");
        SettingsConfig2.DataManagerSetting setting = SettingsConfig2.getInstance().getDataManagerSetting();
        // The settings go back to no devices, no wins address or time, pictures closed and no LAN
        // interval.
        setting.setSyncLanDevices(null);
        setting.setWinsSyncFeatureImageIp("");
        setting.setWinsSyncFeatureImageTime(SettingConfig2Emun.winsSyncFeatureImageType.None.getCode());
        setting.setLanSyncImageDate(AppMethods.getStringRes(R.string.close));
        setting.setLanSyncServiceInterva(SettingConfig2Emun.lanSyncServiceInterva.NOSYNC.getCode());
    }

    @Test
    public void winsFeatureImagesAreAskedForButNotLearnedWithoutLicence() throws Exception {
        SettingsConfig2.DataManagerSetting setting = SettingsConfig2.getInstance().getDataManagerSetting();
        setting.setWinsSyncFeatureImageIp("127.0.0.1");
        setting.setWinsSyncFeatureImageTime(SettingConfig2Emun.winsSyncFeatureImageType.Custom.getCode());
        setting.setWinsSyncFeatureImageCustomTime(15);
        atQuarterPastTwo();
        addProduct(9301);
        // A temporary product (PLU 0 under this name) is never synced.
        MarketProductBean temporary = new MarketProductBean();
        temporary.setNameTextA("临时商品");
        ProductCache.productMap.put("0", temporary);
        // An 8 by 8 PNG, sent as a base64 data URL in the reply's content list.
        Bitmap bitmap = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, png);
        String image = "data:image/png;base64," + Base64.encodeToString(png.toByteArray(), Base64.NO_WRAP);
        // State 0 with one image for PLU 9301.
        startPeer("/getWinsFeatureImages/9301", "{\"state\":0,\"plu\":\"9301\",\"content\":[\"" + image + "\"]}");

        ModelEvents subscriber = new ModelEvents();
        List<String> events = subscriber.messages;
        EventBus.getDefault().register(subscriber);
        try {
            Service service = startAsScale(winsSyncFeatureImagesService.class);
            // The service waits 3 s on the main thread before its sync thread starts.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
            // Posted once the product's images went to learning.
            await(() -> events.toString().contains("9301"), "the images of PLU 9301 handed to learning");
            // The request for PLU 9301 was made, and none for the temporary product under PLU 0.
            assertTrue(requests.contains("GET /getWinsFeatureImages/9301"));
            assertFalse(requests.contains("GET /getWinsFeatureImages/0"));
            // Learning needs the recognition engine, which the licence check (no licence here)
            // leaves uninitialised: nothing lands in the feature store.
            assertEquals(0, ((SFAiUpdateManager) SFAiFreshManager.getInstance(service)).getProductFeatureCount("9301"));
        } finally {
            // Unregistered even on failure, so the subscriber does not collect events from later
            // tests.
            EventBus.getDefault().unregister(subscriber);
        }
    }

    @Test
    public void winsSyncPostsItsEndAfterTheProductsRequestEnded() throws Exception {
        SettingsConfig2.DataManagerSetting setting = SettingsConfig2.getInstance().getDataManagerSetting();
        setting.setWinsSyncFeatureImageIp("127.0.0.1");
        setting.setWinsSyncFeatureImageTime(SettingConfig2Emun.winsSyncFeatureImageType.Custom.getCode());
        setting.setWinsSyncFeatureImageCustomTime(15);
        atQuarterPastTwo();
        // 9301 is the only product to sync: products of earlier tests are set aside meanwhile.
        Map<String, MarketProductBean> others = new ConcurrentHashMap<>(ProductCache.productMap);
        ProductCache.productMap.clear();
        addProduct(9301);
        startPeer("/getWinsFeatureImages/9301", "{\"state\":0,\"plu\":\"9301\",\"content\":[]}");
        ModelEvents subscriber = new ModelEvents();
        List<String> events = subscriber.messages;
        EventBus.getDefault().register(subscriber);
        try {
            startAsScale(winsSyncFeatureImagesService.class);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
            // The empty message ends the sync; the product's own message must come before it.
            await(() -> events.contains(""), "the end of the wins sync");
            int handedOn = events.indexOf("与wins学习数据同步中：9301");
            assertTrue(events.toString(), handedOn >= 0 && handedOn < events.indexOf(""));
        } finally {
            EventBus.getDefault().unregister(subscriber);
            ProductCache.productMap.putAll(others);
        }
    }

    @Test
    public void productPicturesTheScaleLacksAreDownloadedFromTheLanDevice() throws Exception {
        SettingsConfig2.DataManagerSetting setting = SettingsConfig2.getInstance().getDataManagerSetting();
        // The picture sync is set to automatic.
        setting.setLanSyncImageDate(AppMethods.getStringRes(R.string.automatic));
        setLanDevice();
        atQuarterPastTwo();
        addProduct(9302);
        byte[] photo = "photo-9302".getBytes(StandardCharsets.UTF_8);
        replies.put("/getProductPhotosWithCode/9302", photo);
        // The exists list answers that the peer has a photo for 9302; the photo route then serves
        // its bytes.
        startPeer("/getProductExistsPhotoCodeList", "[\"9302\"]");

        startAsScale(ProductPictureSyncService.class);
        File picture = new File(AppMethods.getProductPicPathByPlu("9302"));
        // Comparing lengths lets the wait end only once all the bytes are written; the content is
        // then checked in full.
        await(() -> picture.length() == photo.length, "the picture of PLU 9302");
        assertArrayEquals(photo, Files.readAllBytes(picture.toPath()));
        // The first request is the exists-list query, which posts this scale's PLUs, including
        // 9302.
        assertTrue(requests.get(0), requests.get(0).startsWith("POST /getProductExistsPhotoCodeList"));
        assertTrue(requests.get(0), requests.get(0).contains("\"9302\""));
    }

    @Test
    public void aDeviceWithoutThePicturesHandsTheRequestOnToTheNextDevice() throws Exception {
        SettingsConfig2.getInstance().getDataManagerSetting().setLanSyncImageDate(AppMethods.getStringRes(R.string.automatic));
        setLanDevice();
        // A second device in the list: this machine again, under its name.
        List<DeviceBean> devices = new ArrayList<>(SettingsConfig2.getInstance().getDataManagerSetting().getSyncLanDevices());
        DeviceBean second = new DeviceBean();
        // localhost reaches the same peer, so both devices ask one server and only the order of
        // the requests tells them apart.
        second.setDeviceIp("localhost");
        second.setUsed(true);
        devices.add(second);
        SettingsConfig2.getInstance().getDataManagerSetting().setSyncLanDevices(devices);
        atQuarterPastTwo();
        addProduct(9302);
        byte[] photo = "photo-9302".getBytes(StandardCharsets.UTF_8);
        replies.put("/getProductPhotosWithCode/9302", photo);
        // The first device has none of the pictures, the second has it.
        startPeer("/getProductExistsPhotoCodeList", "[]");
        // From the second exists-list request on, the peer reports 9302, so only the request to
        // the second device finds the picture.
        secondReply = "[\"9302\"]";

        startAsScale(ProductPictureSyncService.class);
        File picture = new File(AppMethods.getProductPicPathByPlu("9302"));
        await(() -> picture.length() == photo.length, "the picture of PLU 9302 from the second device");
    }

    @Test
    public void learnedFeaturesTheScaleLacksAreTakenFromTheLanDevice() throws Exception {
        SettingsConfig2.DataManagerSetting setting = SettingsConfig2.getInstance().getDataManagerSetting();
        setting.setLanSyncFeedbackDate(AppMethods.getStringRes(R.string.automatic));
        // Learned-data sync on automatic with a 30-minute interval, checked below as 30 × 60 ×
        // 1000 = 1,800,000 ms.
        setting.setLanSyncServiceInterva(SettingConfig2Emun.lanSyncServiceInterva.THIRTYMINUTE.getCode());
        setLanDevice();
        addProduct(9303);
        ProductFeature feature = new ProductFeature();
        feature.setFeatureId(93030001L);
        feature.setProductCode("9303");
        feature.setName("plu-9303");
        // An all-zero vector of 128 values; only the count of stored features is checked, not
        // their content.
        feature.setFeature(new float[128]);
        feature.setModelVersion(SFConstant.getCurrentModelVersion());
        // Not taken: a feature of another model version, and one of a product this scale lacks.
        ProductFeature otherModel = GsonUtils.fromJson(GsonUtils.toJson(feature), ProductFeature.class);
        otherModel.setFeatureId(93030002L);
        otherModel.setModelVersion("other-" + SFConstant.getCurrentModelVersion());
        ProductFeature unknown = GsonUtils.fromJson(GsonUtils.toJson(feature), ProductFeature.class);
        unknown.setFeatureId(93990001L);
        unknown.setProductCode("9399");
        // The features route answers all three; only the first matches both a product the scale
        // has and the current model version.
        replies.put("/getProductFeatures", GsonUtils.toJson(Arrays.asList(feature, otherModel, unknown)).getBytes(StandardCharsets.UTF_8));
        // The code list tells the scale that the peer has learned data for 9303.
        startPeer("/getProductFeatureCodeList", "[\"9303\"]");

        FeatureAutoSyncService service = startAsScale(FeatureAutoSyncService.class);
        // The timer thread is running, and the interval came from the 30-minute setting.
        assertTrue("timer not started", service.syncThread.isAlive());
        assertEquals(30 * 60 * 1000L, service.syncIntervalMs);
        // The timer's first pass comes 3 minutes after the start; the test runs that pass itself.
        service.loadDevices();
        service.resetAndSyncFirst();
        // A count of exactly 1 shows the other-model feature for 9303 was left out.
        await(() -> service.updateManager.getProductFeatureCount("9303") == 1, "the feature of PLU 9303");
        assertEquals(0, service.updateManager.getProductFeatureCount("9399"));
        // Index 1 is the features request; its body is the list of codes the scale asks for, here
        // only 9303.
        assertTrue(requests.toString(), requests.get(1).startsWith("POST /getProductFeatures | [\"9303\"]"));
    }

    /** The messages of the learning events the wins sync posts. */
    public static class ModelEvents {
        /**
         * EventBus delivers on the posting thread while the test reads the list, so it is a
         * copy-on-write list.
         */
        final List<String> messages = new CopyOnWriteArrayList<>();

        @Subscribe
        public void onEvent(UpgradeModelEvent event) {
            messages.add(event.message);
        }
    }

    /** As the selling screen starts the scale's services; the named one is then created from its intent. */
    private <T extends Service> T startAsScale(Class<T> cls) {
        Application app = RuntimeEnvironment.getApplication();
        RecognizeViewModel viewModel = new RecognizeViewModel(app);
        viewModel.serverManager = ServerManager.getInstance(app);
        viewModel.startScaleService();
        Intent intent;
        do {
            intent = shadowOf(app).getNextStartedService();
            // Intents are taken in order until the wanted one appears; the test fails if none is
            // left.
            assertNotNull(cls.getSimpleName() + " not started", intent);
        } while (!cls.getName().equals(intent.getComponent().getClassName()));
        // Created and given start id 1; the controller is kept for stop() to destroy.
        ServiceController<T> started = Robolectric.buildService(cls, intent).create().startCommand(0, 1);
        controller = started;
        return started.get();
    }

    private static void addProduct(int plu) {
        MarketProductBean product = new MarketProductBean();
        product.setPluNo(plu);
        product.setNameTextA("plu-" + plu);
        // Keyed by the PLU as text, the same key the teardown removes.
        ProductCache.productMap.put(String.valueOf(plu), product);
    }

    private static void setLanDevice() {
        DeviceBean device = new DeviceBean();
        device.setDeviceName("peer");
        device.setDeviceIp("127.0.0.1");
        device.setUsed(true);
        SettingsConfig2.getInstance().getDataManagerSetting().setSyncLanDevices(Collections.singletonList(device));
    }

    /** Local time 14:15: inside the picture sync's half hour and the hour before a 15:00 wins sync. */
    private static void atQuarterPastTwo() {
        ZonedDateTime utc = ZonedDateTime.now(ZoneOffset.UTC);
        // Minutes to add to UTC for a local 14:15; at 20:00 UTC this is 855 − 1200 = −345, giving
        // GMT-05:45.
        int offset = 14 * 60 + 15 - (utc.getHour() * 60 + utc.getMinute());
        // Kept within 12 hours either way: at 01:00 UTC the raw 795 becomes 795 − 1440 = −645, so
        // GMT-10:45 and 14:15 of the previous day.
        if (offset > 12 * 60) offset -= 24 * 60;
        if (offset < -12 * 60) offset += 24 * 60;
        // A custom GMT offset ID built from hours and minutes; seconds are not corrected, so local
        // time is 14:15 plus the current UTC seconds.
        TimeZone.setDefault(TimeZone.getTimeZone(String.format("GMT%s%02d:%02d", offset < 0 ? "-" : "+", Math.abs(offset) / 60, Math.abs(offset) % 60)));
    }

    /** The other scale's sync server: answers the replies set for each path, "[]" otherwise. */
    private void startPeer(String path, String reply) throws Exception {
        // The reply is stored before the server starts, so the first request already finds it.
        replies.put(path, reply.getBytes(StandardCharsets.UTF_8));
        long deadline = System.currentTimeMillis() + 60000;
        // Binding is retried every 500 ms for up to 60 s while the port is taken; after that the
        // BindException is rethrown.
        while (peer == null) {
            try {
                peer = HttpServer.create(new InetSocketAddress("127.0.0.1", 10123), 0);
            } catch (BindException e) {
                // Another test holds the fixed port for now.
                if (System.currentTimeMillis() > deadline) throw e;
                Thread.sleep(500);
            }
        }
        peer.createContext("/", exchange -> {
            // The body is read in full before replying and kept in the record, so tests can check
            // what was posted.
            String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            String p = exchange.getRequestURI().getPath();
            requests.add(exchange.getRequestMethod() + " " + p + (body.isEmpty() ? "" : " | " + body));
            // Paths with no reply set get an empty JSON array.
            byte[] out = replies.getOrDefault(p, "[]".getBytes(StandardCharsets.UTF_8));
            // The count includes the request just recorded, so the switch applies from the second
            // exists-list request on.
            if (secondReply != null && p.equals("/getProductExistsPhotoCodeList") && requests.stream().filter(r -> r.contains(p)).count() > 1) {
                out = secondReply.getBytes(StandardCharsets.UTF_8);
            }
            // Always status 200, with the body length given up front.
            exchange.sendResponseHeaders(200, out.length);
            try (OutputStream os = exchange.getResponseBody()) {
                os.write(out);
            }
        });
        peer.start();
    }

    /** Waits for the condition, running the main thread's tasks (the sync client answers there). */
    private static void await(BooleanSupplier condition, String what) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 15000;
        // Waits up to 15 s; each pass runs the queued main-looper tasks, then sleeps 20 ms before
        // checking again.
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > deadline) throw new AssertionError("timed out waiting for " + what);
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }
}
