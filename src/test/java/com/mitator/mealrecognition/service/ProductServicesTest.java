/*
 * Starts each product service the way the recognize screen does, from the intent
 * RecognizeViewModel.startProductService() produces for the saved product service setting. The
 * service pulls from a local StandInServer whose url is written into the product service address
 * setting. Each test scripts the server's replies by path, then waits for MessageEvents collected
 * through EventBus and for products in MarketProductStore, and removes what it stored. setUp saves
 * the three settings it changes and clears every service's SPUtils preferences. tearDown destroys
 * the running service, restores the settings, drops the DNS singletons and clears the preferences
 * again, so each test begins with no saved sync state.
 */
package com.mitator.mealrecognition.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;

import com.blankj.utilcode.util.SPUtils;
import com.fensaza.cache.AccStore;
import com.fensaza.cache.MarketProductStore;
import com.fensaza.dns.DnsManager;
import com.fensaza.dnsengine.DnsApiEngine;
import com.fensaza.event.MessageEvent;
import com.mitator.mealrecognition.App;
import com.mitator.mealrecognition.config.AppConfig;
import com.mitator.mealrecognition.config.AppMethods;
import com.mitator.mealrecognition.config.ProductCache;
import com.mitator.mealrecognition.config.SettingConfig2Emun;
import com.mitator.mealrecognition.config.SettingsConfig2;
import com.mitator.mealrecognition.mvp.activity.RecognizeViewModel;
import com.mitator.mealrecognition.mvp.businessbean.MarketProductBean;
import com.mitator.mealrecognition.mvp.controller.EventBusManager;
import com.mitator.mealrecognition.mvp.fragment.FragmentSettingProductServiceManagerViewModel;
import com.mitator.recognition.config.SFFields;
import com.mitator.saas.fresh.sdk.FreshSaasClient;
import com.mitator.saas.fresh.sdk.StandInServer;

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

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

/**
 * The product services chosen in the product service settings, started as the app starts them
 * (BaseCustomViewModel.startProductService), pull products from a server stand-in on 127.0.0.1
 * (the product service address setting) into the app's product store.
 */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = {"org.opencv", "com.mitator.recognition"})
public class ProductServicesTest {
    // Filled by onMessageEvent as events are delivered and drained by nextEvent(), which blocks on
    // it with a timeout.
    private final BlockingQueue<MessageEvent> events = new LinkedBlockingQueue<>();
    private StandInServer server;
    // The service the current test started; tearDown destroys it only when it is still set.
    private ServiceController<? extends Service> service;
    private SettingsConfig2.ProductsSetting settings;
    // The settings object outlives a test, so its values before the test are kept here and written
    // back in tearDown.
    private String oldService;
    private String oldIp;
    private int oldInterval;

    @Subscribe
    public void onMessageEvent(MessageEvent event) {
        events.add(event);
    }

    @Before
    public void setUp() throws Exception {
        server = new StandInServer();
        EventBusManager.register(this);
        settings = SettingsConfig2.getInstance().getProductsSetting();
        oldService = settings.getProductService();
        oldIp = settings.getProductServiceIp();
        oldInterval = settings.getProductServiceSyncInterval();
        settings.setProductServiceIp(server.url());
        settings.setProductServiceSyncInterval(1);
        // With the preferences cleared, no service sees a saved sync time or version; the DUODIAN
        // and edge services therefore request lastSyncTime=0.
        clearSyncState();
    }

    @After
    public void tearDown() {
        if (service != null) {
            service.destroy();
        }
        EventBusManager.unregister(this);
        server.close();
        settings.setProductService(oldService);
        settings.setProductServiceIp(oldIp);
        settings.setProductServiceSyncInterval(oldInterval);
        // Dropped so the next test creates these singletons again instead of reusing the ones
        // built during this test.
        DnsManager.instance = null;
        DnsApiEngine.instance = null;
        clearSyncState();
    }

    /** The services keep their last sync time or version in preferences that outlive a test. */
    private static void clearSyncState() {
        for (Class<?> type : new Class<?>[]{UnionPayProductService.class, DnsProductService.class,
                DuoDianCommonProductService.class, SiXunCommonProductService.class,
                WalmarFTPProductService.class, EdgeProductService.class}) {
            // Each service keeps its preferences under its class's simple name, so this clears the
            // file each service reads.
            SPUtils.getInstance(type.getSimpleName()).clear();
        }
    }

    @Test
    public void unionPayProductsLandInTheStore() throws Exception {
        // pluPrice "3.5" is scaled by 100 to 350, and unit "kg" gives price unit 0.
        server.reply("/unionpay/plu", 200, "{\"code\":\"0\",\"ver\":\"7\",\"elePluInfoList\":["
                + "{\"pluCode\":\"30001\",\"pluName\":\"Apple\",\"pluPrice\":\"3.5\",\"unit\":\"kg\",\"saleFlag\":1}]}");
        start(SettingConfig2Emun.productServiceType.YINLIAN, UnionPayProductService.class);
        // Waits for the 65569 event before polling the store for the product.
        nextEvent(65569);
        MarketProductBean apple = awaitProduct(30001);
        assertEquals("Apple", apple.getNameTextA());
        assertEquals(350, apple.getUnitPriceA());
        assertEquals(0, apple.getPriceUnitA());
        // The product list is requested with POST.
        assertTrue(server.requests().get(0).startsWith("POST /unionpay/plu"));
        MarketProductStore.getInstance().removeByPluNo(30001);
    }

    @Test
    public void dnsProductsNewerThanTheLastStampLandInTheStore() throws Exception {
        String old = "2000-01-01 00:00:00";
        // plustamp is the newest stamp and the note stamps are old, so only the product list at
        // /plu is fetched.
        server.reply("/live", 200, "{\"plustamp\":\"2026-01-01 00:00:00\",\"note1stamp\":\"" + old
                + "\",\"note2stamp\":\"" + old + "\",\"note3stamp\":\"" + old + "\",\"note4stamp\":\"" + old + "\"}");
        server.reply("/plu", 200, "{\"code\":0,\"datacount\":1,\"stamp\":\"2026-01-01 00:00:00\",\"data\":["
                + "{\"id\":30003,\"itemcode\":\"2030003\",\"name1\":\"Pear\",\"price\":2.5,\"unitid\":1}]}");
        start(SettingConfig2Emun.productServiceType.DANNISI, DnsProductService.class);
        nextEvent(65569);
        MarketProductBean pear = awaitProduct(30003);
        assertEquals("Pear", pear.getNameTextA());
        // price 2.5 is scaled to 250, and unitid 1 gives price unit 1.
        assertEquals(250, pear.getUnitPriceA());
        assertEquals(1, pear.getPriceUnitA());
        MarketProductStore.getInstance().removeByPluNo(30003);
    }

    @Test
    public void dnsProductAndNoteTextKeepTheirJsonEscapes() throws Exception {
        String old = "2000-01-01 00:00:00";
        String now = "2026-01-01 00:00:00";
        // Here note1stamp is as new as plustamp, so /note1 is fetched as well as /plu.
        server.reply("/live", 200, "{\"plustamp\":\"" + now + "\",\"note1stamp\":\"" + now
                + "\",\"note2stamp\":\"" + old + "\",\"note3stamp\":\"" + old + "\",\"note4stamp\":\"" + old + "\"}");
        server.reply("/plu", 200, "{\"code\":0,\"datacount\":1,\"stamp\":\"" + now + "\",\"data\":["
                + "{\"id\":30013,\"itemcode\":\"2030013\",\"name1\":\"\\u68a8 \\\"A\\\"\",\"price\":2.5,\"unitid\":1}]}");
        server.reply("/note1", 200, "{\"code\":0,\"datacount\":1,\"stamp\":\"" + now + "\",\"data\":["
                + "{\"id\":77,\"value\":\"Keep \\\"dry\\\"\"}]}");
        start(SettingConfig2Emun.productServiceType.DANNISI, DnsProductService.class);
        assertEquals("\u68a8 \"A\"", awaitProduct(30013).getNameTextA());
        // the note is cached, then stored; both are taken away again for the tests that follow
        for (long deadline = System.currentTimeMillis() + 5000; System.currentTimeMillis() < deadline
                && AccStore.getInstance().getAll().stream().noneMatch(a -> a.getAccNo() == 77); ) {
            Thread.sleep(50);
        }
        // The loop above waits up to 5 seconds for note 77 to reach AccStore; ProductCache.accMap
        // must hold the note too, with its escaped quotes decoded.
        assertNotNull("no note 77", ProductCache.accMap.get(77));
        assertEquals("Keep \"dry\"", ProductCache.accMap.get(77).getContent1());
        // remove takes a list, so the note taken out of accMap is wrapped in one and removed from
        // AccStore as well.
        AccStore.getInstance().remove(new ArrayList<>(Arrays.asList(ProductCache.accMap.remove(77))));
        MarketProductStore.getInstance().removeByPluNo(30013);
    }

    @Test
    public void duoDianProductsLandInTheStore() throws Exception {
        server.reply("/api/products", 200, "[{\"itemCode\":\"2030004\",\"pluNo\":\"30004\",\"name\":\"Plum\","
                + "\"unitPrice\":\"420\",\"salesMode\":\"0\"}]");
        start(SettingConfig2Emun.productServiceType.DUODIAN, DuoDianCommonProductService.class);
        nextEvent(65569);
        MarketProductBean plum = awaitProduct(30004);
        assertEquals("Plum", plum.getNameTextA());
        // orgNo is empty and lastSyncTime is 0 because setUp cleared the saved sync time.
        assertTrue(server.requests().get(0).startsWith("GET /api/products?orgNo=&lastSyncTime=0"));
        MarketProductStore.getInstance().removeByPluNo(30004);
    }

    @Test
    public void syncOnceFromTheSettingsPageFetchesAllProductsAgain() throws Exception {
        server.reply("/api/products", 200, "[{\"pluNo\":\"30010\",\"name\":\"Melon\",\"unitPrice\":\"800\"}]");
        start(SettingConfig2Emun.productServiceType.DUODIAN, DuoDianCommonProductService.class);
        nextEvent(65569);
        awaitProduct(30010);
        // The new reply lists only Mango, so Mango's arrival proves that a second request was
        // made.
        server.reply("/api/products", 200, "[{\"pluNo\":\"30011\",\"name\":\"Mango\",\"unitPrice\":\"900\"}]");
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(app, DuoDianCommonProductService.class);
        // Robolectric answers a bindService for this intent with the running service's binder, so
        // the view model's switcher reaches the service this test started.
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(intent,
                new ComponentName(app, DuoDianCommonProductService.class), service.get().onBind(intent));
        FragmentSettingProductServiceManagerViewModel viewModel = new FragmentSettingProductServiceManagerViewModel(app);
        viewModel.initBundleData();
        // The "synchronize once" item of the sync interval dialog.
        viewModel.productServiceSwitcher.createApi();
        viewModel.productServiceSwitcher.resetProductSyncStatus();
        // Runs the work the calls above posted to the main looper before the test waits for the
        // second pull.
        shadowOf(Looper.getMainLooper()).idle();
        nextEvent(65569);
        assertEquals("Mango", awaitProduct(30011).getNameTextA());
        List<String> requests = server.requests();
        // The second request again carries lastSyncTime=0 although the first pull succeeded, so
        // every product is fetched again.
        assertTrue(requests.get(1), requests.get(1).startsWith("GET /api/products?orgNo=&lastSyncTime=0"));
        viewModel.productServiceSwitcher.release();
        MarketProductStore.getInstance().removeByPluNo(30010);
        MarketProductStore.getInstance().removeByPluNo(30011);
    }

    @Test
    public void siXunReportPageLandsInTheStore() throws Exception {
        // sale_price "6.8" is scaled to 680, and item_pricetype "1" gives price unit 0.
        server.reply("/api/report/0", 200, "{\"code\":0,\"rowCount\":1,\"data\":[{\"item_no\":\"30007\","
                + "\"item_subno\":\"2030007\",\"item_name\":\"Lime\",\"item_pricetype\":\"1\",\"sale_price\":\"6.8\"}]}");
        start(SettingConfig2Emun.productServiceType.SIXUN, SiXunCommonProductService.class);
        MarketProductBean lime = awaitProduct(30007);
        assertEquals("Lime", lime.getNameTextA());
        assertEquals(680, lime.getUnitPriceA());
        assertEquals(0, lime.getPriceUnitA());
        // The body is a 16-character signature followed by the JSON request.
        String request = server.requests().get(0);
        assertTrue(request, request.matches("POST /api/report/0 \\| null \\| [0-9A-F]{16}\\{.*SingleItemInfo.*"));
        MarketProductStore.getInstance().removeByPluNo(30007);
    }

    @Test
    public void edgeServerProductsLandInTheStore() throws Exception {
        // The edge settings and the shared client are saved here and put back in finally.
        // initFreshClient is then called again so that later tests do not go on using this test's
        // server.
        String oldEdge = AppConfig.EdgeSettings.cloudIp;
        String oldFrequency = AppConfig.EdgeSettings.frequency;
        FreshSaasClient oldClient = ProductCache.freshEdgeClient;
        // The edge server's address as the edge settings hold it; the app starts this service
        // when they turn the edge cloud on.
        AppConfig.EdgeSettings.cloudIp = server.url();
        AppConfig.EdgeSettings.frequency = "1";
        try {
            server.reply("/api/edge/products", 200, "[{\"code\":\"2030008\",\"name\":\"Fig\",\"plu\":\"30008\","
                    + "\"priceUnit\":\"PCS\",\"price\":\"90\",\"canSale\":true}]");
            // Built without an intent, since this service takes its address from
            // AppConfig.EdgeSettings set above.
            service = Robolectric.buildService(EdgeProductService.class).create().startCommand(0, 1);
            nextEvent(65569);
            MarketProductBean fig = awaitProduct(30008);
            assertEquals("Fig", fig.getNameTextA());
            // price "90" stays 90, and priceUnit "PCS" gives price unit 1.
            assertEquals(90, fig.getUnitPriceA());
            assertEquals(1, fig.getPriceUnitA());
            // lastSyncTime=0 because setUp cleared the saved time.
            assertTrue(server.requests().get(0).startsWith("GET /api/edge/products?lastSyncTime=0"));
            MarketProductStore.getInstance().removeByPluNo(30008);
        } finally {
            AppConfig.EdgeSettings.cloudIp = oldEdge;
            AppConfig.EdgeSettings.frequency = oldFrequency;
            ProductCache.freshEdgeClient = oldClient;
            App.initFreshClient();
        }
    }

    @Test
    public void anEdgeProductWithoutAPriceLeavesTheOthersToLandInTheStore() throws Exception {
        String oldEdge = AppConfig.EdgeSettings.cloudIp;
        String oldFrequency = AppConfig.EdgeSettings.frequency;
        FreshSaasClient oldClient = ProductCache.freshEdgeClient;
        AppConfig.EdgeSettings.cloudIp = server.url();
        AppConfig.EdgeSettings.frequency = "1";
        try {
            // Kiwi has neither price nor canSale, while Lemon has both; the test requires only
            // Lemon to be stored.
            server.reply("/api/edge/products", 200, "[{\"code\":\"2030014\",\"name\":\"Kiwi\",\"plu\":\"30014\"},"
                    + "{\"code\":\"2030015\",\"name\":\"Lemon\",\"plu\":\"30015\",\"price\":\"70\",\"canSale\":true}]");
            service = Robolectric.buildService(EdgeProductService.class).create().startCommand(0, 1);
            nextEvent(65569);
            assertEquals("Lemon", awaitProduct(30015).getNameTextA());
            MarketProductStore.getInstance().removeByPluNo(30015);
        } finally {
            AppConfig.EdgeSettings.cloudIp = oldEdge;
            AppConfig.EdgeSettings.frequency = oldFrequency;
            ProductCache.freshEdgeClient = oldClient;
            App.initFreshClient();
        }
    }

    @Test
    public void serverErrorsAreReportedAsTheServicesReportThem() throws Exception {
        int before = MarketProductStore.getInstance().count();
        // No reply set: the stand-in answers 403. A DNS product list that fails is an error event.
        String old = "2000-01-01 00:00:00";
        server.reply("/live", 200, "{\"plustamp\":\"2026-01-01 00:00:00\",\"note1stamp\":\"" + old
                + "\",\"note2stamp\":\"" + old + "\",\"note3stamp\":\"" + old + "\",\"note4stamp\":\"" + old + "\"}");
        start(SettingConfig2Emun.productServiceType.DANNISI, DnsProductService.class);
        // /live succeeds and /plu is refused, so request 0 is /live and request 1 is /plu, and the
        // refusal shows up as a 4099 event.
        assertEquals(4099, nextEvent(4099).code);
        assertTrue(server.requests().get(1), server.requests().get(1).startsWith("GET /plu"));
        service.destroy();
        // Set to null so that tearDown does not destroy the DNS service a second time.
        service = null;
        // A refused UnionPay list is taken as nothing to update.
        start(SettingConfig2Emun.productServiceType.YINLIAN, UnionPayProductService.class);
        // The YINLIAN list has no reply either, and the 65569 event's message must be the "no
        // products to update" string.
        assertEquals(AppMethods.getStringRes(com.mitator.fresh_v3.R.string.There_are_no_products_that_need_to_be_updated),
                nextEvent(65569).message);
        // Neither failing service changed the store's count.
        assertEquals(before, MarketProductStore.getInstance().count());
    }

    @Test
    public void missingProductPicturesAreMatchedInTheCloudAndDownloaded() throws Exception {
        String oldCloud = SFFields.IP_MITATOR;
        // The cloud address now points at the server, and initFreshClient makes the image match
        // request go there; finally restores both.
        SFFields.IP_MITATOR = server.url();
        App.initFreshClient();
        try {
            // The match answer gives one picture url per product, both on the test server.
            server.reply("/api/images/match", 200, "[{\"plu\":\"30005\",\"imageUrl\":\"" + server.url() + "img/30005.jpg\"},"
                    + "{\"plu\":\"30012\",\"imageUrl\":\"" + server.url() + "img/30012.jpg\"}]");
            server.reply("/img/30005.jpg", 200, "JPEG");
            // img/30012.jpg is refused: that picture is not written.
            File picture = new File(AppMethods.getProductPicPathByPlu("30005"));
            File refused = new File(AppMethods.getProductPicPathByPlu("30012"));
            // Deleted first so that a picture left from an earlier run cannot pass the checks
            // below.
            picture.delete();
            refused.delete();
            AppMethods.fetchMissingProductPics(Arrays.asList(product(30005), product(30012)));
            // Waits up to 5 seconds until the picture holds the 4 bytes of "JPEG" and three
            // requests have arrived: the match and both downloads.
            for (long deadline = System.currentTimeMillis() + 5000; (picture.length() < 4 || server.requests().size() < 3)
                    && System.currentTimeMillis() < deadline; ) {
                Thread.sleep(50);
            }
            // Gives the refused download a moment to end before the test checks that its file is
            // absent.
            Thread.sleep(100);
            assertEquals("JPEG", new String(Files.readAllBytes(picture.toPath())));
            assertFalse(refused.exists());
            assertTrue(server.requests().get(0), server.requests().get(0).startsWith("POST /api/images/match"));
            picture.delete();
        } finally {
            SFFields.IP_MITATOR = oldCloud;
            App.initFreshClient();
        }
    }

    private static MarketProductBean product(int pluNo) {
        MarketProductBean product = new MarketProductBean();
        product.setPluNo(pluNo);
        // The code is "20" followed by the PLU, so 30005 gives "2030005".
        product.setCode("20" + pluNo);
        product.setNameTextA("Apple");
        return product;
    }

    /** As the app at its start: the service the setting names is started. */
    private void start(SettingConfig2Emun.productServiceType type, Class<? extends Service> serviceClass) {
        Application app = RuntimeEnvironment.getApplication();
        // SIXUN expects host:port, so the scheme and the slashes are stripped from the url.
        if (type == SettingConfig2Emun.productServiceType.SIXUN) {
            // This service's address is host:port.
            settings.setProductServiceIp(server.url().replace("http://", "").replace("/", ""));
        }
        settings.setProductService(type.getName());
        // Starts whichever service the setting names; Robolectric records the intent instead of
        // creating the service.
        new RecognizeViewModel(app).startProductService();
        Intent intent = shadowOf(app).getNextStartedService();
        assertNotNull(intent);
        assertEquals(serviceClass.getName(), intent.getComponent().getClassName());
        // Robolectric then creates the service from that exact intent and runs its start command
        // once.
        service = Robolectric.buildService(serviceClass, intent).create().startCommand(0, 1);
    }

    private static MarketProductBean awaitProduct(int pluNo) throws InterruptedException {
        MarketProductBean product = null;
        // Sleeps 50 ms before each read, for up to 5 seconds; a product still null after that
        // fails the assert.
        for (long deadline = System.currentTimeMillis() + 5000; product == null && System.currentTimeMillis() < deadline; ) {
            Thread.sleep(50);
            product = MarketProductStore.getInstance().getByPluNo(pluNo);
        }
        assertNotNull("no product " + pluNo, product);
        return product;
    }

    private MessageEvent nextEvent(int code) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 10000;
        MessageEvent event;
        do {
            // The timeout shrinks each round to the time left; events with other codes are
            // dropped, so a later call cannot see them.
            event = events.poll(deadline - System.currentTimeMillis(), TimeUnit.MILLISECONDS);
            assertNotNull("no event " + code, event);
        } while (event.code != code);
        return event;
    }
}
