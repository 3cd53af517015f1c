/*
 * Sends a list of products to the YingTai electronic price-label service as one signed JSON batch.
 * getInstance lazily creates a shared instance holding a Retrofit proxy of API. batchImportItem
 * builds the item list with the same keys per product as the other label services. It then reads
 * the store code and secret from the app data settings and adds a fresh timestamp and an MD5
 * signature. The request is posted on the ProductCache executor, and the result is only logged.
 */
package com.mitator.mealrecognition.mvp.http.bean.yingTai;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.EncryptUtils;
import com.fensaza.network.RetrofitClient;
import com.mitator.mealrecognition.config.AppMethods;
import com.mitator.mealrecognition.config.ProductCache;
import com.mitator.mealrecognition.config.SettingsConfig2;
import com.mitator.mealrecognition.mvp.businessbean.MarketProductBean;
import com.mitator.mealrecognition.mvp.http.API;

import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import retrofit2.Response;

/**
 * 英泰电子价签：门店编码 + 时间戳 + secret 的 MD5 作签名，批量导入商品
 */
public class YingTaiElectronicPriceManager {

    public static YingTaiElectronicPriceManager instance;
    public static final Object lock = new Object();

    public API api;

    /**
     * Creates the instance on the first call under the lock.
     */
    public static YingTaiElectronicPriceManager getInstance() {
        synchronized (lock) {
            if (instance == null) {
                instance = new YingTaiElectronicPriceManager();
            }
        }
        return instance;
    }

    public YingTaiElectronicPriceManager() {
        api = RetrofitClient.getInstance().getRetrofit().create(API.class);
    }

    public void batchImportItem(final List<MarketProductBean> products) {
        // A null or empty list returns before any task is queued.
        if (products == null || products.isEmpty()) {
            return;
        }
        ProductCache.executor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    JSONArray items = new JSONArray();
                    for (MarketProductBean product : products) {
                        JSONObject item = new JSONObject();
                        item.put("barCode", product.getCode());
                        item.put("itemName", product.getNameTextA());
                        item.put("price", product.getPriceYuan());
                        item.put("unit", product.getPriceUnitDesA());
                        item.put("plu", product.getPluNo());
                        items.add(item);
                    }
                    String storeCode = SettingsConfig2.getInstance().getAppDataSetting().getElectronicYingTaiStoreCode();
                    String secret = SettingsConfig2.getInstance().getAppDataSetting().getElectronicYingTaiSecret();
                    // The timestamp is the current epoch milliseconds as a decimal string. This
                    // one string goes into both the body and the signature, so the two always
                    // agree.
                    String timestamp = String.valueOf(System.currentTimeMillis());
                    JSONObject body = new JSONObject();
                    body.put("storeCode", storeCode);
                    body.put("timestamp", timestamp);
                    // The signature is the hex MD5 of store code, timestamp and secret joined in
                    // that order with no separator. For example, store code S1, timestamp 1000 and
                    // secret k hash the text S11000k. A null setting is joined as the text null.
                    body.put("sign", EncryptUtils.encryptMD5ToString(storeCode + timestamp + secret));
                    body.put("itemList", items);
                    RequestBody requestBody = RequestBody.create(body.toJSONString(), MediaType.parse("application/json; charset=utf-8"));
                    // Blocking call, made safely here because the task already runs off the
                    // caller's thread.
                    Response<ResponseBody> response = api.yingTaiBatchImportItem(requestBody).execute();
                    // Only the status and body text are logged; any exception is caught and logged
                    // below.
                    AppMethods.logInfo("yingtai batchImportItem code:" + response.code() + ", body:"
                            + (response.body() == null ? null : response.body().string()));
                } catch (Exception e) {
                    AppMethods.logException("yingtai batchImportItem exception:", e);
                }
            }
        });
    }
}
