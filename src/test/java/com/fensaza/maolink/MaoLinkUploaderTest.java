/*
 * Sends a price change through RecognizeViewModel.onMessageEvent and checks the result in two
 * places: the request that reaches a local HTTP server, which MaoLinkEngine.baseUrl points at, and
 * the toast shown to the user. setUp selects the price-label brand and clears the engine and
 * uploader singletons. tearDown restores the public host and blanks the id and key, because these
 * settings outlive the test. The upload finishes asynchronously, so awaitToast polls toasts while
 * idling the main looper, and part pulls single fields out of the recorded multipart body.
 */
package com.fensaza.maolink;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.fensaza.event.ProductListEvent;
import com.fensaza.maolink2.MaoLinkEngine;
import com.mitator.fresh_v3.R;
import com.mitator.mealrecognition.config.AppMethods;
import com.mitator.mealrecognition.config.SettingsConfig2;
import com.mitator.mealrecognition.mvp.activity.RecognizeViewModel;
import com.mitator.mealrecognition.mvp.businessbean.MarketProductBean;
import com.mitator.saas.fresh.sdk.StandInServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Collections;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The SanYu price labels (MaoLink open platform): a price change on the selling screen's view
 * model goes through AppMethods.uploadElectronicPriceLabels to MaoLinkUploader, which posts the
 * goods with the secret id and an MD5 signature as a multipart form. MaoLinkEngine's host points
 * at a stand-in on 127.0.0.1.
 */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = {"org.opencv", "com.mitator.recognition"})
public class MaoLinkUploaderTest {
    // The app's shared settings object; what a test writes here stays for later tests unless
    // tearDown resets it.
    private final SettingsConfig2.AppDataSetting settings = SettingsConfig2.getInstance().getAppDataSetting();
    private StandInServer server;
    private RecognizeViewModel model;

    @Before
    public void setUp() throws Exception {
        server = new StandInServer();
        MaoLinkEngine.baseUrl = server.url();
        // Cleared so that no instance built in an earlier test, possibly against another host, is
        // reused.
        MaoLinkEngine.instance = null;
        MaoLinkUploader.instance = null;
        model = new RecognizeViewModel(RuntimeEnvironment.getApplication());
        settings.setElectPriceLabelBrand(AppMethods.getStringRes(R.string.electronic_price_label_brand_sanyu));
    }

    @After
    public void tearDown() {
        server.close();
        MaoLinkEngine.baseUrl = "https://open.maolink.cn/";
        MaoLinkEngine.instance = null;
        MaoLinkUploader.instance = null;
        settings.setElectPriceLabelBrand(AppMethods.getStringRes(R.string.electronic_price_label_brand_none));
        settings.setElectPriceLabelParamSYId("");
        settings.setElectPriceLabelParamSYKey("");
    }

    // One product, PLU 123 with unit price 1250, posted as a ProductListEvent as if the product
    // list had changed on the selling screen.
    private void priceChanged() {
        MarketProductBean apple = new MarketProductBean();
        apple.setPluNo(123);
        apple.setCode("123");
        apple.setNameTextA("apple");
        apple.setUnitPriceA(1250);
        model.onMessageEvent(new ProductListEvent(Collections.singletonList(apple)));
    }

    // Polls up to 250 times at 20 ms, about 5 s, and idles the main looper between checks so that
    // posted toasts get shown. It returns the first toast that starts with the prefix; otherwise
    // it returns the latest toast, possibly null, so the caller's assertEquals fails and shows it.
    private static String awaitToast(String start) throws InterruptedException {
        for (int i = 0; i < 250; i++) {
            String toast = ShadowToast.getTextOfLatestToast();
            if (toast != null && toast.startsWith(start)) return toast;
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        return ShadowToast.getTextOfLatestToast();
    }

    private static String part(String body, String name) {
        // Skips any header lines after name="..." up to the blank line, then lazily captures the
        // value up to the CRLF that precedes the next "--" boundary. For example,
        // name="secret_id", CRLF, CRLF, sid-1, CRLF, -- gives "sid-1". DOTALL lets a value span
        // lines.
        Matcher m = Pattern.compile("name=\"" + name + "\"\r\n(?:[^\r\n]+\r\n)*\r\n(.*?)\r\n--", Pattern.DOTALL).matcher(body);
        assertTrue(body, m.find());
        return m.group(1);
    }

    @Test
    public void aChangedPriceIsSentSignedToTheLabelPlatform() throws Exception {
        // Code 1 in the JSON body is the answer the uploader treats as success here.
        server.reply("/api/goods/upload", 200, "{\"code\":1,\"msg\":\"ok\"}");
        settings.setElectPriceLabelParamSYId("sid-1");
        settings.setElectPriceLabelParamSYKey("key-1");
        priceChanged();

        String ok = AppMethods.getStringRes(R.string.Electronic_price_sync_update_successful);
        assertEquals(ok, awaitToast(ok));
        List<String> requests = server.requests();
        assertEquals(1, requests.size());
        String request = requests.get(0);
        // Checks that the one request was a POST to the upload path.
        assertTrue(request, request.startsWith("POST /api/goods/upload | null | "));
        String goods = part(request, "goods_list");
        assertTrue(goods, goods.contains("123") && goods.contains("apple"));
        assertEquals("sid-1", part(request, "secret_id"));
        // The expected sign is the MD5 of "goods_list=<goods>&secret_id=sid-1&key=key-1" in UTF-8.
        // %032X on the positive BigInteger writes 32 uppercase hex digits and keeps leading zeros,
        // so a digest starting with byte 0x0a begins "0A".
        byte[] md5 = MessageDigest.getInstance("MD5")
                .digest(("goods_list=" + goods + "&secret_id=sid-1&key=key-1").getBytes(StandardCharsets.UTF_8));
        assertEquals(String.format("%032X", new BigInteger(1, md5)), part(request, "sign"));
    }

    @Test
    public void aMissingSecretOrARefusalIsShownToTheUser() throws Exception {
        // With id and key still empty, the uploader stops before sending: the failure toast
        // carries the settings hint and the server sees no request.
        priceChanged();
        String failed = AppMethods.getStringRes(R.string.Electronic_price_sync_update_failed);
        assertEquals(failed + ":secret_id或secret_key为空，请前往设置页配置", awaitToast(failed));
        assertTrue(server.requests().isEmpty());

        // Second case: the credentials are set, but the platform answers with a non-success code,
        // and its msg is appended after a colon.
        server.reply("/api/goods/upload", 200, "{\"code\":40001,\"msg\":\"sign error\"}");
        settings.setElectPriceLabelParamSYId("sid-1");
        settings.setElectPriceLabelParamSYKey("key-1");
        priceChanged();
        // The longer prefix ending in ":sign" keeps the earlier missing-secret toast, which also
        // starts with the failure text, from being taken.
        assertEquals(failed + ":sign error", awaitToast(failed + ":sign"));
    }
}
