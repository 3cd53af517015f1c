/*
 * Sends a list of products to the XuLong electronic price-label service as one JSON batch for the
 * store ID held in the app data settings. getInstance lazily creates a shared instance that holds
 * a Retrofit proxy of API. batchImportItem turns each product into an object with barCode,
 * itemName, price, unit and plu. It pairs those items with storeId and posts them on the
 * ProductCache executor, so the caller returns at once and the outcome appears only in the log.
 */
package com.mitator.mealrecognition.mvp.http.bean.xuLong;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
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
 * 旭龙电子价签：按门店批量导入商品
 */
public class XuLongElectronicPriceManager {

    public static XuLongElectronicPriceManager instance;
    public static final Object lock = new Object();

    public API api;

    /**
     * Creates the instance on the first call; holding the lock stops two threads from both
     * building one.
     */
    public static XuLongElectronicPriceManager getInstance() {
        synchronized (lock) {
            if (instance == null) {
                instance = new XuLongElectronicPriceManager();
            }
        }
        return instance;
    }

    public XuLongElectronicPriceManager() {
        api = RetrofitClient.getInstance().getRetrofit().create(API.class);
    }

    public void batchImportItem(final List<MarketProductBean> products) {
        // A null or empty list returns before any task is queued, so no request is sent.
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
                    JSONObject body = new JSONObject();
                    body.put("storeId", SettingsConfig2.getInstance().getAppDataSetting().getXuLongElectPriceStoreId());
                    body.put("itemList", items);
                    RequestBody requestBody = RequestBody.create(body.toJSONString(), MediaType.parse("application/json; charset=utf-8"));
                    // execute() blocks until the reply arrives, which is why the whole build and
                    // send runs on the executor rather than on the caller's thread.
                    Response<ResponseBody> response = api.xuLongBatchImportItem(requestBody).execute();
                    // Logs the HTTP status and the body text. Any exception while building,
                    // sending or reading is caught below and only logged, and the batch is not
                    // retried.
                    AppMethods.logInfo("xulong batchImportItem code:" + response.code() + ", body:"
                            + (response.body() == null ? null : response.body().string()));
                } catch (Exception e) {
                    AppMethods.logException("xulong batchImportItem exception:", e);
                }
            }
        });
    }
}
