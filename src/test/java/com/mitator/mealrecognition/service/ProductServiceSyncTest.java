package com.mitator.mealrecognition.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Service;
import android.content.Intent;
import android.os.Looper;

import com.blankj.utilcode.util.SPUtils;
import com.fensaza.cache.AccStore;
import com.fensaza.cache.MarketProductStore;
import com.fensaza.dns.DnsManager;
import com.fensaza.dnsengine.DnsApiEngine;
import com.fensaza.event.MessageEvent;
import com.fensaza.event.ProductServiceEvent;
import com.mitator.mealrecognition.config.ProductCache;
import com.mitator.mealrecognition.config.SettingConfig2Emun;
import com.mitator.mealrecognition.config.SettingsConfig2;
import com.mitator.mealrecognition.mvp.activity.RecognizeViewModel;
import com.mitator.mealrecognition.mvp.businessbean.AccBean;
import com.mitator.mealrecognition.mvp.businessbean.MarketProductBean;
import com.mitator.mealrecognition.mvp.controller.EventBusManager;
import com.mitator.saas.fresh.sdk.StandInServer;

import org.greenrobot.eventbus.EventBus;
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
import org.robolectric.shadows.ShadowToast;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

/**
 * The product services as the recognize screen's model starts them (startProductService starts
 * the one chosen in the settings), each pulling from a server stand-in on 127.0.0.1 that the product
 * service address setting points at; the products land in MarketProductStore.
 */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = {"org.opencv", "com.mitator.recognition"})
public class ProductServiceSyncTest {
    private static final String STAMP = "2026-01-02 03:04:05";
    private static final String DEFAULT_STAMP = "2000-01-01 00:00:00";

    private StandInServer server;
    private final List<ServiceController<? extends Service>> services = new ArrayList<>();
    private final Reports reports = new Reports();

    @Before
    public void setUp() throws Exception {
        DnsManager.instance = null;
        DnsApiEngine.instance = null;
        // The database session outlives a test: products of an earlier run must not count.
        for (int pluNo : new int[]{71001, 71002, 71011, 71012, 71021, 71022, 71023}) {
            MarketProductStore.getInstance().removeByPluNo(pluNo);
        }
        AccBean note = accBean(71009);
        if (note != null) {
            AccStore.getInstance().remove(new ArrayList<>(List.of(note)));
        }
        ProductCache.accMap.remove(71009);
        server = new StandInServer();
        SettingsConfig2.ProductsSetting setting = SettingsConfig2.getInstance().getProductsSetting();
        setting.setProductServiceIp(server.url());
        setting.setProductServiceSyncInterval(1);
        EventBusManager.register(reports);
    }

    @After
    public void tearDown() {
        for (ServiceController<? extends Service> service : services) {
            service.destroy();
        }
        EventBusManager.unregister(reports);
        EventBus.getDefault().removeAllStickyEvents();
        server.close();
        DnsManager.instance = null;
        DnsApiEngine.instance = null;
        SettingsConfig2.instance = null;
        ProductCache.deviceNo = "";
    }

    @Test
    public void dnsServicePullsProductsAndNotesNewerThanItsStamps() throws Exception {
        DnsProductService.syncProducts();
        server.reply("/live", 200, "{\"plustamp\":\"" + STAMP + "\",\"note1stamp\":\"" + STAMP + "\",\"note2stamp\":\""
                + DEFAULT_STAMP + "\",\"note3stamp\":\"" + DEFAULT_STAMP + "\",\"note4stamp\":\"" + DEFAULT_STAMP + "\"}");
        server.reply("/plu", 200, "{\"code\":0,\"datacount\":2,\"stamp\":\"" + STAMP + "\",\"data\":["
                + "{\"id\":71001,\"itemcode\":\"200101\",\"name1\":\"Apple\",\"departmentid\":3,\"price\":12.345,"
                + "\"unitid\":0,\"label1id\":1,\"label2id\":2,\"barcode1id\":4,\"validdays\":7},"
                + "{\"id\":71002,\"itemcode\":\"200102\",\"name1\":\"Bread\",\"price\":3.5,\"unitid\":5}]}");
        // The server sends the separator as a bare backslash, which the service reads as '|'.
        server.reply("/note1", 200, "{\"datacount\":1,\"stamp\":\"" + STAMP + "\",\"data\":[{\"id\":71009,\"value\":\"Sugar\\Flour\"}]}");
        start(SettingConfig2Emun.productServiceType.DANNISI, DnsProductService.class);

        assertEquals("商品数据接收完成：共2条，实收2条", reports.next(65569));
        MarketProductBean apple = awaitProduct(71001);
        assertEquals("Apple", apple.getNameTextA());
        assertEquals("200101", apple.getCode());
        assertEquals(1235, apple.getUnitPriceA());
        assertEquals(0, apple.getPriceUnitA());
        assertEquals("7", apple.getSellByDate());
        assertEquals(1, awaitProduct(71002).getPriceUnitA());
        // The note sets the server has nothing newer for are not asked for.
        assertEquals("附加信息接收完成，共1条，实收1条", reports.next(65569));
        assertEquals("Sugar|Flour", accBean(71009).getContent1());
        assertEquals(STAMP, SPUtils.getInstance("DnsProductService").getString("sp_dns_last_pro_sync"));
        assertEquals(0, requestsTo("/note2"));
    }

    @Test
    public void unionPayServicePullsProductsAndKeepsTheServersVersion() throws Exception {
        UnionPayProductService.resetLastSyncVersion();
        ProductCache.deviceNo = "SN-7";
        server.reply("/unionpay/plu", 200, "{\"code\":\"0\",\"ver\":\"v2\",\"elePluInfoList\":["
                + "{\"pluCode\":\"71011\",\"pluName\":\"Pear\",\"pluCategory\":\"fruit\",\"pluPrice\":\"12.345\","
                + "\"unit\":\"kg\",\"saleFlag\":1,\"changePriceFlag\":0,\"validDays\":5},"
                + "{\"pluCode\":\"71012\",\"pluName\":\"Cake\",\"pluPrice\":\"3.5\",\"unit\":\"pcs\",\"saleFlag\":0}]}");
        start(SettingConfig2Emun.productServiceType.YINLIAN, UnionPayProductService.class);

        assertEquals("商品数据接收完成：共2条，实收2条", reports.next(65569));
        MarketProductBean pear = awaitProduct(71011);
        assertEquals("Pear", pear.getNameTextA());
        assertEquals(1234, pear.getUnitPriceA());
        assertEquals(0, pear.getPriceUnitA());
        assertEquals("5", pear.getSellByDate());
        assertEquals(1, awaitProduct(71012).getPriceUnitA());
        assertEquals("v2", SPUtils.getInstance("UnionPayProductService").getString("sp_up_last_pro_sync"));
        assertTrue(server.requests().get(0), server.requests().get(0).endsWith("{\"sn\":\"SN-7\",\"ver\":\"0\"}"));
    }

    @Test
    public void siXunServicePullsASignedReportPage() throws Exception {
        SettingsConfig2.ProductsSetting setting = SettingsConfig2.getInstance().getProductsSetting();
        // SiXun's address is host and port; the request goes to http:// on it.
        setting.setProductServiceIp(hostAndPort());
        setting.setProductServiceStoreId("88");
        setting.setAutoSyncKey("k3y");
        SiXunCommonProductService.saveLastSyncTime(0L);
        server.reply("/api/report/88", 200, "{\"code\":0,\"rowCount\":3,\"data\":["
                + "{\"item_no\":\"71021\",\"item_subno\":\"6901\",\"item_name\":\"Grapes\",\"item_pricetype\":\"1\","
                + "\"sale_price\":\"12.50\",\"spec_price\":\"9.90\",\"vip_price\":\"11\",\"spec_type\":\"1\",\"valid_days\":\"7.6\"},"
                + "{\"item_no\":\"71022\",\"item_subno\":\"6902\",\"item_name\":\"Melon\",\"item_pricetype\":\"2.0\",\"sale_price\":\"4\"},"
                + "{\"item_no\":\"71023\",\"item_name\":\"Bag\",\"item_pricetype\":\"3\",\"sale_price\":\"1\"}]}");
        start(SettingConfig2Emun.productServiceType.SIXUN, SiXunCommonProductService.class);

        MarketProductBean grapes = awaitProduct(71021);
        assertEquals("Grapes", grapes.getNameTextA());
        assertEquals("6901", grapes.getCode());
        assertEquals(990, grapes.getUnitPriceA());
        assertEquals(0, grapes.getPriceUnitA());
        assertEquals("8", grapes.getSellByDate());
        MarketProductBean melon = awaitProduct(71022);
        assertEquals(400, melon.getUnitPriceA());
        assertEquals(1, melon.getPriceUnitA());
        assertNull(MarketProductStore.getInstance().getByPluNo(71023));
        assertTrue(reports.finished.poll(10, TimeUnit.SECONDS).syncFinished);
        // The body is the 16-character signature of the key and the JSON, then the JSON.
        String request = server.requests().get(0);
        String body = request.substring(request.indexOf(" | ", request.indexOf(" | ") + 3) + 3);
        String json = body.substring(16);
        String md5 = hex(MessageDigest.getInstance("MD5").digest(("key=k3y" + json).getBytes(StandardCharsets.UTF_8)));
        assertEquals(md5.substring(8, 24).toUpperCase(), body.substring(0, 16));
        assertTrue(json, json.contains("\"reportName\":\"SingleItemInfo\""));
    }

    /**
     * A refused request or an answer that can't be read leaves the store and each service's sync
     * mark as they were, and each service reports it its own way.
     */
    @Test
    public void serverErrorsLeaveTheStoreAsItWasAndAreReported() throws Exception {
        int before = MarketProductStore.getInstance().count();
        DnsProductService.syncProducts();
        UnionPayProductService.resetLastSyncVersion();
        SiXunCommonProductService.saveLastSyncTime(0L);
        // DNS: the heartbeat says products are newer, the product request is refused.
        server.reply("/live", 200, "{\"plustamp\":\"" + STAMP + "\",\"note1stamp\":\"" + DEFAULT_STAMP + "\",\"note2stamp\":\""
                + DEFAULT_STAMP + "\",\"note3stamp\":\"" + DEFAULT_STAMP + "\",\"note4stamp\":\"" + DEFAULT_STAMP + "\"}");
        start(SettingConfig2Emun.productServiceType.DANNISI, DnsProductService.class);
        assertTrue(reports.next(4099).startsWith("示例商超收到的数据异常"));
        // UnionPay: an answer that isn't JSON.
        server.reply("/unionpay/plu", 200, "<html>busy</html>");
        start(SettingConfig2Emun.productServiceType.YINLIAN, UnionPayProductService.class);
        assertTrue(reports.next(4099).startsWith("银联收到的数据异常"));
        // SiXun: the report request is refused (the stand-in answers 403).
        SettingsConfig2.getInstance().getProductsSetting()
                .setProductServiceIp(hostAndPort());
        start(SettingConfig2Emun.productServiceType.SIXUN, SiXunCommonProductService.class);
        assertEquals("请求出错HTTP 403 Forbidden", awaitToast());

        assertEquals(DEFAULT_STAMP, SPUtils.getInstance("DnsProductService").getString("sp_dns_last_pro_sync"));
        assertEquals("0", SPUtils.getInstance("UnionPayProductService").getString("sp_up_last_pro_sync"));
        assertEquals(0L, SPUtils.getInstance("SiXunCommonProductService").getLong("sp_last_sync"));
        assertEquals(before, MarketProductStore.getInstance().count());
    }

    /**
     * As the recognize screen's model starts the product service chosen in the settings: the
     * intent it starts is handed to the service.
     */
    private void start(SettingConfig2Emun.productServiceType choice, Class<? extends Service> type) {
        SettingsConfig2.getInstance().getProductsSetting().setProductService(choice.getName());
        Application app = RuntimeEnvironment.getApplication();
        new RecognizeViewModel(app).startProductService();
        Intent intent = shadowOf(app).getNextStartedService();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        services.add(Robolectric.buildService(type, intent).create().startCommand(0, 1));
    }

    private String hostAndPort() {
        return server.url().substring("http://".length(), server.url().length() - 1);
    }

    private static MarketProductBean awaitProduct(int pluNo) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 10000;
        MarketProductBean product;
        while ((product = MarketProductStore.getInstance().getByPluNo(pluNo)) == null && System.currentTimeMillis() < deadline) {
            Thread.sleep(50);
        }
        assertNotNull("product " + pluNo, product);
        return product;
    }

    private static AccBean accBean(int accNo) {
        for (AccBean bean : AccStore.getInstance().getAll()) {
            if (bean.getAccNo() == accNo) {
                return bean;
            }
        }
        return null;
    }

    private int requestsTo(String path) {
        int n = 0;
        for (String request : server.requests()) {
            if (request.startsWith("GET " + path + "?")) {
                n++;
            }
        }
        return n;
    }

    private static String awaitToast() throws InterruptedException {
        long deadline = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            if (ShadowToast.getTextOfLatestToast() != null) {
                return ShadowToast.getTextOfLatestToast();
            }
            Thread.sleep(50);
        }
        return null;
    }

    private static String hex(byte[] bytes) {
        StringBuilder sb = new StringBuilder();
        for (byte b : bytes) {
            sb.append(String.format("%02x", b));
        }
        return sb.toString();
    }

    /** The messages the services post on EventBus, as the screens receive them. */
    public static class Reports {
        final BlockingQueue<MessageEvent> messages = new LinkedBlockingQueue<>();
        final BlockingQueue<ProductServiceEvent> finished = new LinkedBlockingQueue<>();

        @Subscribe
        public void onMessage(MessageEvent event) {
            messages.add(event);
        }

        @Subscribe
        public void onFinished(ProductServiceEvent event) {
            finished.add(event);
        }

        /** The next message with the code, skipping others (such as "receiving data"). */
        String next(int code) throws InterruptedException {
            long deadline = System.currentTimeMillis() + 10000;
            MessageEvent event;
            while ((event = messages.poll(Math.max(1, deadline - System.currentTimeMillis()), TimeUnit.MILLISECONDS)) != null) {
                if (event.code == code) {
                    return event.message;
                }
            }
            throw new AssertionError("no message " + code);
        }
    }
}
