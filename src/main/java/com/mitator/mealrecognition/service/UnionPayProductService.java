/*
 * Pulls product (PLU) lists from a remote endpoint on a background loop and replaces the local
 * product data with them. onCreate opens the shared preference store, reads the sync interval from
 * settings and starts a SyncThread. Each pass of that thread sends the last saved version string,
 * turns each returned item into a MarketProductBean, stores the result and posts status events. It
 * then saves the version the server returned, so the next request is relative to it. A bound
 * SyncBinder can rebuild the API client, or clear the saved version so the next pass starts again
 * from "0".
 */
package com.mitator.mealrecognition.service;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;
import android.text.TextUtils;

import com.blankj.utilcode.util.SPUtils;
import com.fensaza.cache.MarketProductStore;
import com.fensaza.dns.DnsManager;
import com.fensaza.event.MessageEvent;
import com.fensaza.common.ToastUtil;
import com.mitator.fresh_v3.R;
import com.mitator.mealrecognition.config.AppConfig;
import com.mitator.mealrecognition.config.AppMethods;
import com.mitator.mealrecognition.config.ProductCache;
import com.mitator.mealrecognition.config.SettingsConfig2;
import com.mitator.mealrecognition.mvp.businessbean.MarketProductBean;
import com.mitator.mealrecognition.mvp.controller.EventBusManager;
import com.mitator.mealrecognition.network.dns.unionpay.UnionPayCommonRequest;
import com.mitator.mealrecognition.network.dns.unionpay.UnionPayPluResponse;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;

/**
 * 第三方菜品同步服务
 * 1、系统启动同步
 * 2、同步间隔同步
 * 3、手动触发同步
 */
public class UnionPayProductService extends Service {

    /**
     * Set from the product store's count() in initSyncClient; nothing in this class reads it.
     */
    public int syncRetryCount;
    public MarketProductStore productSyncClient;
    /**
     * Pause between sync passes in milliseconds; any value below 1 makes the sync loop exit before
     * its first pass.
     */
    public int syncIntervalMs;
    /**
     * Assigned in SyncThread.run and SyncBinder.resetSyncStatus before use; syncProducts depends
     * on it being non-null.
     */
    public DnsManager productApi;
    public SyncThread syncThread;

    /**
     * Static so resetLastSyncVersion can run before onCreate; it is created lazily there, or
     * replaced in onCreate, using the same store name.
     */
    public static SPUtils spUtils;
    //清空上次同步记录
    public static void resetLastSyncVersion()
    {
        if(spUtils==null){
            spUtils = SPUtils.getInstance(UnionPayProductService.class.getSimpleName());
        }
        // The version "0" is also the default read in syncProducts, so after this the next pass
        // sends "0" again.
        spUtils.put("sp_up_last_pro_sync", "0");
    }
    //产品转换
    public final MarketProductBean toMarketProduct(UnionPayPluResponse.ElePluInfoListBean plu)
    {
        // Any failure while reading the item returns null, and toMarketProductList then drops that
        // item.
        try {
            MarketProductBean product = new MarketProductBean();
            product.setNameTextA(plu.getPluName());
            // A code that does not parse as an int gives PLU number 0, but the raw code is still
            // kept by setCode.
            product.setPluNo(AppMethods.parseIntOrDefault(plu.getPluCode(), 0));
            product.setCode(plu.getPluCode());
            product.setPriceUnitDesB(plu.getPluCategory());
            try{
                BigDecimal priceBd = new BigDecimal(plu.getPluPrice());
                // The price is converted to cents and truncated, not rounded: "12.345" becomes
                // 1234.5 and then 1234.
                BigDecimal unitPriceBd = priceBd.multiply(new BigDecimal(100)).setScale(0, RoundingMode.DOWN);
                // intValueExact throws if the cents value does not fit in an int; the catch below
                // then sets the price to 0 instead of dropping the item.
                int unitPriceInt = unitPriceBd.intValueExact();
                product.setUnitPriceA(unitPriceInt);
            }catch (Exception ex)
            {
                AppMethods.logInfo("商品"+plu.getPluName()+",单价出错："+plu.getPluPrice());
                product.setUnitPriceA(0);
            }
            product.setIsSale(plu.getSaleFlag()!=0);
            product.setPriceChangeFlagA(plu.getChangePriceFlag()!=0);
            // Only the exact lowercase unit "kg" maps to 0; every other unit, null included, maps
            // to 1.
            if("kg".equals(plu.getUnit())){
                product.setPriceUnitA(0);
            }else{
                product.setPriceUnitA(1);//其它都按件处理
            }
            product.setSellByDate(String.valueOf(plu.getValidDays()));
            return product;
        }catch (Exception ex){
            ex.printStackTrace();
        }
        return null;
    }

    //产品集合转换
    public final ArrayList<MarketProductBean> toMarketProductList(UnionPayPluResponse response)
    {
        ArrayList<MarketProductBean> list = new ArrayList<>();
        // A null response or null item list gives an empty list, which syncProducts reports as
        // "nothing to update".
        if(response==null||response.getElePluInfoList()==null){
            return list;
        }
        for(int i=0;i<response.getElePluInfoList().size();i++)
        {
            UnionPayPluResponse.ElePluInfoListBean plu = response.getElePluInfoList().get(i);
            MarketProductBean product = toMarketProduct(plu);
            if (product!=null){
                list.add(product);
            }
        }
        return list;
    }

    /**
     * Must run before startSyncThread, because the thread reads syncIntervalMs. With a setting of
     * 5 minutes, the interval is 5*1000*60 = 300000 ms.
     */
    public final void initSyncClient()
    {
        productSyncClient = MarketProductStore.getInstance();
        syncRetryCount = productSyncClient.count();
        syncIntervalMs = SettingsConfig2.getInstance().getProductsSetting().getProductServiceSyncInterval()*1000*60;
        AppMethods.logInfo("sync union pay product init client ms:"+syncIntervalMs);
    }

    //启动同步线程
    public void startSyncThread()
    {
        // Any running thread is stopped first, so only one loop keeps syncing after a restart.
        if(syncThread!=null&&syncThread.running)
        {
            syncThread.stopRunning();
        }
        syncThread = new SyncThread();
        syncThread.start();
    }

    //停止同步线程
    public void stopSyncThread()
    {
        if (syncThread!=null)
        {
            syncThread.stopRunning();
        }
    }

    /**
     * Handed out by onBind; it lets a bound client act on the service's API client and thread.
     */
    public class SyncBinder extends Binder
    {
        public void resetSyncStatus()
        {
            try{
                // Replaces productApi for the thread as well, since the thread reads the same
                // field on every pass.
                productApi = DnsManager.getInstance(UnionPayProductService.this);
                productApi.recreateApi();
            }catch (Throwable ex){
                AppMethods.logInfo("union pay product service binder resetSyncStatus:"+ex.getMessage());
            }
        }

        public void stopSync()
        {
            try {
                // The thread keeps running after this interrupt, because running stays true. If it
                // is asleep, the sleep ends early and the next pass starts at once with the reset
                // version "0".
                resetLastSyncVersion();
                syncThread.interrupt();
            }catch (Throwable ex){
                AppMethods.logInfo("union pay product service binder resetSyncStatus:"+ex.getMessage());
            }
        }
    }


    // 同步商品
    public final void syncProducts()
    {
        // Reads the static spUtils, so onCreate must have set it before the thread calls this.
        String lastVersion = spUtils.getString("sp_up_last_pro_sync","0");
        UnionPayCommonRequest request = new UnionPayCommonRequest();
        request.sn = ProductCache.deviceNo;
        request.ver = lastVersion;
        UnionPayPluResponse productsPage = productApi.getUnionPayProducts(request);
        ArrayList<MarketProductBean> marketProducts = toMarketProductList(productsPage);
        if(marketProducts.isEmpty()){
            AppMethods.logInfo("sync union pay product list empty");
            //更新同步状态
            EventBusManager.postEvent( new MessageEvent(65569, AppMethods.getStringRes(R.string.There_are_no_products_that_need_to_be_updated)));

        }else{
            //保存商品列表
            AppMethods.resetAndSendPluDataWithLog(marketProducts, null);
            // Both counts are logged because items that fail conversion are dropped: "actual" is
            // the kept count, "receive" is the server's count.
            AppMethods.logInfo("sync union pay product list size actual:"+marketProducts.size()+", receive:"+productsPage.getElePluInfoList().size());
            //更新同步状态
            String message = String.format(AppMethods.getStringRes(R.string.Product_data_reception_completed),productsPage.getElePluInfoList().size(),marketProducts.size());
            EventBusManager.postEvent( new MessageEvent(65569, message));
        }

        // The version is saved on both branches, including an empty list. An empty version, or the
        // literal text "null", keeps the old value so the next request does not go backwards.
        if(productsPage!=null&&!TextUtils.isEmpty(productsPage.getVer())){
            if("null".equals(productsPage.getVer())){
                spUtils.put("sp_up_last_pro_sync",lastVersion);
            }else{
                spUtils.put("sp_up_last_pro_sync",productsPage.getVer());
            }
        }else{
            spUtils.put("sp_up_last_pro_sync",lastVersion);
        }
    }

    public class SyncThread extends Thread
    {
        /**
         * Volatile so that stopRunning, called from another thread, is seen by the loop.
         */
        public volatile boolean running = true;
        public void stopRunning(){
            this.running = false;
            try{
                // Ends a pending Thread.sleep early, so the loop can see running == false and exit
                // without waiting out the interval.
                interrupt();
            }catch (Exception e){
                e.printStackTrace();
            }
        }
        @Override
        public void run() {
            try{
                productApi = DnsManager.getInstance(UnionPayProductService.this);
                productApi.recreateApi();
            }catch (Exception ex)
            {
                // If the API client cannot be built, the loop below never runs and the thread ends
                // after the toast.
                running = false;
                ToastUtil.showLongToast(AppMethods.getStringRes(R.string.Service_API_creation_failed)+""+ex.getMessage());
                AppMethods.logException("union pay product service run exception:", ex);
            }
            while (running)
            {
                try {
                    AppMethods.logInfo("sync union pay thread start");
                    if (!running)break;
                    if (syncIntervalMs < 1) {
                        break;
                    }
                    // 同步菜品
                    String startMessage = AppMethods.getStringRes(R.string.Receiving_data);
                    EventBusManager.postEvent(new MessageEvent(4097, startMessage));
                    syncProducts();
                    AppMethods.logInfo("sync union pay thread end");
                }catch (Throwable ex)
                {
                    AppMethods.logException("sync union pay thread run exception:", ex);
                    // 发送异常同步菜品错误消息
                    String errorMessage = "银联" + AppMethods.getStringRes(R.string.Received_data_with_exception) + ex.getMessage();
                    EventBusManager.postEvent(new MessageEvent(4099,errorMessage));
                }finally {
                    // The sleep is skipped once stopped. An interrupt during the sleep is only
                    // printed, and the loop then checks running again.
                    if (running){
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

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return new SyncBinder();
    }

    @Override
    public void onCreate() {
        AppMethods.logInfo("sync union pay product service start:"+ AppConfig.DnsSettings.isEnabled());
        // Uses the class's simple name, the same store name resetLastSyncVersion uses, so both
        // reach the same saved version.
        spUtils = SPUtils.getInstance(getClass().getSimpleName());
        initSyncClient();
        startSyncThread();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Only signals the thread. A network call already in progress may still finish before the
        // loop exits.
        stopSyncThread();
    }

}
