/*
 * Runs an Android service whose background thread periodically copies product recognition features
 * from other enabled LAN devices into the local store. After a three-minute first wait, each round
 * reloads the device list, resets deviceIndex to 0 and asks the first device for its product code
 * list. Codes for products known to ProductCache with fewer than 5 local features are then
 * requested, filtered and saved. advanceToNextDevice then chains to the next device, or clears
 * syncing after the last one. The thread and the async callbacks share syncing, deviceIndex and
 * devices, and the thread skips a round while syncing is still true.
 */
package com.mitator.mealrecognition.service;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;
import android.text.TextUtils;

import com.blankj.utilcode.util.GsonUtils;
import com.fensaza.event.UpdateTipsEvent;
import com.fensaza.syncproduct.ProductSyncApi;
import com.mitator.fresh_v3.R;
import com.mitator.mealrecognition.App;
import com.mitator.mealrecognition.config.AppConfig;
import com.mitator.mealrecognition.config.AppMethods;
import com.mitator.mealrecognition.config.ProductCache;
import com.mitator.mealrecognition.mvp.businessbean.DeviceBean;
import com.mitator.mealrecognition.mvp.businessbean.MarketProductBean;
import com.mitator.mealrecognition.sync.client.api.callback.GetProductFeatureCallback;
import com.mitator.mealrecognition.sync.client.api.callback.GetProductFeatureCodeListCallback;
import com.mitator.mealrecognition.utils.NetworkUtils;
import com.mitator.recognition.SFAiFreshManager;
import com.mitator.recognition.SFAiUpdateManager;
import com.mitator.recognition.config.SFConstant;
import com.mitator.recognition.db.bean.ProductFeature;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 后台商品特征自动同步:按局域网设备
 *
 * 定期从已启用的设备上拉取商品特征,写入本机仓库。
 */
public class FeatureAutoSyncService extends Service {

    /**
     * True from the start of a device request until the last device in the round has been handled;
     * the sync thread skips a round while it is set.
     */
    public boolean syncing;

    public SFAiUpdateManager updateManager;
    /**
     * Position in devices of the device currently being synced; callbacks read it to name the
     * device in logs and tips.
     */
    public int deviceIndex;
    /**
     * Address of this device, used to keep it out of the sync list so it never syncs from itself.
     */
    public String localIp;

    public FeatureSyncThread syncThread;
    /**
     * Delay between rounds, set by scheduleSync from the configured minutes.
     */
    public long syncIntervalMs;

    /**
     * Rebuilt by loadDevices at the start of every round, so devices removed or disabled in the
     * settings drop out at the next round.
     */
    public final List<DeviceBean> devices = new ArrayList<>();

    public ProductSyncApi featureClient;

    /**
     * Handles the second request of each device (feature download); both success and failure end
     * by moving on to the next device.
     */
    public GetProductFeatureCallback featureCallback = new GetProductFeatureCallback() {
        @Override
        public void onGetProductFeatureStart() {
            syncing = true;
            AppMethods.logError("sync feature start ip:" + devices.get(deviceIndex).getDeviceIp());
        }

        @Override
        public void onGetProductFeatureSucceed(final List<ProductFeature> features) {
            AppMethods.logInfo("sync auto on get success size:" + (features == null ? "null" : features.size()));
            // Saving runs on the shared thread pool rather than in the callback; an exception
            // there is routed to the failure path, so a tip is still posted and the round still
            // advances.
            ProductCache.THREAD_POOL.execute(new Runnable() {
                @Override
                public void run() {
                    try {
                        updateLocalFeatures(features);
                        advanceToNextDevice();
                    } catch (Exception e) {
                        AppMethods.logInfo("FeatureAutoSyncService run exception:" + e.getMessage());
                        onGetProductFeatureFailed(e.getMessage());
                    }
                }
            });
        }

        @Override
        public void onGetProductFeatureFailed(String exception) {
            // List.get throws when the index is out of range, so the else branch only runs if the
            // list holds a null entry.
            DeviceBean deviceBean = devices.get(deviceIndex);
            if (deviceBean != null) {
                AppMethods.logError("sync feature failed ip:" + deviceBean.getDeviceIp() + ", exception:" + exception);
                EventBus.getDefault().post(new UpdateTipsEvent(20481)
                        .setTips(AppMethods.getStringRes(R.string.Error_in_automatic_download_of_learning_data_error_ip) + deviceBean.getDeviceIp()));
            } else {
                AppMethods.logError("sync feature failed exception:" + exception);
                EventBus.getDefault().post(new UpdateTipsEvent(20481)
                        .setTips(AppMethods.getStringRes(R.string.Error_in_automatic_download_of_learning_data)));
            }
            // Advancing even on failure keeps one unreachable device from stalling the rest of the
            // round.
            advanceToNextDevice();
        }

        @Override
        public void onGetProductFeatureComplete() {
        }
    };

    @Override
    public IBinder onBind(Intent intent) {
        // Each bind gets a new SyncBinder, which exposes no methods.
        return new SyncBinder();
    }

    @Override
    public void onCreate() {
        AppMethods.logInfo("sync auto feature service start");
        try {
            // initialize must run first because the thread started by scheduleSync uses
            // updateManager and featureClient; if the interval is under 1 minute, no thread starts
            // and the service stays idle.
            initialize();
            scheduleSync();
            AppMethods.logInfo("sync auto create time:" + syncIntervalMs);
        } catch (Throwable e) {
            AppMethods.logException("sync auto onCreate exception:", e);
        }
    }

    /**
     * Returns an empty list for null or empty input; codes with no entry in ProductMap are
     * skipped, and an exception on one code only drops that code.
     */
    public final List<String> selectNeededProductCodes(List<String> productCodes) {
        List<String> result = new ArrayList<>();
        if (productCodes == null || productCodes.isEmpty()) {
            return result;
        }
        for (String productCode : productCodes) {
            try {
                MarketProductBean productBean = ProductCache.ProductMap.get(productCode);
                if (productBean == null) {
                    continue;
                }
                // 本地特征不足 5 条的商品才需要同步
                int countFeature = updateManager.getProductFeatureCount(productCode);
                if (countFeature < 5) {
                    result.add(productCode);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return result;
    }

    /**
     * First step for one device: cancels any outstanding requests on the shared client, points it
     * at the device's base URL and fetches the device's product code list.
     */
    public final void syncDeviceFeatureCodes(DeviceBean device) {
        syncing = true;
        featureClient.cancelRequests();
        String serverUrl = AppMethods.buildHttpBaseUrl(device.getDeviceIp());
        featureClient.setServerUrl(serverUrl);
        featureClient.getProductFeatureCodes(new GetProductFeatureCodeListCallback() {
            @Override
            public void onGetProductFeatureCodeListStart() {
                syncing = true;
                AppMethods.logError("sync feature code start ip:" + devices.get(deviceIndex).getDeviceIp());
            }

            @Override
            public void onGetProductFeatureCodeListFailed(String exception) {
                DeviceBean deviceBean = devices.get(deviceIndex);
                if (deviceBean != null) {
                    AppMethods.logError("sync feature get code list failed ip:" + deviceBean.getDeviceIp() + ", exception:" + exception);
                    EventBus.getDefault().post(new UpdateTipsEvent(20481)
                            .setTips(AppMethods.getStringRes(R.string.Error_in_automatic_sync_of_learning_data_error_ip) + deviceBean.getDeviceIp()));
                } else {
                    AppMethods.logError("sync feature get code list failed exception:" + exception);
                    EventBus.getDefault().post(new UpdateTipsEvent(20481)
                            .setTips(AppMethods.getStringRes(R.string.Error_in_automatic_sync_of_learning_data)));
                }
                advanceToNextDevice();
            }

            @Override
            public void onGetProductFeatureCodeListSucceed(final List<String> productCodes) {
                ProductCache.THREAD_POOL.execute(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            // For example, if the server lists A, B and C, C is unknown locally
                            // and B already has 5 features, only A is requested.
                            List<String> needCodes = selectNeededProductCodes(productCodes);
                            if (needCodes.isEmpty()) {
                                AppMethods.logInfo("sync feature get code need list is empty, server:" + GsonUtils.toJson(productCodes));
                                // Nothing to fetch from this device, so the chain goes straight to
                                // the next device without a feature request.
                                advanceToNextDevice();
                            } else {
                                AppMethods.logInfo("sync feature get code need:" + GsonUtils.toJson(needCodes)
                                        + ", server:" + GsonUtils.toJson(productCodes));
                                featureClient.getProductFeatures(needCodes, featureCallback);
                            }
                        } catch (Exception e) {
                            AppMethods.logInfo("sync feature exception:" + e.getMessage());
                            // Reuses the failure handler so the user gets the same tip and the
                            // round advances.
                            onGetProductFeatureCodeListFailed(e.getMessage());
                        }
                    }
                });
            }

            @Override
            public void onGetProductFeatureCodeListComplete() {
            }
        });
    }

    public final void initialize() {
        updateManager = (SFAiUpdateManager) SFAiFreshManager.getInstance(App.getAppContext());
        featureClient = ProductSyncApi.getInstance(App.getAppContext());
        deviceIndex = 0;
        syncing = false;
        // Falls back to the Wi-Fi address when the first lookup returns nothing.
        localIp = NetworkUtils.getIpAddress(true);
        if (TextUtils.isEmpty(localIp)) {
            localIp = NetworkUtils.getWifiIpAddress(App.getAppContext());
        }
    }

    public final void loadDevices() {
        devices.clear();
        // Keeps only configured devices that are marked used and whose IP differs from localIp; an
        // empty or null configuration leaves devices empty, and the thread then skips the round.
        List<DeviceBean> configuredDevices = AppConfig.LanSyncSettings.getSyncLanDevices2();
        if (configuredDevices == null || configuredDevices.isEmpty()) {
            AppMethods.logInfo("sync auto device empty");
            return;
        }
        for (int i = 0; i < configuredDevices.size(); i++) {
            DeviceBean bean = configuredDevices.get(i);
            if (bean.getDeviceIp().equals(localIp)) {
                continue;
            }
            if (!bean.isUsed()) {
                continue;
            }
            devices.add(bean);
        }
    }

    /**
     * 启动定时同步
     */
    public void scheduleSync() {
        int minutes = AppConfig.LanSyncSettings.getLanSyncInterval();
        if (minutes < 1) {
            return;
        }
        // For example, 5 minutes gives 5 * 60 * 1000 = 300000 ms; the long literal makes the final
        // product a long.
        this.syncIntervalMs = minutes * 60 * 1000L;
        // Stops a running thread before starting a new one, so a changed interval takes effect
        // without two threads syncing at once.
        if (syncThread != null && syncThread.running) {
            syncThread.stopThread();
        }
        syncThread = new FeatureSyncThread();
        syncThread.start();
    }

    /**
     * Precondition: devices is not empty, which the sync thread checks before calling.
     */
    public final void resetAndSyncFirst() {
        deviceIndex = 0;
        syncDeviceFeatureCodes(devices.get(deviceIndex));
    }

    public void stopSyncThread() {
        if (syncThread != null) {
            syncThread.stopThread();
            syncThread = null;
        }
    }

    /**
     * failCount starts at the list size and drops for each feature that passes the model-version
     * and product checks, so it ends equal to mismatchCount plus mpdCount. For example, 10
     * features with 2 on another model version and 1 unknown product give suc 7 and fai 3.
     * successCount also includes features skipped because the product already has 5 or more local
     * features.
     */
    public final void updateLocalFeatures(final List<ProductFeature> features) {
        if (features == null || features.isEmpty()) {
            return;
        }
        int successCount = 0;
        int failCount = features.size();
        int mismatchCount = 0;
        int mpdCount = 0;
        List<ProductFeature> list = new ArrayList<>();
        for (int i = 0; i < features.size(); i++) {
            ProductFeature feature = features.get(i);
            // Features built with a different recognition model version are not stored.
            if (!SFConstant.getCurrentModelVersion().equals(feature.getModelVersion())) {
                mismatchCount++;
                continue;
            }
            MarketProductBean productInfo = ProductCache.ProductMap.get(feature.getProductCode());
            if (productInfo == null) {
                mpdCount++;
                continue;
            }
            int countFeature = updateManager.getProductFeatureCount(feature.getProductCode());
            if (countFeature < 5) {
                list.add(feature);
            }
            failCount--;
            successCount++;
        }
        boolean updateResult = false;
        if (!list.isEmpty()) {
            // Everything that passed is stored in one saveFeature call, and its result is only
            // logged.
            updateResult = updateManager.saveFeature(list);
        }
        AppMethods.logInfo("sync mode feature updateLocalFeature suc:" + successCount
                + ", fai:" + failCount
                + ", mmcount:" + mismatchCount
                + ", mpdCount:" + mpdCount
                + ", saveResult:" + updateResult + ", saveCount:" + list.size());
    }

    /**
     * 切换到下一台设备
     */
    public final void advanceToNextDevice() {
        // With 2 devices, index 0 becomes 1 and device 1 is synced; the next call makes it 2,
        // which is not below 2, so syncing is cleared and the round ends.
        deviceIndex++;
        if (deviceIndex < devices.size()) {
            syncDeviceFeatureCodes(devices.get(deviceIndex));
        } else {
            syncing = false;
            AppMethods.logInfo("sync mode feature sync index:" + deviceIndex + ", device:" + devices.size());
        }
    }

    public class FeatureSyncThread extends Thread {
        /**
         * Volatile so stopThread, called from another thread, is seen by the loop without locking.
         */
        public volatile boolean running = true;
        public void stopThread() {
            if (!running) {
                return;
            }
            running = false;
            // The interrupt wakes the thread from either sleep so it can exit, and join waits at
            // most 1 second for that.
            interrupt();
            try {
                join(1000);
            } catch (InterruptedException e) {
                AppMethods.logInfo("SyncFeatureThread stop interrupted (ignored)");
            }
        }
        @Override
        public void run() {
            if (!this.running) {
                return;
            }
            // Clears any flag left over from an earlier thread so the first round is not skipped.
            syncing = false;
            try {
                AppMethods.logInfo("sync auto thread: first wait 180000ms before first sync");
                // First round waits 3 minutes after the thread starts; an interrupt during this
                // wait ends the thread.
                Thread.sleep(3 * 60 * 1000);
            } catch (InterruptedException e) {
                AppMethods.logInfo("sync auto thread: first wait interrupted, exit");
                running = false;
                return;
            }
            while (this.running) {
                try {
                    AppMethods.logInfo("sync auto thread start");
                    if (!this.running) {
                        break;
                    }
                    // 模型更新中时结束同步线程
                    if (ProductCache.modelUpdating) {
                        AppMethods.logInfo("sync auto thread model updating:");
                        break;
                    }
                    if (syncing) {
                        AppMethods.logInfo("sync auto thread is syncing");
                        // Each continue still runs the finally block, so the thread sleeps a full
                        // interval before it tries again.
                        continue;
                    }
                    loadDevices();
                    if (devices.isEmpty()) {
                        AppMethods.logInfo("sync auto thread sync device empty");
                        continue;
                    }
                    // Only starts the first device; the rest of the round runs in the callbacks,
                    // so this returns before the round finishes.
                    resetAndSyncFirst();
                    AppMethods.logInfo("sync auto thread end");
                } catch (Throwable e) {
                    AppMethods.logException("sync auto thread run exception:", e);
                } finally {
                    if (this.running) {
                        try {
                            // An interrupt here is the normal stop path from stopThread; other
                            // exceptions are logged and the loop continues without waiting.
                            Thread.sleep(syncIntervalMs);
                        } catch (InterruptedException ie) {
                            AppMethods.logInfo("sync auto thread interval interrupted (normal during restart)");
                            break;
                        } catch (Exception e2) {
                            AppMethods.logException("sync auto thread sleep exception:", e2);
                        }
                    }
                }
            }
            running = false;
            AppMethods.logInfo("sync auto thread exited");
        }
    }

    /**
     * Returned by onBind; binding gives clients no control over syncing.
     */
    public class SyncBinder extends Binder {
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the timer thread when the service is destroyed.
        stopSyncThread();
    }
}
