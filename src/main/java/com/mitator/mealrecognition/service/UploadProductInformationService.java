/*
 * Uploads locally stored setting records to the server, but only after the device has a license
 * number. onCreate takes a one-time snapshot of every stored record and posts one check to the
 * main looper, which runs a minute later. If the device is licensed, the network is available and
 * the snapshot is not empty, uploadActions runs on the shared executor. It posts each record as
 * JSON and deletes a record from the store once its request succeeds. onDestroy drops the delayed
 * check if it has not run yet.
 */
package com.mitator.mealrecognition.service;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.util.Log;

import androidx.annotation.Nullable;

import com.fensaza.cache.DataAcquisitionStore;
import com.fensaza.helper.FragmentNavigator;
import com.fensaza.network.RetrofitClient;
import com.fensaza.mainthread.MainScheduler;
import com.fensaza.rx.RxSchedulers;
import com.google.gson.Gson;
import com.mitator.mealrecognition.config.AppMethods;
import com.mitator.mealrecognition.config.ProductCache;
import com.mitator.mealrecognition.mvp.businessbean.DataAcquisitionBean;
import com.mitator.mealrecognition.mvp.http.API;
import com.mitator.mealrecognition.mvp.http.bean.BaseBean;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.RequestBody;

// 动作上传服务，设备先激活才做上传
public class UploadProductInformationService extends Service {

    public Handler handler;
    public DataAcquisitionStore actionRepository;
    public API apiService;
    /**
     * Filled only in onCreate and never reloaded. Records added later, and records whose upload
     * failed, are only picked up when the service is created again.
     */
    public List<DataAcquisitionBean> pendingActions;


    @Nullable
    @Override
    public IBinder onBind(Intent intent) {

        return new UploadProductInformationBinder();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Log.e("XXXXXXXXXXX", "onCreate");
        // 初始化 Handler，确保它与主线程关联
        handler = new Handler(Looper.getMainLooper());
        apiService = RetrofitClient.getInstance().getRetrofit().create(API.class);
        // 获取数据库存储单例
        actionRepository = DataAcquisitionStore.getInstance();
        pendingActions = actionRepository.getAll();

        // 延迟 1 分钟后执行一次上传检查
        scheduleUpload();
    }

    public class UploadProductInformationBinder extends Binder {

    }

    /**
     * Posts a single delayed check that does not reschedule itself, so each service instance
     * attempts at most one upload pass.
     */
    public void scheduleUpload() {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // A missing license number means the device is not activated, so nothing is sent.
                if (FragmentNavigator.isEmpty(AppMethods.getLicenseNo())) {
                    AppMethods.logInfo("设备未激活，不处理");
                    return;
                }
                if (!FragmentNavigator.isNetworkAvailable()) {
                    Log.e("-----UploadProductInformation----", "没有网络不上传设置项");
                    return;
                }

                // The check goes on only when the snapshot holds at least one record.
                if (FragmentNavigator.isEmpty(pendingActions + "")|| pendingActions.size() == 0) {
                    Log.e("-----UploadProductInformation----", "没有需要上传设置项");
                    return;
                }

                // 上传待处理的动作
                uploadActions();
            }
        }, 1000 * 60 * 1); // 延迟时间设为60,000毫秒，即1分钟
    }

    /**
     * All requests are fired in one loop without waiting for earlier ones to finish. Each one
     * succeeds or fails on its own.
     */
    public final void uploadActions() {
        // 启动异步线程，处理上传任务
        ProductCache.executor.execute(new Runnable() {
            @Override
            public void run() {
                // The token is fetched once and reused as the bearer header for every request in
                // this pass.
                String authorization = "Bearer " + ProductCache.tokenService.getToken("YOUR_CLIENT_CREDENTIALS").getAccess_token();
                Log.e("UploadProductInformation:dataAcquisitionBeanList", pendingActions.size() + "");

                for (int i = 0; i < pendingActions.size(); i++) {
                    Map<String, Object> params = new HashMap<>();
                    params.put("option", pendingActions.get(i).getActionName());
                    params.put("optionValue", pendingActions.get(i).getActionValue());
                    // Each body holds the record's action name and value plus the device license
                    // number.
                    params.put("licenseNo", AppMethods.getLicenseNo());
                    // 这里将 Map 转换为 RequestBody
                    RequestBody body = RequestBody.create(
                            MediaType.parse("application/json; charset=utf-8"),
                            new Gson().toJson(params));
                    Log.e("-----UploadProductInformation----", new Gson().toJson(params));

                    // The loop counter is copied into an effectively final local so the callback
                    // can find which snapshot record its response belongs to.
                    int index = i;
                    apiService.options(authorization, body)
                            .throttleFirst(1, TimeUnit.SECONDS)
                            .subscribeOn(RxSchedulers.backgroundScheduler())
                            .observeOn(MainScheduler.mainThread())
                            .subscribe(new Observer<BaseBean>() {
                                @Override
                                public void onSubscribe(Disposable d) {
                                }

                                @Override
                                public void onNext(BaseBean response) {
                                    Log.e("TAG", "response == " + new Gson().toJson(response));
                                    // 上传成功后从本地存储中删除该动作
                                    new Thread(new Runnable() {
                                        @Override
                                        public void run() {
                                            // The record is removed from the store by action name,
                                            // not by its position in the store. Only the in-memory
                                            // snapshot is indexed.
                                            actionRepository.deleteByActionName(pendingActions.get(index).getActionName());
                                        }
                                    }).start();
                                }

                                @Override
                                public void onError(Throwable e) {
                                    // Errors are only logged, so the record stays in the store for
                                    // a later service instance to retry.
                                    Log.e("TAG", "e == " + new Gson().toJson(e));
                                }

                                @Override
                                public void onComplete() {
                                }
                            });

                }

                }


        });

    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public void onDestroy() {
        Log.e("XXXXXXXXXXX", "onDestroy");
        // 停止 Handler 任务
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
