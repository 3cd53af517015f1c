/*
 * Runs a background loop that fetches the product list for the configured store id through
 * mqClient, converts each item to MarketProductBean and hands the list to
 * AppMethods.resetAndSendPluDataWithLog, posting progress events around each pass. onCreate sets
 * up the SPUtils store, the client and the interval, then starts ProductSyncThread, which calls
 * syncProducts and then sleeps for the interval. The last-sync stamp in SPUtils is shared by the
 * loop and the static saveLastSyncTime and syncProducts(long) entry points. Writing 0 there, as
 * ProductSyncBinder.resetSyncStatus does before interrupting the sleep, makes the next pass fetch
 * at once.
 */
package com.mitator.mealrecognition.service;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;
import android.util.Log;

import com.blankj.utilcode.util.SPUtils;
import com.fensaza.cache.MarketProductStore;
import com.fensaza.event.MessageEvent;
import com.mitator.fresh.wumart.DmallMQMessageClient;
import com.mitator.fresh.wumart.config.DmallMQMessageClientConfig;
import com.mitator.fresh.wumart.model.DmallProduct;
import com.mitator.fresh_v3.R;
import com.mitator.mealrecognition.config.AppConfig;
import com.mitator.mealrecognition.config.AppMethods;
import com.mitator.mealrecognition.config.SettingsConfig2;
import com.mitator.mealrecognition.mvp.businessbean.MarketProductBean;
import com.mitator.mealrecognition.mvp.controller.EventBusManager;

import java.util.List;
import java.util.function.Function;
import java.util.stream.Collectors;

public class XbProductService extends Service {
    /**
     * 同步商品线程
     */
    private ProductSyncThread syncThread;

    private MarketProductStore appConfigHelper;
    /**
     * Static so the public static methods can use it without a service instance; they and onCreate
     * open the store under the class's simple name, so both read and write the same SP_LAST_SYNC
     * entry.
     */
    private static SPUtils spUtils;

    private int initCode;

    private DmallMQMessageClient mqClient;
    private String clientId;

    private int syncIntervalMs;

    private static final String SP_LAST_SYNC = "sp_last_sync";

    /**
     * Creates the SPUtils store lazily, so this also works when called before onCreate has run.
     */
    public static void saveLastSyncTime(long lastSyncTime) {
        if (spUtils == null) {
            spUtils = SPUtils.getInstance(XbProductService.class.getSimpleName());
        }
        spUtils.put(SP_LAST_SYNC, lastSyncTime);
    }

    /**
     * Sets the last sync time; 0 makes the next pass a full sync.
     */
    public static void syncProducts(long lastSyncTime) {
        saveLastSyncTime(lastSyncTime);
    }

    /**
     * Skips the pass unless at least syncIntervalMs has passed since the stored stamp; a missing
     * stamp reads as 0, so a first pass always fetches. Example: with a 60-minute interval
     * (3,600,000 ms) and a stamp 10 minutes old, 600,000 ms is below the limit and the pass
     * returns early. An exception from the fetch or conversion leaves before the stamp is written,
     * so the old stamp stays and the next pass asks again.
     */
    private void syncProducts() {
        long lastSyncTime = spUtils.getLong(SP_LAST_SYNC, 0);
        if ((System.currentTimeMillis() - lastSyncTime) < syncIntervalMs) {
            AppMethods.logInfo(" unsync ");
            return;
        }

        // send receiving data message
        EventBusManager.postEvent(
                new MessageEvent(
                        4097,
                        AppMethods.getStringRes(R.string.Receiving_data)
                )
        );

        long queryTime = System.currentTimeMillis();
        List<DmallProduct> productList = mqClient.getAllProductsByOrgNo(clientId, lastSyncTime);

        List<MarketProductBean> mbList = productList.stream().map(new Function<DmallProduct, MarketProductBean>() {
            @Override
            public MarketProductBean apply(DmallProduct dmallProduct) {
                return new MarketProductBean(dmallProduct);
            }
        }).collect(Collectors.toList());

        AppMethods.resetAndSendPluDataWithLog(mbList, null);

        String msg = String.format(AppMethods.getStringRes(R.string.Product_data_reception_completed2), productList.size());
        EventBusManager.postEvent(new MessageEvent(65569, msg));
        // Stamped with the query time, so changes made during the fetch are fetched next time.
        saveLastSyncTime(queryTime);
    }

    /**
     * Converts the configured auto-sync interval from minutes to milliseconds, e.g. 30 gives 30 *
     * 1000 * 60 = 1,800,000 ms. A value below 1, or one that does not parse as an integer, lands
     * in the catch, which falls back to one hour (3,600,000 ms) and writes frequency "2" back to
     * the settings.
     */
    private void initSyncConfig() {
        appConfigHelper = MarketProductStore.getInstance();
        initCode = appConfigHelper.count();

        clientId = AppConfig.XbSettings.getStoreId2();

        try {
            int syncIntervalSec = Integer.parseInt(AppConfig.XbSettings.getAutoSyncInterval2() + "");
            if (syncIntervalSec < 1) {
                throw new RuntimeException(AppMethods.getStringRes(R.string.The_sync_time_is_too_short));
            }
            syncIntervalMs = syncIntervalSec * 1000 * 60;
        } catch (Exception ex) {
            ex.printStackTrace();
            Log.e("sync :::Exception", "");
            // 默认一小时
            syncIntervalMs = 1000 * 60 * 60;
            AppConfig.XbSettings.setFrequency("2");
        }

        AppMethods.logInfo("sync product init client id:" + clientId + ", ms:" + syncIntervalMs);
    }

    /**
     * Builds the client configuration from the IP address setting with a 30-second connect
     * timeout; this must run before the sync thread starts, since syncProducts uses mqClient.
     */
    private void initMqClient() {
        String ip = AppConfig.XbSettings.getIpAddress2();
        AppMethods.logInfo("sync product init client ip:" + ip);

        DmallMQMessageClientConfig mqConfig = new DmallMQMessageClientConfig();

        mqConfig.setAppAuth("YOUR_APP_AUTH");
        mqConfig.setConnectTimeOutInSeconds(30);
        mqConfig.setServerUrl(ip);

        this.mqClient = DmallMQMessageClient.getInstance(mqConfig);
    }

    public class ProductSyncThread extends Thread{
        private volatile boolean running =true;

        /**
         * Clears the flag before interrupting, so a sleep cut short by the interrupt is followed
         * by a loop check that sees false and exits.
         */
        public void stopRunning() {
            this.running = false;
            try {
                interrupt();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void run() {
            // `running` starts true, so a stop that comes before the thread runs still ends the
            // loop.
            while (this.running) {
                try {
                    AppMethods.logInfo("sync thread start");

                    if (!this.running) {
                        return;
                    }

                    syncProducts();

                    AppMethods.logInfo("sync thread end");
                } catch (Throwable ex) {
                    AppMethods.logException("sync thread run exception:", ex);

                    String msg = AppMethods.getStringRes(R.string.Exception_in_receiving_product_data);
                    msg += ex.getMessage();

                    EventBusManager.postEvent(
                            new MessageEvent(
                                    4099,
                                    msg
                            )
                    );
                } finally {
                    if (this.running) {
                        try {
                            // An interrupt ends this wait early; the exception is only printed,
                            // and the loop runs another pass if running is still true, which is
                            // how resetSyncStatus forces an immediate sync.
                            Thread.sleep(syncIntervalMs);
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    }
                }

            }
        }

    }



    /**
     * Starts only when special mode is on and the auto setting is enabled. A running thread is
     * signalled to stop but not joined before its replacement starts, so the old one can still be
     * finishing a pass.
     */
    public void startSyncThread() {
        if (!AppMethods.isSpecialModeOn()) {
            return;
        }

        if (!SettingsConfig2.getInstance().getDMallSetting().isAuto()) {
            return;
        }

        if (syncThread != null && syncThread.running) {
            syncThread.stopRunning();
        }

        syncThread = new ProductSyncThread();
        syncThread.start();
    }

    public void stopSyncThread() {
        if (syncThread != null) {
            syncThread.stopRunning();
        }
    }

    /**
     * resetSyncStatus writes a 0 stamp and then interrupts the thread's sleep, so the loop wakes
     * and the interval check passes at once. If no thread was ever started, the null access throws
     * and is caught and logged, and only the stamp reset takes effect.
     */
    public class ProductSyncBinder extends Binder {
        public void resetSyncStatus() {
            try {
                saveLastSyncTime(0);
                syncThread.interrupt();
            } catch (Throwable ex) {
                String msg = "xb product service binder resetSyncStatus:" + ex.getMessage();
                AppMethods.logInfo(msg);
            }
        }

    }

    @Override
    public IBinder onBind(Intent intent) {
        return new ProductSyncBinder();
    }

    @Override
    public void onCreate() {
        // Opened first because syncProducts reads it; the client and interval are then set up
        // before startSyncThread, since the thread uses mqClient, clientId and syncIntervalMs.
        spUtils = SPUtils.getInstance(getClass().getSimpleName());

        boolean autoSyncMarketProduct = SettingsConfig2.getInstance().getDMallSetting().isAuto();
        AppMethods.logInfo("sync product service start:" + autoSyncMarketProduct);

        initMqClient();

        initSyncConfig();

        startSyncThread();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        stopSyncThread();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public boolean onUnbind(Intent intent) {
        AppMethods.logInfo("sync product onUnbind :");
        return super.onUnbind(intent);
    }

}
