/*
 * Uploads products and reports the outcome through a MaoLinkCallback. It reloads the secret id and
 * key from settings, and if either is empty it fails at once without sending. Otherwise it
 * subscribes to MaoLinkManager.uploadProducts and maps the reply onto the callback: start, then
 * success or failure, then one completion. The constructor initialises the shared manager with the
 * application context, so the singleton from getInstance is ready to upload.
 */
package com.fensaza.maolink;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.mitator.mealrecognition.base.BaseApi;
import com.mitator.mealrecognition.config.SettingsConfig2;
import com.mitator.mealrecognition.mvp.businessbean.MarketProductBean;
import com.mitator.mealrecognition.network.bean.response.MaoLinkUploadProductsResponse;
import com.mitator.mealrecognition.network.maolink.api.callback.MaoLinkCallback;

import io.reactivex.observers.DisposableObserver;

import java.util.List;

import retrofit2.Response;

public final class MaoLinkUploader extends BaseApi {

    /**
     * Both fields are overwritten from settings at each upload, here and in MaoLinkManager, so
     * these initial values hold only before the first call.
     */
    public static String secretId = "YOUR_SECRET_ID";
    public static String secretKey = "YOUR_SECRET_KEY";

    public static MaoLinkUploader instance;
    public static final Object instanceLock = new Object();

    public static MaoLinkUploader getInstance(Context context) {
        synchronized (instanceLock) {
            if (instance == null) {
                instance = new MaoLinkUploader(context);
            }
        }
        return instance;
    }


    public Context context;

    public MaoLinkManager manager;


    public MaoLinkUploader(Context context) {
        this.context = context.getApplicationContext();
        this.manager = MaoLinkManager.getInstance();
        this.manager.init(this.context);
    }


    public void uploadProducts(List<MarketProductBean> marketProductBeanList, @NonNull MaoLinkCallback callback) {

        // 获取设置页签密钥数据
        secretId = SettingsConfig2.getInstance().getAppDataSetting().getElectPriceLabelParamSYId();
        secretKey = SettingsConfig2.getInstance().getAppDataSetting().getElectPriceLabelParamSYKey();

        // 检查secret_id和secret_key
        if (TextUtils.isEmpty(secretId) || TextUtils.isEmpty(secretKey)) {

            // TextUtils.isEmpty is true for null or an empty string; this path calls failed then
            // complete, but never start.
            callback.onUploadFailed("secret_id或secret_key为空，请前往设置页配置");

            callback.onUploadComplete();

            return ; // 返回
        }

        DisposableObserver<Response<MaoLinkUploadProductsResponse>> observer = manager.uploadProducts(marketProductBeanList)
                .subscribeWith(new DisposableObserver<Response<MaoLinkUploadProductsResponse>>() {
                    // DisposableObserver calls onStart when it is subscribed, before any result,
                    // so start always comes before the outcome.
                    @Override
                    public void onStart() {
                        callback.onUploadStart();
                    }

                    @Override
                    public void onNext(Response<MaoLinkUploadProductsResponse> response) {
                        // Success needs a 2xx status, a non-null body and code 1; otherwise the
                        // HTTP message, a fixed text or the server's msg is reported.
                        if (response.isSuccessful()) {

                            MaoLinkUploadProductsResponse resp = response.body();

                            if (resp != null) {
                                if (resp.code == 1) {
                                    callback.onUploadSucceed(resp);
                                } else {
                                    callback.onUploadFailed(resp.msg);
                                }
                            } else {
                                callback.onUploadFailed("server response is null");
                            }
                        } else {
                            callback.onUploadFailed(response.message());
                        }

                        // 上传完成，下面就所有工作无有关系
                        onComplete();
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        callback.onUploadFailed(e.getMessage());
                        // Rx never calls onComplete after onError, so completion is reported here.
                        onComplete();
                    }

                    // onNext calls onComplete itself so the callback completes with the result;
                    // when the stream ends, Rx calls onComplete again and this flag drops that
                    // second call.
                    private boolean completed;

                    @Override
                    public void onComplete() {
                        if (completed) {
                            return;
                        }
                        completed = true;
                        callback.onUploadComplete();
                    }
                });

        addDisposable(observer);
    }
}
