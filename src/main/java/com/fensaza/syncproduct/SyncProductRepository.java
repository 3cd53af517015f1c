/*
 * Wraps the product sync HTTP service from ProductSyncEngine and turns each endpoint into an
 * Observable that runs on the background scheduler and delivers on the main thread. List arguments
 * are serialized with GsonUtils into JSON request bodies. init must run before any request method,
 * since syncService is null until then. resetBaseUrl replaces syncService, so every later call
 * goes to the new base URL.
 */
package com.fensaza.syncproduct;

import android.content.Context;

import com.blankj.utilcode.util.GsonUtils;
import com.fensaza.sync.ProductSyncEngine;
import com.fensaza.rx.RxSchedulers;
import com.fensaza.mainthread.MainScheduler;
import com.mitator.mealrecognition.mvp.businessbean.MarketProductBean;
import com.mitator.mealrecognition.sync.bean.response.SyncGeneralResponse;
import com.mitator.mealrecognition.sync.client.engine.SycnProductService;
import com.mitator.recognition.db.bean.ProductFeature;

import io.reactivex.Observable;

import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Response;

/**
 * 菜品同步的仓库
 */
public class SyncProductRepository {

    public Context context;
    /**
     * Engine that builds syncService; kept so resetBaseUrl can rebuild the service later.
     */
    public ProductSyncEngine client;
    /**
     * Current service. Every request method reads it at call time, so a swap by resetBaseUrl
     * affects only requests created afterwards.
     */
    public SycnProductService syncService;

    /**
     * Holder class: INSTANCE is created when the holder is first used, and JVM class
     * initialisation makes that happen once.
     */
    public static class SingletonHolder {
        public static SyncProductRepository INSTANCE = new SyncProductRepository();

        public static SyncProductRepository getInstance() {
            return INSTANCE;
        }
    }

    public static SyncProductRepository getInstance() {
        return SingletonHolder.getInstance();
    }

    public SyncProductRepository() {
    }

    /**
     * Stores the application context and takes the engine's service; ProductSyncApi calls this
     * each time it is constructed.
     */
    public void init(Context context) {
        this.context = context.getApplicationContext();
        client = ProductSyncEngine.getInstance(this.context);
        syncService = client.getApiService();
    }

    /**
     * Sends the IP string itself as the request body.
     */
    public Observable<Response<ResponseBody>> checkConnect(String ip) {
        RequestBody body = RequestBody.create(
                MediaType.parse("charset=utf-8"), ip);
        // subscribeOn and unsubscribeOn keep the network call and its cancellation on the
        // background scheduler, and observeOn hands results to the main thread. The other request
        // methods use the same chain.
        return syncService.checkConnect(body)
                .subscribeOn(RxSchedulers.background())
                .unsubscribeOn(RxSchedulers.background())
                .observeOn(MainScheduler.mainThread());
    }

    /**
     * 获取配置数据
     */
    public Observable<Response<ResponseBody>> getConfiguration() {
        return syncService.getConfinguration()
                .subscribeOn(RxSchedulers.background())
                .unsubscribeOn(RxSchedulers.background())
                .observeOn(MainScheduler.mainThread());
    }

    /**
     * @return 获取标签
     */
    public Observable<Response<ResponseBody>> getLabels() {
        return syncService.getLabels()
                .subscribeOn(RxSchedulers.background())
                .unsubscribeOn(RxSchedulers.background())
                .observeOn(MainScheduler.mainThread());
    }

    /**
     * 获取餐品信息
     */
    public Observable<Response<List<ProductFeature>>> getFeatures(List<String> plucidCodeList) {
        // The codes are sent as a JSON array, for example ["A1","B2"].
        String productCodes = GsonUtils.toJson(plucidCodeList);
        RequestBody body = RequestBody.create(
                MediaType.parse("application/json; charset=utf-8"), productCodes);
        return syncService.getFeatures(body)
                .subscribeOn(RxSchedulers.background())
                .unsubscribeOn(RxSchedulers.background())
                .observeOn(MainScheduler.mainThread());
    }

    /**
     * 获取餐品图像
     */
    public Observable<Response<ResponseBody>> getPhotoWithCode(String plucidCode) {
        // The code is passed straight to the service. ProductSyncApi adds its own observeOn, so
        // its callbacks on this path run on the background scheduler instead.
        return syncService.getPhotoWithCode(plucidCode)
                .subscribeOn(RxSchedulers.background())
                .unsubscribeOn(RxSchedulers.background())
                .observeOn(MainScheduler.mainThread());
    }

    /**
     * 获取餐品编码
     */
    public Observable<Response<List<String>>> getFeatureCodes() {
        return syncService.getFeatureCodes()
                .subscribeOn(RxSchedulers.background())
                .unsubscribeOn(RxSchedulers.background())
                .observeOn(MainScheduler.mainThread());
    }

    /**
     * 获取远程服务器已存在的图片编号列表
     */
    public Observable<Response<List<String>>> getExistsPhotoCodeList(List<String> serverExistsPhotoCodeList) {
        String photoCodes = GsonUtils.toJson(serverExistsPhotoCodeList);
        RequestBody body = RequestBody.create(
                MediaType.parse("application/json; charset=utf-8"), photoCodes);
        return syncService.getExistsPhotoCodeList(body)
                .subscribeOn(RxSchedulers.background())
                .unsubscribeOn(RxSchedulers.background())
                .observeOn(MainScheduler.mainThread());
    }

    /**
     * 改价同步
     */
    public Observable<Response<SyncGeneralResponse>> modifyMarketProduct(List<MarketProductBean> marketProductBeans) {
        // The whole product beans are serialized as a JSON array, not only their codes.
        String productCodes = GsonUtils.toJson(marketProductBeans);
        RequestBody body = RequestBody.create(
                MediaType.parse("application/json; charset=utf-8"), productCodes);
        return syncService.modifyMarketProduct(body)
                .subscribeOn(RxSchedulers.background())
                .unsubscribeOn(RxSchedulers.background())
                .observeOn(MainScheduler.mainThread());
    }


    /**
     * Requests already created keep the old service; ProductSyncApi.setServerUrl cancels its
     * tracked requests before calling this.
     */
    public void resetBaseUrl(String newBaseUrl) {
        syncService = client.recreate(newBaseUrl);
    }
}
