/*
 * Checks that a price changed on the product manager page is sent to another scale over HTTP only
 * while LAN price sync is on. A loopback HttpServer on port 10123 plays the other scale, recording
 * each request as its path and body and answering with a fixed JSON reply. openSettings reaches
 * the settings screen through the selling screen's more menu, turns the sync switch on when asked
 * and saves a LAN device at 127.0.0.1. changePrice then opens the product manager, picks PLU 90331
 * and enters a price in yuan. One test decodes the received body as a product list, and the other
 * waits two seconds and expects no request.
 */
package com.mitator.mealrecognition.mvp.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.widget.EditText;

import com.fensaza.cache.MarketProductStore;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.mitator.fresh_v3.R;
import com.mitator.mealrecognition.App;
import com.mitator.mealrecognition.SellingScreen;
import com.mitator.mealrecognition.config.ProductCache;
import com.mitator.mealrecognition.config.SettingsConfig2;
import com.mitator.mealrecognition.mvp.activity.ExquisiteRecognizeActivity;
import com.mitator.mealrecognition.mvp.activity.SettingsActivity2;
import com.mitator.mealrecognition.mvp.businessbean.MarketProductBean;
import com.mitator.mealrecognition.weight.offline.databinding.ActivitySettingsDataManagerSyncDeviceAddItemBindingImpl;
import com.mitator.mealrecognition.weight.offline.databinding.ActivitySettingsDatasManagerBindingImpl;
import com.sun.net.httpserver.HttpServer;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * A price changed on the product manager page is pushed to the other scales of the LAN list while
 * the data manager's LAN product sync is on: the selling screen's view model, alive behind the
 * settings screen that its more menu opened, sends it to the peer's modifyMarketProduct route.
 */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = {"org.opencv", "com.mitator.recognition"}, qualifiers = "w1024dp-h600dp-land")
public class LanPricePushTest {

    // The one PLU both tests create. tearDown removes it from the product cache and the store.
    private static final int PLU = 90331;
    // Each request as "path body". Access is guarded by the list's own lock, because the handler
    // adds on server threads while the test thread reads.
    private final List<String> received = new ArrayList<>();
    private HttpServer peer;
    // Keeps the selling screen, the sender of the push, alive behind the settings screen until
    // tearDown closes it.
    private SellingScreen<ExquisiteRecognizeActivity> selling;
    private ActivityController<ExquisiteRecognizeActivity> screen;
    private ActivityController<SettingsActivity2> settings;

    @Before
    public void setUp() throws Exception {
        SettingsConfig2.getPreferences().edit().clear().commit();
        SettingsConfig2.instance = null;
        App.initFreshClient();
        // The other scale: its sync server's route on port 10123, recording what it is sent.
        peer = HttpServer.create(new InetSocketAddress("127.0.0.1", 10123), 0);
        // The root context catches every path, so a request to any route is recorded.
        peer.createContext("/", exchange -> {
            synchronized (received) {
                received.add(exchange.getRequestURI().getPath() + " "
                        + new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            }
            // The same fixed JSON reply goes out for every request, with its length declared
            // before the body is written.
            byte[] reply = "{\"code\":\"00000\",\"message\":\"ok\"}".getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, reply.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(reply);
            }
        });
        peer.start();
    }

    @After
    public void tearDown() throws Exception {
        // Closes the settings screen first and idles the looper, then closes the selling screen
        // behind it.
        if (settings != null) settings.pause().stop().destroy();
        ShadowLooper.idleMainLooper();
        if (selling != null) selling.close();
        // Clears the client that ProductCache holds, then stops the peer so the port is free for
        // the next test.
        ProductCache.setSaasClient(null);
        peer.stop(0);
        App.removeProduct(ProductCache.ProductMap.get(String.valueOf(PLU)));
        MarketProductStore.getInstance().removeByPluNo(PLU);
        EventBus.getDefault().removeAllStickyEvents();
        SettingsConfig2.getPreferences().edit().clear().commit();
        SettingsConfig2.instance = null;
    }

    /**
     * The selling screen as the app starts it, then the settings screen from its more menu; a
     * device at 127.0.0.1 added to the LAN device list; the sync switch clicked when asked.
     */
    private void openSettings(boolean lanSync) {
        Application app = RuntimeEnvironment.getApplication();
        selling = SellingScreen.open();
        screen = selling.controller;
        // The more button opens the popup whose settings entry starts the settings activity.
        screen.get().findViewById(R.id.arc_fl_more).performClick();
        ShadowLooper.idleMainLooper();
        screen.get().moreFunctionPopup.settingsLayout.performClick();
        // Builds the settings activity from the intent the selling screen actually started, so it
        // gets the same extras as in the app.
        settings = Robolectric.buildActivity(SettingsActivity2.class, shadowOf(app).getNextStartedActivity()).setup();
        ShadowLooper.idleMainLooper();

        SettingsActivity2 activity = settings.get();
        activity.findViewById(R.id.ll_data_manager).performClick();
        ShadowLooper.idleMainLooper();
        FragmentSettingDatasManager data = (FragmentSettingDatasManager) activity.getSupportFragmentManager().findFragmentById(R.id.container);
        ActivitySettingsDatasManagerBindingImpl views = (ActivitySettingsDatasManagerBindingImpl) data.binding;
        // Clicks mboundView21 only when sync is wanted. The next assertion checks that
        // isSyncModifyPricePerm follows the request, so clicking the wrong view fails here.
        if (lanSync) views.mboundView21.performClick();
        assertEquals(lanSync, SettingsConfig2.getInstance().getDataManagerSetting().isSyncModifyPricePerm());
        // Opens the LAN device list, which the next line reads from the container.
        views.mboundView3.performClick();
        ShadowLooper.idleMainLooper();
        FragmentSettingSyncLanDeviceManager list = (FragmentSettingSyncLanDeviceManager) activity.getSupportFragmentManager().findFragmentById(R.id.container);
        // The list header's more button opens the add-device page.
        list.binding.llHeader.llMore.performClick();
        ShadowLooper.idleMainLooper();
        FragmentSettingAddSyncLanDevice add = (FragmentSettingAddSyncLanDevice) activity.getSupportFragmentManager().findFragmentById(R.id.container);
        // Fills the view model's fields directly, then saves through the page's save view.
        add.viewModel.deviceName.set("Back counter");
        add.viewModel.deviceIp.set("127.0.0.1");
        ((ActivitySettingsDataManagerSyncDeviceAddItemBindingImpl) add.binding).saveView.performClick();
        ShadowLooper.idleMainLooper();
    }

    /** Picks the product on the product manager page and gives it a new price. */
    private void changePrice(String yuan) throws Exception {
        // Opens the product manager inside this same settings screen and picks the product.
        FragmentProductManager2 page = ProductManagerTest.openPage(settings);
        ProductManagerTest.pick(page, PLU);
        // The price row opens an input dialog. The text is entered and tv_pos is clicked, and
        // idling the looper lets the save run.
        page.binding.llProductPrice.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(com.mitator.dialoglibrary.R.id.content)).setText(yuan);
        dialog.findViewById(com.mitator.dialoglibrary.R.id.tv_pos).performClick();
        ShadowLooper.idleMainLooper();
    }

    // Reads the size under the same lock the handler uses.
    private int receivedCount() {
        synchronized (received) {
            return received.size();
        }
    }

    @Test
    public void priceChangedOnTheProductPageReachesTheOtherScale() throws Exception {
        ProductManagerTest.product(PLU, "Pear", 500);
        // Enabled before the screens open, so the price row can accept the change.
        SettingsConfig2.getInstance().getHelperSetting().setAllowChangePrices(true);
        openSettings(true);
        changePrice("7.5");

        // Waits until the peer records a request.
        ProductManagerTest.await(() -> receivedCount() > 0);
        String request = received.get(0);
        assertTrue(request, request.startsWith("/modifyMarketProduct "));
        // The body after the first space is parsed as a JSON list of MarketProductBean.
        List<MarketProductBean> products = new Gson().fromJson(request.substring(request.indexOf(' ') + 1),
                new TypeToken<List<MarketProductBean>>() { }.getType());
        assertEquals(1, products.size());
        assertEquals(PLU, products.get(0).getPluNo());
        // 7.5 entered on the page arrives as 750, so 7.5 yuan becomes 750 in unitPriceA.
        assertEquals(750, products.get(0).getUnitPriceA());
    }

    @Test
    public void withLanSyncOffNothingIsSent() throws Exception {
        ProductManagerTest.product(PLU, "Pear", 500);
        SettingsConfig2.getInstance().getHelperSetting().setAllowChangePrices(true);
        openSettings(false);
        changePrice("7.5");

        // The local store shows 7.5 yuan, which proves the change itself happened.
        assertEquals(7.5, MarketProductStore.getInstance().getByPluNo(PLU).getPriceYuan(), 0.001);
        // Allows two seconds for any push to arrive, then idles the looper, and still expects
        // nothing to have been received.
        Thread.sleep(2000);
        ShadowLooper.idleMainLooper();
        assertEquals(0, receivedCount());
    }
}
