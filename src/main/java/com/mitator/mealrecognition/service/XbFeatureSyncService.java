/*
 * Service running a single worker thread that syncs learned feature data for this device's license
 * through a shared manager. The first sync runs right after creation, then another after each
 * sleep of the configured interval. Binding returns a SyncBinder whose call interrupts the sleep
 * so a sync runs at once.
 */
package com.mitator.mealrecognition.service;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

import com.fensaza.event.UpdateTipsEvent;
import com.mitator.mealrecognition.config.AppMethods;
import com.mitator.mealrecognition.config.ProductCache;
import com.mitator.mealrecognition.config.SettingsConfig2;
import com.mitator.mealrecognition.mvp.controller.EventBusManager;

/**
 * 学习数据的云同步：按云后台同步间隔（分钟）从云端同步本机授权号的学习数据；
 * 绑定后可用 SyncBinder.doSyncOnce 立即同步一次
 */
public class XbFeatureSyncService extends Service {

    /**
     * 为 true 时把同步结果显示为提示
     */
    public static volatile boolean verboseLog = false;

    private FeatureSyncThread syncThread;

    /**
     * 同步一次；没有授权号时不同步
     */
    private void syncFeatures() {
        String licenseNo = AppMethods.getLicenseNo();
        if (licenseNo == null || licenseNo.isEmpty()) {
            AppMethods.logInfo("xb feature sync no license, skip");
            return;
        }
        // The manager is a shared static that may still be null; the pass is then skipped and
        // retried after the next sleep.
        if (ProductCache.featureSyncManager == null) {
            AppMethods.logInfo("xb feature sync no cloud client, skip");
            return;
        }
        try {
            ProductCache.featureSyncManager.syncFeatures(licenseNo);
            AppMethods.logInfo("xb feature sync done");
            if (verboseLog) {
                EventBusManager.postEvent(new UpdateTipsEvent(20481).setTips("云同步学习数据完成"));
            }
        } catch (Exception e) {
            AppMethods.logException("xb feature sync exception:", e);
            if (verboseLog) {
                EventBusManager.postEvent(new UpdateTipsEvent(20482).setTips("云同步学习数据出错").setDetail(e.getMessage()));
            }
        } finally {
            // Reset in finally, so setting the flag shows tips for one completed or failed sync; a
            // skipped pass returns before the try and leaves the flag set.
            verboseLog = false;
        }
    }

    public class FeatureSyncThread extends Thread {
        private volatile boolean running = true;

        public void stopRunning() {
            running = false;
            interrupt();
        }

        @Override
        public void run() {
            // The first sync runs as soon as the thread starts, before any sleep.
            while (running) {
                syncFeatures();
                int minutes = SettingsConfig2.getInstance().getDataManagerSetting().getCloudServiceInterva();
                // e.g. 0 gives Integer.MAX_VALUE / 60000 = 35791 minutes, about 24.9 days, after
                // which the loop still syncs once more.
                if (minutes <= 0) {
                    // 不同步：只在 doSyncOnce 时唤醒
                    minutes = Integer.MAX_VALUE / 60000;
                }
                try {
                    // The interval is read on every pass, so a changed setting applies after the
                    // current sleep.
                    Thread.sleep(minutes * 60000L);
                } catch (InterruptedException ignored) {
                }
            }
        }
    }

    public class SyncBinder extends Binder {
        /**
         * 唤醒同步线程，立即同步一次
         */
        public void doSyncOnce() {
            if (syncThread != null) {
                // Interrupting wakes the sleep in run(), and the loop then syncs at once; set
                // verboseLog first to see the result as a tip.
                syncThread.interrupt();
            }
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return new SyncBinder();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        AppMethods.logInfo("xb feature sync service start interval:"
                + SettingsConfig2.getInstance().getDataManagerSetting().getCloudServiceInterva());
        syncThread = new FeatureSyncThread();
        syncThread.start();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (syncThread != null) {
            // Clears the flag and wakes the thread, so the loop ends instead of sleeping out the
            // interval.
            syncThread.stopRunning();
        }
    }
}
