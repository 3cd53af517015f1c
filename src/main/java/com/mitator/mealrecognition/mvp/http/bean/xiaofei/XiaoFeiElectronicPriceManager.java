/*
 * Logs in to a price-label server and uploads products per branch, keeping the login token on a
 * shared singleton. login runs requestToken on ProductCache.executor and only logs failures.
 * upGoodsList logs in first when no token is cached and maps each product to itemNo, itemName,
 * price, unit and plu. It then posts the list with branchNo and the token as Authorization, and
 * can toast the outcome. All network work is synchronous inside the executor task.
 */
package com.mitator.mealrecognition.mvp.http.bean.xiaofei;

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
 * 小飞电子价签：登录取 token，再按门店（branchNo）上传商品
 */
public class XiaoFeiElectronicPriceManager {

    public static XiaoFeiElectronicPriceManager instance;
    public static final Object lock = new Object();

    public API api;
    /**
     * Shared between login and upGoodsList. It is null before the first successful login, and
     * requestToken resets it to null when the reply has no data.
     */
    public String token;

    public static XiaoFeiElectronicPriceManager getInstance() {
        synchronized (lock) {
            if (instance == null) {
                instance = new XiaoFeiElectronicPriceManager();
            }
        }
        return instance;
    }

    public XiaoFeiElectronicPriceManager() {
        api = RetrofitClient.getInstance().getRetrofit().create(API.class);
    }

    /**
     * 在后台登录
     */
    public void login() {
        // Fire-and-forget: the caller can only tell the login worked by token later being
        // non-null.
        ProductCache.executor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    requestToken();
                } catch (Exception e) {
                    AppMethods.logException("xiaofei login exception:", e);
                }
            }
        });
    }

    /**
     * Sends sid, account, password and version from settings. A reply without data leaves token
     * null rather than throwing, while network failures and a null body on a non-2xx status do
     * throw.
     */
    public String requestToken() throws Exception {
        JSONObject body = new JSONObject();
        body.put("sid", SettingsConfig2.getInstance().getAppDataSetting().getElectronicXiaoFeiSid());
        body.put("account", SettingsConfig2.getInstance().getAppDataSetting().getElectronicXiaoFeiAccount());
        body.put("password", SettingsConfig2.getInstance().getAppDataSetting().getElectronicXiaoFeiPassword());
        body.put("version", SettingsConfig2.getInstance().getAppDataSetting().getElectronicXiaoFeiVersion());
        Response<ResponseBody> response = api.xiaoFeiLogin(jsonBody(body)).execute();
        JSONObject json = JSON.parseObject(response.body().string());
        JSONObject data = json.getJSONObject("data");
        token = data == null ? null : data.getString("token");
        return token;
    }

    /**
     * 在后台上传商品，没有 token 时先登录；showToast 时提示结果
     */
    public void upGoodsList(final List<MarketProductBean> products, final boolean showToast) {
        if (products == null || products.isEmpty()) {
            return;
        }
        ProductCache.executor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    // A null token triggers one login attempt. If that also yields null, the
                    // upload still proceeds, and Retrofit leaves out the null Authorization
                    // header.
                    if (token == null) {
                        requestToken();
                    }
                    JSONArray goods = new JSONArray();
                    for (MarketProductBean product : products) {
                        JSONObject item = new JSONObject();
                        item.put("itemNo", product.getCode());
                        item.put("itemName", product.getNameTextA());
                        item.put("price", product.getPriceYuan());
                        item.put("unit", product.getPriceUnitDesA());
                        item.put("plu", product.getPluNo());
                        goods.add(item);
                    }
                    JSONObject body = new JSONObject();
                    body.put("branchNo", SettingsConfig2.getInstance().getAppDataSetting().getElectronicXiaoFeiBranchNo());
                    body.put("goodsList", goods);
                    Response<ResponseBody> response = api.xiaoFeiGoods(token, jsonBody(body)).execute();
                    // body().string() reads and closes the body, so it can be consumed only once.
                    // The body is null for non-2xx statuses, hence the check.
                    AppMethods.logInfo("xiaofei upload goods code:" + response.code() + ", body:"
                            + (response.body() == null ? null : response.body().string()));
                    if (showToast) {
                        // Success here means an HTTP status from 200 to 299; the body's own fields
                        // are not examined, only logged above.
                        ToastUtil.showShortToast("小飞电子价签上传" + (response.isSuccessful() ? "成功" : "失败:" + response.code()));
                    }
                } catch (Exception e) {
                    AppMethods.logException("xiaofei upload goods exception:", e);
                    // e.getMessage() may be null, which string concatenation shows as the text
                    // "null".
                    if (showToast) {
                        ToastUtil.showShortToast("小飞电子价签上传失败:" + e.getMessage());
                    }
                }
            }
        });
    }

    /**
     * Same UTF-8 JSON wrapping as ERetailElectronicPriceManager.jsonBody, kept as a separate
     * static copy here.
     */
    public static RequestBody jsonBody(JSONObject json) {
        return RequestBody.create(json.toJSONString(), MediaType.parse("application/json; charset=utf-8"));
    }
}
