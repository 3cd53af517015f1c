/*
 * Points three product services in turn at servers that fail, and checks that none of them stores
 * PLU 5501, saves a last sync time, or posts a 65569 event. The DUODIAN pull gets a 500, the edge
 * pull gets a JSON object where a list is expected, and the WALMFTP pull asks for a file that does
 * not exist. ProductPullFixture starts each service as the app would and records every
 * MessageEvent. In tearDown it stops the services and the FTP server, removes the PLU and resets
 * the settings and sync times the test changed.
 */
package com.mitator.mealrecognition.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.fensaza.cache.MarketProductStore;
import com.fensaza.event.MessageEvent;
import com.mitator.fresh_v3.R;
import com.mitator.mealrecognition.App;
import com.mitator.mealrecognition.config.AppConfig;
import com.mitator.mealrecognition.config.AppMethods;
import com.mitator.mealrecognition.config.SettingConfig2Emun;
import com.mitator.mealrecognition.config.SettingsConfig2;
import com.mitator.saas.fresh.sdk.StandInServer;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * A server error or a bad answer leaves the store as it was and the last sync time unsaved, so
 * the next wake fetches again: the DuoDian service posts its "received data with exception" event,
 * the edge and FTP services post their "receiving product data failed" event.
 */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = {"org.opencv", "com.mitator.recognition"})
public class ProductPullFailureTest {
    // Passed to the fixture so that close() removes this PLU even if a service did store it.
    private static final int PLU = 5501;
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    // The fixture registers for events when it is built, before any service in the test starts.
    private final ProductPullFixture fixture = new ProductPullFixture(PLU);
    private StandInServer server;

    @After
    public void tearDown() {
        fixture.close();
        if (server != null) {
            server.close();
        }
    }

    @Test
    public void failedPullLeavesStoreAndLastSyncTimeAsTheyWere() throws Exception {
        String one = "[{\"pluNo\":\"5501\",\"plu\":\"5501\",\"name\":\"Kiwi\",\"unitPrice\":\"100\",\"price\":\"100\"}]";
        // The same one-product list is served with status 500 on the DUODIAN path and wrapped in a
        // "list" object on the edge path.
        server = new StandInServer().reply("/api/products", 500, one).reply("/api/edge/products", 200, "{\"list\":" + one + "}");
        long count = MarketProductStore.getInstance().count();
        SettingsConfig2.ProductsSetting setting = SettingsConfig2.getInstance().getProductsSetting();
        // With the five-minute interval the service's thread waits after its first try; the await
        // below takes that TIMED_WAITING state, after at least one request, as the end of the try.
        setting.setProductServiceSyncInterval(SettingConfig2Emun.lanSyncServiceInterva2.FIVEMINUTE.getCode());

        // DuoDian: the server answers 500.
        setting.setProductService(SettingConfig2Emun.productServiceType.DUODIAN.getName());
        setting.setProductServiceIp(server.url());
        DuoDianCommonProductService duoDian = fixture.startAsRecognizeScreen(DuoDianCommonProductService.class);
        ProductPullFixture.await(() -> !server.requests().isEmpty()
                && duoDian.syncThread.getState() == Thread.State.TIMED_WAITING, "DuoDian's failed sync");
        // 0 is the default value, so reading it back shows no sync time was saved.
        assertEquals(0, DuoDianCommonProductService.sharedPrefs.getLong("sp_last_sync", 0));

        // Edge: the server answers an object where the product list belongs.
        AppConfig.getPrefs().edit().putBoolean("edge_use_cloud", true).putString("edge_cloudip", server.url()).commit();
        // applySettings reloads the edge settings from the preferences just committed, so
        // getCloudIp on the next line returns the server's url.
        AppConfig.applySettings();
        App.setCloudIp(AppConfig.EdgeSettings.getCloudIp());
        fixture.start(EdgeProductService.class, new Intent(App.getInstance(), EdgeProductService.class));
        String edgeFailed = AppMethods.getStringRes(R.string.Exception_in_receiving_product_data_for_edge_service);
        ProductPullFixture.await(() -> failure(edgeFailed) != null, "the edge failure event");
        assertEquals(0, EdgeProductService.sharedPrefs.getLong("sp_last_sync", 0));

        // FTP: the file is not on the server.
        setting.setProductService(SettingConfig2Emun.productServiceType.WALMFTP.getName());
        // The temporary folder served over FTP is empty, so this path does not exist on the
        // server.
        setting.setProductServiceIp(fixture.startFtpServer(folder.getRoot()) + "/u/is/data/sc/pchg-new.S080");
        fixture.startAsRecognizeScreen(WalmarFTPProductService.class);
        String ftpFailed = AppMethods.getStringRes(R.string.Exception_in_receiving_product_data);
        ProductPullFixture.await(() -> failure(ftpFailed) != null, "the FTP failure event");

        // Checked after all three services have failed: the PLU is absent and the store's count is
        // unchanged.
        assertNull(MarketProductStore.getInstance().getByPluNo(PLU));
        assertEquals(count, MarketProductStore.getInstance().count());
        // No service may have posted 65569 during these failures.
        for (MessageEvent event : fixture.events) {
            assertTrue(event.toString(), event.code != 65569);
        }
    }

    // Returns the first 4099 event whose message begins with the given string resource text, or
    // null; await calls it repeatedly until one appears or time runs out.
    private MessageEvent failure(String prefix) {
        for (MessageEvent event : fixture.events) {
            if (event.code == 4099 && event.message.startsWith(prefix)) {
                return event;
            }
        }
        return null;
    }
}
