/*
 * Uploads a product list to a price-label server in one request. getInstance lazily creates a
 * single shared manager under lock. upYiJieTongERetailGoodsList copies each product's code, name,
 * price, unit and PLU into a JSON array, signs the body with appId, a millisecond timestamp and
 * the secret, and posts it synchronously on ProductCache.executor. The outcome is only logged: the
 * caller gets no result and no exception.
 */
package com.mitator.mealrecognition.mvp.http.bean.YiJieTong;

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
 * 易捷通电子价签：appId + 时间戳 + secret 的 MD5 作签名，上传商品
 */
public class YiJieTongElectronicPriceManager {

    public static YiJieTongElectronicPriceManager instance;
    public static final Object lock = new Object();

    public API api;

    /**
     * The null check and the construction both sit inside synchronized(lock), so concurrent first
     * calls still build only one instance.
     */
    public static YiJieTongElectronicPriceManager getInstance() {
        synchronized (lock) {
            if (instance == null) {
                instance = new YiJieTongElectronicPriceManager();
            }
        }
        return instance;
    }

    public YiJieTongElectronicPriceManager() {
        api = RetrofitClient.getInstance().getRetrofit().create(API.class);
    }

    /**
     * A null or empty list returns at once, without queuing any work on the executor or sending a
     * request.
     */
    public void upYiJieTongERetailGoodsList(final List<MarketProductBean> products) {
        if (products == null || products.isEmpty()) {
            return;
        }
        ProductCache.executor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    String appId = SettingsConfig2.getInstance().getAppDataSetting().getElectronicYiJieTongAppId();
                    String secret = SettingsConfig2.getInstance().getAppDataSetting().getElectronicYiJieTongSecret();
                    // The same timestamp string goes into both the body and the sign, so the two
                    // agree. For example, appId "a", timestamp "1000" and secret "s" give a sign
                    // that is the MD5 hex of "a1000s".
                    String timestamp = String.valueOf(System.currentTimeMillis());
                    JSONArray goods = new JSONArray();
                    for (MarketProductBean product : products) {
                        JSONObject item = new JSONObject();
                        item.put("goodsCode", product.getCode());
                        item.put("goodsName", product.getNameTextA());
                        item.put("price", product.getPriceYuan());
                        item.put("unit", product.getPriceUnitDesA());
                        item.put("plu", product.getPluNo());
                        goods.add(item);
                    }
                    JSONObject body = new JSONObject();
                    body.put("appId", appId);
                    body.put("timestamp", timestamp);
                    body.put("sign", EncryptUtils.encryptMD5ToString(appId + timestamp + secret));
                    body.put("goodsList", goods);
                    RequestBody requestBody = RequestBody.create(body.toJSONString(), MediaType.parse("application/json; charset=utf-8"));
                    // execute() blocks this executor thread until the reply arrives. Retrofit
                    // leaves body() null for non-2xx statuses, which is why the log line checks
                    // it.
                    Response<ResponseBody> response = api.yiJieTongGoods(requestBody).execute();
                    AppMethods.logInfo("yijietong upload goods code:" + response.code() + ", body:"
                            + (response.body() == null ? null : response.body().string()));
                } catch (Exception e) {
                    // Any exception from reading settings, building the JSON or the network ends
                    // here; nothing is rethrown or retried.
                    AppMethods.logException("yijietong upload goods exception:", e);
                }
            }
        });
    }
}
