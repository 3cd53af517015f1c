/*
 * Pushes a list of products to the ZhiKong electronic price-label service in three steps: fetch an
 * RSA public key, log in with the password encrypted by that key, then send the batch with the
 * returned token. The key is kept in a static field shared by every instance. The key is fetched
 * again only while that field is null or empty. getZhiKongErpPublicKey can prefetch the key in the
 * background. batchImportItem runs login and import together on the ProductCache executor and logs
 * the outcome. encrypt and jsonBody are stateless helpers used by the login and import requests.
 */
package com.mitator.mealrecognition.mvp.http.bean.zhikong;

import android.util.Base64;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.fensaza.network.RetrofitClient;
import com.mitator.mealrecognition.config.AppMethods;
import com.mitator.mealrecognition.config.ProductCache;
import com.mitator.mealrecognition.config.SettingsConfig2;
import com.mitator.mealrecognition.mvp.businessbean.MarketProductBean;
import com.mitator.mealrecognition.mvp.http.API;

import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.spec.X509EncodedKeySpec;
import java.util.List;

import javax.crypto.Cipher;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import retrofit2.Response;

/**
 * 智控电子价签：取 ERP 公钥，用公钥加密密码登录，再批量导入商品
 */
public class ZhiKongElectronicPriceManager {

    public static ZhiKongElectronicPriceManager instance;
    public static final Object lock = new Object();
    /**
     * ERP 公钥（Base64 的 X.509 RSA 公钥）
     */
    public static String erpPublicKey;

    public API api;

    /**
     * Lazily creates the shared instance under the lock.
     */
    public static ZhiKongElectronicPriceManager getInstance() {
        synchronized (lock) {
            if (instance == null) {
                instance = new ZhiKongElectronicPriceManager();
            }
        }
        return instance;
    }

    public ZhiKongElectronicPriceManager() {
        api = RetrofitClient.getInstance().getRetrofit().create(API.class);
    }

    /**
     * 在后台取 ERP 公钥
     */
    public static void getZhiKongErpPublicKey() {
        // Only queues the fetch and returns. A failure is logged and leaves erpPublicKey as it
        // was, so the next login fetches the key itself.
        ProductCache.executor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    getInstance().loadPublicKey();
                } catch (Exception e) {
                    AppMethods.logException("zhikong get erp public key exception:", e);
                }
            }
        });
    }

    /**
     * Blocking request that stores the data field of the JSON reply in the static erpPublicKey and
     * returns it. If the reply has no data, the key becomes null and the next login fetches it
     * again.
     */
    public String loadPublicKey() throws Exception {
        Response<ResponseBody> response = api.zhiKongPublicKey().execute();
        JSONObject json = JSON.parseObject(response.body().string());
        erpPublicKey = json.getString("data");
        return erpPublicKey;
    }

    /**
     * 登录，返回 token
     */
    public String login() throws Exception {
        // Fetches the key only when none is cached, so every login after the first reuses the
        // stored key.
        if (erpPublicKey == null || erpPublicKey.isEmpty()) {
            loadPublicKey();
        }
        JSONObject body = new JSONObject();
        body.put("account", SettingsConfig2.getInstance().getAppDataSetting().getElectPriceZhiKongAccount());
        // The password is RSA-encrypted with the ERP key and sent as Base64, while the account is
        // sent as plain text.
        body.put("password", encrypt(SettingsConfig2.getInstance().getAppDataSetting().getElectPriceZhiKongPassword(), erpPublicKey));
        Response<ResponseBody> response = api.zhiKongLogin(jsonBody(body)).execute();
        JSONObject json = JSON.parseObject(response.body().string());
        JSONObject data = json.getJSONObject("data");
        // The token is data.token of the reply, or null when the reply has no data object.
        return data == null ? null : data.getString("token");
    }

    /**
     * 在后台把商品批量导入到门店
     */
    public void batchImportItem(final List<MarketProductBean> products) {
        // A null or empty list returns before anything is queued, so it triggers no login either.
        if (products == null || products.isEmpty()) {
            return;
        }
        ProductCache.executor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    // A new login is made for every batch. If login throws, the import is skipped
                    // and the exception is logged below.
                    String token = login();
                    JSONArray items = new JSONArray();
                    for (MarketProductBean product : products) {
                        JSONObject item = new JSONObject();
                        item.put("barCode", product.getCode());
                        // Product names go under itemTitle here, where the XuLong and YingTai
                        // batches use itemName.
                        item.put("itemTitle", product.getNameTextA());
                        item.put("price", product.getPriceYuan());
                        item.put("unit", product.getPriceUnitDesA());
                        item.put("plu", product.getPluNo());
                        items.add(item);
                    }
                    JSONObject body = new JSONObject();
                    body.put("storeId", SettingsConfig2.getInstance().getAppDataSetting().getElectPriceZhiKongStoreId());
                    body.put("itemList", items);
                    // The token is passed to the import call along with the body.
                    Response<ResponseBody> response = api.zhiKongBatchImportItem(token, jsonBody(body)).execute();
                    AppMethods.logInfo("zhikong batchImportItem code:" + response.code() + ", body:"
                            + (response.body() == null ? null : response.body().string()));
                } catch (Exception e) {
                    AppMethods.logException("zhikong batchImportItem exception:", e);
                }
            }
        });
    }

    /**
     * RSA 公钥加密，结果为 Base64
     */
    public static String encrypt(String text, String publicKeyBase64) throws Exception {
        // The key text must be Base64 of an X.509-encoded RSA public key; a malformed key makes
        // generatePublic throw.
        byte[] keyBytes = Base64.decode(publicKeyBase64, Base64.NO_WRAP);
        PublicKey publicKey = KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(keyBytes));
        // PKCS#1 v1.5 padding limits the plaintext to the key size in bytes minus 11. For a
        // 2048-bit key that is 256 − 11 = 245 bytes, and longer UTF-8 text makes doFinal throw.
        Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        cipher.init(Cipher.ENCRYPT_MODE, publicKey);
        byte[] encrypted = cipher.doFinal(text.getBytes(StandardCharsets.UTF_8));
        return Base64.encodeToString(encrypted, Base64.NO_WRAP);
    }

    /**
     * Wraps a JSON object as a UTF-8 application/json request body for the login and import calls.
     */
    public static RequestBody jsonBody(JSONObject json) {
        return RequestBody.create(json.toJSONString(), MediaType.parse("application/json; charset=utf-8"));
    }
}
