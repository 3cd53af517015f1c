/*
 * Pulls a product list page by page from a remote API on a background thread, turns each row into
 * a scale PLU record and passes it on. onCreate converts the configured interval from minutes to
 * milliseconds and starts SyncThread, which calls syncProducts and then sleeps for that interval.
 * syncProducts does nothing until a full interval has passed since the last stored completion
 * time. Otherwise it signs the request JSON with MD5 and posts it. The response callback either
 * saves a full page and at once asks for the next one, or ends the round by storing the completion
 * time and going back to page 1. pageIndex and requestInFlight are shared by the thread and the Rx
 * callbacks.
 */
package com.mitator.mealrecognition.service;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;
import android.util.Log;

import com.blankj.utilcode.util.SPUtils;
import com.fensaza.event.ProductServiceEvent;
import com.fensaza.event.MessageEvent;
import com.fensaza.network.RetrofitClient;
import com.fensaza.helper.FragmentNavigator;
import com.fensaza.common.ToastUtil;
import com.fensaza.rx.RxSchedulers;
import com.google.gson.Gson;
import com.mitator.fresh_v3.R;
import com.mitator.mealrecognition.config.AppMethods;
import com.mitator.mealrecognition.config.SettingsConfig2;
import com.mitator.mealrecognition.mvp.businessbean.MarketProductBean;
import com.mitator.mealrecognition.mvp.businessbean.SiXunProductBean;
import com.mitator.mealrecognition.mvp.businessbean.SiXunProductResponseBean;
import com.mitator.mealrecognition.mvp.controller.EventBusManager;
import com.mitator.mealrecognition.mvp.http.API;

import io.reactivex.Observer;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class SiXunCommonProductService extends Service {
    /**
     * The 1-based page to request next. It goes up after each full page and after each failed
     * request, and goes back to 1 when a short or empty page ends a round.
     */
    public int pageIndex = 1;
    /**
     * A response whose rowCount reaches this value counts as a full page, so another page is
     * requested.
     */
    public int pageSize = 100;
    public SyncThread syncThread;
    public API api;
    public String storeId;
    /**
     * Static so that saveLastSyncTime can use the same preferences file without a running
     * instance; it creates the instance itself if onCreate has not run yet.
     */
    public static SPUtils spUtils;
    /**
     * Values below 1 leave syncing off, because startSyncThread then returns without starting a
     * thread.
     */
    public int syncIntervalMs = 0;
    private final CompositeDisposable syncDisposables = new CompositeDisposable();
    /**
     * Blocks overlapping requests. syncProducts sets it with compareAndSet, and each onNext
     * branch, onError and the outer catch clear it; a path that left it set would block every
     * later sync.
     */
    private final AtomicBoolean requestInFlight = new AtomicBoolean(false);

    public SiXunCommonProductService() {
    }

    public class SyncBinder extends Binder {
        /**
         * Storing 0 makes the next interval check pass. The interrupt wakes the thread from its
         * sleep, so it syncs right away instead of waiting. If no thread was ever started,
         * syncThread is null and the resulting exception is only logged.
         */
        public void resetSyncStatus() {
            try {
                saveLastSyncTime(0L);
                syncThread.interrupt();
            } catch (Throwable e) {
                AppMethods.logInfo("product service sixun binder resetSyncStatus:" + e.getMessage());
            }
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Each bind returns a new binder; it holds no state and only calls into this service.
        return new SyncBinder();
    }

    @Override
    public void onCreate() {
        // The preferences file is named after the class's simple name, the same name
        // saveLastSyncTime falls back to.
        spUtils = SPUtils.getInstance(getClass().getSimpleName());
        int syncIntervalMSFromSp = SettingsConfig2
                .getInstance()
                .getProductsSetting()
                .getProductServiceSyncInterval();
        Log.e("思迅同步时间", syncIntervalMSFromSp + "");
        // The setting is in minutes, so 5 gives 300000 ms; 0 keeps syncing off.
        syncIntervalMs = syncIntervalMSFromSp * 1 * 60 * 1000;
        AppMethods.logInfo("---思迅商品价签同步---\n同步间隔==" + syncIntervalMs);
        startSyncThread();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public boolean onUnbind(Intent intent) {
        AppMethods.logInfo("sync product sixun onUnbind :");
        return super.onUnbind(intent);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stopping the loop and disposing pending requests keeps callbacks from running after the
        // service is destroyed.
        stopSyncThread();
        syncDisposables.dispose();
    }

    public void startSyncThread() {
        if (syncIntervalMs < 1) {
            AppMethods.logInfo("sixun startSyncThread sync < 1:" + syncIntervalMs);
            return;
        }
        // A thread that is still running is asked to stop first, so the old loop exits after its
        // current pass instead of running alongside the new one.
        if (syncThread != null && syncThread.isRunning())
            syncThread.requestStop();
        syncThread = new SyncThread();
        syncThread.start();
    }

    public void stopSyncThread() {
        if (syncThread != null)
            syncThread.requestStop();
    }


    public class SyncThread extends Thread {
        /**
         * Volatile so that a stop requested from another thread is seen by the loop.
         */
        public volatile boolean running = true;

        public void requestStop() {
            running = false;
            try {
                // The interrupt breaks out of Thread.sleep, so stopping does not wait a whole
                // interval.
                interrupt();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        public boolean isRunning() {
            return running;
        }

        @Override
        public void run() {
            // Any failure in a pass is logged and reported as a 4099 MessageEvent, and the loop
            // goes on. An interrupted sleep is caught, and the loop then checks running again.
            while (running) {
                try {
                    AppMethods.logInfo("sync thread sixun start");
                    if (!running) return;
                    syncProducts();
                    AppMethods.logInfo("sync thread sixun end");
                } catch (Throwable throwable) {
                    AppMethods.logException("sync thread sixun run exception:", throwable);
                    EventBusManager.postEvent(new MessageEvent(4099,
                            "思迅电子价签" + AppMethods.getStringRes(R.string.Received_data_with_exception) + throwable.getMessage()));
                } finally {
                    if (running) {
                        try {
                            Log.e("finally==sixun", getSyncIntervalMs() + "");
                            Thread.sleep(getSyncIntervalMs());
                        } catch (Exception e) {
                            Log.e("finally==ex", e.getMessage() + "");
                            e.printStackTrace();
                        }
                    }
                }
            }
        }
    }

    /**
     * Returns without a request while the interval since the last completed round has not passed.
     * For example, with a 300000 ms interval and a completion 120000 ms ago, the call skips.
     */
    public final void syncProducts() {
        long lastSyncTimestamp = spUtils.getLong("sp_last_sync", 0L);
        long currentTime = System.currentTimeMillis();
        long diffTime = currentTime - lastSyncTimestamp;
        // With a stored value of 0 (never synced, or reset), diffTime is the whole current epoch
        // time, which is far above any interval.
        if (diffTime < syncIntervalMs) {
            AppMethods.logInfo("sixun_product unsync ");
            return;
        }
        // Returns if a request, possibly part of a chain of pages, is still pending.
        if (!requestInFlight.compareAndSet(false, true)) {
            return;
        }
        try {
            SiXunProductBean siXunProductBean = new SiXunProductBean();

            SiXunProductBean.DataDTO bean = new SiXunProductBean.DataDTO();
            bean.setPageIndex(pageIndex);
            bean.setPageSize(pageSize);
            List<SiXunProductBean.DataDTO.QueryParamsDTO> list = new ArrayList<>();
            SiXunProductBean.DataDTO.QueryParamsDTO searchText = new SiXunProductBean.DataDTO.QueryParamsDTO();
            searchText.setDecData(0);
            searchText.setDataType(0);
            searchText.setIntData(0);
            searchText.setName("searchText");
            searchText.setStrData("");
            list.add(searchText);
            SiXunProductBean.DataDTO.QueryParamsDTO clsnos = new SiXunProductBean.DataDTO.QueryParamsDTO();
            clsnos.setDecData(0);
            clsnos.setDataType(0);
            clsnos.setIntData(0);
            clsnos.setName("clsnos");
            clsnos.setStrData("");
            list.add(clsnos);
            bean.setQueryParams(list);
            bean.setReportName("SingleItemInfo");
            siXunProductBean.setData(bean);
            // The timestamp is whole seconds, and it is part of the signed JSON, so requests made
            // in different seconds get different signatures.
            siXunProductBean.setTimestamp(System.currentTimeMillis() / 1000 + "");
            storeId = SettingsConfig2
                    .getInstance()
                    .getProductsSetting()
                    .getProductServiceStoreId();
            Log.e("请求json", new Gson().toJson(siXunProductBean));


            String key = SettingsConfig2
                    .getInstance()
                    .getProductsSetting()
                    .getAutoSyncKey();
            // The signature is the MD5 hex of "key=" + key + JSON: 32 hex characters, of which
            // characters 8 to 23 (16 of them) are kept and uppercased. If Md5Sign fails and
            // returns an empty string, substring throws, and the catch below clears
            // requestInFlight.
            String sign = Md5Sign(new Gson().toJson(siXunProductBean), key);
            sign = sign.substring(8, 24).toUpperCase();

            byte[] signBytes = sign.getBytes("UTF-8");
            byte[] jsonBytes = new Gson().toJson(siXunProductBean).getBytes("UTF-8");

            // 请求体：16位签名 + json
            byte[] combined = new byte[signBytes.length + jsonBytes.length];
            // The body is the 16 ASCII signature bytes followed directly by the JSON bytes, with
            // no separator. The JSON is serialized again from the same unchanged bean, so it
            // matches the signed text.
            System.arraycopy(signBytes, 0, combined, 0, signBytes.length);
            System.arraycopy(jsonBytes, 0, combined, signBytes.length, jsonBytes.length);

            RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), combined);
            api = RetrofitClient.getInstance().getRetrofit().create(API.class);
            api.getSiXunProducts(storeId, body)
                    .throttleFirst(1, TimeUnit.SECONDS)
                    .subscribeOn(RxSchedulers.scheduler())
                    .observeOn(RxSchedulers.scheduler())
                    .subscribe(new Observer<SiXunProductResponseBean>() {
                        private Disposable disposable;

                        @Override
                        public void onSubscribe(Disposable d) {
                            disposable = d;
                            // Registering each subscription lets onDestroy cancel it; onError and
                            // onComplete remove it again.
                            syncDisposables.add(d);
                        }

                        @Override
                        public void onNext(SiXunProductResponseBean responseBean) {
                            if (responseBean.getCode() == 0) {
                                // The start toast shows only on the first page of a round.
                                if (getPageIndex() == 1) {
                                    ToastUtil.showLongToast("思迅同步商品数据开始");
                                }
                                if (!FragmentNavigator.isEmptyValue(responseBean.getData() + "")) {
                                    List<SiXunProductResponseBean.Data> dataList = responseBean.getData();
                                    // A full page, for example rowCount 100 with pageSize 100: the
                                    // rows are saved, pageIndex moves to 2 and the flag is cleared
                                    // before triggerSync. Otherwise syncProducts would return at
                                    // compareAndSet. No completion time is stored, so the interval
                                    // check still passes.
                                    if (responseBean.getRowCount() >= getPageSize()) {
                                        saveProducts(dataList);
                                        nextPage();
                                        requestInFlight.set(false);
                                        triggerSync();
                                    } else {
                                        // A short page ends the round. Storing the time makes
                                        // syncProducts skip until a full interval has passed, and
                                        // the page goes back to 1 for the next round.
                                        saveProducts(dataList);
                                        spUtils.put("sp_last_sync", System.currentTimeMillis());
                                        setPageIndex(1);
                                        requestInFlight.set(false);
                                        ToastUtil.showLongToast("思迅同步商品数据完成");

                                        ProductServiceEvent productServiceEvent = new ProductServiceEvent(false, true);
                                        EventBusManager.postStickyEvent(productServiceEvent);
                                    }
                                } else {
                                    // An empty page ends the round the same way, with nothing
                                    // saved.
                                    spUtils.put("sp_last_sync", System.currentTimeMillis());
                                    setPageIndex(1);
                                    requestInFlight.set(false);
                                    ProductServiceEvent productServiceEvent = new ProductServiceEvent(false, true);
                                    EventBusManager.postStickyEvent(productServiceEvent);
                                }


                            } else {
                                // A non-zero code moves to the next page instead of retrying. No
                                // completion time is stored, so the thread's next pass requests
                                // the following page.
                                nextPage();
                                requestInFlight.set(false);
                                ToastUtil.showLongToast(responseBean.getMessage() + "");
                                AppMethods.logInfo("思迅商品同步请求code!=0" + responseBean.getData() + "\n数据：" + new Gson().toJson(responseBean.getData()));
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            AppMethods.logInfo("思迅商品同步请求出错,pageIndex==" + getPageIndex() + "  出错==" + e.getMessage());
                            // A failed request likewise skips its page, and the next thread pass
                            // goes on from the page after it.
                            nextPage();
                            requestInFlight.set(false);
                            syncDisposables.delete(disposable);
                            ToastUtil.showLongToast(AppMethods.getStringRes(R.string.Request_error) + e.getMessage());
                        }

                        @Override
                        public void onComplete() {
                            syncDisposables.delete(disposable);
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
            requestInFlight.set(false);
        }
    }

    /**
     * Converts rows into PLU records one by one. A row is skipped if its code is longer than five
     * characters or its price type is neither 1 nor 2. A row that fails to parse is logged and
     * skipped, and the next row is still processed.
     */
    public final void saveProducts(List<SiXunProductResponseBean.Data> dataList) {
        List<MarketProductBean> productList = new ArrayList<>();
        for (int i = 0; i < dataList.size(); i++) {
            MarketProductBean pluBean = new MarketProductBean();
            try {
                // 设置 PLU 编号
                if (SettingsConfig2
                        .getInstance()
                        .getProductsSetting()
                        .getShangQi10()) {

                    // The PLU number comes from item_subno when the ShangQi10 setting is on,
                    // otherwise from item_no. "01234" becomes PLU 1234, "123456" is skipped, and a
                    // non-numeric code throws and is logged below.
                    if (dataList.get(i).getItem_subno().length() > 5) {
                        continue;
                    } else {
                        pluBean.setPluNo(Integer.parseInt(dataList.get(i).getItem_subno()));
                    }
                } else {

                    if (dataList.get(i).getItem_no().length() > 5) {
                        continue;
                    } else {
                        pluBean.setPluNo(Integer.parseInt(dataList.get(i).getItem_no()));
                    }
                }


                // 计价方式：2 计件，1 计重，其他跳过
                switch ((int) Double.parseDouble(dataList.get(i).getItem_pricetype())) {
                    // The price type is parsed as a double and truncated, so "2.0" and "2.7" both
                    // select case 2.
                    case 2:
                        pluBean.setPriceUnitA(1);
                        pluBean.setPriceUnitDesA("pcs");
                        break;
                    case 1:
                        pluBean.setPriceUnitA(0);
                        pluBean.setPriceUnitDesA("kg");
                        break;
                    default:
                        continue;
                }


                // 设置其他字段
                pluBean.setNameTextA(dataList.get(i).getItem_name());
                pluBean.setCode(dataList.get(i).getItem_subno() + "");
                if (!FragmentNavigator.isEmptyValue(dataList.get(i).getValid_days() + "")) {
                    // The shelf-life days are rounded, so "7.6" becomes "8".
                    pluBean.setSellByDate((int) Math.round(Double.valueOf(dataList.get(i).getValid_days())) + "");
                }

                // With a non-empty spec_type, a positive special price below the sale price wins.
                // Prices are stored in cents: sale "12.50" with special "9.99" gives 999; with
                // special 0 it gives 1250.
                if (!FragmentNavigator.isEmptyValue(dataList.get(i).getSpec_type())) {
                    double PriceA;
                    double SpecPrice;
                    if (FragmentNavigator.isEmptyValue(dataList.get(i).getSale_price())) {
                        PriceA = 0;
                    } else {
                        PriceA = Double.valueOf(dataList.get(i).getSale_price());
                    }
                    if (FragmentNavigator.isEmptyValue(dataList.get(i).getSpec_price())) {
                        SpecPrice = 0;
                    } else {
                        SpecPrice = Double.valueOf(dataList.get(i).getSpec_price());
                    }

                    if (PriceA > SpecPrice && SpecPrice > 0) {
                        pluBean.setUnitPriceA((int) Math.round(SpecPrice * 100));
                    } else {
                        pluBean.setUnitPriceA((int) Math.round((PriceA * 100)));
                    }

                } else {
                    if (FragmentNavigator.isEmptyValue(dataList.get(i).getSale_price())) {
                        pluBean.setUnitPriceA(0);
                    } else {
                        pluBean.setUnitPriceA((int) Math.round((Double.valueOf(dataList.get(i).getSale_price()) * 100)));
                    }
                }

                // The same rule applies to the VIP price, stored as a string of cents in
                // PriceUnitDesB.
                if (!FragmentNavigator.isEmptyValue(dataList.get(i).getSpec_type())) {
                    double VipPrice;
                    double SpecPrice;
                    if (FragmentNavigator.isEmptyValue(dataList.get(i).getVip_price())) {
                        VipPrice = 0;
                    } else {
                        VipPrice = Double.valueOf(dataList.get(i).getVip_price());
                    }
                    if (FragmentNavigator.isEmptyValue(dataList.get(i).getSpec_price())) {
                        SpecPrice = 0;
                    } else {
                        SpecPrice = Double.valueOf(dataList.get(i).getSpec_price());
                    }

                    if (VipPrice > SpecPrice && SpecPrice > 0) {
                        pluBean.setPriceUnitDesB((int) Math.round(((SpecPrice) * 100)) + "");
                    } else {
                        pluBean.setPriceUnitDesB((int) Math.round(((VipPrice) * 100)) + "");
                    }
                } else {
                    if (FragmentNavigator.isEmptyValue(dataList.get(i).getVip_price())) {
                        // An empty VIP price is stored as "0".
                        pluBean.setPriceUnitDesB(Math.round(((0) * 100)) + "");
                    } else {
                        pluBean.setPriceUnitDesB((int) Math.round(((Double.valueOf(dataList.get(i).getVip_price())) * 100)) + "");
                    }
                }


                pluBean.setIsSale(true);
                pluBean.setReceivedTimestamp(System.currentTimeMillis());
                productList.add(pluBean);

                if (!FragmentNavigator.isEmptyValue(productList + "")) {
                    AppMethods.resetAndSendPluDataWithLog(productList, null);
                }

            } catch (Exception e) {
                // 记录错误日志
                AppMethods.logInfo("Error processing item at index " + i +
                        "\n数据：" + new Gson().toJson(dataList.get(i)) + "\n错误原因: " + e.getMessage());
                // 继续处理下一条数据
            }
        }
    }

    //思迅md5签名
    public static String Md5Sign(String jsonString, String authKey) {
        // Returns an empty string if hashing fails, so callers get no exception from here.
        String key = "";
        // The key prefix and the JSON are joined with no separator.
        String stringSignTemp = "key=" + authKey + jsonString;
        try {
            // 创建MessageDigest对象，使用MD5算法
            MessageDigest md = MessageDigest.getInstance("MD5");
            // 计算MD5哈希值
            byte[] mdBytes = md.digest(stringSignTemp.getBytes("UTF-8"));
            // 转换为十六进制字符串
            key = bytesToHex(mdBytes);

        } catch (Exception e) {
            e.printStackTrace();
        }
        return key;
    }

    public static String bytesToHex(byte[] bytes) {
        StringBuilder sb = new StringBuilder();
        for (byte b : bytes) {
            // Masking with 0xFF stops sign extension: byte -1 becomes 255, giving "ff". A single
            // digit is padded, so 0x0a gives "0a", and 16 digest bytes give 32 characters.
            String hex = Integer.toHexString(0xFF & b);
            if (hex.length() == 1) {
                sb.append('0');
            }
            sb.append(hex);
        }
        return sb.toString();
    }

    //页码
    private int getPageIndex() {
        return pageIndex;
    }

    //页码
    private void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }

    //每一页条数
    private int getPageSize() {
        return pageSize;
    }

    //trigger to sync
    private void triggerSync() {
        syncProducts();
    }

    //下一页
    private void nextPage() {
        pageIndex++;
    }

    private int getSyncIntervalMs() {
        return syncIntervalMs;
    }

    /**
     * Passing 0 makes the next thread pass sync no matter when the last round ended.
     */
    public static void saveLastSyncTime(long lastSyncMs) {
        if (spUtils == null)
            spUtils = SPUtils.getInstance(SiXunCommonProductService.class.getSimpleName());
        spUtils.put("sp_last_sync", lastSyncMs);
    }
}
