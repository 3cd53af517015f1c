/*
 * Starts ServerService through Robolectric and calls the server it listens with on port 10123 as
 * the LAN sync client would. The calls go through the SycnProductService API that
 * ProductSyncEngine builds for a base URL, and through plain OkHttp calls for the feature image
 * and update routes. waitForPort polls until the port accepts a connection before any request, and
 * waitForProduct polls the product store until a saved PLU appears. The After method destroys the
 * service and removes PLUs 9101 and 9102, the photo and the feature image folder, so repeated runs
 * start clean.
 */
package com.mitator.mealrecognition.sync.server.server;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import android.util.Base64;

import com.blankj.utilcode.util.GsonUtils;
import com.fensaza.cache.MarketProductStore;
import com.fensaza.sync.ProductSyncEngine;
import com.mitator.mealrecognition.config.AppMethods;
import com.mitator.mealrecognition.mvp.businessbean.MarketProductBean;
import com.mitator.mealrecognition.sync.bean.SFProduct;
import com.mitator.mealrecognition.sync.bean.request.UpdateProductRequest;
import com.mitator.mealrecognition.sync.bean.response.SyncGeneralResponse;
import com.mitator.mealrecognition.sync.client.engine.SycnProductService;
import com.mitator.mealrecognition.sync.server.bean.FeatureImageBean;
import com.mitator.recognition.config.SFConstant;
import com.mitator.recognition.util.ImageFileUtil;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;

import java.io.File;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Collections;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import retrofit2.Response;

/** The embedded sync server, started as ServerService starts it, answers the LAN client on 127.0.0.1. */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = {"org.opencv", "com.mitator.recognition"})
public class ServerServiceTest {
    private ServiceController<ServerService> controller;

    private static final MediaType JSON = MediaType.parse("application/json");

    @After
    public void stop() {
        // controller is still null if a test failed before starting the service.
        if (controller != null) controller.destroy();
        MarketProductStore.getInstance().removeByPluNo(9101);
        MarketProductStore.getInstance().removeByPluNo(9102);
        new File(AppMethods.getProductPicPathByPlu("9101")).delete();
        File features = new File(AppMethods.getImageDir() + "9101");
        File[] files = features.listFiles();
        // listFiles returns null when the folder is absent, so the loop is guarded.
        if (files != null) for (File f : files) f.delete();
        features.delete();
    }

    @Test
    public void serverAnswersClientAndRejectsEmptyProductList() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        controller = Robolectric.buildService(ServerService.class).create().startCommand(0, 1);
        waitForPort(10123);

        // recreate gives a client whose base URL is the local server.
        SycnProductService api = ProductSyncEngine.getInstance(context).recreate("http://127.0.0.1:10123/");
        MediaType json = MediaType.parse("application/json");
        Response<okhttp3.ResponseBody> connect = api.checkConnect(RequestBody.create("{}", json)).blockingFirst();
        assertEquals(200, connect.code());
        assertTrue(connect.body().string().startsWith("connect success"));

        Response<SyncGeneralResponse> bad = api.modifyMarketProduct(RequestBody.create("[]", json)).blockingFirst();
        // An empty JSON array of products is answered with code A0002.
        assertEquals("A0002", bad.body().code);
    }

    @Test
    public void routesServePhotosAndFeatureImagesAndTakeProducts() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        byte[] photo = "photo-9101".getBytes(StandardCharsets.UTF_8);
        File photoFile = new File(AppMethods.getProductPicPathByPlu("9101"));
        photoFile.getParentFile().mkdirs();
        Files.write(photoFile.toPath(), photo);
        byte[] image = "feature-9101".getBytes(StandardCharsets.UTF_8);
        File jpg = File.createTempFile("feature", ".jpg");
        Files.write(jpg.toPath(), image);
        File featureDir = new File(SFConstant.getImageDir() + "9101");
        featureDir.mkdirs();
        // The feature image is stored in sfjpg form under the PLU's folder, and the feature route
        // is expected to return the original JPEG bytes from it.
        assertTrue(ImageFileUtil.convertToSfJpg(jpg, new File(featureDir, "1.sfjpg")));
        jpg.delete();
        controller = Robolectric.buildService(ServerService.class).create().startCommand(0, 1);
        waitForPort(10123);
        SycnProductService api = ProductSyncEngine.getInstance(context).recreate("http://127.0.0.1:10123/");

        assertArrayEquals(photo, api.getPhotoWithCode("9101").blockingFirst().body().bytes());

        OkHttpClient http = new OkHttpClient();
        String features = http.newCall(new Request.Builder()
                .url("http://127.0.0.1:10123/getWinsFeatureImages/9101").build()).execute().body().string();
        FeatureImageBean bean = GsonUtils.fromJson(features, FeatureImageBean.class);
        assertEquals(200, bean.getCode());
        String data = bean.getData().get(0);
        // Each entry has a prefix ending at the first comma, and the Base64 after it must decode
        // to the original bytes; with no comma, indexOf gives -1 and the whole string is decoded.
        assertArrayEquals(image, Base64.decode(data.substring(data.indexOf(',') + 1), Base64.DEFAULT));

        MarketProductBean product = new MarketProductBean();
        product.setPluNo(9101);
        product.setNameTextA("apple");
        product.setUnitPriceA(1250);
        String body = GsonUtils.toJson(Collections.singletonList(product));
        // Code 00000 marks acceptance; the store is then polled rather than read once.
        assertEquals("00000", api.modifyMarketProduct(RequestBody.create(body, JSON)).blockingFirst().body().code);
        assertEquals(1250, waitForProduct(9101).getUnitPriceA());

        UpdateProductRequest update = new UpdateProductRequest();
        // Command 100 saves the listed product, 101 removes it again, and 7 is answered with
        // A0002.
        update.cmd = "100";
        SFProduct pear = new SFProduct();
        pear.setPlu(9102);
        pear.setName("pear");
        pear.setPrice(990);
        update.data = Collections.singletonList(pear);
        assertEquals("00000", postUpdate(http, update).code);
        assertEquals("pear", waitForProduct(9102).getNameTextA());
        update.cmd = "101";
        assertEquals("00000", postUpdate(http, update).code);
        assertNull(MarketProductStore.getInstance().getByPluNo(9102));
        update.cmd = "7";
        assertEquals("A0002", postUpdate(http, update).code);
    }

    private static SyncGeneralResponse postUpdate(OkHttpClient http, UpdateProductRequest update) throws Exception {
        Request request = new Request.Builder().url("http://127.0.0.1:10123/updateProduct")
                .post(RequestBody.create(GsonUtils.toJson(update), JSON)).build();
        return GsonUtils.fromJson(http.newCall(request).execute().body().string(), SyncGeneralResponse.class);
    }

    private static MarketProductBean waitForProduct(int plu) throws InterruptedException {
        // Up to 100 reads 50 ms apart, about 5 seconds; it returns null if the PLU never shows up,
        // and the callers then fail when they dereference it.
        for (int i = 0; i < 100; i++) {
            MarketProductBean bean = MarketProductStore.getInstance().getByPluNo(plu);
            if (bean != null) return bean;
            Thread.sleep(50);
        }
        return null;
    }

    private static void waitForPort(int port) throws InterruptedException {
        for (int i = 0; i < 100; i++) {
            // A successful connect shows the server is listening; after about 5 seconds of
            // failures the method returns anyway and the first request reports the problem.
            try (Socket s = new Socket("127.0.0.1", port)) {
                return;
            } catch (Exception e) {
                Thread.sleep(50);
            }
        }
    }
}
