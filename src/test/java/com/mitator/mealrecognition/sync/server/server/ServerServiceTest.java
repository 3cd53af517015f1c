package com.mitator.mealrecognition.sync.server.server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.fensaza.sync.ProductSyncEngine;
import com.mitator.mealrecognition.sync.bean.response.SyncGeneralResponse;
import com.mitator.mealrecognition.sync.client.engine.SycnProductService;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;

import java.net.Socket;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import retrofit2.Response;

/** The embedded sync server, started as ServerService starts it, answers the LAN client on 127.0.0.1. */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = {"org.opencv", "com.mitator.recognition"})
public class ServerServiceTest {
    private ServiceController<ServerService> controller;

    @After
    public void stop() {
        if (controller != null) controller.destroy();
    }

    @Test
    public void serverAnswersClientAndRejectsEmptyProductList() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        controller = Robolectric.buildService(ServerService.class).create().startCommand(0, 1);
        waitForPort(10123);

        SycnProductService api = ProductSyncEngine.getInstance(context).recreate("http://127.0.0.1:10123/");
        MediaType json = MediaType.parse("application/json");
        Response<okhttp3.ResponseBody> connect = api.checkConnect(RequestBody.create("{}", json)).blockingFirst();
        assertEquals(200, connect.code());
        assertTrue(connect.body().string().startsWith("connect success"));

        Response<SyncGeneralResponse> bad = api.modifyMarketProduct(RequestBody.create("[]", json)).blockingFirst();
        assertEquals("A0002", bad.body().code);
    }

    private static void waitForPort(int port) throws InterruptedException {
        for (int i = 0; i < 100; i++) {
            try (Socket s = new Socket("127.0.0.1", port)) {
                return;
            } catch (Exception e) {
                Thread.sleep(50);
            }
        }
    }
}
