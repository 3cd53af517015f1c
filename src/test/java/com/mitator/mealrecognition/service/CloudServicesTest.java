/*
 * Starts the selling screen's services through RecognizeViewModel.startScaleService and picks one
 * service's intent from those started. It drives that service against local HTTP servers:
 * StandInServer for the cloud and edge routes, and a JDK HttpServer for the side device. Results
 * are seen through EventBus events gathered in a blocking queue, the requests the servers record,
 * Robolectric's captured log and the product store. setUp saves the cloud address, cloud interval,
 * edge settings and side setting that tests change. tearDown writes them back and rebuilds the
 * cloud client, so later tests see the original addresses.
 */
package com.mitator.mealrecognition.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Service;
import android.content.Intent;

import com.fensaza.cache.MarketProductStore;
import com.fensaza.event.MessageEvent;
import com.fensaza.event.UpdateMessageEvent;
import com.mitator.fresh_v3.R;
import com.mitator.mealrecognition.App;
import com.mitator.mealrecognition.config.AppConfig;
import com.mitator.mealrecognition.config.AppMethods;
import com.mitator.mealrecognition.config.SettingConfig2Emun;
import com.mitator.mealrecognition.config.SettingsConfig2;
import com.mitator.mealrecognition.mvp.activity.RecognizeViewModel;
import com.mitator.mealrecognition.mvp.businessbean.MarketProductBean;
import com.mitator.mealrecognition.mvp.controller.EventBusManager;
import com.mitator.mealrecognition.sync.server.server.ServerManager;
import com.mitator.recognition.config.SFFields;
import com.mitator.saas.fresh.sdk.StandInServer;
import com.sun.net.httpserver.HttpServer;

import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

/**
 * The cloud, edge and side device services as the selling screen starts them with the scale's
 * other services (BaseCustomViewModel.startScaleService), each against a stand-in on 127.0.0.1:
 * the cloud at SFFields.IP_MITATOR, the edge server at the edge settings' cloud address, the side
 * device at the side IP setting (port 6060, fixed in BaseUrlInterceptor).
 */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = {"org.opencv", "com.mitator.recognition"})
public class CloudServicesTest {
    // Both subscribers feed this queue, so nextEvent can wait on one source with a timeout and
    // skip events of the other type.
    private final BlockingQueue<Object> events = new LinkedBlockingQueue<>();
    // Every controller built is kept here, so tearDown destroys it even when a test fails midway.
    private final List<ServiceController<?>> services = new ArrayList<>();
    private StandInServer server;
    private HttpServer sideDevice;
    private String cloudUrl;
    private int interval;
    private boolean useCloud;
    private String edgeIp;
    private String sideIp;

    @Subscribe
    public void onMessageEvent(MessageEvent event) {
        events.add(event);
    }

    @Subscribe
    public void onUpdate(UpdateMessageEvent event) {
        events.add(event);
    }

    @Before
    public void setUp() throws Exception {
        server = new StandInServer();
        EventBusManager.register(this);
        // Each value is saved before any test changes it; tearDown writes each one back.
        cloudUrl = SFFields.IP_MITATOR;
        interval = SettingsConfig2.getInstance().getDataManagerSetting().getCloudServiceInterva();
        useCloud = AppConfig.EdgeSettings.useCloud;
        edgeIp = AppConfig.EdgeSettings.cloudIp;
        sideIp = SettingsConfig2.getInstance().getProductsSetting().getSideIpAddress();
    }

    @After
    public void tearDown() {
        for (ServiceController<?> service : services) {
            service.destroy();
        }
        EventBusManager.unregister(this);
        server.close();
        if (sideDevice != null) {
            sideDevice.stop(0);
        }
        SFFields.IP_MITATOR = cloudUrl;
        SettingsConfig2.getInstance().getDataManagerSetting().setCloudServiceInterva(interval);
        AppConfig.EdgeSettings.useCloud = useCloud;
        AppConfig.EdgeSettings.cloudIp = edgeIp;
        SettingsConfig2.getInstance().getProductsSetting().setSideIpAddress(sideIp);
        // Rebuilt after IP_MITATOR is restored, so the cloud client is built from the original
        // address again.
        App.initFreshClient();
    }

    @Test
    public void featureSyncStartsWithACloudIntervalAndWaitsForALicenceNumber() throws Exception {
        SFFields.IP_MITATOR = server.url();
        // Rebuilt so the cloud client uses the address just set.
        App.initFreshClient();
        // A cloud interval is set, so the feature sync has a schedule to start with.
        SettingsConfig2.getInstance().getDataManagerSetting()
                .setCloudServiceInterva(SettingConfig2Emun.cloudServiceInterva.FIVEMINUTE.getCode());

        startedWithTheScaleServices(XbFeatureSyncService.class).create();

        // ImageProc reports no licence number: the service refuses to sync and asks the cloud nothing.
        awaitLog("xb feature sync no license, skip");
        // The request list is the failure message, so an unexpected call shows what was asked.
        assertTrue(server.requests().toString(), server.requests().isEmpty());
    }

    @Test
    public void edgeUpdateAsksTheEdgeServerDownloadsAndLaterReportsTheUpdate() throws Exception {
        AppConfig.EdgeSettings.useCloud = true;
        AppConfig.EdgeSettings.cloudIp = server.url();
        // The edge server reports version 3.14.2 with id 9, and the download route returns a body
        // that is not an APK, which leads to the download-error event below.
        server.reply("/api/edge/app-versions/latest", 200, "{\"id\":9,\"majorVersion\":3,\"minorVersion\":14,\"buildNumber\":2}");
        server.reply("/api/programs/9/download", 200, "not an apk");
        ServiceController<EdgeUpdateService> service = startedWithTheScaleServices(EdgeUpdateService.class);
        // Started plainly, the service checks nothing; a forced check asks the edge server.
        service.create().startCommand(0, 1);
        service.withIntent(forced()).startCommand(0, 2);

        // Waits up to 15 s, discarding any MessageEvent queued before the update event.
        UpdateMessageEvent event = nextEvent(UpdateMessageEvent.class);
        assertEquals(12291, event.code);
        assertEquals(AppMethods.getStringRes(R.string.Installation_package_download_error), event.message);
        List<String> requests = server.requests();
        // Exactly two calls: the version check from the forced start and the download it led to,
        // so the plain start asked nothing.
        assertEquals(requests.toString(), 2, requests.size());
        // The check posts the running version, 3.12.236, split into its three numbers.
        assertTrue(requests.get(0), requests.get(0).startsWith("POST /api/edge/app-versions/latest")
                && requests.get(0).contains("\"majorVersion\":3,\"minorVersion\":12,\"buildNumber\":236"));
        assertTrue(requests.get(1), requests.get(1).startsWith("GET /api/programs/9/download"));
        // The file is named from the reply's numbers 3, 14 and 2. The delete must succeed, which
        // shows the download was written there; it also cleans up.
        File apk = new File(AppMethods.getApkDir(), "3.14.2.apk");
        assertTrue(apk.delete());

        // No newer version: the version checked from is reported as the update's old version.
        server.reply("/api/edge/app-versions/latest", 200, "null");
        server.reply("/api/edge/app-updates/history", 200, "{}");
        service.withIntent(forced()).startCommand(0, 3);
        // Request 3 is this run's version check and request 4 the history report, so this waits
        // for the fourth.
        String history = awaitRequest(4);
        assertTrue(history, history.startsWith("POST /api/edge/app-updates/history")
                && history.contains("\"oldVersion\":\"3.12.236\"") && history.contains("\"productNo\":\"32100\""));
        // The new version is the one stored when the update was found (id 9).
        assertTrue(history, history.contains("\"newVersionId\":9"));
    }

    @Test
    public void aRefusedEdgeVersionCheckReachesTheScreensWithTheServersMessage() throws Exception {
        AppConfig.EdgeSettings.useCloud = true;
        AppConfig.EdgeSettings.cloudIp = server.url();

        // The only start carries the force extra, so create and one start command are enough to
        // trigger the check.
        startedWithTheScaleServices(EdgeUpdateService.class).withIntent(forced()).create().startCommand(0, 1);

        UpdateMessageEvent event = nextEvent(UpdateMessageEvent.class);
        assertEquals(12291, event.code);
        // No reply is set for the version route here. The event is expected to carry the server's
        // status 403 and its JSON body, unchanged, after the server error prefix.
        assertEquals("server error 403:{\"message\":\"refused\"}", event.message);
    }

    @Test
    public void sideDeviceProductsLandInTheStore() throws Exception {
        // One product in the side device's JSON: PLU 30020, price 560, unit PCS.
        List<String> requests = sideDevice(200, "[{\"plu\":30020,\"code\":\"2030020\",\"name\":\"Kiwi\","
                + "\"price\":560,\"priceUnit\":\"PCS\",\"canSale\":true}]");

        startedWithTheScaleServices(MitaTorDevicesService.class).create().startCommand(0, 1);

        MessageEvent event = nextEvent(MessageEvent.class);
        // 65569 is the code the completion event carries; its message is the format string filled
        // with the number of products received, here 1.
        assertEquals(65569, event.code);
        assertEquals(String.format(AppMethods.getStringRes(R.string.Product_data_reception_completed2), 1), event.message);
        // The product is polled for rather than read once after the event.
        MarketProductBean kiwi = awaitProduct(30020);
        assertEquals("Kiwi", kiwi.getNameTextA());
        assertEquals(560, kiwi.getUnitPriceA());
        // The unit text PCS is stored as 1 in the product's price unit.
        assertEquals(1, kiwi.getPriceUnitA());
        // Exactly one request reached the side device.
        assertEquals("[GET /getProducts]", requests.toString());
        // Removed so other tests' store counts are not affected.
        MarketProductStore.getInstance().removeByPluNo(30020);
    }

    @Test
    public void aSideDeviceErrorIsLoggedAndNothingStored() throws Exception {
        // Taken before the start, so the last assertion can show nothing was added.
        int before = MarketProductStore.getInstance().count();
        sideDevice(500, "{}");

        startedWithTheScaleServices(MitaTorDevicesService.class).create().startCommand(0, 1);

        awaitLog("mitator devices products failed code:500");
        // poll does not wait; null means no event reached the queue by the time the error was
        // logged.
        assertNull(events.poll());
        assertEquals(before, MarketProductStore.getInstance().count());
    }

    /** The side device on 127.0.0.1:6060, named by the side IP setting; it answers every request alike. */
    private List<String> sideDevice(int code, String body) throws Exception {
        List<String> requests = new ArrayList<>();
        // Bound to the loopback address only.
        sideDevice = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 6060), 0);
        sideDevice.createContext("/", exchange -> {
            // Requests arrive on the server's own thread, so the list is locked while entries are
            // added.
            synchronized (requests) {
                requests.add(exchange.getRequestMethod() + " " + exchange.getRequestURI());
            }
            byte[] out = body.getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().add("Content-Type", "application/json");
            // The length is given up front, so the body is sent with a fixed length.
            exchange.sendResponseHeaders(code, out.length);
            try (OutputStream os = exchange.getResponseBody()) {
                os.write(out);
            }
        });
        sideDevice.start();
        // Set only after the server is listening.
        SettingsConfig2.getInstance().getProductsSetting().setSideIpAddress("127.0.0.1");
        return requests;
    }

    /** As the selling screen at its start; the service of the given type must be among those started. */
    private <T extends Service> ServiceController<T> startedWithTheScaleServices(Class<T> type) {
        Application app = RuntimeEnvironment.getApplication();
        RecognizeViewModel viewModel = new RecognizeViewModel(app);
        viewModel.serverManager = ServerManager.getInstance(app);
        viewModel.startScaleService();
        viewModel.serverManager.unregister();
        // Drains the queue of started intents: any queued before the wanted type are discarded,
        // and later ones stay queued.
        for (Intent intent; (intent = shadowOf(app).getNextStartedService()) != null; ) {
            if (type.getName().equals(intent.getComponent().getClassName())) {
                // Built but not created: each test decides on create, the intent to use and the
                // start commands.
                ServiceController<T> service = Robolectric.buildService(type, intent);
                services.add(service);
                return service;
            }
        }
        fail(type.getSimpleName() + " not started");
        // fail throws, so this return is never reached.
        return null;
    }

    private static Intent forced() {
        return new Intent(RuntimeEnvironment.getApplication(), EdgeUpdateService.class)
                .putExtra("sp_force_check_update", true);
    }

    private <T> T nextEvent(Class<T> type) throws InterruptedException {
        // One 15 s deadline covers all skipped events, not each poll.
        long deadline = System.currentTimeMillis() + 15000;
        Object event;
        do {
            // Once the deadline has passed, the timeout is zero or negative, and poll then returns
            // only what is already queued.
            event = events.poll(deadline - System.currentTimeMillis(), TimeUnit.MILLISECONDS);
            assertNotNull("no " + type.getSimpleName(), event);
        } while (!type.isInstance(event));
        return type.cast(event);
    }

    private String awaitRequest(int count) throws InterruptedException {
        // Waits until at least count requests have arrived or 10 s have passed. The assert then
        // demands exactly count, so an extra request also fails.
        for (long deadline = System.currentTimeMillis() + 10000; server.requests().size() < count
                && System.currentTimeMillis() < deadline; ) {
            Thread.sleep(50);
        }
        List<String> requests = server.requests();
        assertEquals(requests.toString(), count, requests.size());
        return requests.get(count - 1);
    }

    private static void awaitLog(String message) throws InterruptedException {
        // Rescans the whole captured log every 50 ms for up to 10 s; a match must equal the
        // message exactly.
        for (long deadline = System.currentTimeMillis() + 10000; System.currentTimeMillis() < deadline; Thread.sleep(50)) {
            for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
                if (message.equals(item.msg)) {
                    return;
                }
            }
        }
        fail("not logged: " + message);
    }

    private static MarketProductBean awaitProduct(int pluNo) throws InterruptedException {
        MarketProductBean product = null;
        // Sleeps before each lookup and polls for up to 5 s.
        for (long deadline = System.currentTimeMillis() + 5000; product == null && System.currentTimeMillis() < deadline; ) {
            Thread.sleep(50);
            product = MarketProductStore.getInstance().getByPluNo(pluNo);
        }
        assertNotNull("no product " + pluNo, product);
        return product;
    }
}
