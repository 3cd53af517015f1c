/*
 * Checks that a price change handed to RecognizeViewModel as a ProductListEvent becomes HTTP
 * requests to the label server of the brand selected in AppDataSetting. StandInServer answers each
 * path with a reply the test registers and logs every request as a "METHOD path | token | body"
 * string; awaitRequests polls that log, which grows across all brands within one test. The brand
 * managers and RetrofitClient keep static instances and host fields, so tearDown nulls the
 * instances, restores the saved brand and hosts, and clears the javax.net.ssl trust store
 * properties. Each test changes only the brand's settings and then posts the same single product.
 */
package com.mitator.mealrecognition.mvp.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.util.Base64;

import com.fensaza.event.ProductListEvent;
import com.fensaza.network.RetrofitClient;
import com.mitator.fresh_v3.R;
import com.mitator.mealrecognition.config.AppMethods;
import com.mitator.mealrecognition.config.SettingsConfig2;
import com.mitator.mealrecognition.mvp.activity.RecognizeViewModel;
import com.mitator.mealrecognition.mvp.businessbean.MarketProductBean;
import com.mitator.mealrecognition.mvp.http.bean.YiJieTong.YiJieTongElectronicPriceManager;
import com.mitator.mealrecognition.mvp.http.bean.eRetail.ERetailElectronicPriceManager;
import com.mitator.mealrecognition.mvp.http.bean.xiaofei.XiaoFeiElectronicPriceManager;
import com.mitator.mealrecognition.mvp.http.bean.xuLong.XuLongElectronicPriceManager;
import com.mitator.mealrecognition.mvp.http.bean.yingTai.YingTaiElectronicPriceManager;
import com.mitator.mealrecognition.mvp.http.bean.zhikong.ZhiKongElectronicPriceManager;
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

import java.nio.charset.StandardCharsets;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.util.Collections;
import java.util.List;

import javax.crypto.Cipher;

/**
 * A product's price change goes from the selling screen's view model (the ProductListEvent that a
 * price change posts) to the electronic price label server of the brand chosen in the settings,
 * a stand-in on 127.0.0.1: the brand's address setting points at it, or, for the brands whose host
 * the code fixes, RetrofitClient's host constant does.
 */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = {"org.opencv", "com.mitator.recognition"})
public class ElectronicPriceLabelTest {
    // JUnit creates a new instance for every test, so these fields capture the brand and hosts as
    // they were before that test changed them.
    private final SettingsConfig2.AppDataSetting settings = SettingsConfig2.getInstance().getAppDataSetting();
    private final String savedBrand = settings.getElectPriceLabelBrand();
    private final String[] savedHosts = {RetrofitClient.zhiKongUrl, RetrofitClient.priceTagUrl, RetrofitClient.eslApiUrl};
    private StandInServer server;
    private RecognizeViewModel model;

    @Before
    public void setUp() throws Exception {
        // A new server for each test; the HTTPS test replaces it with a TLS one.
        server = new StandInServer();
        model = new RecognizeViewModel(RuntimeEnvironment.getApplication());
    }

    @After
    public void tearDown() {
        server.close();
        settings.setElectPriceLabelBrand(savedBrand);
        // Manager instances are nulled so the next test builds them from its own settings and
        // hosts; ZhiKong also caches the ERP public key it fetched.
        ERetailElectronicPriceManager.instance = null;
        XiaoFeiElectronicPriceManager.instance = null;
        XuLongElectronicPriceManager.instance = null;
        ZhiKongElectronicPriceManager.instance = null;
        ZhiKongElectronicPriceManager.erpPublicKey = null;
        YiJieTongElectronicPriceManager.instance = null;
        YingTaiElectronicPriceManager.instance = null;
        RetrofitClient.zhiKongUrl = savedHosts[0];
        RetrofitClient.priceTagUrl = savedHosts[1];
        RetrofitClient.eslApiUrl = savedHosts[2];
        System.clearProperty("javax.net.ssl.trustStore");
        System.clearProperty("javax.net.ssl.trustStorePassword");
        System.clearProperty("javax.net.ssl.trustStoreType");
        // Nulling the client makes the next use build a new one with the restored hosts.
        RetrofitClient.instance = null;
    }

    // The single product sent: PLU 123, code "123" and a price of 1250 fen, which the requests
    // must carry as 12.5.
    private static List<MarketProductBean> apple() {
        MarketProductBean apple = new MarketProductBean();
        apple.setPluNo(123);
        apple.setCode("123");
        apple.setNameTextA("苹果");
        apple.setUnitPriceA(1250);
        return Collections.singletonList(apple);
    }

    private void priceChanged(int brand) {
        // The brand is selected by its display string, then the event goes straight to the model's
        // handler without passing through EventBus.
        settings.setElectPriceLabelBrand(AppMethods.getStringRes(brand));
        model.onMessageEvent(new ProductListEvent(apple()));
    }

    private List<String> awaitRequests(int count) throws InterruptedException {
        // Waits up to 10 s and returns the log even when it is short, so a missing request fails
        // at the index read that follows.
        long end = System.currentTimeMillis() + 10000;
        while (server.requests().size() < count && System.currentTimeMillis() < end) Thread.sleep(20);
        return server.requests();
    }

    private static void assertCarriesApple(String request, String codeField) {
        // Each brand names the code field differently (goodsCode, itemNo, barCode), while price
        // and plu are checked the same way for every brand.
        assertTrue(request, request.contains("\"" + codeField + "\":\"123\""));
        assertTrue(request, request.contains("\"price\":12.5"));
        assertTrue(request, request.contains("\"plu\":123"));
    }

    @Test
    public void eachBrandPushesTheChangedPriceToItsServer() throws Exception {
        // All replies are registered once for the three brands; eRetail and XiaoFei both log in
        // through /api/login.
        server.reply("/api/login", 200, "{\"data\":{\"token\":\"tok-1\"}}")
                .reply("/api/goods", 200, "{\"code\":0}")
                .reply("/api/goods/upload", 200, "{\"code\":0}")
                .reply("/api/item/batchImportItem", 200, "{\"code\":0}");

        // eRetail logs in with the store's account first, then sends the goods with its token
        settings.setElectronicERetailAddress(server.url());
        settings.setElectronicERetailStoreId("S1");
        settings.setElectronicERetailAccount("shop");
        settings.setElectronicERetailPassword("pw");
        priceChanged(R.string.electronic_price_label_brand_eRetail);
        List<String> requests = awaitRequests(2);
        // Request 0 is the login with no token; request 1 sends the goods with tok-1 taken from
        // the login reply.
        assertTrue(requests.get(0), requests.get(0).startsWith("POST /api/login | null | "));
        assertTrue(requests.get(0), requests.get(0).contains("\"account\":\"shop\""));
        assertTrue(requests.get(1), requests.get(1).startsWith("POST /api/goods | tok-1 | "));
        assertCarriesApple(requests.get(1), "goodsCode");

        // XiaoFei: the address is set without a scheme; the goods go to the branch set
        settings.setElectronicXiaoFeiAddress(server.url().replace("http://", ""));
        settings.setElectronicXiaoFeiBranchNo("B7");
        priceChanged(R.string.electronic_price_label_brand_XiaoFei);
        // The log is cumulative: eRetail's two requests plus XiaoFei's login and upload make four.
        requests = awaitRequests(4);
        assertTrue(requests.get(2), requests.get(2).startsWith("POST /api/login | null | "));
        assertTrue(requests.get(3), requests.get(3).startsWith("POST /api/goods/upload | tok-1 | "));
        assertTrue(requests.get(3), requests.get(3).contains("\"branchNo\":\"B7\""));
        assertCarriesApple(requests.get(3), "itemNo");

        // XuLong takes host:port and imports the items into its store without a login
        settings.setXuLongElectPriceAddress(server.url().replace("http://", "").replace("/", ""));
        settings.setXuLongElectPriceStoreId("X9");
        priceChanged(R.string.electronic_price_label_brand_XuLong);
        // The fifth request is XuLong's import, which goes out with a null token since no login
        // comes first.
        requests = awaitRequests(5);
        assertTrue(requests.get(4), requests.get(4).startsWith("POST /api/item/batchImportItem | null | "));
        assertTrue(requests.get(4), requests.get(4).contains("\"storeId\":\"X9\""));
        assertCarriesApple(requests.get(4), "barCode");
    }

    /**
     * The three brands whose host the code fixes (RetrofitClient's constants) and reaches over
     * HTTPS: the constants are pointed at a TLS stand-in on 127.0.0.1 whose certificate the new
     * client trusts.
     */
    @Test
    public void httpsBrandsPushTheChangedPriceToTheirHost() throws Exception {
        // The client is dropped before the hosts change so the next one is built against the TLS
        // server.
        RetrofitClient.instance = null;
        server.close();
        server = StandInServer.https();
        // All three fixed hosts point at one server; the request paths tell the brands apart.
        RetrofitClient.zhiKongUrl = RetrofitClient.priceTagUrl = RetrofitClient.eslApiUrl = server.url();

        // ZhiKong: the ERP public key, a login with the password encrypted by it, then the import
        KeyPair erp = KeyPairGenerator.getInstance("RSA").generateKeyPair();
        // The public key is served as Base64 (NO_WRAP) of its X.509 encoding, which the client
        // must use to encrypt the login password.
        server.reply("/zk/user/getErpPublicKey", 200, "{\"data\":\""
                        + Base64.encodeToString(erp.getPublic().getEncoded(), Base64.NO_WRAP) + "\"}")
                .reply("/zk/user/login", 200, "{\"data\":{\"token\":\"zk-1\"}}")
                .reply("/zk/item/batchImportItem", 200, "{\"code\":0}")
                .reply("/openapi/goods/upload", 200, "{\"code\":0}")
                .reply("/api/item/batchImportItem", 200, "{\"code\":0}");
        settings.setElectPriceZhiKongAccount("zk");
        settings.setElectPriceZhiKongPassword("secret");
        settings.setElectPriceZhiKongStoreId("Z3");
        priceChanged(R.string.electronic_price_label_brand_zhikong);
        List<String> requests = awaitRequests(3);
        assertTrue(requests.get(0), requests.get(0).startsWith("GET /zk/user/getErpPublicKey"));
        // Pulls the password field's value out of the login request's body.
        String password = requests.get(1).replaceAll(".*\"password\":\"([^\"]*)\".*", "$1");
        // Decrypting with the matching private key and PKCS1 padding gives back "secret" only if
        // the client encrypted the password with the served key.
        Cipher rsa = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        rsa.init(Cipher.DECRYPT_MODE, erp.getPrivate());
        assertEquals("secret", new String(rsa.doFinal(Base64.decode(password, Base64.NO_WRAP)), StandardCharsets.UTF_8));
        assertTrue(requests.get(2), requests.get(2).startsWith("POST /zk/item/batchImportItem | zk-1 | "));
        assertTrue(requests.get(2), requests.get(2).contains("\"storeId\":\"Z3\""));
        assertCarriesApple(requests.get(2), "barCode");

        // YiJieTong and YingTai sign their upload with the app id or store code and the secret
        priceChanged(R.string.electronic_price_label_brand_YiJieTong);
        // YiJieTong needs no settings of its own here; its upload is the fourth request and
        // carries a sign field.
        requests = awaitRequests(4);
        assertTrue(requests.get(3), requests.get(3).startsWith("POST /openapi/goods/upload | null | "));
        assertTrue(requests.get(3), requests.get(3).contains("\"sign\":\""));
        assertCarriesApple(requests.get(3), "goodsCode");

        settings.setElectronicYingTaiStoreCode("Y5");
        // YingTai is selected through the PRINTER_ZKYT string.
        priceChanged(R.string.PRINTER_ZKYT);
        requests = awaitRequests(5);
        assertTrue(requests.get(4), requests.get(4).startsWith("POST /api/item/batchImportItem | null | "));
        assertTrue(requests.get(4), requests.get(4).contains("\"storeCode\":\"Y5\""));
        assertCarriesApple(requests.get(4), "barCode");
    }

    @Test
    public void theLabelServersRefusalIsShownToTheUser() throws Exception {
        // The upload answers with status 500, after a successful login.
        server.reply("/api/login", 200, "{\"data\":{\"token\":\"tok-1\"}}")
                .reply("/api/goods/upload", 500, "{\"message\":\"down\"}");
        // Here the address keeps its scheme.
        settings.setElectronicXiaoFeiAddress(server.url());
        priceChanged(R.string.electronic_price_label_brand_XiaoFei);
        awaitRequests(2);
        // The expected toast ends with the status 500 that the server returned.
        String refused = "小飞电子价签上传失败:500";
        // Polls for up to 5 s and idles the main looper each round, so a toast posted from the
        // network thread gets shown.
        long end = System.currentTimeMillis() + 5000;
        while (!refused.equals(ShadowToast.getTextOfLatestToast()) && System.currentTimeMillis() < end) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        assertEquals(refused, ShadowToast.getTextOfLatestToast());
    }
}
