/*
 * A bound service whose binder lets a client set auth, product number and trial values and start,
 * force or stop re-extraction of learned features. Each start runs a new worker thread that first
 * joins the previous worker, then walks each product folder under the image directory, decodes its
 * images, computes features with the current model through SFAiUpdateManager and replaces that
 * product's stored features. Start, per-product progress, finish and failure go out as broadcasts;
 * running and extractThread together keep only the newest worker going.
 */
package com.mitator.recognition.service;

import android.app.Service;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.IBinder;

import com.fensaza.helper.ImageUtils2;
import com.mitator.recognition.IModelUpgradeServiceInterface;
import com.mitator.recognition.SFAiFreshManager;
import com.mitator.recognition.SFAiUpdateManager;
import com.mitator.recognition.config.SFConstant;
import com.mitator.recognition.db.bean.ProductFeature;
import com.mitator.recognition.util.LogUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 模型变更后，用当前模型从保存的学习图片重新提取特征，并以广播报告进度
 */
public class ModelUpgradeService extends Service {
    /**
     * Set by extract under the service lock, cleared by stopExtract and onDestroy, and cleared by
     * a worker only while it is still the current one.
     */
    private volatile boolean running;
    private volatile Thread extractThread;
    private String appAuth;
    private String productNo;
    private boolean trial;

    private final IModelUpgradeServiceInterface.Stub binder = new IModelUpgradeServiceInterface.Stub() {
        @Override
        public void setAppAuth(String auth) {
            appAuth = auth;
        }

        @Override
        public void setProductNo(String no) {
            productNo = no;
        }

        @Override
        public void setIsTrial(boolean isTrial) {
            trial = isTrial;
        }

        @Override
        public void startExtract() {
            extract(false);
        }

        @Override
        public void forceExtract() {
            extract(true);
        }

        @Override
        public void stopExtract() {
            // Clearing the flag makes the loop exit before the next product; the interrupt also
            // breaks a pending join on the previous worker.
            running = false;
            if (extractThread != null) {
                extractThread.interrupt();
            }
        }
    };

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    @Override
    public void onDestroy() {
        // Only the flag is cleared here; a worker in the middle of a product finishes it before
        // the loop check sees the change.
        running = false;
        super.onDestroy();
    }

    /**
     * @param force true时重提取全部商品，否则只处理模型版本不是当前版本的商品
     */
    private synchronized void extract(final boolean force) {
        // A start while a worker runs is ignored, including a force request.
        if (running) {
            LogUtils.print("model upgrade, extract running");
            return;
        }
        running = true;
        // The new worker joins the previous one so two extractions never write the feature store
        // at once, e.g. after stop followed quickly by start.
        final Thread previous = extractThread;
        extractThread = new Thread("sf-model-upgrade") {
            @Override
            public void run() {
                try {
                    if (previous != null) {
                        previous.join();
                    }
                    doExtract(force);
                } catch (InterruptedException e) {
                    LogUtils.print("model upgrade interrupted");
                } catch (Throwable e) {
                    LogUtils.print("model upgrade exception:" + e.getMessage());
                    sendException(String.valueOf(e.getMessage()));
                } finally {
                    synchronized (ModelUpgradeService.this) {
                        // A replaced worker must not clear the flag that now belongs to its
                        // successor.
                        if (extractThread == this) {
                            running = false;
                        }
                    }
                }
            }
        };
        extractThread.start();
    }

    private void doExtract(boolean force) {
        SFAiUpdateManager manager = (SFAiUpdateManager) SFAiFreshManager.getInstance(this);
        LogUtils.print("model upgrade start, force:" + force + ", product:" + productNo + ", trial:" + trial);
        sendBroadcast(new Intent(SFAiFreshManager.ModelUpgradeBroadcast.BROADCAST_ACTION_START_EXTRACT));
        File[] productDirs = new File(SFConstant.getImageDir()).listFiles(new ImageDirFilter(null));
        int total = productDirs == null ? 0 : productDirs.length;
        // The identity check stops a replaced worker: after a restart running is true again, so
        // the flag alone would not stop it.
        for (int i = 0; i < total && running && extractThread == Thread.currentThread(); i++) {
            File dir = productDirs[i];
            String code = dir.getName();
            // Without force, products whose stored features all carry the current model version
            // are skipped but still counted in progress.
            if (!force && !needExtract(manager.findProductFeature(code))) {
                sendProcess(total, i + 1);
                continue;
            }
            List<ProductFeature> features = new ArrayList<>();
            File[] images = dir.listFiles(new ImageFileFilter(null));
            if (images != null) {
                for (File image : images) {
                    Bitmap bitmap = decode(image);
                    if (bitmap == null) {
                        continue;
                    }
                    ProductFeature feature = new ProductFeature();
                    int res = manager.getFeature(bitmap, feature);
                    if (res != 0) {
                        // A nonzero result aborts the whole run; the error is broadcast as an
                        // exception, no finish broadcast follows, and products already done keep
                        // their new features.
                        throw new IllegalStateException(SFConstant.getErrorMessage(this, res));
                    }
                    feature.setProductCode(code);
                    // The list index fills the low two decimal digits, so features made in the
                    // same millisecond get distinct ids, e.g. 5000 ms with two features already
                    // listed gives 500002.
                    feature.setFeatureId(System.currentTimeMillis() * 100 + features.size());
                    feature.setTimeStamp(System.currentTimeMillis());
                    features.add(feature);
                }
            }
            // A product with no decodable images keeps its existing features.
            if (!features.isEmpty()) {
                manager.resetProductFeature(code, features, true);
            }
            sendProcess(total, i + 1);
        }
        sendBroadcast(new Intent(SFAiFreshManager.ModelUpgradeBroadcast.BROADCAST_ACTION_FINISH_EXTRACT));
        LogUtils.print("model upgrade finish, products:" + total);
    }

    private static boolean needExtract(List<ProductFeature> features) {
        if (features == null || features.isEmpty()) {
            return true;
        }
        for (ProductFeature feature : features) {
            // Calling equals on the current version makes a null stored version count as outdated.
            if (!SFConstant.getCurrentModelVersion().equals(feature.getModelVersion())) {
                return true;
            }
        }
        return false;
    }

    private static Bitmap decode(File image) {
        // Only a lowercase .sfjpg suffix is decrypted; any other accepted file goes to decodeFile,
        // which gives null for unreadable data.
        if (image.getName().endsWith(".sfjpg")) {
            byte[] data = ImageUtils2.decryptImageToBytes(image);
            return data == null ? null : BitmapFactory.decodeByteArray(data, 0, data.length);
        }
        return BitmapFactory.decodeFile(image.getAbsolutePath());
    }

    private void sendProcess(int total, int current) {
        Intent intent = new Intent(SFAiFreshManager.ModelUpgradeBroadcast.BROADCAST_ACTION_PROCESS_EXTRACT);
        intent.putExtra(SFAiFreshManager.ModelUpgradeBroadcast.BROADCAST_EXTRA_PROCESS_EXTRACT_TOTAL, total);
        intent.putExtra(SFAiFreshManager.ModelUpgradeBroadcast.BROADCAST_EXTRA_PROCESS_EXTRACT_CURRENT, current);
        sendBroadcast(intent);
    }

    private void sendException(String message) {
        Intent intent = new Intent(SFAiFreshManager.ModelUpgradeBroadcast.BROADCAST_ACTION_EXCEPTION_EXTRACT);
        intent.putExtra(SFAiFreshManager.ModelUpgradeBroadcast.BROADCAST_EXTRA_EXCEPTION_EXTRACT_MESSAGE, message);
        sendBroadcast(intent);
    }
}
