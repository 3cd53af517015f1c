/*
 * Turns a list of products into a signed upload to MaoLink and returns the call as an Observable.
 * Each bean becomes a GoodsListBean and the list is serialised to JSON once. That JSON and the
 * secret id are then signed with the secret key from settings, and three form fields are sent.
 * init must run before uploadProducts, since it sets the service. The method also writes the
 * secret id and key into MaoLinkUploader's static fields.
 */
package com.fensaza.maolink;

import android.content.Context;

import com.blankj.utilcode.util.GsonUtils;
import com.fensaza.maolink2.MaoLinkEngine;
import com.fensaza.rx.RxSchedulers;
import com.fensaza.mainthread.MainScheduler;
import com.fensaza.signing.SignatureUtils;
import com.mitator.mealrecognition.config.AppMethods;
import com.mitator.mealrecognition.config.SettingsConfig2;
import com.mitator.mealrecognition.mvp.businessbean.MarketProductBean;
import com.mitator.mealrecognition.network.bean.request.MaoLinkUploadProductsRequest;
import com.mitator.mealrecognition.network.bean.response.MaoLinkUploadProductsResponse;
import com.mitator.mealrecognition.network.maolink.engine.MaoLinkApiService;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Response;

public class MaoLinkManager {

    public Context appContext;

    public  MaoLinkEngine engine;

    public  MaoLinkApiService apiService;

    public static class InstanceHolder {
        public static MaoLinkManager instance = new MaoLinkManager();

        public static MaoLinkManager getInstance() {
            return InstanceHolder.instance;
        }
    }

    public static MaoLinkManager getInstance() {
        return InstanceHolder.getInstance();
    }

    public void init(Context context) {
        this.appContext = context.getApplicationContext();

        this.engine = MaoLinkEngine.getInstance(appContext);

        apiService = engine.getApiService();
    }

    public Observable<Response<MaoLinkUploadProductsResponse>> uploadProducts(List<MarketProductBean> marketProductBeanList) {


        // 后台取到 商品数据
        List<MaoLinkUploadProductsRequest.GoodsListBean> goodsList = new ArrayList<>();
        // Order is kept. An empty list still uploads, as the JSON [], and a null list throws
        // NullPointerException.
        for (MarketProductBean bean : marketProductBeanList) {
            goodsList.add(MaoLinkUploadProductsRequest.GoodsListBean.convertFromMarketProductBean(bean));
        }

        String goodsListJson = GsonUtils.toJson(goodsList);

        // 获取设置页签密钥数据
        String secretId = SettingsConfig2.getInstance().getAppDataSetting().getElectPriceLabelParamSYId();
        // These static fields are shared process-wide with MaoLinkUploader.
        MaoLinkUploader.secretId = secretId;
        String secretKey = SettingsConfig2.getInstance().getAppDataSetting().getElectPriceLabelParamSYKey();
        MaoLinkUploader.secretKey = secretKey;
        Map<String, String> map = new HashMap<>();
        // 请求参数
        map.put("goods_list", goodsListJson);
        // The signed values must be the very strings sent below, so goodsListJson and secretId are
        // reused for the form parts.
        map.put("secret_id", secretId);
        // 生成签名
        String sign = SignatureUtils.generateSign(map, secretKey);

        // The sign is an empty string here if hashing failed; the secret key itself is not logged.
        AppMethods.logInfo("MaoLinkManager uploadProducts sign:"+sign);

        // 生成请求表单
        MediaType textMediaType = MediaType.parse("text/plain"); // form表单类型的
        MediaType jsonMediaType = MediaType.parse("text/json"); // json格式的
        RequestBody goods_list_body = RequestBody.create(jsonMediaType , goodsListJson);
        RequestBody secret_id_body = RequestBody.create(textMediaType, secretId);
        RequestBody sign_body = RequestBody.create(textMediaType, sign);
        Map<String, RequestBody> fieldMap = new HashMap<>();
        // Only the JSON part is typed text/json; the id and the sign go as text/plain.
        fieldMap.put("goods_list", goods_list_body);
        fieldMap.put("secret_id", secret_id_body);
        // The call returned below runs the request and its disposal on the background scheduler
        // and delivers results on the main thread.
        fieldMap.put("sign", sign_body);
        // 上传到猫链
        return apiService.uploadProducts(fieldMap)
                .subscribeOn(RxSchedulers.background())
                .unsubscribeOn(RxSchedulers.background())
                .observeOn(MainScheduler.mainThread());
    }
}
