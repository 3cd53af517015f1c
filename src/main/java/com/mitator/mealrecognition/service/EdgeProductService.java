/*
 * Polls an edge product API on a background thread and passes the results to the local PLU data.
 * onCreate sets the cloud address, derives the interval from the edge frequency setting, then
 * starts EdgeSyncThread, which runs syncProducts once per interval until the service is destroyed.
 * Each round maps fetched products to MarketProductBean, drops those that fail to convert and
 * hands the rest to AppMethods.resetAndSendPluDataWithLog. The time of the last query is kept in
 * SharedPreferences and limits how often rounds run.
 */
package com.mitator.mealrecognition.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.blankj.utilcode.util.SPUtils;
import com.fensaza.cache.MarketProductStore;
import com.fensaza.event.MessageEvent;
import com.mitator.fresh_v3.R;
import com.mitator.mealrecognition.App;
import com.mitator.mealrecognition.config.AppConfig;
import com.mitator.mealrecognition.config.AppMethods;
import com.mitator.mealrecognition.config.ProductCache;
import com.mitator.mealrecognition.mvp.businessbean.MarketProductBean;
import com.mitator.recognition.SFAiFreshManager;
import com.mitator.saas.fresh.domain.edge.EdgeProductBean;

import java.math.BigDecimal;
import java.util.List;
import java.util.stream.Collectors;

import org.greenrobot.eventbus.EventBus;

public class EdgeProductService extends Service {

    /**
     * Always at least 60000 ms after initClient, since values below one minute fall back to an
     * hour.
     */
    public int syncIntervalMs;
    public int productCacheSize;
    public MarketProductStore productStore;

    public SFAiFreshManager aiFreshManager;

    /**
     * A separate preferences file named after this class, so its stored time does not mix with the
     * other sync service's.
     */
    public static SPUtils sharedPrefs;

    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means clients cannot bind; the service is only started and stopped.
        return null;
    }

    public EdgeSyncThread syncThread;

    @Override
    public void onCreate() {
        sharedPrefs = SPUtils.getInstance(getClass().getSimpleName());
        // Sets the cloud address before the client config and the thread are set up.
        initServerAddress();
        initClient();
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

    public final void initClient(){
        productStore = MarketProductStore.getInstance();
        productCacheSize = productStore.count();
        aiFreshManager = SFAiFreshManager.getInstance(App.getContext());
        try{
            String frequency = AppConfig.edgeSettings.getFrequency();
            // A non-numeric value such as "abc" throws here and a value of 0 throws below; both
            // fall to the catch.
            int frequencyMinutes = Integer.parseInt(frequency);
            if(frequencyMinutes < 1){
                throw new RuntimeException(AppMethods.getStringRes(R.string.The_sync_time_is_too_short));
            }
            syncIntervalMs = frequencyMinutes * 1000 * 60;
        }catch (Exception e){
            // The fallback interval is 60 minutes, while the stored setting is rewritten to "2".
            syncIntervalMs = 1000 * 60 * 60;
            AppConfig.edgeSettings.setFrequency("2");
        }
        AppMethods.logInfo("edge sync product init client ms:" + syncIntervalMs);
    }

    public final void initServerAddress(){
        String edgeServerAddress = AppConfig.edgeSettings.getCloudIp();
        AppMethods.logInfo("edge sync product init client ip:" + edgeServerAddress);
        App.setCloudIp(edgeServerAddress);
    }

    public void startSyncThread(){
        // Stops any live thread before replacing it; there is no interval check here because
        // initClient always leaves a positive value.
        if(syncThread != null && syncThread.isRunning(syncThread)){
            syncThread.requestStop();
        }
        syncThread = new EdgeSyncThread();
        syncThread.start();
    }

    public void stopSyncThread(){
        if(syncThread != null){
            syncThread.requestStop();
        }
    }

    public class EdgeSyncThread extends Thread {
        /**
         * Volatile so a stop request made from onDestroy's thread is seen by the loop.
         */
        public volatile boolean running = true;

        public void requestStop() {
            running = false;
            try {
                this.interrupt();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        public boolean isRunning(EdgeSyncThread thread) {
            return thread.running;
        }

        @Override
        public void run() {
            while (running) {
                try {
                    AppMethods.logInfo("edge sync thread start");
                    if(!running) return;
                    syncProducts();
                    AppMethods.logInfo("edge sync thread end");
                } catch (Throwable e) {
                    AppMethods.logException("edge sync thread run exception:", e);
                    EventBus.getDefault().post(new MessageEvent(4099, AppMethods.getStringRes(R.string.Exception_in_receiving_product_data_for_edge_service) + e.getMessage()));
                } finally {
                    // When stopping, the sleep is skipped and the loop exits.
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

    public final MarketProductBean toMarketProductBean(EdgeProductBean edgeProductBean){
        if(edgeProductBean == null){
            return null;
        }
        try {
            MarketProductBean bean = new MarketProductBean();

            bean.setNameTextA(edgeProductBean.getName());
            bean.setCode(edgeProductBean.getCode());
            bean.setDeptNo(edgeProductBean.getDeptCode());
            // Unlike the price, an unparseable PLU does not drop the product; it is kept with PLU
            // 0.
            bean.setPluNo(AppMethods.parseIntOrDefault(edgeProductBean.getPlu(), 0));
            // Only the exact unit "PCS" maps to 1; any other unit, including null, maps to 0.
            if("PCS".equals(edgeProductBean.getPriceUnit())){
                bean.setPriceUnitA(1);
            }else {
                bean.setPriceUnitA(0);
            }
            // intValue drops the fraction, so a price of "12.99" becomes 12; a null or non-numeric
            // price throws and the product comes back null.
            bean.setUnitPriceA(new BigDecimal(edgeProductBean.getPrice()).intValue());

            bean.setIsSale(edgeProductBean.isCanSale());
            bean.setPriceChangeFlagA(edgeProductBean.getChangePriceFlag() == 1);
            bean.setDiscountFlagA(edgeProductBean.getDiscountFlag() == 1);
            bean.setLabelNoA(edgeProductBean.getLabelNo());
            bean.setPackedDate(edgeProductBean.getPackedDate());
            bean.setSellByDate(edgeProductBean.getSellBydDate());
            bean.setSellByDateUnit(edgeProductBean.getSellBydDateUnit());
            return bean;
        }catch (Exception e){
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 核心代码
     * 定时更新商品
     */
    public final void syncProducts(){
        long lastSyncTime = sharedPrefs.getLong("sp_last_sync", 0);
        // Skips the round while less than one interval has passed since the stored time.
        if(System.currentTimeMillis() - lastSyncTime < syncIntervalMs){
            return;
        }
        EventBus.getDefault().post(new MessageEvent(4097, AppMethods.getStringRes(R.string.Receiving_data)));
        long queryTime = System.currentTimeMillis();
        // An exception here goes up to run's catch, skipping the save below, so the next round
        // repeats with the same stored time.
        List<EdgeProductBean> edgeProducts = ProductCache.edgeProductApi.getAllProducts(lastSyncTime);
        if(edgeProducts == null){
            // A null list still counts as a finished round and the time is saved below.
            EventBus.getDefault().post(new MessageEvent(65569, AppMethods.getStringRes(R.string.Finished_receiving_product_data)));
        }else{
            List<MarketProductBean> marketProducts = edgeProducts.stream().map(edgeProductBean -> {
                return toMarketProductBean(edgeProductBean);
            }).filter(bean -> bean != null).collect(Collectors.toList());
            AppMethods.resetAndSendPluDataWithLog(marketProducts, null);
            // The count is of fetched products, so with 10 fetched and 2 failing the message shows
            // 10 while 8 are sent.
            String strCompleted = String.format(AppMethods.getStringRes(R.string.Product_data_reception_completed2), edgeProducts.size());
            EventBus.getDefault().post(new MessageEvent(65569, strCompleted));
        }
        // Saves the time taken before the request, not the time the round finished.
        sharedPrefs.put("sp_last_sync", queryTime);
    }
}
