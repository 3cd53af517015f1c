/*
 * Drives product syncing against peer devices over HTTP. It checks that a device answers, fetches
 * configuration, labels, feature codes, features and existing photo codes, downloads photos in
 * parallel, and pushes price changes to a list of devices one after another. Each request comes
 * from the shared SyncProductRepository as an Observable and is subscribed with a
 * DisposableObserver registered through addDisposable. That observer forwards results to the
 * caller's callback as Start, Succeed or Failed, and Complete. The repository's base URL is shared
 * state: setServerUrl cancels tracked requests and repoints it, so a call that switches devices
 * affects every request made after it. Photo download and device sync keep their progress in
 * fields on this singleton, and starting a new run resets those fields.
 */
package com.fensaza.syncproduct;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;

import com.fensaza.common.ToastUtil;
import com.fensaza.rx.RxSchedulers;
import com.mitator.fresh_v3.R;
import com.mitator.mealrecognition.config.AppMethods;
import com.mitator.mealrecognition.config.ProductCache;
import com.mitator.mealrecognition.mvp.businessbean.DeviceBean;
import com.mitator.mealrecognition.mvp.businessbean.MarketProductBean;
import com.mitator.mealrecognition.sync.bean.response.SyncGeneralResponse;
import com.mitator.mealrecognition.base.BaseApi;
import com.mitator.mealrecognition.sync.client.api.callback.CheckConnectCallback;
import com.mitator.mealrecognition.sync.client.api.callback.GetProductConfingurationCallback;
import com.mitator.mealrecognition.sync.client.api.callback.GetProductExistsPhotoCodeListCallback;
import com.mitator.mealrecognition.sync.client.api.callback.GetProductFeatureCallback;
import com.mitator.mealrecognition.sync.client.api.callback.GetProductFeatureCodeListCallback;
import com.mitator.mealrecognition.sync.client.api.callback.GetProductLabelsCallback;
import com.mitator.mealrecognition.sync.client.api.callback.GetProductPhotosCallback;
import com.mitator.mealrecognition.sync.client.api.callback.ModifyMarketProductCallback;
import com.mitator.mealrecognition.utils.SFFileUtils;
import com.mitator.recognition.db.bean.ProductFeature;

import io.reactivex.observers.DisposableObserver;

import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import okhttp3.ResponseBody;

import retrofit2.Response;

/**
 * 菜品同步的处理
 */
public final class ProductSyncApi extends BaseApi {

    /**
     * Monitor guarding creation of the singleton in getInstance.
     */
    public final static Object LOCK = new Object();
    /**
     * Created on the first getInstance call; the context passed to later calls is ignored.
     */
    public static ProductSyncApi instance;

    /**
     * Targets of startSyncToDevices, walked in order through deviceIndex.
     */
    public List<DeviceBean> devices;
    public Context context;
    public SyncProductRepository repository;
    /**
     * Product list pushed unchanged to every device in devices.
     */
    public List<MarketProductBean> marketProducts;
    /**
     * Queue of codes still to download. It is the caller's list itself, so pollPhotoCode removes
     * entries from that list.
     */
    public List<String> photoCodes;
    /**
     * Photos written to disk in the current run; incremented while holding this object's monitor,
     * the same lock pollPhotoCode uses.
     */
    public int photoDoneCount;
    /**
     * Workers still running in the current download; the worker that brings it to zero reports
     * completion.
     */
    public final AtomicInteger pendingCount = new AtomicInteger();


    /**
     * Position of the device currently being synced; reset to 0 when a run starts and again when
     * it ends.
     */
    public int deviceIndex = 0;

    /**
     * Keeps the application context so the singleton does not hold on to the caller's context. It
     * also initialises the shared repository with that context, which sets up the repository's
     * service.
     */
    public ProductSyncApi(Context context) {
        this.context = context.getApplicationContext();
        repository = SyncProductRepository.getInstance();
        repository.init(this.context);
    }

    public static ProductSyncApi getInstance(Context context) {
        synchronized (LOCK) {
            if (instance == null) {
                instance = new ProductSyncApi(context);
            }
        }
        return instance;
    }

    /**
     * Sends the IP to the current base URL and reports success only on a 2xx response. This
     * observer has no Start or Complete callback, so the caller hears only Succeed or Failed.
     */
    public void checkConnect(final String ip, @NonNull final CheckConnectCallback callback) {
        addDisposable(repository.checkConnect(ip).subscribeWith(new DisposableObserver<Response<ResponseBody>>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onNext(Response<ResponseBody> callbackResponse) {
                if (callbackResponse.isSuccessful()) {
                    callback.onCheckConnectSucceed(ip);
                } else {
                    AppMethods.logInfo("check connect onNext failed:" + callbackResponse);
                    callback.onCheckConnectFailed(callbackResponse.message());
                }
                // Each handler calls onComplete itself after reporting a failure. Rx never calls
                // onComplete after onError, so this is what makes the Complete callback follow a
                // failure too.
                onComplete();
            }

            @Override
            public void onError(Throwable e) {
                AppMethods.logException("sync product api check connect onError :", e);
                callback.onCheckConnectFailed(e.getMessage());
                onComplete();
            }

            @Override
            public void onComplete() {

            }
        }));
    }

    /**
     * Fetches the configuration as raw JSON text; onStart reports Start when the observer is
     * subscribed, before any result arrives.
     */
    public void getProductConfiguration(@NonNull final GetProductConfingurationCallback callback) {

        addDisposable(repository.getConfiguration().subscribeWith(new DisposableObserver<Response<ResponseBody>>() {
            @Override
            public void onStart() {
                callback.onGetProductConfingurationStart();
            }

            @Override
            public void onNext(Response<ResponseBody> callbackResponse) {
                ResponseBody responseBody = callbackResponse.body();
                if (callbackResponse.isSuccessful()) {
                    try {
                        // The body is read only on success, and string() consumes it. An empty
                        // text counts as a failure with a fixed message.
                        final String confingurationJson = responseBody.string();
                        if (!TextUtils.isEmpty(confingurationJson)) {
                            callback.onGetProductConfingurationSucceed(confingurationJson);
                        } else {
                            callback.onGetProductConfingurationFailed(
                                    "没有读取到配置信息");
                        }
                    } catch (Exception e) {
                        AppMethods.logException("SyncProductApi get confingurationJson string exception :", e);
                        callback.onGetProductConfingurationFailed(e.getMessage());
                    }
                } else {
                    callback.onGetProductConfingurationFailed(callbackResponse.message());
                }
            }

            @Override
            public void onError(Throwable e) {
                AppMethods.logException("SyncProductApi get ConfingurationFailed onError :", e);
                callback.onGetProductConfingurationFailed(e.getMessage());
                onComplete();
            }

            @Override
            public void onComplete() {
                callback.onGetProductConfingurationComplete();
            }
        }));
    }

    /**
     * Asks for the features of the given codes. A successful response is passed on even when its
     * body is null, so the Succeed callback can receive null.
     */
    public void getProductFeatures(List<String> codes, @NonNull final GetProductFeatureCallback callback) {
        addDisposable(repository.getFeatures(codes).subscribeWith(new DisposableObserver<Response<List<ProductFeature>>>() {
            @Override
            public void onStart() {
                callback.onGetProductFeatureStart();
            }

            @Override
            public void onNext(Response<List<ProductFeature>> callbackResponse) {
                List<ProductFeature> productFeatureList = callbackResponse.body();
                if (productFeatureList == null) {
                    AppMethods.logInfo("SyncProductApi onNext productFeatureList is null");
                } else {
                    AppMethods.logInfo("SyncProductApi onNext productFeatureList size:" + productFeatureList.size());
                }
                if (callbackResponse.isSuccessful()) {
                    callback.onGetProductFeatureSucceed(productFeatureList);
                } else {
                    callback.onGetProductFeatureFailed(callbackResponse.message());
                }
            }

            @Override
            public void onError(Throwable e) {
                AppMethods.logException("SyncProductApi get feature onError :", e);
                callback.onGetProductFeatureFailed(e.getMessage());
                onComplete();
            }

            @Override
            public void onComplete() {
                callback.onGetProductFeatureComplete();
            }
        }));
    }

    /**
     * Same flow as getProductFeatures but with no request list; the code list, which may be null
     * on success, goes to the Succeed callback.
     */
    public void getProductFeatureCodes(@NonNull final GetProductFeatureCodeListCallback callback) {
        addDisposable(repository.getFeatureCodes().subscribeWith(new DisposableObserver<Response<List<String>>>() {
            @Override
            public void onStart() {
                callback.onGetProductFeatureCodeListStart();
            }

            @Override
            public void onNext(Response<List<String>> productFeatureCodeListCallbackResponse) {
                List<String> featureCodeList = productFeatureCodeListCallbackResponse.body();
                if (featureCodeList == null) {
                    AppMethods.logInfo("SyncProductApi onNext productFeatureCodeList is null");
                } else {
                    AppMethods.logInfo("SyncProductApi onNext productFeatureCodeList size:" + featureCodeList.size());
                }
                if (productFeatureCodeListCallbackResponse.isSuccessful()) {
                    callback.onGetProductFeatureCodeListSucceed(featureCodeList);
                } else {
                    callback.onGetProductFeatureCodeListFailed(productFeatureCodeListCallbackResponse.message());
                }
            }

            @Override
            public void onError(Throwable e) {
                AppMethods.logException("SyncProductApi get feature onError :", e);
                callback.onGetProductFeatureCodeListFailed(e.getMessage());
                onComplete();
            }

            @Override
            public void onComplete() {
                callback.onGetProductFeatureCodeListComplete();
            }
        }));
    }

    /**
     * Fetches label styles as JSON text. An empty text fails with the localized
     * label-style-not-found string rather than the server message.
     */
    public void getProductLabels(@NonNull final GetProductLabelsCallback callback) {
        addDisposable(repository.getLabels().subscribeWith(new DisposableObserver<Response<ResponseBody>>() {
            @Override
            public void onStart() {
                callback.onGetProductLabelsStart();
            }

            @Override
            public void onNext(Response<ResponseBody> callbackResponse) {
                ResponseBody responseBody = callbackResponse.body();

                if (callbackResponse.isSuccessful()) {
                    try {
                        final String labelJson = responseBody.string();
                        if (!TextUtils.isEmpty(labelJson)) {
                            callback.onGetProductLabelsSucceed(labelJson);
                        } else {
                            callback.onGetProductLabelsFailed(
                                    AppMethods.getStringRes(R.string.The_required_label_style_was_not_found));
                        }
                    } catch (Exception e) {
                        AppMethods.logException("SyncProductApi get label string exception :", e);
                        callback.onGetProductLabelsFailed(e.getMessage());
                    }
                } else {
                    callback.onGetProductLabelsFailed(callbackResponse.message());
                }
            }

            @Override
            public void onError(Throwable e) {
                AppMethods.logException("SyncProductApi get label onError :", e);
                callback.onGetProductLabelsFailed(e.getMessage());
                onComplete();
            }

            @Override
            public void onComplete() {
                callback.onGetProductLabelsComplete();
            }
        }));
    }

    /**
     * Pushes price changes to one device. setServerUrl first cancels tracked requests and repoints
     * the repository at that device, and only then is the request sent. Success needs both a 2xx
     * response and the business code "00000"; any other code fails with the server's own message.
     */
    public void modifyMarketProduct(final String deviceIp, List<MarketProductBean> marketProductBeanList,
                                    @NonNull final ModifyMarketProductCallback callback) {
        setServerUrl(AppMethods.buildHttpBaseUrl(deviceIp));
        addDisposable(repository.modifyMarketProduct(marketProductBeanList).subscribeWith(new DisposableObserver<Response<SyncGeneralResponse>>() {
            @Override
            public void onStart() {
                callback.onModifyStart();
            }

            @Override
            public void onNext(Response<SyncGeneralResponse> callbackResponse) {
                SyncGeneralResponse syncGeneralResponse = callbackResponse.body();
                if (callbackResponse.isSuccessful()) {
                    if ("00000".equals(syncGeneralResponse.code)) {
                        callback.onModifySuccess();
                    } else {
                        callback.onModifyFailed(syncGeneralResponse.message);
                    }
                } else {
                    callback.onModifyFailed(callbackResponse.message());
                }
                onComplete();
            }

            @Override
            public void onError(Throwable e) {
                AppMethods.logException("SyncProductApi modify product onError :", e);
                callback.onModifyFailed(e.getMessage());
                onComplete();
            }

            @Override
            public void onComplete() {
                callback.onModifyComplete();
            }
        }));
    }

    /**
     * Asks the server which of the given photo codes it already has. With a null or empty list
     * nothing is sent and no callback runs, not even Start or Complete, so a caller waiting for
     * Complete gets nothing.
     */
    public void getExistingPhotoCodes(List<String> serverExistsPhotoCodeList, @NonNull final GetProductExistsPhotoCodeListCallback callback) {
        if (serverExistsPhotoCodeList != null && !serverExistsPhotoCodeList.isEmpty()) {
            addDisposable(repository.getExistsPhotoCodeList(serverExistsPhotoCodeList).subscribeWith(new DisposableObserver<Response<List<String>>>() {
                @Override
                public void onStart() {
                    callback.onGetProductPhotoCodeListStart();
                }

                @Override
                public void onNext(Response<List<String>> existsPhotoCodeListCallbackResponse) {
                    // This local shadows the parameter; it holds the server's answer, not the list
                    // that was sent.
                    List<String> serverExistsPhotoCodeList = existsPhotoCodeListCallbackResponse.body();
                    if (serverExistsPhotoCodeList == null) {
                        AppMethods.logInfo("SyncProductApi onNext exists photo list is null");
                    } else {
                        AppMethods.logInfo("SyncProductApi onNext exists photo list size:" + serverExistsPhotoCodeList.size());
                    }
                    if (existsPhotoCodeListCallbackResponse.isSuccessful()) {
                        callback.onGetProductPhotoCodeListSucceed(serverExistsPhotoCodeList);
                    } else {
                        callback.onGetProductPhotoCodeListFailed(existsPhotoCodeListCallbackResponse.message());
                    }
                }

                @Override
                public void onError(Throwable e) {
                    AppMethods.logException("SyncProductApi get exists photo list onError :", e);
                    callback.onGetProductPhotoCodeListFailed(e.getMessage());
                    onComplete();
                }

                @Override
                public void onComplete() {
                    callback.onGetProductPhotoCodeListComplete();
                }
            }));
        } else {
            AppMethods.logInfo("SyncProductApi getServerExistsPhotoCodeList no photo null:");
        }
    }

    /**
     * Delegates to BaseApi.dispose() for the disposables added through addDisposable.
     */
    public void cancelRequests() {
        dispose();
    }

    /**
     * Order matters: tracked requests are cancelled before the repository's service is rebuilt for
     * the new base URL, so later calls from any method go to that URL.
     */
    public void setServerUrl(String basUrl) {
        cancelRequests();
        repository.resetBaseUrl(basUrl);
    }

    /**
     * Downloads photos for the given codes with up to twice as many workers as CPU cores, but
     * never more workers than codes; for example, 4 cores and 3 codes gives min(8, 3) = 3 workers.
     * Each worker keeps pulling codes until the queue is empty, and totalCount is used only for
     * progress. With a null or empty list nothing starts and Complete is never called.
     */
    public void downloadPhotos(List<String> plucidCodeList, int totalCount,
                               @NonNull final GetProductPhotosCallback callback) {
        Log.e("TSET_SYNC_IMAGE", "START");
        photoCodes = plucidCodeList;
        if (photoCodes != null && !photoCodes.isEmpty()) {
            // Reset before any worker starts so the final count reflects only this run.
            photoDoneCount = 0;
            final int processors = Runtime.getRuntime().availableProcessors();
            int workers = Math.min(processors * 2, photoCodes.size());
            // Set to the full worker count up front, before any worker can finish, so an early
            // finisher cannot bring it to zero while other workers have not started.
            pendingCount.set(workers);
            for (int i = 0; i < workers; i++) {
                // Each runnable only starts a chain; the rest of the chain continues from the
                // observer callbacks of each download.
                ProductCache.threadPool.execute(new Runnable() {
                    @Override
                    public void run() {
                        downloadPhotoAt(totalCount, callback);
                    }
                });
            }
        } else {
            AppMethods.logInfo("SyncProductApi getProductPhotos no photo null:");
        }
    }

    /**
     * One step of a worker: it takes the next code and downloads it. Every outcome (written, empty
     * body, exception or error) calls downloadPhotoAt again, so a worker ends only when the queue
     * is empty. Each exiting worker decrements pendingCount, and only the one that reaches 0
     * reports Complete with the number of photos written.
     */
    public final void downloadPhotoAt(int totalCount, @NonNull final GetProductPhotosCallback callback) {
        final String singleCode = pollPhotoCode();
        if (singleCode == null) {
            if (pendingCount.decrementAndGet() <= 0) {
                callback.onGetProductPhotosComplete(photoDoneCount);
                Log.e("TSET_SYNC_IMAGE", "END");
            }
            return;
        }
        // The added subscribeOn and observeOn deliver these callbacks on the background scheduler
        // instead of the main thread chosen by the repository, so the file writes below run off
        // the main thread.
        addDisposable(repository.getPhotoWithCode(singleCode)
                .subscribeOn(RxSchedulers.background())
                .observeOn(RxSchedulers.background())
                .subscribeWith(new DisposableObserver<Response<ResponseBody>>() {

                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onNext(Response<ResponseBody> callbackResponse) {
                        try {
                            byte[] photoManifestBytes = null;
                            try {
                                // A body that cannot be read leaves the bytes null, so this code
                                // is skipped rather than ending the worker.
                                photoManifestBytes = callbackResponse.body().bytes();
                            } catch (Exception e) {
                                AppMethods.logException("sync product api get photos onNext exception:", e);
                            }
                            // Only a 2xx response with a non-empty body is written to the path
                            // derived from the code, and only then is it counted.
                            if (callbackResponse.isSuccessful() && photoManifestBytes != null && photoManifestBytes.length > 0) {
                                final String picPath = AppMethods.getProductPicPathByPlu(singleCode);
                                SFFileUtils.writeBytesToFile(photoManifestBytes, picPath);
                                // Locked on the same monitor as pollPhotoCode because several
                                // workers increment the counter concurrently.
                                synchronized (ProductSyncApi.this) {
                                    photoDoneCount++;
                                }
                            }
                        } catch (Exception e) {
                            AppMethods.logInfo("SyncProductApi onNext exception:" + e.getMessage());
                        } finally {
                            // Placed in finally so the worker moves on to the next code even when
                            // writing the file throws.
                            downloadPhotoAt(totalCount, callback);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        AppMethods.logException("SyncProductApi onError:", e);
                        // A failed request is skipped; the worker carries on with the next code.
                        downloadPhotoAt(totalCount, callback);
                    }

                    @Override
                    public void onComplete() {
                        // Progress counts codes already taken from the queue, including ones other
                        // workers are still downloading and ones that failed. For example,
                        // totalCount 10 with 4 codes left reports 6 of 10.
                        final int downloadedCount = totalCount - photoCodes.size();
                        callback.onGetProductPhotosProgress(downloadedCount, totalCount);
                    }
                }));
    }

    /**
     * Synchronized so two workers never receive the same code. It returns null once the queue is
     * empty, which ends the calling worker.
     */
    public final synchronized String pollPhotoCode() {
        if (photoCodes.isEmpty()) {
            return null;
        }
        return photoCodes.remove(0);
    }

    /**
     * Starts a run that pushes the products to each device in turn. deviceIndex is reset first so
     * a new run always begins at the first device.
     */
    public void startSyncToDevices(List<MarketProductBean> marketProductAdvisor, List<DeviceBean> devices) {
        deviceIndex = 0;
        this.devices = devices;
        marketProducts = marketProductAdvisor; // 保存商品信息
        syncCurrentDevice();
    }

    /**
     * Sends to the device at deviceIndex, then advances the index from the callback and calls
     * itself again, whether that device succeeded or failed. Devices go one at a time because each
     * modifyMarketProduct call repoints the shared repository's base URL. For example, with 3
     * devices it sends to 0, 1 and 2, then finds 3 not below 3, resets the index to 0 and logs.
     */
    public final void syncCurrentDevice() {
        // 检查是否还有设备需要同步
        if (deviceIndex < devices.size()) {
            modifyMarketProduct(devices.get(deviceIndex).getDeviceIp(), marketProducts, new ModifyMarketProductCallback() {
                @Override
                public void onModifyStart() {

                }

                @Override
                public void onModifySuccess() {
                    AppMethods.logInfo("SyncProductApi onModifySuccess :");
                    deviceIndex++;
                    syncCurrentDevice(); // 同步下一个设备
                }

                @Override
                public void onModifyFailed(String msg) {
                    // A failed device is reported in a short toast with its IP (or a placeholder
                    // if the entry is null) and the reason. It is then skipped so the remaining
                    // devices still get the update.
                    final DeviceBean d = devices.get(deviceIndex);
                    AppMethods.logInfo("SyncProductApi onModifyFailed msg:" + msg + ", device:" + d);
                    ToastUtil.showShortToast("改价操作同步给其他设备失败，失败设备IP:" + (d == null ? "未知" : d.getDeviceIp()) + "，失败原因:" + msg);
                    deviceIndex++;
                    syncCurrentDevice(); // 同步下一个设备
                }

                @Override
                public void onModifyComplete() {

                }
            });
        } else {
            // 所有设备都已处理，重置索引
            deviceIndex = 0;
            AppMethods.logInfo("All devices have been processed.");
        }
    }
}
