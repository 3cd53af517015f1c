/*
 * Service whose worker thread reads a product file from the configured address, parses each line
 * into a MarketProductBean, sends the list to the scale and records the sync time in preferences.
 * The last-sync time persists across restarts, so a pass returns early until the interval has
 * passed. Binding gives a SyncBinder that clears that time and wakes the thread.
 */
package com.mitator.mealrecognition.service;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;
import android.text.TextUtils;

import com.blankj.utilcode.util.SPUtils;
import com.fensaza.event.MessageEvent;
import com.mitator.fresh_v3.R;
import com.mitator.mealrecognition.config.AppMethods;
import com.mitator.mealrecognition.config.SettingsConfig2;
import com.mitator.mealrecognition.mvp.businessbean.MarketProductBean;
import com.mitator.mealrecognition.mvp.controller.EventBusManager;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLConnection;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * 从 FTP 服务器下载商品变价文件（商品服务地址，如 host/dir/file），按间隔（分钟）同步到秤上。
 * 文件每行一个商品，字段以逗号或制表符分隔：PLU、货号、品名、单价（元）、单位（PCS 计件，其他称重）
 */
public class WalmarFTPProductService extends Service {

    private static final String SP_LAST_SYNC = "sp_last_sync";
    /**
     * Static so saveLastSyncTime works without an instance; it is created lazily there or in
     * onCreate.
     */
    private static SPUtils spUtils;

    private ProductSyncThread syncThread;
    /**
     * Read once in onCreate, so a changed interval takes effect only when the service is created
     * again.
     */
    private long syncIntervalMs;

    public static void saveLastSyncTime(long lastSyncTime) {
        if (spUtils == null) {
            spUtils = SPUtils.getInstance(WalmarFTPProductService.class.getSimpleName());
        }
        spUtils.put(SP_LAST_SYNC, lastSyncTime);
    }

    private void syncProducts() throws Exception {
        long lastSyncTime = spUtils.getLong(SP_LAST_SYNC, 0);
        // e.g. with a 30-minute interval and a sync 10 minutes ago, this pass returns and the
        // check repeats after the next sleep.
        if ((System.currentTimeMillis() - lastSyncTime) < syncIntervalMs) {
            return;
        }
        String address = SettingsConfig2.getInstance().getProductsSetting().getProductServiceIp();
        if (TextUtils.isEmpty(address)) {
            return;
        }
        String url = address.contains("://") ? address : "ftp://" + address;
        EventBusManager.postEvent(new MessageEvent(4097, AppMethods.getStringRes(R.string.Receiving_data)));
        List<MarketProductBean> products = new ArrayList<>();
        URLConnection connection = new URL(url).openConnection();
        // Limits how long the worker can block: 30 s to connect and 60 s waiting on a read.
        connection.setConnectTimeout(30000);
        connection.setReadTimeout(60000);
        // try-with-resources closes the reader and stream even when reading fails; a failure
        // throws before the products are sent or the time is saved, so the next wake retries.
        try (InputStream in = connection.getInputStream();
             BufferedReader reader = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8))) {
            String line;
            while ((line = reader.readLine()) != null) {
                MarketProductBean product = parseLine(line);
                if (product != null) {
                    products.add(product);
                }
            }
        }
        AppMethods.logInfo("walmart ftp product service received:" + products.size());
        // An empty file still reaches this call and still updates the sync time.
        AppMethods.resetAndSendPluDataWithLog(products, null);
        String msg = String.format(AppMethods.getStringRes(R.string.Product_data_reception_completed2), products.size());
        EventBusManager.postEvent(new MessageEvent(65569, msg));
        saveLastSyncTime(System.currentTimeMillis());
    }

    /**
     * 解析一行；空行和 PLU 不是数字的行（如表头）返回 null
     */
    public static MarketProductBean parseLine(String line) {
        if (TextUtils.isEmpty(line) || TextUtils.isEmpty(line.trim())) {
            return null;
        }
        // e.g. "1001,A01,Apple,12.5,PCS" gives five fields; split drops trailing empty fields, so
        // "1001,A01,Apple,12.5," gives four and the product is treated as weighed.
        String[] fields = line.split("[,\t]");
        if (fields.length < 4) {
            return null;
        }
        try {
            MarketProductBean product = new MarketProductBean();
            product.setPluNo(Integer.parseInt(fields[0].trim()));
            product.setCode(fields[1].trim());
            product.setNameTextA(fields[2].trim());
            // Yuan become integer cents, e.g. 12.5 gives 1250; a price that is not a number makes
            // the whole line return null.
            product.setUnitPriceA((int) Math.round(Double.parseDouble(fields[3].trim()) * 100));
            // The unit field is optional; a missing fifth field or any value other than PCS (case
            // ignored) gives 0.
            boolean pcs = fields.length > 4 && "PCS".equalsIgnoreCase(fields[4].trim());
            product.setPriceUnitA(pcs ? 1 : 0);
            product.setReceivedTimestamp(System.currentTimeMillis());
            return product;
        } catch (NumberFormatException e) {
            return null;
        }
    }

    public class ProductSyncThread extends Thread {
        private volatile boolean running = true;

        public void stopRunning() {
            running = false;
            interrupt();
        }

        @Override
        public void run() {
            while (running) {
                try {
                    syncProducts();
                } catch (Throwable ex) {
                    AppMethods.logException("walmart ftp sync exception:", ex);
                    EventBusManager.postEvent(new MessageEvent(4099,
                            AppMethods.getStringRes(R.string.Exception_in_receiving_product_data) + ex.getMessage()));
                }
                if (running) {
                    // Skips the sleep once stopped; otherwise an interrupt from resetSyncStatus or
                    // stopRunning cuts the sleep short.
                    try {
                        Thread.sleep(Math.max(syncIntervalMs, 60000L));
                    } catch (InterruptedException ignored) {
                    }
                }
            }
        }
    }

    public class SyncBinder extends Binder {
        /**
         * 清除上次同步时间并唤醒同步线程，立即重新同步
         */
        public void resetSyncStatus() {
            // A last-sync time of zero makes the elapsed-time check in syncProducts pass on the
            // next wake.
            saveLastSyncTime(0);
            if (syncThread != null) {
                syncThread.interrupt();
            }
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return new SyncBinder();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Must run before the thread starts, because syncProducts reads spUtils without creating
        // it.
        spUtils = SPUtils.getInstance(getClass().getSimpleName());
        int minutes = SettingsConfig2.getInstance().getProductsSetting().getProductServiceSyncInterval();
        // e.g. 15 minutes gives 900000 ms, and 0 or less gives 3600000 ms.
        syncIntervalMs = minutes > 0 ? minutes * 60000L : 60 * 60000L;
        syncThread = new ProductSyncThread();
        syncThread.start();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (syncThread != null) {
            syncThread.stopRunning();
        }
    }
}
