/*
 * Long-running service that owns a single worker thread. Each pass fetches the product list over
 * HTTP, converts it, sends it to the scale and posts a completion message, then sleeps for the
 * configured interval. Static helpers start and stop the service, and starting it again wakes the
 * worker for an immediate pass.
 */
package com.mitator.mealrecognition.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import com.fensaza.event.MessageEvent;
import com.fensaza.network.RetrofitClient;
import com.mitator.fresh_v3.R;
import com.mitator.mealrecognition.config.AppMethods;
import com.mitator.mealrecognition.config.SettingsConfig2;
import com.mitator.mealrecognition.mvp.businessbean.MarketProductBean;
import com.mitator.mealrecognition.mvp.controller.EventBusManager;
import com.mitator.mealrecognition.mvp.http.API;
import com.mitator.mealrecognition.sync.bean.SFProduct;

import java.util.List;

import retrofit2.Response;

/**
 * 副机服务：按商品服务的同步间隔（分钟）从副机（地址见商品设置的副机 IP，端口 6060）取商品，同步到秤上
 */
public class MitaTorDevicesService extends Service {

    public static final String EXTRA_IP = "ip";

    private SyncThread syncThread;

    public static void startDevicesService(Context context, String ip) {
        Intent intent = new Intent(context, MitaTorDevicesService.class);
        intent.putExtra(EXTRA_IP, ip);
        context.startService(intent);
    }

    public static void stopDevicesService(Context context) {
        context.stopService(new Intent(context, MitaTorDevicesService.class));
    }

    /**
     * Runs on the worker thread because execute() blocks until the reply arrives; a non-2xx status
     * or a null body is logged with the HTTP code and the pass ends.
     */
    private void syncProducts() throws Exception {
        API api = RetrofitClient.getInstance().getRetrofit().create(API.class);
        Response<List<SFProduct>> response = api.devicesProducts().execute();
        if (!response.isSuccessful() || response.body() == null) {
            AppMethods.logError("mitator devices products failed code:" + response.code());
            return;
        }
        List<MarketProductBean> products = AppMethods.toMarketProductBeans(response.body());
        // An empty list sends nothing to the scale and posts no message.
        if (products.isEmpty()) {
            return;
        }
        AppMethods.resetAndSendPluDataWithLog(products, null);
        String msg = String.format(AppMethods.getStringRes(R.string.Product_data_reception_completed2), products.size());
        EventBusManager.postEvent(new MessageEvent(65569, msg));
    }

    /**
     * Inner class so run() can call the service's syncProducts; onStartCommand creates it only
     * when none exists, so there is at most one per service instance.
     */
    public class SyncThread extends Thread {
        /**
         * volatile so the write made by stopRunning on another thread is seen by the loop.
         */
        private volatile boolean running = true;

        public void stopRunning() {
            running = false;
            interrupt();
        }

        @Override
        public void run() {
            while (running) {
                // Catching Throwable keeps the loop alive after any failure in a pass.
                try {
                    syncProducts();
                } catch (Throwable ex) {
                    AppMethods.logException("mitator devices sync exception:", ex);
                }
                int minutes = SettingsConfig2.getInstance().getProductsSetting().getProductServiceSyncInterval();
                try {
                    // The interval is read on every pass, so a changed setting applies after the
                    // current sleep; e.g. 15 minutes gives 900000 ms, and 0 or less falls back to
                    // 60 minutes.
                    Thread.sleep((minutes > 0 ? minutes : 60) * 60000L);
                } catch (InterruptedException ignored) {
                }
            }
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A sticky restart can deliver a null intent, hence the check; the ip is only logged here.
        String ip = intent == null ? null : intent.getStringExtra(EXTRA_IP);
        AppMethods.logInfo("mitator devices service start ip:" + ip);
        if (syncThread == null) {
            syncThread = new SyncThread();
            syncThread.start();
        } else {
            // A repeated start interrupts the worker's sleep, so the next pass begins at once.
            syncThread.interrupt();
        }
        return START_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (syncThread != null) {
            // Clears the flag and interrupts, so a sleeping worker leaves its loop instead of
            // waiting out the interval.
            syncThread.stopRunning();
        }
    }
}
