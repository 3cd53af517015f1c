/*
 * Logs in to a price-label server and uploads products, caching the login token on the shared
 * singleton. requestToken performs the login synchronously and stores data.token in the token
 * field. getERetailToken runs that login on ProductCache.executor and can toast the result.
 * uploadERetailGoodsList logs in first only when token is null, then posts the goods with token as
 * the Authorization header. Failures are logged, and also shown to the user when a toast is
 * requested; the background methods return nothing to their callers.
 */
package com.mitator.mealrecognition.mvp.http.bean.eRetail;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.fensaza.common.ToastUtil;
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
 * e零售电子价签：用门店号、账号、密码取 token，再上传商品
 */
public class ERetailElectronicPriceManager {

    public static ERetailElectronicPriceManager instance;
    public static final Object lock = new Object();

    public API api;
    /**
     * Null until a login reply contains data.token. requestToken overwrites it on every call and
     * sets it back to null if data is missing.
     */
    public String token;

    public static ERetailElectronicPriceManager getInstance() {
        synchronized (lock) {
            if (instance == null) {
                instance = new ERetailElectronicPriceManager();
            }
        }
        return instance;
    }

    public ERetailElectronicPriceManager() {
        api = RetrofitClient.getInstance().getRetrofit().create(API.class);
    }

    /**
     * 在后台取 token；showToast 时提示结果
     */
    public void getERetailToken(final boolean showToast) {
        ProductCache.executor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    requestToken();
                    if (showToast) {
                        // requestToken returns normally with a null token when the reply has no
                        // data, so that case reports failure here rather than in the catch.
                        ToastUtil.showShortToast("e零售登录" + (token == null ? "失败" : "成功"));
                    }
                } catch (Exception e) {
                    AppMethods.logException("eRetail get token exception:", e);
                    if (showToast) {
                        ToastUtil.showShortToast("e零售登录失败:" + e.getMessage());
                    }
                }
            }
        });
    }

    /**
     * Blocking network call, so it has to run off the main thread, as both callers do. A non-2xx
     * reply has a null body, which makes string() throw, and any such exception propagates to the
     * caller.
     */
    public String requestToken() throws Exception {
        JSONObject body = new JSONObject();
        body.put("storeId", SettingsConfig2.getInstance().getAppDataSetting().getElectronicERetailStoreId());
        body.put("account", SettingsConfig2.getInstance().getAppDataSetting().getElectronicERetailAccount());
        body.put("password", SettingsConfig2.getInstance().getAppDataSetting().getElectronicERetailPassword());
        Response<ResponseBody> response = api.eRetailLogin(jsonBody(body)).execute();
        JSONObject json = JSON.parseObject(response.body().string());
        JSONObject data = json.getJSONObject("data");
        token = data == null ? null : data.getString("token");
        return token;
    }

    /**
     * 在后台上传商品，没有 token 时先登录
     */
    public void uploadERetailGoodsList(final List<MarketProductBean> products) {
        if (products == null || products.isEmpty()) {
            return;
        }
        ProductCache.executor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    // Once a token is cached, every later upload reuses it; login happens again
                    // only after token ends up null.
                    if (token == null) {
                        requestToken();
                    }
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
                    body.put("storeId", SettingsConfig2.getInstance().getAppDataSetting().getElectronicERetailStoreId());
                    body.put("goodsList", goods);
                    Response<ResponseBody> response = api.eRetailGoods(token, jsonBody(body)).execute();
                    // Only the HTTP status and body are logged; success or failure is not reported
                    // back to the caller.
                    AppMethods.logInfo("eRetail upload goods code:" + response.code() + ", body:"
                            + (response.body() == null ? null : response.body().string()));
                } catch (Exception e) {
                    AppMethods.logException("eRetail upload goods exception:", e);
                }
            }
        });
    }

    /**
     * Serializes with fastjson and tags the body as UTF-8 JSON, the charset OkHttp also uses to
     * encode the string.
     */
    public static RequestBody jsonBody(JSONObject json) {
        return RequestBody.create(json.toJSONString(), MediaType.parse("application/json; charset=utf-8"));
    }
}
