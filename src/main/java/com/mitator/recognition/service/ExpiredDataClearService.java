/*
 * An Android service that periodically prunes stored recognition data: features of products that
 * are too old or too many, surplus image files, and the temp directory. onCreate waits five
 * seconds on a helper thread, then fetches the feature DAO and update manager and starts a
 * ClearThread. That thread waits ten minutes, then loops: it empties the temp folder, calls
 * clearExpiredData, and sleeps an hour or a day between passes. The volatile running and destroyed
 * flags are shared between threads to stop the loop, and onDestroy sets them and interrupts the
 * worker.
 */
package com.mitator.recognition.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.mitator.auth.utils.SFUtils;
import com.mitator.recognition.SFAiDataAutoClearParam;
import com.mitator.recognition.SFAiFreshManager;
import com.mitator.recognition.SFAiUpdateManager;
import com.mitator.recognition.config.SFConstant;
import com.mitator.recognition.db.ProductFeatureDao;
import com.mitator.recognition.db.bean.ProductFeature;
import com.mitator.recognition.util.LogUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.commons.io.FileUtils;

public class ExpiredDataClearService extends Service {
    private ClearThread clearThread;
    private volatile boolean destroyed;
    /**
     * Assigned only on the helper thread after the five-second wait, together with updateManager,
     * so clearExpiredData must not run before that.
     */
    private ProductFeatureDao productDb;
    /**
     * Set true by the worker when it starts, and false by onDestroy or restartThread to ask it to
     * stop.
     */
    private volatile boolean running = false;
    private SFAiUpdateManager updateManager;

    /**
     * Runs independent stages, each inside its own try block, so a failure in one is logged and
     * the next still runs: first trim old products beyond the reserved count, then cap total
     * features, then prune image files per folder and overall.
     */
    public static void clearExpiredData(ExpiredDataClearService expiredDataClearService) {
        SFAiDataAutoClearParam clearDataParam = expiredDataClearService.updateManager.getParam().clearDataParam;
        LogUtils.print("expired clear service clearDataParam:" + clearDataParam);
        LogUtils.print("expired clear service start clear");
        HashMap<String, List<ProductFeature>> featureMap = expiredDataClearService.productDb.getFeatureMap();
        try {
            // Only the excess over the reserved count is eligible; for example, 120 products with
            // 100 reserved gives a removeCount of 20.
            if (featureMap.size() > clearDataParam.getProductReservedCount()) {
                int removeCount = featureMap.size() - clearDataParam.getProductReservedCount();
                // The cast to long before multiplying avoids int overflow: 30 reserved days is
                // 2,592,000,000 ms, which exceeds Integer.MAX_VALUE.
                long expireTime = System.currentTimeMillis() - (((long) clearDataParam.getFeatureReservedDay()) * 86400000);
                ArrayList<String> removeList = new ArrayList<>();
                // collect products whose features are all older than the reserved days
                for (Map.Entry<String, List<ProductFeature>> entry : featureMap.entrySet()) {
                    // A product is expired only if none of its features is newer than expireTime,
                    // so a product with an empty feature list counts as expired.
                    boolean expired = true;
                    Iterator<ProductFeature> it = entry.getValue().iterator();
                    while (true) {
                        if (!it.hasNext()) {
                            break;
                        } else if (it.next().getTimeStamp() > expireTime) {
                            expired = false;
                            break;
                        }
                    }
                    if (expired) {
                        removeList.add(entry.getKey());
                    }
                    // Stopping at removeCount keeps this stage from taking the product count below
                    // the reserved count. HashMap order is unspecified, so when more products
                    // qualify, which ones are picked is not defined.
                    if (removeList.size() >= removeCount) {
                        break;
                    }
                }
                if (removeList.isEmpty()) {
                    LogUtils.print("expired clear service remove list is empty");
                } else {
                    LogUtils.print("expired clear service remove algo feature result:" + expiredDataClearService.productDb.removeFeatures(removeList) + ", list:" + removeList);
                }
            } else {
                LogUtils.print("expired clear service feature size less than reserved count, size:" + featureMap.size());
            }
        } catch (Exception e) {
            LogUtils.print("expired clear service remove algo feature exception:" + e.getMessage());
        }
        try {
            int featureCount = expiredDataClearService.productDb.getFeatureCount();
            // A separate cap on the total feature count, applied at 100000 or more, whatever the
            // age stage removed.
            if (featureCount >= 100000) {
                LogUtils.print("expired clear service remove exceed algo feature:" + expiredDataClearService.productDb.removeExceedFeatures(100000));
            }
        } catch (Exception e) {
            LogUtils.print("expired clear service remove exceed algo feature exception:" + e.getMessage());
        }
        // Only files kept from folders with more than ten matching files are collected, so smaller
        // folders never count toward the 10000 limit below.
        ArrayList<File> imageFiles = new ArrayList<>();
        try {
            File[] imageDirs = new File(SFConstant.getImageDir()).listFiles(new ImageDirFilter(expiredDataClearService));
            if (imageDirs != null && imageDirs.length > 0) {
                LogUtils.print("expired clear service remove exceed algo img start");
                for (File file : imageDirs) {
                    try {
                        File[] dirFiles = file.listFiles(new ImageFileFilter(expiredDataClearService));
                        if (dirFiles != null && dirFiles.length > 10) {
                            Arrays.sort(dirFiles, new FileTimeComparator(expiredDataClearService));
                            Collections.addAll(imageFiles, dirFiles);
                            // after sorting, delete all but the last 10 files of the folder
                            for (int i = 0; i < dirFiles.length - 10; i++) {
                                SFUtils.deleteFile(dirFiles[i]);
                                imageFiles.remove(dirFiles[i]);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                LogUtils.print("expired clear service remove exceed algo img end, remove record");
            } else {
                LogUtils.print("expired clear service exceed img empty");
            }
        } catch (Exception e) {
            LogUtils.print("expired clear service clear exceed algo img exception:" + e.getMessage());
        }
        // Above 10000 survivors, the list is sorted with FileOrderComparator and at most the first
        // 1000 are deleted per pass; for example, 12000 files leaves 11000 until the next pass.
        if (imageFiles.size() > 10000) {
            LogUtils.print("expired clear service clear 10000");
            try {
                Collections.sort(imageFiles, new FileOrderComparator(expiredDataClearService));
                for (int i = 0; i < 1000 && i < imageFiles.size(); i++) {
                    try {
                        SFUtils.deleteFile(imageFiles.get(i));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                LogUtils.print("expired clear service remove exceed2 algo img end, remove record");
            } catch (Exception e) {
                LogUtils.print("expired clear service clear exceed2 algo img exception:" + e.getMessage());
            }
        }
        LogUtils.print("expired clear service finish clear");
    }

    @Override
    public void onCreate() {
        this.destroyed = false;
        // If onDestroy runs during the five-second wait, no DAO is fetched and no worker starts.
        new Thread() {
            @Override
            public void run() {
                try {
                    Thread.sleep((long) 5000);
                    if (!ExpiredDataClearService.this.destroyed) {
                        LogUtils.print("ExpiredDataClearService oncreate enter");
                        ExpiredDataClearService.this.productDb = ProductFeatureDao.getInstance(ExpiredDataClearService.this);
                        // A failed cast or lookup is only logged by the catch below, which leaves
                        // the service without a worker.
                        ExpiredDataClearService.this.updateManager = (SFAiUpdateManager) SFAiFreshManager.getInstance(ExpiredDataClearService.this);
                        ExpiredDataClearService.this.restartThread();
                    }
                } catch (Exception e) {
                    LogUtils.print("expired clear service create run exception:" + e.getMessage());
                }
            }
        }.start();
    }

    @Override
    public void onDestroy() {
        // Set before the interrupt, so the worker, once woken, sees the flag and leaves the loop.
        this.destroyed = true;
        if (this.clearThread != null) {
            this.running = false;
            try {
                this.clearThread.interrupt();
            } catch (Exception unused) {
            }
        }
        LogUtils.print("ExpiredDataClearService destroy");
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /**
     * Signals and interrupts a running worker before starting a new one.
     */
    public void restartThread() {
        if (this.clearThread != null && this.running) {
            ClearThread oldThread = this.clearThread;
            this.running = false;
            try {
                oldThread.interrupt();
            } catch (Exception unused) {
            }
        }
        this.clearThread = new ClearThread();
        this.clearThread.start();
    }

    public class ClearThread extends Thread {
        private ClearThread() {
        }

        @Override
        public void run() {
            ExpiredDataClearService.this.running = true;
            try {
                // The first pass waits ten minutes. An interrupt ends the wait early, and the loop
                // condition then decides whether to run.
                Thread.sleep(600000);
            } catch (Exception unused) {
            }
            while (ExpiredDataClearService.this.running && !ExpiredDataClearService.this.destroyed) {
                try {
                    LogUtils.print("clear expired thread start");
                    if (!ExpiredDataClearService.this.running) {
                        break;
                    }
                    try {
                        // Empties the directory but keeps it. A failure here, such as a missing
                        // directory, is logged and does not skip clearExpiredData.
                        FileUtils.cleanDirectory(new File(SFConstant.getTempDir()));
                    } catch (Exception e) {
                        LogUtils.print("expired clear service, clear tmp exception:" + e.getMessage());
                    }
                    ExpiredDataClearService.clearExpiredData(ExpiredDataClearService.this);
                    LogUtils.print("clear expired thread end, strategy:" + SFAiUpdateManager.UseNewDeleteFileStrategy);
                } catch (Throwable e) {
                    LogUtils.print("clear expired thread run exception:" + e.getMessage());
                } finally {
                    // wait one hour with the new strategy, one day otherwise
                    try {
                        // The flag is read on every pass, so a change takes effect at the next
                        // wait. An interrupt ends the sleep early.
                        if (SFAiUpdateManager.UseNewDeleteFileStrategy) {
                            Thread.sleep(3600000);
                        } else {
                            Thread.sleep(86400000);
                        }
                    } catch (Exception unused) {
                    }
                }
            }
        }
    }
}
