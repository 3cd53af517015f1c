/*
 * Keeps the local product list in step with a remote product service by polling it on a background
 * thread. onCreate builds the message client from the configured URL, reads the store id and the
 * interval, then starts DuoDianSyncThread, which calls syncProducts once per interval until
 * stopped. Each round converts the fetched products, drops duplicate PLU numbers, hands the list
 * to AppMethods.resetAndSendPluDataWithLog and posts progress events. The time of the last
 * successful query is kept in SharedPreferences, and SyncBinder lets a bound client clear it to
 * force a new round.
 */
package com.mitator.mealrecognition.service;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

import com.blankj.utilcode.util.SPUtils;
import com.fensaza.cache.MarketProductStore;
import com.fensaza.event.MessageEvent;
import com.mitator.fresh.wumart.DmallMQMessageClient;
import com.mitator.fresh.wumart.config.DmallMQMessageClientConfig;
import com.mitator.fresh.wumart.model.DmallProduct;
import com.mitator.fresh_v3.R;
import com.mitator.mealrecognition.App;
import com.mitator.mealrecognition.config.AppMethods;
import com.mitator.mealrecognition.config.SettingsConfig2;
import com.mitator.mealrecognition.mvp.businessbean.MarketProductBean;
import com.mitator.mealrecognition.mvp.controller.EventBusManager;
import com.mitator.recognition.SFAiFreshManager;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * 这是一个同步云服务，会定时查询商品信息。
 */
public class DuoDianCommonProductService extends Service {

    /**
     * Interval in milliseconds, derived from a minute setting; below 1 the thread is never
     * started, and syncProducts also uses it to skip rounds that come too soon.
     */
    public int syncIntervalMs;
    public int productCacheSize;
    public MarketProductStore productStore;

    /**
     * A value of "0" is replaced by an empty string before querying.
     */
    public String storeId;
    public DmallMQMessageClient mqClient;
    public SFAiFreshManager aiFreshManager;

    /**
     * Static so the static saveLastSyncTime can be called without a service instance; it creates
     * the store itself if onCreate has not run yet.
     */
    public static SPUtils sharedPrefs;

    private static final String SP_KEY_LAST_SYNC = "sp_last_sync";

    /**
     * resetSyncStatus zeroes the stored time and interrupts the thread. The interrupt ends its
     * sleep, the sleep's catch swallows it, and because running is still true the loop starts a
     * new round at once, which passes the time check since now minus 0 exceeds the interval.
     */
    public class SyncBinder extends Binder {
        public void resetSyncStatus(){
            try {
                saveLastSyncTime(0L);
                syncThread.interrupt();
            } catch (Throwable e) {
                AppMethods.logInfo("product service ddcm binder resetSyncStatus:" + e.getMessage());
            }
        }
    }
    @Override
    public IBinder onBind(Intent intent) {
        return new SyncBinder();
    }

    @Override
    public boolean onUnbind(Intent intent) {
        AppMethods.logInfo("sync product ddcm onUnbind :");
        return super.onUnbind(intent);
    }

    public DuoDianSyncThread syncThread;

    @Override
    public void onCreate() {
        // Must be set before the thread starts, because syncProducts reads the last sync time from
        // it.
        sharedPrefs = SPUtils.getInstance(getClass().getSimpleName());
        initMqClient();
        // initConfig has to run before startSyncThread, which checks syncIntervalMs.
        initConfig();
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

    public final void initConfig(){
        productStore = MarketProductStore.getInstance();
        productCacheSize = productStore.count();
        aiFreshManager = SFAiFreshManager.getInstance(App.getContext());
        storeId = SettingsConfig2.getInstance().getProductsSetting().getProductServiceStoreId();
        // A setting of 5 minutes gives 5 * 1000 * 60 = 300000 ms.
        syncIntervalMs = SettingsConfig2.getInstance().getProductsSetting().getProductServiceSyncInterval() * 1000 * 60;
        AppMethods.logInfo("sync product ddcm init client id:" + storeId + ", ms:" + syncIntervalMs);
    }

    public final boolean isValidUrl(String url) {
        if (url == null || url.trim().isEmpty()) {
            return false;
        }
        
        url = url.trim();
        return url.startsWith("http://") || url.startsWith("https://");
    }

    public final void initMqClient(){
        try {
            String ddUrl = SettingsConfig2.getInstance().getProductsSetting().getProductServiceIp();
            AppMethods.logInfo("sync product ddcm init client ip:" + ddUrl);
            // 在创建客户端前验证URL
            if (!isValidUrl(ddUrl)) {
                // Caught just below, so a bad URL leaves mqClient null instead of stopping service
                // creation; a later sync on a null client throws inside syncProducts' try and is
                // reported through its exception event.
                throw new IllegalArgumentException("URL格式不合法，必须包含http://或https://协议头: " + ddUrl);
            }

            DmallMQMessageClientConfig clientConfig = new DmallMQMessageClientConfig();
            clientConfig.setAppAuth("YOUR_APP_AUTH");
            clientConfig.setConnectTimeOutInSeconds(30);
            clientConfig.setServerUrl(ddUrl);
            mqClient = new DmallMQMessageClient(clientConfig);
        } catch (IllegalArgumentException e) {
            AppMethods.logException("初始化Dmall客户端失败: 非法参数", e);
            mqClient = null;
        } catch (Exception e) {
            AppMethods.logException("初始化Dmall客户端时发生错误", e);
            mqClient = null;
        }
    }

    public void startSyncThread(){
        if(syncIntervalMs < 1){
            AppMethods.logInfo("ddcm startSyncThread sync < 1:" + syncIntervalMs);
            return;
        }
        // Asks any live thread to stop before replacing it, so only the new thread keeps looping.
        if(syncThread != null && syncThread.isRunning(syncThread)){
            syncThread.requestStop();
        }
        syncThread = new DuoDianSyncThread();
        syncThread.start();
    }

    public void stopSyncThread(){
        if(syncThread != null){
            syncThread.requestStop();
        }
    }

    public class DuoDianSyncThread extends Thread {
        /**
         * Volatile so that a requestStop call from another thread is seen by the loop in run.
         */
        public volatile boolean running = true;

        public void requestStop() {
            running = false;
            try {
                // Wakes the thread if it is sleeping, so it notices running is false without
                // waiting out the interval.
                interrupt();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * Reads the flag of the thread passed in, not of this one.
         */
        public boolean isRunning(DuoDianSyncThread thread) {
            return thread.running;
        }

        @Override
        public void run() {
            while (running) {
                try {
                    AppMethods.logInfo("sync thread ddcm start");
                    if(!running) return;
                    syncProducts();
                    AppMethods.logInfo("sync thread ddcm end");
                } catch (Throwable e) {
                    AppMethods.logException("sync thread ddcm run exception:", e);
                    EventBusManager.postEvent(new MessageEvent(4099, "云服务" + AppMethods.getStringRes(R.string.Received_data_with_exception) + e.getMessage()));
                } finally {
                    // Skips the sleep once stop was requested, so the loop ends straight away.
                    if(running){
                        try {
                            Thread.sleep(syncIntervalMs);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        }
    }

    public static void saveLastSyncTime(long time){
        if(sharedPrefs == null){
            sharedPrefs = SPUtils.getInstance(DuoDianCommonProductService.class.getSimpleName());
        }
        // Stored as epoch milliseconds under the key syncProducts reads.
        sharedPrefs.put(SP_KEY_LAST_SYNC, time);
    }

    public final MarketProductBean toMarketProductBean(DmallProduct dmallProduct){
        // A PLU number that is missing, not numeric or 0 ends as 0 and the product is skipped.
        int pluNo = AppMethods.parseIntOrDefault(dmallProduct.getPluNo(), 0);
        if(pluNo == 0){
            return null;
        }

        // 查询缓存
        MarketProductBean cachedProduct = productStore.getByPluNo(pluNo);
        MarketProductBean existProductBean;
        
        if (cachedProduct != null) {
            // 如果存在相同pluNo的产品，复制已有数据
            existProductBean = new MarketProductBean(cachedProduct);
        } else {
            existProductBean = new MarketProductBean();
        }
        existProductBean.fromDmallProduct(dmallProduct);
        return existProductBean;
    }

    /**
     * 核心代码
     * 定时更新商品
     */
    public final void syncProducts(){
        long lastSyncTime = sharedPrefs.getLong("sp_last_sync", 0);
        // With a 300000 ms interval and a last sync 200000 ms ago, this round is skipped.
        if(System.currentTimeMillis() - lastSyncTime < syncIntervalMs){
            AppMethods.logInfo("ddcm unsync ");
            return;
        }
        EventBusManager.postEvent(new MessageEvent(4097, AppMethods.getStringRes(R.string.Receiving_data)));
        if(storeId.equals("0")){
            storeId = "";
        }
        AppMethods.logInfo("sync product ddcm init client id:" + storeId + ", lastSyncMills:" + lastSyncTime);
        try {
            // Taken before the request and saved only after a successful run; an empty result or
            // an exception returns before saving, so the next round queries again from the same
            // stored time.
            long queryTime = System.currentTimeMillis();
            List<DmallProduct> dmallProducts = mqClient.getAllProductsByOrgNo(storeId, lastSyncTime);
            if(dmallProducts == null || dmallProducts.isEmpty()){
                AppMethods.logInfo("no products");
                return;
            }
            List<MarketProductBean> marketProducts = new ArrayList<>();
            Set<Integer> existPluNo = new HashSet<>();
            // Only the first product seen for each PLU number is kept; for PLU numbers 101, 102,
            // 101 the list gets two entries and the second 101 is logged.
            for (DmallProduct dmallProduct : dmallProducts) {
                MarketProductBean product = toMarketProductBean(dmallProduct);
                if(product == null){
                    continue;
                }
                if(!existPluNo.contains(product.getPluNo())){
                    existPluNo.add(product.getPluNo());
                    marketProducts.add(product);
                }else{
                    AppMethods.logInfo("repeat pluno: " + product.getPluNo() + "name is " + product.getNameTextA());
                }
            }
            // The count in the completion message below is of deduplicated products, not of
            // fetched ones.
            AppMethods.resetAndSendPluDataWithLog(marketProducts, null);
            String strCompleted = String.format(AppMethods.getStringRes(R.string.Product_data_reception_completed2), marketProducts.size());
            EventBusManager.postEvent(new MessageEvent(65569, strCompleted));
            saveLastSyncTime(queryTime);
        } catch (Exception e) {
            e.printStackTrace();
            EventBusManager.postEvent(new MessageEvent(4099, "云服务" + AppMethods.getStringRes(R.string.Received_data_with_exception) + e.getMessage()));
        }
    }
}
