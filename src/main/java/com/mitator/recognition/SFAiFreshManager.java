/*
 * Defines the public contract of the recognition SDK as an abstract class. getInstance lazily
 * creates one shared SFAiFreshManagerImpl for the whole process. getInstance also stores the
 * application context in SFFields.context, which SFErrorCode.toString reads to produce localized
 * text. The abstract methods cover configuration (app info, auth, params, crop area), licensing,
 * recognition, feedback, and the storage, import and export of product features. The nested
 * broadcast class only declares intent action and extra-key strings.
 */
package com.mitator.recognition;

import android.content.Context;
import android.graphics.Bitmap;

import com.mitator.recognition.bean.CropPoints;
import com.mitator.recognition.bean.CropRect;
import com.mitator.recognition.bean.SFActiveInfo;
import com.mitator.recognition.bean.SFAppInfo;
import com.mitator.recognition.bean.SFProductInfo;
import com.mitator.recognition.bean.SFRecognizedResult;
import com.mitator.recognition.config.SFFields;
import com.mitator.recognition.db.bean.ProductFeature;
import com.mitator.recognition.inter.ProductFeatureProcessListener;

import java.util.HashMap;
import java.util.List;

public abstract class SFAiFreshManager {

    /**
     * Always an application context (see the constructor), so the manager never keeps an Activity
     * alive.
     */
    public Context context;

    /**
     * A lazily created singleton, written only inside the block in getInstance that is guarded by
     * lock.
     */
    private static SFAiFreshManagerImpl impl;
    private final static Object lock = new Object();

    public static boolean useInnerCustomizedModel;

    /**
     * Calls getApplicationContext on the argument, so a null context throws NullPointerException
     * here.
     */
    public SFAiFreshManager(Context context) {
        this.context = context.getApplicationContext();
    }

    /**
     * Only the first call's context matters: SFFields.context is set only while it is still null,
     * and the implementation is built only once. Later calls return the same object whatever
     * context they pass.
     */
    public static SFAiFreshManager getInstance(Context context) {
        if (SFFields.context == null) {
            SFFields.context = context.getApplicationContext();
        }

        // Creation happens under lock so that two threads racing on the first call cannot build
        // two implementations.
        synchronized (lock) {
            if (SFAiFreshManager.impl == null) {
                SFAiFreshManager.impl = new SFAiFreshManagerImpl(context);
            }
        }

        return SFAiFreshManager.impl;
    }

    public abstract int getAllProductFeatureCount();

    public abstract void setIgnoreProducts(List<SFProductInfo> products);

    public abstract boolean clearProductFeature(String productCode);//清除单个商品

    public abstract List<ProductFeature> findProductFeature(String productCode);

    public abstract boolean resetProductFeature(String productCode, List<ProductFeature> list);

    public abstract boolean clearAllProductFeature();//清除所有商品

    /**
     * A default that does nothing and returns 0. It does not clear impl, so getInstance keeps
     * returning the same object afterwards.
     */
    public int release() {
        return 0;
    }

    public abstract SFErrorCode setCropPoints(CropPoints points);

    public abstract SFErrorCode setCropRect(CropRect rect);

    public abstract CropRect getCropRect();

    public abstract CropPoints getCropPoints();

    public abstract SFAiFreshParam getParam();

    public abstract int setParam(SFAiFreshParam params);

    public abstract SFAppInfo getAppInfo();

    public abstract void setAppAuth(String auth);

    public abstract void setAppInfo(SFAppInfo info);

    public abstract String getVersion();

    public abstract void uploadFile(String folder_path, String filePath);

    public abstract SFErrorCode init(SFAiFreshParam params);

    public abstract SFErrorCode checkLicense();

    public abstract SFErrorCode activeDevice(SFActiveInfo info);

    public abstract SFErrorCode trialDevice();

    public abstract SFErrorCode deactivateDevice();

    public abstract SFErrorCode deactivateDevice(String code);

    public abstract void clearModelData();

    public abstract SFErrorCode recognize(Bitmap image, int timeout, SFRecognizedResult result);

    public abstract int saveImageFeature(Bitmap bitmap, SFProductInfo product);

    public abstract SFErrorCode feedback(SFRecognizedResult recognizedResult, SFProductInfo product);

    public abstract void feedbackAsync(SFRecognizedResult recognizedResult, SFProductInfo product);

    public abstract SFErrorCode matchProductNameWithBasicModel(List<SFProductInfo> productList);

    public abstract String getDeviceId();

    public abstract String getLicenseNo();

    public abstract int checkRemainingGrace();

    public abstract void exportProductFeatureDB(String filePath, ProductFeatureProcessListener productFeatureProcessListener);

    public abstract void importProductFeatureDB(String filePath, ProductFeatureProcessListener processListener);

    public abstract HashMap<String, List<ProductFeature>> getAllProductFeatures();

    /**
     * Intent action and extra-key strings for feature-extraction broadcasts. They are only
     * declared here, so any sender and receiver must use exactly these values.
     */
    public static class ModelUpgradeBroadcast {
        public static final String BROADCAST_ACTION_START_EXTRACT = "com.mitator.action.StartExtract";
        public static final String BROADCAST_ACTION_EXCEPTION_EXTRACT = "com.mitator.action.ExceptionExtract";
        public static final String BROADCAST_ACTION_FINISH_EXTRACT = "com.mitator.action.FinishFeature";

        //特征提取
        public static final String BROADCAST_ACTION_PROCESS_EXTRACT = "com.mitator.action.ProcessFeature";

        public static final String BROADCAST_EXTRA_PROCESS_EXTRACT_TOTAL = "ProcessFeatureTotal";
        public static final String BROADCAST_EXTRA_PROCESS_EXTRACT_CURRENT = "ProcessFeatureCurrent";
        public static final String BROADCAST_EXTRA_EXCEPTION_EXTRACT_MESSAGE = "ExceptionExtractMessage";
    }
}
