/*
 * Implements the fresh recognition SDK on top of a native recognition library. init checks the
 * license, copies bundled model files, starts the native engine with a JNI callback object, loads
 * stored features and schedules background services. recognize crops a camera bitmap, asks the
 * engine for top-K matches above a threshold and caches the bitmap under a random request id.
 * feedback and collectData later use that id to teach the engine the confirmed product and to
 * queue upload records. Features are kept in step across three places: the native index, the
 * SQLite store behind the callback object, and an in-memory per-product cache; release tears all
 * of this down.
 */
package com.mitator.recognition;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.mitator.auth.SFAuthErrorCode;
import com.mitator.auth.SFAuthManager;
import com.mitator.auth.bean.SFAuthInfo;
import com.mitator.auth.utils.SFUtils;
import com.mitator.check.jni.ImageProc;
import com.mitator.fresh.data.collector.client.FreshDataCollectorClient;
import com.mitator.fresh_v3.R;
import com.mitator.fresh.data.collector.client.config.FreshDCClientConfig;
import com.mitator.fresh.data.collector.client.sdk.vo.FileUploadVM;
import com.mitator.fresh.data.collector.client.sdk.vo.FreshTaskVM;
import com.mitator.recognition.bean.CropPoints;
import com.mitator.recognition.bean.CropRect;
import com.mitator.recognition.bean.MatchResult;
import com.mitator.recognition.bean.SFActiveInfo;
import com.mitator.recognition.bean.SFAiFreshSDKParam;
import com.mitator.recognition.bean.SFAppInfo;
import com.mitator.recognition.bean.SFProductInfo;
import com.mitator.recognition.bean.SFRecognizedResult;
import com.mitator.recognition.bean.jni.FeatureBatch;
import com.mitator.recognition.bean.jni.NativeFeature;
import com.mitator.recognition.bean.jni.NativeLabel2Sku;
import com.mitator.recognition.bean.jni.NativeLabel2Skus;
import com.mitator.recognition.bean.jni.NativeRecognizedResult;
import com.mitator.recognition.bean.jni.NativeSaveFeature;
import com.mitator.recognition.config.KeepAll;
import com.mitator.recognition.config.SFConstant;
import com.mitator.recognition.config.SFFields;
import com.mitator.recognition.config.SFMethods;
import com.mitator.recognition.db.FeedbackDatabase;
import com.mitator.recognition.db.ProductFeatureDao;
import com.mitator.recognition.db.bean.ProductFeature;
import com.mitator.recognition.inter.ProductFeatureProcessListener;
import com.mitator.recognition.inter.UploadRecognizedDataListener;
import com.mitator.recognition.online.OnlineUpdateModelService;
import com.mitator.recognition.online.upload.UploadClientHolder;
import com.mitator.recognition.online.upload.UploadDataManager;
import com.mitator.recognition.online.upload.UploadService;
import com.mitator.recognition.online.upload.bean.ExceptionTaskBean;
import com.mitator.recognition.online.upload.bean.UploadImageBean;
import com.mitator.recognition.online.upload.bean.UploadTaskBean;
import com.mitator.recognition.service.ExpiredDataClearService;
import com.mitator.recognition.service.ModelUpgradeService;
import com.mitator.recognition.util.GsonUtils;
import com.mitator.recognition.util.ImageFileUtil;
import com.mitator.recognition.util.LogUtils;
import com.mitator.recognition.util.SPUtils;
import com.mitator.recognition.util.ThreadUtils;
import com.mitator.saas.fresh.domain.enumeration.FreshTaskFeedbackType;
import com.mitator.saas.fresh.response.LicenseNoBean;
import com.mitator.saas.fresh.response.ProductLossConfig;
import com.mitator.saas.fresh.sdk.FreshSaasSettingsConfig;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Objects;
import java.util.Random;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import org.apache.commons.io.FileUtils;
import org.opencv.android.Utils;
import org.opencv.core.Mat;

/**
 * 生鲜SDK实现类
 */
class SFAiFreshManagerImpl extends SFAiUpdateManager {
    /**
     * Fixed file path under SFConstant.DIR_OUTER_ROOT, reachable from other code only through the
     * static getRecognizeImagePath.
     */
    private final static String recognizeImagePath = SFConstant.DIR_OUTER_ROOT + "recognize.jpg";
    /**
     * Words removed from product names by convertToLegalProductName once brackets and non-CJK
     * characters are gone; each word is removed wherever it appears, in list order.
     */
    private final String[] stripWords = new String[] { "散称", "精品", "山东", "山西", "陕西", "折扣", "特级", "一级", "打折", "特价", "变价", "临时", "促销","时令"};
    private final SFRecognitionApi recognitionApi;
    private final SFAuthManager authManager;
    private final SPUtils prefs;
    /**
     * Per-product feature lists keyed by product code, following what is added to the native
     * index. updateProductCache replaces a whole list, and addToProductCache appends and empties a
     * list once it holds more than 50 entries.
     */
    private final ConcurrentHashMap<String, List<ProductFeature>> productFeatureCache = new ConcurrentHashMap<>();
    /**
     * Camera bitmaps keyed by the request id that recognize generates, so feedback and collectData
     * can find the original image later. It is cleared entirely once it holds more than 10
     * entries, and also by saveImageFeature and release.
     */
    private final ConcurrentHashMap<String, Bitmap> bitmapCache = new ConcurrentHashMap<>();
    /**
     * Bound to the main looper; it only posts the delayed service start in init, and release
     * removes its pending callbacks.
     */
    private final Handler mainHandler;
    /**
     * Created once and handed to the native engine in SFInit; it is both the callback target the
     * engine calls and the wrapper this class uses for the feature database.
     */
    private final SFAiFreshSDKCallbackImplJNI callbackImpl;
    /**
     * Current engine parameters; null until init, setParam or getParam sets them. recognize
     * returns SDK_NOT_INIT while this is null, and other methods read it without checking.
     */
    private SFAiFreshSDKParam sdkParam;
    /**
     * Set true only at the end of a successful init and reset by release; saveImageFeature and
     * release check it.
     */
    private boolean initialized;
    /**
     * When true, checkLicense succeeds without asking the auth manager; the value is also sent to
     * the model upgrade service on connect.
     */
    private boolean trialMode;
    /**
     * Device tag cached at the end of init and written into upload beans; it stays null until init
     * succeeds.
     */
    private String deviceId;
    /**
     * Raw app auth set by setAppAuth; init and every license operation refuse to run while it is
     * empty.
     */
    private String appAuth;
    private SFAppInfo appInfo;
    /**
     * Connection created by startModelUpgrade; release unbinds it only when modelUpgradeService
     * has also been set by onServiceConnected.
     */
    private ModelUpgradeConnection modelUpgradeConnection;
    /**
     * Binder interface obtained in ModelUpgradeConnection.onServiceConnected; null until the
     * upgrade service has connected.
     */
    private IModelUpgradeServiceInterface modelUpgradeService;

    /**
     * Settings singleton; collectExceptionTask reads the product loss configuration JSON from it.
     */
    private FreshSaasSettingsConfig settingsConfig;
    /**
     * 远程配置
     */
    private LicenseNoBean licenseBean;
    /** 时间记录 */
    private long recognizeStartTime;
    /**
     * Set in recognize's finally block. buildTaskBean uses it as the last-modified date and to
     * measure the time until feedback, so beans carry the timings of the most recent recognize
     * call.
     */
    private long requestEndTime;
    /**
     * Set at the start of each recognize call and used only for the total-time log.
     */
    private long requestStartTime;
    /** 使用的db对象 */
    private FeedbackDatabase productFeatureDb;

    /**
     * 构造方法
     * 
     * @param context 应用上下文
     */
    public SFAiFreshManagerImpl(Context context) {
        super(context);
        // The inner callback object reads the inherited context in its constructor, so it is built
        // after super has run. If its DAO lookup throws, the error is only logged and the DAO
        // stays null until callbackImpl.init.
        callbackImpl = new SFAiFreshSDKCallbackImplJNI();
        mainHandler = new Handler(Looper.getMainLooper());
        recognitionApi = SFRecognitionApi.getInstance(context);
        authManager = SFAuthManager.getInstance(context);
        initialized = false;
        trialMode = false;
        // Algorithm preferences; they hold the replace-model flag read by prepareModelFiles and
        // the forced-upgrade flag set by checkVersionFiles.
        prefs = SFMethods.getAlgoSp(context);
        settingsConfig = FreshSaasSettingsConfig.getInstance(context);
    }

    // 静态访问方法
    public static String getRecognizeImagePath() {
        return recognizeImagePath;
    }

    /**
     * These static accessors take the manager as an argument so code outside this class can read
     * or set its private state; each setter returns the value it stored.
     */
    public static IModelUpgradeServiceInterface getModelUpgradeService(SFAiFreshManagerImpl manager) {
        return manager.modelUpgradeService;
    }

    public static IModelUpgradeServiceInterface setModelUpgradeService(SFAiFreshManagerImpl manager,
            IModelUpgradeServiceInterface service) {
        manager.modelUpgradeService = service;
        return service;
    }

    public static SFAiFreshSDKParam getSdkParam(SFAiFreshManagerImpl manager) {
        return manager.sdkParam;
    }

    public static boolean isTrialMode(SFAiFreshManagerImpl manager) {
        return manager.trialMode;
    }

    public static String[] getStripWords(SFAiFreshManagerImpl manager) {
        return manager.stripWords;
    }

    public static SFRecognitionApi getRecognitionApi(SFAiFreshManagerImpl manager) {
        return manager.recognitionApi;
    }

    public static ConcurrentHashMap<String, Bitmap> getBitmapCache(SFAiFreshManagerImpl manager) {
        return manager.bitmapCache;
    }

    public static SFAuthManager getAuthManager(SFAiFreshManagerImpl manager) {
        return manager.authManager;
    }

    public static ConcurrentHashMap<String, List<ProductFeature>> getProductFeatureCache(SFAiFreshManagerImpl manager) {
        return manager.productFeatureCache;
    }

    /**
     * Builds a one-line summary of the remote license and this device, e.g. license{store:S1,
     * syncImage:true, devNo1:D1, devNo2:D2}, where devNo2 is the cached deviceId; returns null
     * until a license bean has been set.
     */
    public static String getLicenseInfo(SFAiFreshManagerImpl manager) {
        return manager.licenseBean == null ? null
                : "license{store:" + manager.licenseBean.getStoreNo() + ", syncImage:" + manager.licenseBean.getSyncImage()
                + ", devNo1:" + manager.licenseBean.getDeviceNo() + ", devNo2:" + manager.deviceId + "}";
    }

    public static LicenseNoBean setLicenseBean(SFAiFreshManagerImpl manager, LicenseNoBean bean) {
        manager.licenseBean = bean;
        return bean;
    }

    public static String getAppAuthOf(SFAiFreshManagerImpl manager) {
        return manager.appAuth;
    }

    /**
     * Used by the callback's native saveFeature to append each feature it persists to the
     * per-product cache.
     */
    public static void addFeatureToCache(SFAiFreshManagerImpl manager, String productCode, ProductFeature feature) {
        manager.addToProductCache(productCode, feature);
    }

    @Override
    public SFErrorCode activeDevice(SFActiveInfo activeInfo) {
        if (TextUtils.isEmpty(appAuth)) { return SFErrorCode.APP_AUTH_EMPTY; }
        SFAuthInfo authInfo = new SFAuthInfo();
        authInfo.storeNo = activeInfo.storeNo;
        authInfo.licenseNo = activeInfo.licenseNo;
        if (appInfo != null && !TextUtils.isEmpty(appInfo.getAppVersion())) {
            authInfo.productVersion = appInfo.getAppVersion();
        }
        authInfo.appAuth = appAuth;
        authInfo.productNo = SFMethods.getProductNo();
        authInfo.authIp = SFFields.IP_MITATOR;
        authManager.setAuthInfo(authInfo);
        SFAuthErrorCode authErrorCode = authManager.activeDevice();
        if (authErrorCode == SFAuthErrorCode.SUCCESS) {
            return SFErrorCode.SUCCESS;
        } else {
            return SFErrorCode.LICENSE_ACTIVATION_FAIL.setMessage(SFAuthErrorCode.getAuthErrorCodeMessage(context,
                authErrorCode));
        }
    }

    @Override
    public SFErrorCode checkLicense() {
        if (TextUtils.isEmpty(appAuth)) { return SFErrorCode.APP_AUTH_EMPTY; }
        if (trialMode) {
            LogUtils.print("check trial");
            return SFErrorCode.SUCCESS;
        }
        SFAuthInfo authInfo = new SFAuthInfo();
        authInfo.storeNo = SFMethods.getAuthStoreNo(context);
        authInfo.licenseNo = SFMethods.getAuthLicenseNo(context);
        authInfo.appAuth = appAuth;
        authInfo.productNo = SFMethods.getProductNo();
        authInfo.authIp = SFFields.IP_MITATOR;
        authManager.setAuthInfo(authInfo);
        SFAuthErrorCode authErrorCode = authManager.checkLicense();
        if (authErrorCode == SFAuthErrorCode.SUCCESS) {
            return SFErrorCode.SUCCESS;
        } else if (authErrorCode == SFAuthErrorCode.LICENSE_EXPIRED) {
            return SFErrorCode.LICENSE_EXPIRED;
        } else if (authErrorCode == SFAuthErrorCode.LICENSE_INVALID) {
            return SFErrorCode.LICENSE_INVALID;
        } else if (authErrorCode == SFAuthErrorCode.LICENSE_NOT_ACTIVATED) {
            return SFErrorCode.LICENSE_NOT_ACTIVATED;
        } else {
            return SFErrorCode.LICENSE_INVALID.setMessage(SFAuthErrorCode.getAuthErrorCodeMessage(context,
                authErrorCode));
        }
    }

    @Override
    public int checkRemainingGrace() {
        return authManager.checkRemainingGrace();
    }

    @Override
    public boolean clearAllProductFeature() {
        // 清除内存
        if (recognitionApi != null) {
            recognitionApi.SFClearFeature();
            recognitionApi.SFClearBasicLabel2SkuRelation();
        }
        if (productFeatureDb != null) {
            productFeatureDb.clear();
        }
        productFeatureCache.clear();
        // 清除数据库
        return callbackImpl.clearAllData();
    }

    @Override
    public int clearFeatureData() {
        return recognitionApi.SFClearFeature();
    }

    @Override
    public void clearModelData() {
        try {
            SFMethods.getModelVersionSP(context).put("sp_mv_cs", "");
            File modelDir = new File(SFConstant.getModelDir());
            if (!modelDir.exists()) {
                LogUtils.print("clear model data, no exists");
                return;
            }
            File[] files = modelDir.listFiles();
            if (files == null || files.length < 1) {
                LogUtils.print("clear model data, file is empty");
                return;
            }
            for (int i = 0; i < files.length; i++) {
                try {
                    String name = files[i].getName();
                    if (name.endsWith(".sfm")) {
                        if (!files[i].delete()) {
                            LogUtils.print("clear model data, delete file failed, file:" + files[i]);
                        }
                    } else if (name.endsWith(".enc")) {
                        if (!files[i].delete()) {
                            LogUtils.print("clear model data, delete file failed, file:" + files[i]);
                        }
                    } else if (name.endsWith(".rn")) {
                        if (!files[i].delete()) {
                            LogUtils.print("clear model data, delete file failed, file:" + files[i]);
                        }
                    }
                } catch (Exception e) {
                    LogUtils.print("clear model data, delete file exception:" + e.getMessage() + ", file:" + files[i]);
                }
            }
        } catch (Exception e) {
            LogUtils.print("clear model data exception:" + e.getMessage());
        }
    }

    @Override
    public boolean clearProductFeature(String productCode) {
        recognitionApi.SFRemoveFeature(productCode);
        updateProductCache(productCode, null);
        return callbackImpl.clearProductFeature(productCode);
    }

    @Override
    public void collectData(SFRecognizedResult feedbackInfo, SFProductInfo product) {
        synchronized (this) {
            String requestId = feedbackInfo.getRequestId();
            Bitmap image = bitmapCache.get(requestId);
            if (image == null) {
                LogUtils.print("sf ai fresh impl, collect data img null, record:" + bitmapCache);
                return;
            }
            try {
                UploadDataManager manager = UploadDataManager.getInstance(context);
                // Image type codes used here: 2 when an exception task already exists for this
                // request, 0 when the remote license turns image sync off, and 3 otherwise,
                // including when no license bean has been set.
                int imageType = 0;
                // 判断是否是异常数据
                ExceptionTaskBean exceptionBean = manager.getExceptionByRequestId(requestId);
                if(exceptionBean != null){
                    imageType = 2;
                }else{
                    if (licenseBean != null && !licenseBean.getSyncImage()) {
                        // 不进行图片上传的情况，只上传文本信息
                        imageType = 0;
                    } else {
                        imageType = 3;
                    }
                }
                UploadTaskBean taskBean = buildTaskBean(requestId, product, feedbackInfo.getMatchResults());
                boolean resultTask = manager.updateFreshTaskDB(taskBean);
                // A failed task write ends collection unless the request is already flagged as
                // exceptional; type-2 requests go on to record the image anyway.
                if (!resultTask) {
                    LogUtils.print("collect tsk data failed, imageType:" + imageType);
                    if(imageType!= 2){
                        return;
                    }
                }
                UploadImageBean imageBean = buildImageBean(requestId, product, imageType);
                boolean resultImage = manager.updateFreshImageDB(imageBean);
                // The image file is written only after its row is stored; resultImage ends false
                // if the row write, the algorithm crop or the JPEG save at quality 85 fails.
                if (resultImage) {
                    Bitmap mat = recognitionApi.getFeatureImage(image);
                    if (mat == null) {
                        LogUtils.print("collect data, save mat is null");
                        resultImage = false;
                    } else {
                        File file = new File(imageBean.getFile());
                        resultImage = ImageFileUtil.saveBitmap(mat, file, Bitmap.CompressFormat.JPEG, 85, false);
                    }
                }
                LogUtils.print("collect data finish, imtype:" + imageType + ", id:" + requestId + ", code:" + product.getCode() + ", name:" + product.getName() + ", restsk:" + resultTask + ", resimg:" + resultImage);
                if(!resultImage){
                    LogUtils.print("collect img data failed");
                }
            } catch (Throwable e) {
                LogUtils.print("collect data exception:" + e.getMessage());
            }
        }
    }

    /**
     * 异常商品数据收集
     * @param exceptionTaskBean 异常任务数据
     */
    @Override
    public void collectExceptionTask(ExceptionTaskBean exceptionTaskBean){
        synchronized (this){
            try {
                if(exceptionTaskBean==null || TextUtils.isEmpty(exceptionTaskBean.getRequestId())){
                    LogUtils.print("collect exception data failed, param null");
                    return;
                }
                LogUtils.print("collect excep task enter, param:"+exceptionTaskBean);
                UploadDataManager manager = UploadDataManager.getInstance(context);
                UploadImageBean imageBean = manager.getImageByRequestId(exceptionTaskBean.getRequestId());
                if(imageBean!=null){
                    // 修改ImageType为2，表示异常数据
                    imageBean.setImageType(2);
                    manager.updateFreshImageDB(imageBean);
                    LogUtils.print("collect exception data imtype is 2, code:" + imageBean.getCode() + ", name:" + imageBean.getName());
                }
                // 集成损耗配置
                String productLossConfigStr = settingsConfig.getProductLossConfig().getProductLossConfig();
                if (TextUtils.isEmpty(productLossConfigStr)) {
                    LogUtils.print("collect exception task, loss config str empty");
                } else {
                    ProductLossConfig lossConfig = GsonUtils.fromJson(productLossConfigStr, ProductLossConfig.class);
                    if (lossConfig == null) {
                        LogUtils.print("collect exception task, loss config is null");
                    } else {
                        // The notify flag arrives as a string; Boolean.parseBoolean treats
                        // anything other than a case-insensitive "true", including null, as false,
                        // leaving the group fields unset.
                        if(Boolean.parseBoolean(lossConfig.getNotify_group())){
                            exceptionTaskBean.setGroup(lossConfig.getGroup());
                            exceptionTaskBean.setCommType(lossConfig.getComm_type());
                        }
                    }
                }
                boolean resultExceptionTask = manager.updateExceptionTaskDB(exceptionTaskBean);
                LogUtils.print("collect exception data result:"+resultExceptionTask);
            } catch (Exception e) {
                LogUtils.print("collect exception data exception:"+e.getMessage());
                throw e;
            }
        }
    }

    @Override
    public SFErrorCode deactivateDevice() {
        SFErrorCode errorCode;
        if (TextUtils.isEmpty(appAuth)) {
            errorCode = SFErrorCode.APP_AUTH_EMPTY;
        } else {
            SFAuthInfo authInfo = new SFAuthInfo();
            authInfo.storeNo = SFMethods.getAuthStoreNo(context);
            authInfo.licenseNo = SFMethods.getAuthLicenseNo(context);
            authInfo.appAuth = appAuth;
            authInfo.productNo = SFMethods.getProductNo();
            if (appInfo != null && !TextUtils.isEmpty(appInfo.getAppVersion())) {
                authInfo.productVersion = appInfo.getAppVersion();
            }
            authInfo.authIp = SFFields.IP_MITATOR;
            authManager.setAuthInfo(authInfo);
            SFAuthErrorCode authErrorCode = authManager.deactivateDevice();
            LogUtils.print("fresh impl deactivate device, res:" + authErrorCode + ", license:" + authInfo.licenseNo);
            if (authErrorCode == SFAuthErrorCode.SUCCESS) {
                errorCode = SFErrorCode.SUCCESS;
            } else {
                errorCode = SFErrorCode.LICENSE_DEACTIVATION_FAIL.setMessage(SFAuthErrorCode.getAuthErrorCodeMessage(
                    context,
                    authErrorCode));
            }
        }
        return errorCode;
    }

    @Override
    public SFErrorCode deactivateDevice(String licenseNo) {
        if (TextUtils.isEmpty(appAuth)) { return SFErrorCode.APP_AUTH_EMPTY; }
        SFAuthInfo authInfo = new SFAuthInfo();
        authInfo.storeNo = SFMethods.getAuthStoreNo(context);
        authInfo.licenseNo = SFMethods.getAuthLicenseNo(context);
        authInfo.appAuth = appAuth;
        authInfo.productNo = SFMethods.getProductNo();
        if (appInfo != null && !TextUtils.isEmpty(appInfo.getAppVersion())) {
            authInfo.productVersion = appInfo.getAppVersion();
        }
        authInfo.authIp = SFFields.IP_MITATOR;
        authManager.setAuthInfo(authInfo);
        SFAuthErrorCode authErrorCode = authManager.deactivateDevice();
        LogUtils.print("fresh impl deactivate device, res:" + authErrorCode + ", license:" + authInfo.licenseNo);
        if (authErrorCode == SFAuthErrorCode.SUCCESS) {
            return SFErrorCode.SUCCESS;
        } else {
            return SFErrorCode.LICENSE_DEACTIVATION_FAIL.setMessage(SFAuthErrorCode.getAuthErrorCodeMessage(context,
                authErrorCode));
        }
    }

    @Override
    public void exportProductFeatureDB(final String dirPath, final ProductFeatureProcessListener listener) {
        if (listener == null) {
            LogUtils.print("sf fresh impl export db, listener is null");
            return;
        }
        if (TextUtils.isEmpty(dirPath)) {
            LogUtils.print("sf fresh impl export db, export dir is empty:" + dirPath);
            listener.onFinish(SFErrorCode.PARAM_ERROR, "导出路径无效:" + dirPath);
            return;
        }
        File file = new File(dirPath);
        if (file.exists() && file.isFile()) {
            LogUtils.print("sf fresh impl export db, export dir is file:" + dirPath);
            listener.onFinish(SFErrorCode.PARAM_ERROR, "导出路径需要为文件夹形式");
            return;
        }
        try {
            File srcFile = new File(SFConstant.getNewestFeatureFile());
            if (!srcFile.exists()) {
                LogUtils.print("sf fresh impl export db, src file not exists");
                listener.onFinish(SFErrorCode.PARAM_ERROR, "要导出的数据库不存在:" + srcFile.getAbsolutePath());
                return;
            }
        } catch (Exception e) {
            LogUtils.print("sf fresh impl export db, src file invalid");
            listener.onFinish(SFErrorCode.PARAM_ERROR, "导出数据库出错:" + e.getMessage());
            return;
        }
        final File srcFile = new File(SFConstant.getNewestFeatureFile());
        final File destFile = new File(file, "feature_v12.db");
        new Thread() {
            @Override
            public void run() {
                copyFileWithProgress(SFAiFreshManagerImpl.this, srcFile, destFile, listener);
            }
        }.start();
    }

    /**
     * Copies src to dest in 1 MiB chunks, reporting progress in KiB after each chunk and onFinish
     * once at the end. For a 3 MiB file read in full chunks the calls are onProcess(1024, 3072),
     * (2048, 3072), (3072, 3072), then onFinish(SUCCESS). Any throwable ends with
     * onFinish(INVALID_STATUS), and both streams are closed in finally.
     */
    public static void copyFileWithProgress(SFAiFreshManagerImpl manager, File src, File dest, ProductFeatureProcessListener listener) {
        InputStream inputStream = null;
        OutputStream outputStream = null;
        try {

            // An existing dest is deleted and re-created by the FileOutputStream below; otherwise
            // its parent directories and an empty file are created first.
            if (dest.exists()) {
                dest.delete();
            } else {
                dest.getParentFile().mkdirs();
                dest.createNewFile();
            }
            inputStream = new FileInputStream(src);
            outputStream = new FileOutputStream(dest, false);
            byte[] buffer = new byte[1024 * 1024];
            int totalBytes = 0;

            long fileSize = src.length();
            int bytesRead;
            // The loop stops on the first read that returns 0 or -1.
            while ((bytesRead = inputStream.read(buffer)) > 0) {
                totalBytes += bytesRead;
                outputStream.write(buffer, 0, bytesRead);
                if (listener != null) {
                    listener.onProcess(totalBytes / 1024, (int) (fileSize / 1024));
                }
            }
            if (listener != null) {
                listener.onFinish(SFErrorCode.SUCCESS, "操作成功");
            }
        } catch (Throwable e) {
            LogUtils.print("sf ai fresh impl copy file exception, src:" + src + ", dest:" + dest + ", msg:" + e.getMessage());
            if (listener != null) {
                listener.onFinish(SFErrorCode.INVALID_STATUS, "拷贝出错:" + e.getMessage());
            }
        } finally {
            try {
                if (inputStream != null) {
                    inputStream.close();
                }
                if (outputStream != null) {
                    outputStream.close();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public SFErrorCode feedback(SFRecognizedResult feedbackInfo, SFProductInfo product) {
        SFErrorCode errorCode;
        LogUtils.print("feedback enter feedbackInfo:" + feedbackInfo + ", product:" + product);
        if (feedbackInfo == null || product == null) {
            LogUtils.print("feedback failed param is null");
            return SFErrorCode.PARAM_ERROR;
        }
        if (feedbackInfo.getFeature() == null) {
            LogUtils.print("feedback failed data is null");
            return SFErrorCode.PARAM_ERROR;
        }
        // 将商品也写到专有的反馈库中
        try {
            if (productFeatureDb == null) {
                productFeatureDb = FeedbackDatabase.getInstance(context);
            }
            productFeatureDb.saveProduct(product);
        } catch (Exception e) {
            e.printStackTrace();
        }
        collectData(feedbackInfo, product);

        String requestId = feedbackInfo.getRequestId();
        try {
            Objects.requireNonNull(sdkParam);
            errorCode = SFErrorCode.SUCCESS;
        } catch (Exception e) {
            errorCode = SFErrorCode.SDK_NOT_INIT;
            LogUtils.print("sf ai fresh impl check exception:" + Log.getStackTraceString(e));
        }

        if (!errorCode.isOk()) {
            LogUtils.print("feedback failed, check feedback img failed:" + errorCode);
            return errorCode;
        }
        // Converts the stored match list into native product structs; when the list is null or
        // empty the native call receives null.
        NativeRecognizedResult.NativeRecognizedProduct[] matchResults = null;
        ArrayList<MatchResult> results = feedbackInfo.getMatchResults();
        if (results != null && !results.isEmpty()) {
            matchResults = new NativeRecognizedResult.NativeRecognizedProduct[results.size()];
            for (int i = 0; i < results.size(); i++) {
                MatchResult result = results.get(i);
                matchResults[i] = new NativeRecognizedResult.NativeRecognizedProduct();
                matchResults[i].sku = result.code;
                matchResults[i].score = result.score;
            }
        }
        // Buffer the native side fills with ids of features it drops while adding this one; passed
        // to callbackImpl.removeFeature on success.
        long[] removedIDs = new long[50];
        int res = this.recognitionApi.SFFeedback(feedbackInfo.getFeature(), feedbackInfo.getMidFeature(), matchResults, product.getCode(), product.getName(), removedIDs);
        if (res != 0) {
            LogUtils.print("feedback failed, SFFeedback res:" + res);
            // Native code -6005 is reported as LICENSE_INVALID; every other non-zero code becomes
            // UNKNOWN with its mapped message and the raw code.
            return res == -6005 ? SFErrorCode.LICENSE_INVALID : SFErrorCode.UNKNOWN.setMessage(SFConstant.getErrorMessage(context, res)).setCode(res);
        } else {
            final Bitmap image = bitmapCache.get(requestId);
            if (image == null) {
                LogUtils.print("sf ai fresh impl, save fea img null, record:" + bitmapCache);
            } else {
                // On success the cached camera bitmap is saved for this product on the image pool;
                // a missing bitmap only skips that save.
                SFFields.ThreadPoolSaveImage.execute(new FeedbackImageSaveTask(this, product, image));
            }
            callbackImpl.removeFeature(removedIDs);
            return SFErrorCode.SUCCESS;
        }
    }

    @Override
    public void feedbackAsync(final SFRecognizedResult feedbackInfo, final SFProductInfo product) {
        SFFields.ThreadPoolTasks.execute(new Runnable() {
            @Override
            public void run() {
                SFErrorCode res = feedback(feedbackInfo, product);
                LogUtils.print("feedback enter feedbackResult:" + res);
            }
        });
    }

    @Override
    public List<ProductFeature> findProductFeature(String productCode) {
        return callbackImpl.findProductFeature(productCode);
    }

    @Override
    public List<ProductFeature> findProductsFeatureByCodeList(List<String> codeList) {
        return callbackImpl.findProductsFeatureByCodeList(codeList);
    }

    @Override
    public Bitmap getAlgoCropImage(Bitmap image) {
        return recognitionApi.getFeatureImage(image);
    }

    @Override
    public Mat getAlgoCropMat(Bitmap image) {
        return cropToMat(image);
    }

    @Override
    public ArrayList<String> getAllProductFeatureCode() {
        return callbackImpl.getAllProductCodes();
    }

    @Override
    public int getAllProductFeatureCount() {
        return callbackImpl.getAllProductFeatureCount();
    }

    @Override
    public HashMap<String, List<ProductFeature>> getAllProductFeatures() {
        return callbackImpl.getAllProductFeatures();
    }

    @Override
    public String getAppAuth() {
        return appAuth;
    }

    @Override
    public SFAppInfo getAppInfo() {
        if (appInfo == null) { appInfo = new SFAppInfo(); }
        return appInfo;
    }

    @Override
    public ConcurrentHashMap<String, List<ProductFeature>> getCachedProductFeatureList() {
        return productFeatureCache;
    }

    @Override
    public int getFeature(Bitmap image, ProductFeature feature) {
        if (image == null || image.isRecycled()) { return -6006; }
        if (feature == null) { return -6003; }
        if (this.sdkParam.sampleWidth > 0 && this.sdkParam.sampleHeight > 0
                && image.getWidth() > this.sdkParam.sampleWidth && image.getHeight() > this.sdkParam.sampleHeight) {
            image = Bitmap.createScaledBitmap(image, this.sdkParam.sampleWidth, this.sdkParam.sampleHeight, true);
        }
        Mat imageMat = new Mat();
        Utils.bitmapToMat(image, imageMat);
        NativeRecognizedResult featureResult = new NativeRecognizedResult();
        int res = recognitionApi.SFGetFeature(imageMat.nativeObj, featureResult);
        if (res != 0) {
            return res;
        } else {
            feature.setModelVersion(SFConstant.getCurrentModelVersion());
            feature.setFeature(featureResult.feature);
            feature.setMidFeature(featureResult.mid_feature);
            return 0;
        }
    }

    @Override
    public CropPoints getCropPoints() {
        return recognitionApi.getCropPoints();
    }

    @Override
    public CropRect getCropRect() {
        return recognitionApi.getCropRect();
    }

    @Override
    public String getDeviceId() {
        return ImageProc.getDeviceTag(context);
    }

    @Override
    public String getLicenseNo() {
        return SFMethods.getAuthLicenseNo(context);
    }

    @Override
    public SFAiFreshParam getParam() {
        if (this.sdkParam == null) { this.sdkParam = new SFAiFreshSDKParam(); }
        return this.sdkParam;
    }

    @Override
    public int getProductFeatureCount(String productCode) {
        return callbackImpl.getProductFeatureCount(productCode);
    }

    @Override
    public String getProductNo() {
        return SFMethods.getProductNo();
    }

    @Override
    public void importProductFeatureDB(final String importDir, final ProductFeatureProcessListener listener) {
        if (listener == null) {
            LogUtils.print("sf fresh impl import db, listener is null");
            return;
        }
        if (TextUtils.isEmpty(importDir)) {
            LogUtils.print("sf fresh impl import db, import dir is empty:" + importDir);
            listener.onFinish(SFErrorCode.PARAM_ERROR, "导入路径无效:" + importDir);
            return;
        }
        File file = new File(importDir);
        if (!file.exists()) {
            LogUtils.print("sf fresh impl import db, import dir is not exists:" + importDir);
            listener.onFinish(SFErrorCode.PARAM_ERROR, "导入目录不存在:" + importDir);
            return;
        }
        final File dbFile = new File(file, "feature_v12.db");
        if (!dbFile.exists()) {
            LogUtils.print("sf fresh impl import db, import file is not exists:" + dbFile.getAbsolutePath());
            listener.onFinish(SFErrorCode.INVALID_STATUS, "导入目录下(" + importDir + ")未找到当前版本的学习数据库(feature_v12.db)");
            return;
        }
        try {
            File destFile = new File(SFConstant.getNewestFeatureFile());
            if(destFile.exists()){
                // 如果已存在此数据库，先删除
                destFile.delete();
            }
        } catch (Exception e) {
            LogUtils.print("sf fresh impl import db, dest file invalid");
            listener.onFinish(SFErrorCode.PARAM_ERROR, "导入数据库出错:" + e.getMessage());
            return;
        }
        new Thread() {
            @Override
            public void run() {
                File destFile = new File(SFConstant.getNewestFeatureFile());
                copyFileWithProgress(SFAiFreshManagerImpl.this, dbFile, destFile, listener);
            }
        }.start();
    }

    @Override
    public SFErrorCode init(SFAiFreshParam param) {
        LogUtils.print("fresh impl init enter, version:v12.d74d870_20250213, param:" + param + ", devid:"
                + ImageProc.getDeviceTag(context));
        if (TextUtils.isEmpty(appAuth) || TextUtils.isEmpty(SFConstant.getAppAuthMD5())) {
            LogUtils.print("app auth is empty:" + appAuth);
            return SFErrorCode.APP_AUTH_EMPTY;
        }
        if (initialized && recognitionApi.SFIsInitSuccess()) {
            return SFErrorCode.SUCCESS;
        }
        SFErrorCode errorCode = checkLicense();
        if (!errorCode.isOk()) {
            LogUtils.print("fresh impl init, check failed:" + errorCode);
            return errorCode;
        }
        synchronized (this) {
            // sdkParam must be set before prepareModelFiles, which may write the customized model
            // path into it, and before SFInit reads it.
            this.sdkParam = toSdkParam(param);
            LogUtils.print("fresh impl init before check");
            // Runs before prepareModelFiles; on a legacy install it deletes model files matched by
            // ModelFileFilter and sets the forced-upgrade flag, and any deleted file that
            // prepareModelFiles looks for is copied back because it no longer exists.
            checkVersionFiles();
            new ModelCheckThread(this).start();
            LogUtils.print("fresh impl init before init m");
            productFeatureDb = FeedbackDatabase.getInstance(context);
            // Reopens the DAO and reloads the ignore set from the ignore_product table before the
            // native engine is started.
            callbackImpl.init();

            LogUtils.print("fresh impl init before cp mf");
            errorCode = prepareModelFiles();
            if (!errorCode.isOk()) {
                LogUtils.print("fresh impl copy model failed:" + errorCode);
                return errorCode;
            }
            LogUtils.print("fresh impl init before sfinit:" + this.sdkParam + ", license:" + SFMethods.getAuthLicenseNo(context));
            int res = this.recognitionApi.SFInit(context, this.sdkParam, this.callbackImpl);
            if (res != 0) {
                LogUtils.print("fresh impl algo init res:" + res);
                // Native codes 6 and 7 trigger one recovery attempt: model files are deleted and
                // re-copied, then SFInit is retried once. Since prepareModelFiles has already
                // cleared its replace flag, the re-copy writes a model only when its file is
                // missing after clearModelData.
                if (res == 6 || res == 7) {
                    // 删除所有文件
                    clearModelData();
                    // 重新复制
                    prepareModelFiles();
                    // 重启
                    res = this.recognitionApi.SFInit(context, this.sdkParam, this.callbackImpl);
                }
                if (res != 0) {
                    LogUtils.print("fresh impl algo init-2 res:" + res);
                    return SFErrorCode.SDK_NOT_INIT.setMessage(SFConstant.getErrorMessage(context, res)).setCode(res);
                }
            }
            LogUtils.print("fresh impl init before sfload");
            res = this.recognitionApi.SFLoadData();
            // A load failure returns SDK_NOT_INIT with initialized still false, so the next init
            // call runs the whole sequence again.
            if (res != 0) {
                LogUtils.print("fresh impl algo load res:" + res);
                return SFErrorCode.SDK_NOT_INIT.setMessage(SFConstant.getErrorMessage(context, res)).setCode(res);
            }
            // The upload client is a process-wide static built once; release sets it back to null
            // so the next init builds it again. Its configuration uses a 300-second connect
            // timeout and the same server address as licensing.
            if (UploadClientHolder.ClientInstanceHolder.client == null) {
                // 初始化上传实例化
                FreshDCClientConfig config = new FreshDCClientConfig();
                config.setAppAuth("YOUR_APP_AUTH");
                config.setConnectTimeOutInSeconds(300);
                config.setServerUrl(SFFields.IP_MITATOR);
                UploadClientHolder.ClientInstanceHolder.client = FreshDataCollectorClient.getInstance(context, config);
            }
            // 非子进程的话，在初始化线程中延迟启动上传线程
            if (!isSubProcess()) {
                new ModelInitThread(this).start();
                // 延迟2分钟后启动上传等服务
                mainHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            context.startService(new Intent(context, UploadService.class));
                            context.startService(new Intent(context, ExpiredDataClearService.class));
                            context.startService(new Intent(context, OnlineUpdateModelService.class));
                            // 需要检查模型升级
                            if (AutoStartModelUpdateService) {
                                // 启动模型升级服务
                                startModelUpdateService();
                            }
                        } catch (Throwable e) {
                            LogUtils.print("fresh impl start service exception:" + e.getMessage());
                        }
                    }
                }, 120 * 1000);
            }
            LogUtils.print("fresh impl init end");
            initialized = true;
        }
        // Cached after the monitor is released; collectData reads it for upload beans, so records
        // made before init carry a null device number.
        deviceId = ImageProc.getDeviceTag(context);
        return SFErrorCode.SUCCESS;
    }

    @Override
    public int loadCustomizedModel(String modelPath) {
        File file = new File(modelPath);
        if (!file.exists()) {
            LogUtils.print("sf ai fresh load custom model failed, file not exist:" + file.getAbsolutePath());
            return -6004;
        }
        return recognitionApi.SFLoadCustomizedModel(file.getAbsolutePath());
    }

    @Override
    public int loadFeatureData() {
        recognitionApi.SFClearFeature();
        return recognitionApi.SFLoadData();
    }

    @Override
    public SFErrorCode matchProductNameWithBasicModel(List<SFProductInfo> products) {
        if (products == null || products.isEmpty()) { return SFErrorCode.PARAM_ERROR; }
        for (SFProductInfo product : products) {
            recognitionApi.SFMatchProductNameWithBasicModel(product.getName(), product.getCode());
        }
        return SFErrorCode.SUCCESS;
    }

    @Override
    public SFErrorCode recognize(Bitmap cameraImage, int topK, SFRecognizedResult recognizedResult) {
        SFErrorCode errorCode;
        if (sdkParam == null) {
            LogUtils.print("recognize failed param is null");
            return SFErrorCode.SDK_NOT_INIT;
        }
        if (cameraImage == null || cameraImage.isRecycled()) {
            LogUtils.print("recognize failed cameraImage is null");
            return SFErrorCode.IMAGE_ERROR;
        }
        if (recognizedResult == null) {
            LogUtils.print("recognize failed recognizedResult is null");
            return SFErrorCode.PARAM_ERROR;
        }
        final String requestId = UUID.randomUUID().toString();
        // bitmap缓存
        if (bitmapCache.size() > 10) { bitmapCache.clear(); }
        bitmapCache.put(requestId, cameraImage);
        requestStartTime = System.currentTimeMillis();
        Mat cropImageMat = cropToMat(cameraImage);
        // A null crop returns IMAGE_CROP_EMPTY without calling the recognizer; the camera bitmap
        // stays cached.
        if (cropImageMat == null) {
            errorCode = SFErrorCode.IMAGE_CROP_EMPTY;
        } else {
            this.recognizeStartTime = System.currentTimeMillis();
            long offlineRecognizeTime = 0L;
            errorCode = SFErrorCode.UNKNOWN;
            NativeRecognizedResult feaResult = new NativeRecognizedResult();
            try {
                LogUtils.printInThread("recognize enter before native recognize");
                int res = this.recognitionApi.SFRecognize(cropImageMat.nativeObj, topK, feaResult, false);
                offlineRecognizeTime = System.currentTimeMillis() - this.recognizeStartTime;
                LogUtils.printInThread("recognize enter after native recognize, time:" + offlineRecognizeTime);
                // An early return inside try still runs the finally block, so failed calls are
                // timed and logged too.
                if (res != 0) {
                    LogUtils.print("recognize offline result failed:" + res);
                    errorCode = errorCode.setMessage(SFConstant.getErrorMessage(context, res)).setCode(res);
                    return errorCode;
                }

                // The crop Mat is converted to an ARGB_8888 bitmap that serves both as the result
                // image and as the input of the asynchronous save task.
                final Bitmap bitmap = Bitmap.createBitmap(cropImageMat.width(), cropImageMat.height(), Bitmap.Config.ARGB_8888);
                Utils.matToBitmap(cropImageMat, bitmap);
                SFFields.ThreadPoolSaveImage.execute(new RecognizeImageSaveTask(this, bitmap));
                // 保存feature与mid_feature
                recognizedResult.setFeature(feaResult.feature);
                recognizedResult.setMidFeature(feaResult.mid_feature);
                recognizedResult.setImage(bitmap);
                recognizedResult.setRequestId(requestId);
                ArrayList<MatchResult> matchResults = new ArrayList<>();
                NativeRecognizedResult.NativeRecognizedProduct[] resultProducts = feaResult.resultProducts;
                if (resultProducts != null) {
                    for (NativeRecognizedResult.NativeRecognizedProduct np : resultProducts) {
                        if (np.score > this.sdkParam.compareThreshold) {
                            matchResults.add(new MatchResult(np.sku, np.score));
                        }
                    }
                }
                recognizedResult.setMatchResults(matchResults);
                errorCode = SFErrorCode.SUCCESS;
            } catch (Exception e) {
                // On an exception errorCode stays UNKNOWN and receives the localized
                // function-exception message.
                LogUtils.print("match exception:" + e.getMessage());
                errorCode.setMessage(context.getString(R.string.sf_sdk_error_msg_func_exception));
            } finally {
                requestEndTime = System.currentTimeMillis();
                // 记录时间，单位毫秒
                LogUtils.printInThread("recognize time total:" + (requestEndTime - requestStartTime) + " ms"
                        + ", recog:" + (requestEndTime - recognizeStartTime)
                        + ", native recog:" + offlineRecognizeTime + " ms" + ", match" +
                        " feature" +
                        " result1:" +
                        GsonUtils.toJson(feaResult.resultProducts)
                        + ", result2:"+recognizedResult.getMatchResults());
            }
        }
        return errorCode;
    }

    @Override
    public SFErrorCode recognize(Bitmap cameraImage, int topK, SFRecognizedResult recognizedResult,
            ArrayList<MatchResult> meanSimsResults) {
        SFErrorCode errorCode;
        if (sdkParam == null) {
            LogUtils.print("recognize failed param is null");
            return SFErrorCode.SDK_NOT_INIT;
        }
        if (cameraImage == null || cameraImage.isRecycled()) {
            LogUtils.print("recognize failed cameraImage is null");
            return SFErrorCode.IMAGE_ERROR;
        }
        if (recognizedResult == null) {
            LogUtils.print("recognize failed recognizedResult is null");
            return SFErrorCode.PARAM_ERROR;
        }
        final String requestId = UUID.randomUUID().toString();
        // bitmap缓存
        if (bitmapCache.size() > 10) { bitmapCache.clear(); }
        bitmapCache.put(requestId, cameraImage);
        requestStartTime = System.currentTimeMillis();
        Mat cropImageMat = cropToMat(cameraImage);
        if (cropImageMat == null) {
            // Unlike the other overload, a failed crop returns here before recognizeStartTime is
            // set and without a timing log.
            return SFErrorCode.IMAGE_CROP_EMPTY;
        }
        this.recognizeStartTime = System.currentTimeMillis();
        long offlineRecognizeTime = 0L;
        errorCode = SFErrorCode.UNKNOWN;
        NativeRecognizedResult feaResult = new NativeRecognizedResult();
        try {
            LogUtils.printInThread("recognize enter before native recognize");
            int res = this.recognitionApi.SFRecognize(cropImageMat.nativeObj, topK, feaResult, meanSimsResults != null);
            offlineRecognizeTime = System.currentTimeMillis() - this.recognizeStartTime;
            LogUtils.printInThread("recognize enter after native recognize, time:" + offlineRecognizeTime);
            if (res != 0) {
                LogUtils.print("recognize offline result failed:" + res);
                errorCode = errorCode.setMessage(SFConstant.getErrorMessage(context, res)).setCode(res);
                return errorCode;
            }

            final Bitmap bitmap = Bitmap.createBitmap(cropImageMat.width(), cropImageMat.height(), Bitmap.Config.ARGB_8888);
            Utils.matToBitmap(cropImageMat, bitmap);
            SFFields.ThreadPoolSaveImage.execute(new RecognizeImageSaveTask(this, bitmap));
            // 保存feature与mid_feature
            recognizedResult.setFeature(feaResult.feature);
            recognizedResult.setMidFeature(feaResult.mid_feature);
            recognizedResult.setImage(bitmap);
            recognizedResult.setRequestId(requestId);
            ArrayList<MatchResult> matchResults = new ArrayList<>();
            NativeRecognizedResult.NativeRecognizedProduct[] resultProducts = feaResult.resultProducts;
            if (resultProducts != null) {
                for (NativeRecognizedResult.NativeRecognizedProduct np : resultProducts) {
                    if (np.score > this.sdkParam.compareThreshold) {
                        matchResults.add(new MatchResult(np.sku, np.score));
                    }
                }
            }
            recognizedResult.setMatchResults(matchResults);
            // 平均相似度结果
            if (feaResult.meanSimsResultProducts != null && meanSimsResults != null) {
                meanSimsResults.clear();
                for (NativeRecognizedResult.NativeRecognizedProduct np : feaResult.meanSimsResultProducts) {
                    meanSimsResults.add(new MatchResult(np.sku, np.score));
                }
            }
            errorCode = SFErrorCode.SUCCESS;
        } catch (Exception e) {
            LogUtils.print("match exception:" + e.getMessage());
            errorCode.setMessage(context.getString(R.string.sf_sdk_error_msg_func_exception));
        } finally {
            requestEndTime = System.currentTimeMillis();
            // 记录时间，单位毫秒
            LogUtils.printInThread("recognize time total:" + (requestEndTime - requestStartTime) + " ms"
                    + ", recog:" + (requestEndTime - recognizeStartTime)
                    + ", native recog:" + offlineRecognizeTime + " ms" + ", match" +
                    " feature" +
                    " result1:" +
                    GsonUtils.toJson(feaResult.resultProducts)
                    + ", result2:"+recognizedResult.getMatchResults());
        }
        return errorCode;
    }

    @Override
    public int release() {
        try {
            mainHandler.removeCallbacksAndMessages(null);
            context.stopService(new Intent(context, UploadService.class));
            context.stopService(new Intent(context, ExpiredDataClearService.class));
            context.stopService(new Intent(context, OnlineUpdateModelService.class));
        } catch (Exception e) {
            LogUtils.print("sf fresh impl release stop exception:" + e.getMessage());
        }
        if (modelUpgradeConnection != null && modelUpgradeService != null) {
            try {
                modelUpgradeService.stopExtract();
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                context.unbindService(modelUpgradeConnection);
                context.stopService(new Intent(context, ModelUpgradeService.class));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // 关闭数据库
        callbackImpl.release();
        productFeatureCache.clear();
        bitmapCache.clear();
        // 停止所有线程
        ThreadUtils.shutdown(SFFields.ThreadPoolTasks);
        ThreadUtils.shutdown(SFFields.ThreadPoolLoadData);
        ThreadUtils.shutdown(SFFields.ThreadPoolUpload);
        ThreadUtils.shutdown(SFFields.ThreadPoolSaveImage);
        // 释放资源
        int releaseRes = -6002;
        if (this.initialized) { releaseRes = recognitionApi.release(); }
        LogUtils.print("release result:" + releaseRes);
        this.initialized = false;
        UploadClientHolder.ClientInstanceHolder.client = null;
        // 父类的方法
        super.release();
        return releaseRes;
    }

    @Override
    public boolean resetProductFeature(String productCode, List<ProductFeature> features) {
        synchronized (this) {
            // 清除内存
            this.recognitionApi.SFRemoveFeature(productCode);
            // 新增内存
            // 获取商品的特征，写入内存
            if (features != null && !features.isEmpty()) {
                for (ProductFeature feature : features) {
                    float[] feaData = feature.getFeature();
                    // Only 128-float features enter the native index; all feature-adding methods
                    // in this class apply the same check.
                    if (feaData == null || feaData.length != 128) {
                        continue;
                    }
                    long[] removedIDs = new long[50];
                    this.recognitionApi.SFAddFeature(productCode, feature.getFeatureId(), feaData, removedIDs);
                }
            }
        }
        updateProductCache(productCode, features);
        return callbackImpl.resetProductFeature(productCode, features);
    }

    @Override
    public boolean resetProductFeature(String productCode, List<ProductFeature> features, boolean saveToDb) {
        synchronized (this) {
            // 清除内存
            this.recognitionApi.SFRemoveFeature(productCode);
            // 获取商品的特征，写入内存
            if (features != null && !features.isEmpty()) {
                for (ProductFeature feature : features) {
                    float[] feaData = feature.getFeature();
                    if (feaData == null || feaData.length != 128) {
                        continue;
                    }
                    long[] removedIDs = new long[50];
                    this.recognitionApi.SFAddFeature(productCode, feature.getFeatureId(), feaData, removedIDs);
                }
            }
        }
        updateProductCache(productCode, features);
        if (saveToDb) {
            return callbackImpl.resetProductFeature(productCode, features);
        }
        return true;
    }

    @Override
    public boolean saveFeature(ProductFeature feature) {
        if (feature == null) { return false; }
        final float[] data = feature.getFeature();
        if (data != null && data.length == 128) {
            synchronized (this) {
                long[] removedIDs = new long[50];
                this.recognitionApi.SFAddFeature(feature.getProductCode(), feature.getFeatureId(), data, removedIDs);
                callbackImpl.removeFeature(removedIDs);
                addToProductCache(feature.getProductCode(), feature);
            }
        } else {
            return false;
        }

        return callbackImpl.saveFeature(feature);
    }

    @Override
    public int saveImageFeature(final Bitmap image, final SFProductInfo product) {
        if (image == null || image.isRecycled()) {
            LogUtils.print("save image feature image is null");
            return -6007;
        }
        if (product == null) {
            LogUtils.print("save image feature product is null");
            return -6003;
        }
        if (!initialized) {
            LogUtils.print("save image feature failed sdk not init");
            return SFErrorCode.SDK_NOT_INIT.getCode();
        }
        LogUtils.print("save image feature enter product:" + product);
        final Mat imageMat = cropToMat(image);
        if (imageMat == null) {
            LogUtils.print("save image feature crop image is null");
            return -6006;
        }
        int result;
        NativeRecognizedResult featureResult = new NativeRecognizedResult();
        result = recognitionApi.SFGetFeature(imageMat.nativeObj, featureResult);
        if (result != 0) {
            LogUtils.print("save image feature get feature failed:" + result);
            return result;
        }
        ProductFeature feature = new ProductFeature();
        feature.setModelVersion(SFConstant.getCurrentModelVersion());
        feature.setFeature(featureResult.feature);
        feature.setMidFeature(featureResult.mid_feature);
        feature.setProductCode(product.getCode());
        feature.setName(product.getName());
        if (this.saveFeature(feature)) {

            // 提交异步保存
            SFFields.ThreadPoolSaveImage.execute(new Runnable() {
                @Override
                public void run() {
                    try {
                        // 保存成功，然后再保存照片
                        String fileName = String.valueOf(System.currentTimeMillis());
                        File imageDir = new File(SFConstant.getImageDir() + File.separator + product.getCode());
                        // 照片过多时随机删除部分照片
                        trimImageFolder(SFAiFreshManagerImpl.this, imageDir);
                        Bitmap bitmap = Bitmap.createBitmap(imageMat.width(), imageMat.height(),
                                Bitmap.Config.ARGB_8888);
                        Utils.matToBitmap(imageMat, bitmap);

                        File jpgImageFile = new File(imageDir, fileName + ".jpg");
                        boolean saveResult = ImageFileUtil.saveBitmap(bitmap, jpgImageFile,
                                Bitmap.CompressFormat.JPEG, 90, false);
                        if (saveResult) {
                            // 转换为sfjpg文件
                            saveResult = ImageFileUtil.convertToSfJpg(jpgImageFile, new File(imageDir, fileName + ".sfjpg"));
                            if (saveResult) {
                                // 删除旧文件
                                jpgImageFile.delete();
                            }
                        }
                        LogUtils.print("fresh impl save image feature saveResult:"+saveResult+", name:" + fileName);
                    } catch (Exception e) {
                        LogUtils.print("fresh impl save image feature exception:"+e.getMessage());
                    }finally {
                        // Whatever the outcome, the whole bitmap cache is cleared here, which also
                        // drops images recognize cached for request ids still awaiting feedback.
                        bitmapCache.clear();
                    }
                }
            });
            LogUtils.print("save image feature success");
        } else {
            LogUtils.print("saveImageFeature save failed");
            return -6101;
        }
        return 0;
    }

    @Override
    public void setAppAuth(String appAuth) {
        this.appAuth = appAuth;
        if (!TextUtils.isEmpty(appAuth)) {
            String md5AppAuth = SFUtils.md5(appAuth);
            SFConstant.setAppAuthMD5(md5AppAuth);
            ImageProc.setAppAuth(md5AppAuth);
            LogUtils.print("sf fresh api set app key:" + appAuth.substring(0, 6));
        } else {
            LogUtils.print("sf fresh api set app key empty");
        }
    }

    @Override
    public void setAppInfo(SFAppInfo appInfo) {
        this.appInfo = appInfo;
    }

    @Override
    public SFErrorCode setCropPoints(CropPoints cropPoints) {
        int res = this.recognitionApi.setCropPoints(cropPoints);
        return res == 0 ? SFErrorCode.SUCCESS : SFErrorCode.UNKNOWN.setMessage(SFConstant.getErrorMessage(context,
            res)).setCode(res);
    }

    @Override
    public SFErrorCode setCropRect(CropRect cropRect) {
        int res = this.recognitionApi.setCropRect(cropRect);
        return res == 0 ? SFErrorCode.SUCCESS : SFErrorCode.UNKNOWN.setMessage(SFConstant.getErrorMessage(context,
            res)).setCode(res);
    }

    @Override
    public void setIgnoreProducts(List<SFProductInfo> ignoreProducts) {
        callbackImpl.setIgnoreProducts(ignoreProducts);
    }

    @Override
    public int setParam(SFAiFreshParam param) {
        this.sdkParam = toSdkParam(param);
        LogUtils.print("sf ai fresh set param:" + this.sdkParam);
        if (this.sdkParam.baseThreshold > 0.9) {
            // 清除SKU缓存
            recognitionApi.SFClearBasicLabel2SkuRelation();
            callbackImpl.productFeatureCustom.clearBasicLabel2Sku();
        }
        return this.recognitionApi.SFSetParam(this.sdkParam);
    }

    @Override
    public void setProductNo(String productNo) {
        SFMethods.setProductNo(productNo);
    }

    @Override
    public int setTrial(boolean flag) {
        trialMode = flag;
        return recognitionApi.SFSetTrialVersion(flag);
    }

    @Override
    public void startModelUpdateService() {
        if (isSubProcess()) {
            LogUtils.print("fresh impl start model update, in sub pc");
            return;
        }
        if (prefs.getBoolean("sp_md_up_flg", false)) {
            LogUtils.print("fresh impl check sm upgrading-force");
            startModelUpgrade(true);
            // 当前模型文件不是内置版本时，清除中间特征
            if (!"scale_v12.0.0.mnn.android.sfm".equalsIgnoreCase(SFConstant.readCurrentModelFileName(false))) {
                callbackImpl.onlyRemoveMidFeature();
            }
        } else {
            if (!"scale_v12.0.0.mnn.android.sfm".equalsIgnoreCase(SFConstant.readCurrentModelFileName(false))) {
                LogUtils.print("fresh impl check sm upgrading-normal");
                callbackImpl.onlyRemoveMidFeature();
                startModelUpgrade(false);
            }
        }
    }

    @Override
    public void startUploadRecognizedData(final UploadRecognizedDataListener listener) {
        SFFields.ThreadPoolUpload.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    UploadDataManager manager = UploadDataManager.getInstance(context);
                    UploadService.uploadRecognizedData(context, manager, listener);
                } catch (Exception e) {
                    LogUtils.print("sf ai fresh manager start upload data exception:" + e.getMessage());
                }
            }
        });
    }

    @Override
    public SFErrorCode trialDevice() {
        if (TextUtils.isEmpty(appAuth)) { return SFErrorCode.APP_AUTH_EMPTY; }
        SFAuthInfo authInfo = new SFAuthInfo();
        authInfo.storeNo = "";
        authInfo.licenseNo = "";
        if (appInfo != null && !TextUtils.isEmpty(appInfo.getAppVersion())) {
            authInfo.productVersion = appInfo.getAppVersion();
        }
        authInfo.appAuth = appAuth;
        authInfo.productNo = SFMethods.getProductNo();
        authInfo.authIp = SFFields.IP_MITATOR;
        authManager.setAuthInfo(authInfo);
        SFAuthErrorCode authErrorCode = authManager.activeDevice(true);
        if (authErrorCode.isOk()) {
            return SFErrorCode.SUCCESS;
        } else {
            return SFErrorCode.LICENSE_TRIAL_FAIL.setMessage(SFAuthErrorCode.getAuthErrorCodeMessage(context,
                authErrorCode));
        }
    }

    @Override
    public void uploadFile(String filePath, String logDescription) {
        File file = new File(filePath);
        FileUploadVM fileUploadVM = new FileUploadVM();
        fileUploadVM.setAppFileType("data");
        fileUploadVM.setDeviceNo(ImageProc.getDeviceTag(context));
        fileUploadVM.setDescription(logDescription);
        fileUploadVM.setProductNo(SFMethods.getProductNo());
        UploadClientHolder.ClientInstanceHolder.client.uploadFile(fileUploadVM, file);
    }

    @Override
    public String getVersion() {
        return "v12.d74d870_20250213";
    }

    /**
     * 保存多条特征数据
     * 
     * @param features 特征数据列表
     * @return 保存结果
     */
    @Override
    public boolean saveFeature(List<ProductFeature> features) {
        synchronized (this) {
            // 获取商品的特征，写入内存
            if (features != null && !features.isEmpty()) {
                for (ProductFeature feature : features) {
                    float[] feaData = feature.getFeature();
                    if (feaData == null || feaData.length != 128) {
                        continue;
                    }
                    long[] removedIDs = new long[50];
                    this.recognitionApi.SFAddFeature(feature.getProductCode(), feature.getFeatureId(), feaData,
                        removedIDs);
                    callbackImpl.removeFeature(removedIDs);
                    addToProductCache(feature.getProductCode(), feature);
                }
            }
        }
        return callbackImpl.saveFeature(features);
    }

    /**
     * 文件夹内照片达到上限时，删除部分照片
     */
    public static void trimImageFolder(SFAiFreshManagerImpl manager, File folder) {
        File[] files = folder.listFiles(new ImageFileFilter(manager));
        if (files != null && files.length >= 10) {
            LogUtils.print("resize image count");
            int trimSize = files.length - 10 + 1;
            if (trimSize < 3) {
                trimSize = 3;
            }
            Random random = new Random();
            for (int i = 0; i < trimSize; i++) {
                int index = random.nextInt(files.length);
                try {
                    File file = files[index];
                    if (SFAiUpdateManager.UseNewDeleteFileStrategy) {
                        FileUtils.moveFileToDirectory(file, new File(SFConstant.getTempDir()), true);
                        break;
                    }
                    file.delete();
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }
            LogUtils.print("fresh impl feedback image over the limit, current count:" + files.length + ", trimSize:"
                    + trimSize + ", maxSize:10, folder:" + folder.getName());
        }
    }

    /**
     * null features removes the product's entry. An existing list is cleared and refilled in
     * place, so any holder of that list sees the new contents; otherwise the caller's list itself
     * becomes the cached entry. Empty codes are ignored and exceptions only logged.
     */
    private void updateProductCache(String productCode, List<ProductFeature> features) {
        try {
            if (TextUtils.isEmpty(productCode)) {
                return;
            }
            if (features == null) {
                productFeatureCache.remove(productCode);
                return;
            }
            List<ProductFeature> cached = productFeatureCache.get(productCode);
            if (cached != null) {
                cached.clear();
                cached.addAll(features);
            } else {
                productFeatureCache.put(productCode, features);
            }
        } catch (Exception e) {
            LogUtils.print("sf fresh impl update cache, exception:" + e.getMessage());
        }
    }

    /**
     * Appends one feature, creating the list on first use. A list already holding more than 50
     * entries is emptied before the append, so 51 entries become 1.
     */
    private void addToProductCache(String productCode, ProductFeature feature) {
        try {
            if (TextUtils.isEmpty(productCode) || feature == null) {
                return;
            }
            List<ProductFeature> cached = productFeatureCache.get(productCode);
            if (cached != null) {
                if (cached.size() > 50) {
                    cached.clear();
                }
                cached.add(feature);
            } else {
                ArrayList<ProductFeature> list = new ArrayList<>();
                list.add(feature);
                productFeatureCache.put(productCode, list);
            }
        } catch (Exception e) {
            LogUtils.print("sf fresh impl update cache single, exception:" + e.getMessage());
        }
    }

    /**
     * null gives defaults. An SFAiFreshSDKParam is kept as the same object, so later caller
     * changes reach the SDK. Any other SFAiFreshParam copies only compareThreshold and
     * baseThreshold, leaving every other field at its default.
     */
    private SFAiFreshSDKParam toSdkParam(SFAiFreshParam param) {
        if (param == null) {
            return new SFAiFreshSDKParam();
        }
        if (param instanceof SFAiFreshSDKParam) {
            return (SFAiFreshSDKParam) param;
        }
        SFAiFreshSDKParam sdkParam = new SFAiFreshSDKParam();
        sdkParam.compareThreshold = param.compareThreshold;
        sdkParam.baseThreshold = param.baseThreshold;
        return sdkParam;
    }

    /**
     * Produces the engine input for recognize and saveImageFeature. With needCrop the native crop
     * is used and may be null; otherwise the bitmap is downscaled when both sides exceed the
     * sample size and converted to a Mat. A null result is logged along with the current crop
     * points and rectangle.
     */
    private Mat cropToMat(Bitmap image) {
        Mat algoMat;
        if (sdkParam.needCrop) {
            algoMat = recognitionApi.getAlgoCropMat(image);
            if (algoMat == null) {
                LogUtils.print("get algo crop mat failed algoMat is null");
            }
        } else {
            if (sdkParam.sampleWidth > 0 && sdkParam.sampleHeight > 0
                    && image.getWidth() > sdkParam.sampleWidth && image.getHeight() > sdkParam.sampleHeight) {
                image = Bitmap.createScaledBitmap(image, sdkParam.sampleWidth, sdkParam.sampleHeight, true);
            }
            algoMat = new Mat();
            Utils.bitmapToMat(image, algoMat);
        }
        if (algoMat == null) {
            LogUtils.print("get algo mat, algoMat is null, param:" + sdkParam + ", points:"
                    + recognitionApi.getCropPoints() + ", rect:" + recognitionApi.getCropRect());
        }
        return algoMat;
    }

    /**
     * Image upload row for one request; the file path comes from the upload holder for this
     * request id, and createDate is the latest recognizeStartTime.
     */
    private UploadImageBean buildImageBean(String requestId, SFProductInfo product, int imageType) {
        String imagePath = UploadClientHolder.ClientInstanceHolder.getImagePath(requestId);
        UploadImageBean bean = new UploadImageBean();
        bean.setProductNo(SFMethods.getProductNo());
        bean.setProductVersion(getVersionName());
        bean.setDeviceNo(deviceId);
        bean.setLicenseNo(SFMethods.getAuthLicenseNo(context));
        bean.setStoreNo(SFMethods.getAuthStoreNo(context));
        if (appInfo == null) {
            bean.setStoreName("");
        } else {
            bean.setStoreName(appInfo.getStoreName());
        }
        bean.setClientIp(UploadClientHolder.ClientInstanceHolder.getClientIp(context));
        bean.setRequestId(requestId);
        bean.setCode(product.getCode());
        bean.setPlu(product.getCode());
        bean.setName(product.getName());
        bean.setFile(imagePath);
        bean.setImageType(imageType);
        bean.setCreateDate(recognizeStartTime);
        return bean;
    }

    /**
     * Task upload row. Amounts are turned into cents by adding 0.5 and truncating: 12.34 gives
     * 1234.0 + 0.5, which truncates to 1234, and 0.996 gives 99.6 + 0.5, which truncates to 100.
     * Candidate names come from the feedback product database, falling back to unknown-<code>. The
     * feedback type is FIRST when the product has no stored feature yet, RECOGNIZE when it was
     * among the candidates, and SEARCH otherwise.
     */
    private UploadTaskBean buildTaskBean(String requestId, SFProductInfo product, ArrayList<MatchResult> matchResults) {
        String imagePath = UploadClientHolder.ClientInstanceHolder.getImagePath(requestId);
        UploadTaskBean bean = new UploadTaskBean();
        bean.setStoreNo(SFMethods.getAuthStoreNo(context));
        bean.setLicenseNo(SFMethods.getAuthLicenseNo(context));
        bean.setProductNo(SFMethods.getProductNo());
        bean.setProductVersion(getVersionName());
        bean.setDeviceNo(deviceId);
        if (appInfo == null) {
            bean.setStoreName("");
        } else {
            bean.setStoreName(appInfo.getStoreName());
        }
        bean.setClientIp(UploadClientHolder.ClientInstanceHolder.getClientIp(context));
        bean.setRequestId(requestId);
        bean.setImagePath(imagePath);
        bean.setImageId(requestId);
        // Counts every match passed in, while the candidate list below includes only matches with
        // a non-empty code.
        bean.setCandidateCount(matchResults.size());
        bean.setName(product.getName());
        bean.setCode(product.getCode());
        bean.setPlu(product.getCode());
        // 金额转换为分
        bean.setPrice((double) (int) (product.getPrice() * 100.0 + 0.5));
        bean.setOriginalPrice((double) (int) (product.getOriginalPrice() * 100.0 + 0.5));
        bean.setAmount((double) (int) (product.getAmount() * 100.0 + 0.5));
        bean.setWeight(product.getWeight());
        bean.setPriceUnit(product.getPriceUnit());
        bean.setOperatorNo("0");
        FreshTaskVM.EvalResult evalResult = new FreshTaskVM.EvalResult();
        ArrayList<FreshTaskVM.EvalProduct> candidates = new ArrayList<>();
        for (int i = 0; i < matchResults.size(); i++) {
            MatchResult matchResult = matchResults.get(i);
            if (!TextUtils.isEmpty(matchResult.code)) {
                FreshTaskVM.EvalProduct evalProduct = new FreshTaskVM.EvalProduct();
                SFProductInfo info = productFeatureDb.findProduct(matchResult.code);
                if (info != null) {
                    evalProduct.setName(info.getName());
                } else {
                    evalProduct.setName("unknown-" + matchResult.code);
                }
                evalProduct.setCode(matchResult.code);
                evalProduct.setPlu(matchResult.code);
                evalProduct.setConfidence(matchResult.score);
                candidates.add(evalProduct);
            }
        }
        evalResult.setCandidates(candidates);
        bean.setEvalResult(evalResult);
        FreshTaskVM.GroundTruth truth = new FreshTaskVM.GroundTruth();
        truth.setCode(product.getCode());
        truth.setName(product.getName());
        truth.setPlu(product.getCode());
        truth.setRequestId(requestId);
        bean.setGroundTruth(truth);
        bean.setEndCreatedDate(recognizeStartTime);
        bean.setEndLastModifiedDate(requestEndTime);
        // Milliseconds between the end of the latest recognize and the building of this bean.
        bean.setClickingTakesTime(System.currentTimeMillis() - requestEndTime);
        if (!callbackImpl.haveFeature(product.getCode())) {
            bean.setFeedbackType(FreshTaskFeedbackType.FIRST);
        } else {
            boolean recognized = false;
            for (MatchResult matchResult : matchResults) {
                if (matchResult.code.equals(product.getCode())) {
                    recognized = true;
                    break;
                }
            }
            bean.setFeedbackType(recognized ? FreshTaskFeedbackType.RECOGNIZE : FreshTaskFeedbackType.SEARCH);
        }
        return bean;
    }

    /**
     * Migrates version markers in the main process. If an old-format version file exists and the
     * current one does not, the forced-upgrade flag is set for startModelUpdateService, the old
     * files are deleted, the current file is written, and model files matched by ModelFileFilter
     * are deleted so prepareModelFiles copies them again. With no version file at all, only the
     * current one is written.
     */
    private void checkVersionFiles() {
        if (isSubProcess()) {
            LogUtils.print("check version file sub process");
            return;
        }
        File vf35 = new File(SFConstant.getOldV35CurrentVersionFile());
        File oldVF = new File(SFConstant.getOldV9VersionFile());
        File newVF = new File(SFConstant.getCurrentVersionFile());
        if ((vf35.exists() || oldVF.exists()) && !newVF.exists()) {
            prefs.put("sp_md_up_flg", true);
            // 强制升级，删除文件
            vf35.delete();
            oldVF.delete();
            SFConstant.writeCurrentVersionFileWithNewest();
            try {
                File modelDir = new File(SFConstant.getModelDir());
                File[] files = modelDir.listFiles(new ModelFileFilter(this));
                if (files == null || files.length == 0) {
                    LogUtils.print("delete old model file, not exists");
                } else {
                    for (File file : files) {
                        LogUtils.print("delete old model file, delete res:" + SFUtils.deleteFile(file) + ", file:"
                                + file.getName());
                    }
                }
            } catch (Exception e) {
                LogUtils.print("delete old model file exception:" + e.getMessage());
            }
            LogUtils.print("fresh impl check vf old-new");
        } else {
            LogUtils.print("fresh impl check vf before create");
            if (!newVF.exists()) {
                // 第一次安装
                SFConstant.writeCurrentVersionFileWithNewest();
                LogUtils.print("fresh impl check vf first");
            }
        }
    }

    /**
     * For app version 2.1 the result is "2.1-" followed by the SDK version string; without app
     * info only the SDK version string is used.
     */
    private String getVersionName() {
        if (appInfo == null) {
            return "v12.d74d870_20250213";
        } else {
            return appInfo.getAppVersion() + "-v12.d74d870_20250213";
        }
    }

    /**
     * Compares the running process name with the package name; any differing name, including null
     * from SFMethods, counts as a sub-process.
     */
    private boolean isSubProcess() {
        String packageName = context.getPackageName();
        String processName = SFMethods.getProcessName(android.os.Process.myPid());
        return !(packageName.equals(processName));
    }

    /**
     * Copies the two bundled models into place. The replace flag defaults to true, so the first
     * run overwrites both files; later runs copy a file only when it is missing. The flag is
     * cleared only after both copies succeed. When useInnerCustomizedModel is set, the customized
     * model is copied if missing and its path stored in sdkParam, or an empty path on failure,
     * which does not fail the method.
     */
    private SFErrorCode prepareModelFiles() {
        boolean needReplaceModels = prefs
            .getBoolean("sp_md_rplc_flg_v12", true);
        try {
            File modelFile = new File(SFConstant.getNewestModelFile());
            if (needReplaceModels || !modelFile.exists()) {
                SFUtils.copyAssetsFile(context, "scale_v12.0.0.mnn.android.sfm", modelFile.getAbsolutePath());
                LogUtils.print("prepareModelFile 1 copy end:" + modelFile.length());
            }
        } catch (Exception e) {
            LogUtils.print("prepareModelFile 1 exception:" + Log.getStackTraceString(e));
            return SFErrorCode.LOAD_MODEL_ERROR;
        }
        try {
            File modelFile = new File(SFConstant.getNewestBasicModelFile());
            if (needReplaceModels || !modelFile.exists()) {
                SFUtils.copyAssetsFile(context, "scale_v12.0.0.basic.mnn.android.sfm", modelFile.getAbsolutePath());
                LogUtils.print("prepareModelFile base name file copy end:" + modelFile.length());
            }
        } catch (Exception e) {
            LogUtils.print("prepareModelFile base name file exception:" + Log.getStackTraceString(e));
            return SFErrorCode.LOAD_MODEL_ERROR;
        }
        // 置换模型部分
        prefs.put("sp_md_rplc_flg_v12", false);
        if (SFAiFreshManager.useInnerCustomizedModel) {
            try {
                File modelFile = new File(SFConstant.getNewestCustomizedModelFile());
                if (!modelFile.exists()) {
                    SFUtils.copyAssetsFile(context, "customized_v12.mnn.android.sfm", modelFile.getAbsolutePath());
                    this.sdkParam.customizedModelFilePath = modelFile.getAbsolutePath();
                    LogUtils.print("prepareModelFile cus model file copy end:" + modelFile.length());
                } else {
                    this.sdkParam.customizedModelFilePath = modelFile.getAbsolutePath();
                }
            } catch (Exception e) {
                this.sdkParam.customizedModelFilePath = "";
                LogUtils.print("prepareModelFile cus model file exception:" + e.getMessage());
            }
        }

        return SFErrorCode.SUCCESS;
    }

    /**
     * 根据授权信息开启升级
     * 
     * @param forceUpgrade 是否强制更新
     */
    private void startModelUpgrade(boolean forceUpgrade) {
        // The service is started as well as bound, so it keeps running after an unbind until
        // release calls stopService. Each call replaces the stored connection.
        modelUpgradeConnection = new ModelUpgradeConnection();
        modelUpgradeConnection.forceUpgrade = forceUpgrade;
        Intent intent = new Intent(context, ModelUpgradeService.class);
        context.startService(intent);
        context.bindService(intent, modelUpgradeConnection, Context.BIND_AUTO_CREATE);
    }

    /**
     * Connection callback for the upgrade service; startModelUpgrade sets forceUpgrade before
     * binding.
     */
    public class ModelUpgradeConnection implements ServiceConnection {
        public boolean forceUpgrade = false;

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            // Stores the service interface in the outer field that release checks, passes the
            // auth, product number and trial flag, then starts a forced or a normal extraction.
            // Remote failures are only logged.
            LogUtils.print("update model service connect, app:" + appAuth + ", force:" + forceUpgrade);
            // 取得ModelUpgradeService服务的Binder对象，并用接口类型的对象modelUpgradeService保存
            modelUpgradeService = IModelUpgradeServiceInterface.Stub.asInterface(service);
            try {
                modelUpgradeService.setAppAuth(appAuth);
                modelUpgradeService.setProductNo(SFMethods.getProductNo());
                modelUpgradeService.setIsTrial(trialMode);
                if (forceUpgrade) {
                    modelUpgradeService.forceExtract();
                } else {
                    modelUpgradeService.startExtract();
                }
            } catch (Exception e) {
                LogUtils.print("update model service con exception:" + Log.getStackTraceString(e));
            }
        }

        /**
         * Disconnects are ignored, so modelUpgradeService keeps the interface it received on
         * connect.
         */
        @Override
        public void onServiceDisconnected(ComponentName name) {}
    }

    /**
     * 算法库JNI回调接口
     */
    public interface SFAiFreshSDKCallbackJNI {

        /**
         * 根据商品名称生成标准的商品名(去除括号内容及非中文字符)
         * 
         * @param name 商品名
         * @return 生成后的商品名
         */
        String convertToLegalProductName(String name);

        /**
         * 从数据表中加载基础模型的label2sku映射关系
         */
        NativeLabel2Skus[] loadBasicModelLabel2skuFromTable();

        /**
         * 加载特征
         * 
         * @return 返回加载的特征
         */
        FeatureBatch loadFeature();

        /**
         * The implementation below returns an empty batch for every index.
         */
        FeatureBatch loadMidFeature(int index);

        /**
         * The implementation returns null rather than an empty array when no recent SKUs are
         * stored.
         */
        String[] loadRecentSkusFromTable();

        /**
         * 从数据表中加载特色模型的label2sku映射关系
         */
        NativeLabel2Skus[] loadSnacksModelLabel2skuFromTable();

        /**
         * 是否需要忽略，不加载
         * 
         * @param sku 商品号
         * @return 是否需要忽略
         */
        boolean needIgnore(String sku);

        /**
         * Receives ids of features the native side dropped; this class also calls it with the
         * removedIDs buffers filled by SFAddFeature and SFFeedback.
         */
        void removeFeature(long[] removedIDs);

        /**
         * 保存基础模型的label2sku映射关系
         */
        void saveBasicModelLabel2SkuRelation(NativeLabel2Sku label2Sku);

        /**
         * 保存特征
         */
        long saveFeature(NativeSaveFeature feature);

        /**
         * The implementation ignores a null or empty array.
         */
        void saveRecentSkus(String[] skus);

        /**
         * 保存特色模型的label2sku映射关系
         */
        void saveSnacksModelLabel2SkuRelation(NativeLabel2Sku[] label2Skus);

    }

    /**
     * Implements the native callbacks on top of ProductFeatureDao and also acts as this class's
     * database helper. As an inner class it reads the outer sdkParam, stripWords and context.
     * ignoreSku is rebuilt by init from the ignore table and replaced by setIgnoreProducts.
     */
    public class SFAiFreshSDKCallbackImplJNI implements KeepAll, Serializable, SFAiFreshSDKCallbackJNI {
        private final HashSet<String> ignoreSku = new HashSet<>();
        private ProductFeatureDao productFeatureCustom;

        public SFAiFreshSDKCallbackImplJNI() {
            try {
                productFeatureCustom = ProductFeatureDao.getInstance(context);
            } catch (Throwable e) {
                LogUtils.print("fresh impl jni get instance");
            }
        }

        public boolean clearAllData() {
            return productFeatureCustom.clearAllData();
        }

        public boolean clearProductFeature(String productCode) {
            return productFeatureCustom.deleteProductFeature(productCode);
        }

        /**
         * Bracket removal is greedy, from the first opening bracket of any listed kind to the last
         * closing one, so in A(1)B(2)C everything from the first ( to the last ) goes, leaving AC.
         * All characters outside U+4E00 to U+9FA5 are then dropped, and finally each strip word is
         * removed. An empty or null name gives an empty string.
         */
        @Override
        public String convertToLegalProductName(String name) {
            if (TextUtils.isEmpty(name)) { return ""; }
            // 去除括号及括号内的内容
            String result = name.replaceAll("[\\[{(（【].*[\\]})）】]", "");
            // 仅保留中文
            result = result.replaceAll("[^\u4e00-\u9fa5]", "");
            // 去除修饰词
            for (String word : stripWords) {
                result = result.replace(word, "");
            }
            return result;
        }

        /**
         * Both lookup methods return null, not an empty list, when the query throws.
         */
        public List<ProductFeature> findProductFeature(String pcode) {
            List<ProductFeature> features;
            try {
                features = ProductFeatureDao.findByProductCode(productFeatureCustom.getReadableDatabase(), pcode);
            } catch (Exception e) {
                LogUtils.print("findproductfeaturebycode " + Log.getStackTraceString(e));
                features = null;
            }
            return features;
        }

        public List<ProductFeature> findProductsFeatureByCodeList(List<String> codeList) {
            List<ProductFeature> features;
            try {
                features = ProductFeatureDao.findByProductCodes(productFeatureCustom.getReadableDatabase(), codeList);
            } catch (Exception e) {
                LogUtils.print("findproductsfeature " + Log.getStackTraceString(e));
                features = null;
            }
            return features;
        }

        /**
         * Distinct product codes from the feature table via GROUP BY. A row that fails to read is
         * skipped but still counted in the logged total. Returns null only when the DAO is
         * missing.
         */
        public ArrayList<String> getAllProductCodes() {
            if (productFeatureCustom == null) {
                LogUtils.print("fresh impl jni get pd cods, db is null");
                return null;
            }
            ArrayList<String> allCodes = new ArrayList<>();
            Cursor cursor = null;
            int allTotal = 0;
            try {
                SQLiteDatabase db = productFeatureCustom.getReadableDatabase();
                String sql = "select product_code from feature group by product_code";
                cursor = db.rawQuery(sql, null);
                while (cursor != null && cursor.moveToNext()) {
                    allTotal++;
                    try {
                        String tempName = cursor.getString(cursor.getColumnIndex("product_code"));
                        allCodes.add(tempName);
                    } catch (Exception e) {
                        LogUtils.print("get all code inner exception:" + Log.getStackTraceString(e));
                    }
                }
            } catch (Exception e) {
                LogUtils.print("get all code exception " + Log.getStackTraceString(e));
            } finally {
                if (cursor != null) { cursor.close(); }
            }
            LogUtils.print("get all code total:" + allTotal + ", load:" + allCodes.size());
            return allCodes;
        }

        public int getAllProductFeatureCount() {
            if (productFeatureCustom == null) {
                LogUtils.print("fresh impl jni get pd cnt, db is null");
                return 0;
            }
            return productFeatureCustom.getFeatureCount();
        }

        public HashMap<String, List<ProductFeature>> getAllProductFeatures() {
            if (productFeatureCustom == null) {
                LogUtils.print("fresh impl jni get pd fets, db is null");
                return null;
            }
            return productFeatureCustom.getAllFeatures();
        }

        /**
         * Counts the product's rows with a parameterised query; returns 0 when the DAO is missing,
         * no row comes back or the query throws.
         */
        public int getProductFeatureCount(String productCode) {
            if (productFeatureCustom == null) {
                LogUtils.print("fresh impl jni get pd cnt by code, db is null");
                return 0;
            }
            Cursor cursor = null;
            int count = 0;
            try {
                SQLiteDatabase db = productFeatureCustom.getReadableDatabase();
                String sql = "select count(*) from feature where product_code = ?";
                cursor = db.rawQuery(sql, new String[]{productCode});
                if (cursor != null && cursor.moveToFirst()) {
                    count = cursor.getInt(0);
                }
            } catch (Exception e) {
                LogUtils.print("getProductFeatureCount by code:" + productCode + ", exception:"
                        + Log.getStackTraceString(e));
            } finally {
                if (cursor != null) { cursor.close(); }
            }
            return count;
        }

        public boolean haveFeature(String productCode) {
            return productFeatureCustom.hasFeature(productCode);
        }

        public boolean onlyRemoveMidFeature() {
            return productFeatureCustom.removeMidFeatures();
        }

        /**
         * Called by the outer init before the native engine starts: reopens the DAO and rebuilds
         * ignoreSku from the p_code column of ignore_product. Name and price are read too, but
         * only the code is kept.
         */
        public void init() {
            this.productFeatureCustom = ProductFeatureDao.getInstance(context);
            this.ignoreSku.clear();
            // 加载忽略表数据
            ArrayList<SFProductInfo> products = new ArrayList<>();
            Cursor cursor = null;
            try {
                cursor = productFeatureCustom.getReadableDatabase().query("ignore_product",
                        new String[]{"p_code", "p_name", "p_price"}, null, null, null, null, null);
                while (cursor != null && cursor.moveToNext()) {
                    String code = cursor.getString(cursor.getColumnIndex("p_code"));
                    String name = cursor.getString(cursor.getColumnIndex("p_name"));
                    double price = cursor.getDouble(cursor.getColumnIndex("p_price"));
                    products.add(new SFProductInfo(code, name, price, 0.0, 0.0, ""));
                }
            } catch (Exception e) {
                LogUtils.print("get ig product exception " + Log.getStackTraceString(e));
            } finally {
                if (cursor != null) { cursor.close(); }
            }
            if (!products.isEmpty()) {
                for (SFProductInfo product : products) {
                    this.ignoreSku.add(product.getCode());
                }
            }
        }

        /**
         * Closes both the readable and writable database handles the DAO hands out; exceptions are
         * only logged.
         */
        public void release() {
            if (productFeatureCustom != null) {
                // 关闭数据库
                try {
                    SQLiteDatabase database = productFeatureCustom.getReadableDatabase();
                    database.close();
                    database = productFeatureCustom.getWritableDatabase();
                    database.close();
                } catch (Exception e) {
                    LogUtils.print("product csm release exception:" + Log.getStackTraceString(e));
                }
            }
        }

        /**
         * Deletes all rows for the code before saving the new list; the returned value reflects
         * only the save.
         */
        public boolean resetProductFeature(String productCode, List<ProductFeature> features) {
            // 清除旧数据
            this.productFeatureCustom.deleteProductFeature(productCode);
            return this.productFeatureCustom.saveFeatures(features);
        }

        /**
         * Loads basic-model label-to-SKU pairs only while baseThreshold is below 0.99. Each row
         * becomes its own entry with a one-element SKU array, so a label appearing in two rows
         * yields two entries. Returns null when the threshold is too high, the table is empty, or
         * the query fails before any row is read.
         */
        @Override
        public NativeLabel2Skus[] loadBasicModelLabel2skuFromTable() {
            // 基础模型与特色模型的相关信息从数据库中加载出
            if (SFAiFreshManagerImpl.this.sdkParam.baseThreshold < 0.99) {
                // 排除阈值接近1的sdk实例
                ArrayList<NativeLabel2Sku> label2SkuArrayList = new ArrayList<>();
                Cursor cursor = null;
                try {
                    cursor = productFeatureCustom.getReadableDatabase().rawQuery("select * from basic_label_sku", null);
                    while (cursor != null && cursor.moveToNext()) {
                        int label = cursor.getInt(cursor.getColumnIndex("basic_label"));
                        String sku = cursor.getString(cursor.getColumnIndex("basic_sku"));
                        label2SkuArrayList.add(new NativeLabel2Sku(label, sku));
                    }
                } catch (Exception e) {
                    LogUtils.print("get basic label sku exception " + Log.getStackTraceString(e));
                } finally {
                    if (cursor != null) { cursor.close(); }
                }
                if (!label2SkuArrayList.isEmpty()) {
                    ArrayList<NativeLabel2Skus> multiMapLabel2sku = new ArrayList<>();
                    for (NativeLabel2Sku label2Sku : label2SkuArrayList) {
                        multiMapLabel2sku.add(new NativeLabel2Skus(label2Sku.label, new String[]{label2Sku.sku}));
                    }
                    NativeLabel2Skus[] objs = new NativeLabel2Skus[multiMapLabel2sku.size()];
                    multiMapLabel2sku.toArray(objs);
                    return objs;
                }
            } else {
                LogUtils.print("loadBasicModelLabel2skuFromTable closed, base thld:" + SFAiFreshManagerImpl.this.sdkParam.baseThreshold);
            }
            return null;
        }

        /**
         * 从sqlite中读取特征数据
         */
        @Override
        public FeatureBatch loadFeature() {
            // Returns every stored feature as a single batch (index 0 of 1, size equal to the row
            // count). The same list is also handed to a FeatureLoadTask on the load pool. With no
            // rows, nativeFeatures is left unset.
            LogUtils.print("sf ai fresh impl loadFeature enter");
            FeatureBatch batch = new FeatureBatch();
            long start = System.currentTimeMillis();
            int totalSize = productFeatureCustom.getFeatureCount();
            batch.total = totalSize;
            List<ProductFeature> tempList = productFeatureCustom.loadFeatures(totalSize);
            FeatureLoadTask loadTask = new FeatureLoadTask(SFAiFreshManagerImpl.this, tempList);
            // 提交至加载线程池
            SFFields.ThreadPoolLoadData.execute(loadTask);
            // 只使用一个批
            batch.batchIndex = 0;
            batch.totalBatch = 1;
            batch.batchSize = batch.total;
            LogUtils.print("load algo feature size:" + batch.total + ", size2:"
                    + tempList.size() + ", time:"
                    + (System.currentTimeMillis() - start));
            if (!tempList.isEmpty()) {
                batch.nativeFeatures = new NativeFeature[tempList.size()];
                for (int i = 0; i < tempList.size(); i++) {
                    ProductFeature feature = tempList.get(i);
                    batch.nativeFeatures[i] = new NativeFeature();
                    batch.nativeFeatures[i].id = feature.getFeatureId();
                    batch.nativeFeatures[i].sku = feature.getProductCode();
                    batch.nativeFeatures[i].features = feature.getFeature();
                }
            }
            return batch;
        }

        @Override
        public FeatureBatch loadMidFeature(int index) {
            return new FeatureBatch();
        }

        @Override
        public String[] loadRecentSkusFromTable() {
            ArrayList<String> list = productFeatureCustom.loadRecentSkus();
            if (list != null && !list.isEmpty()) { return list.toArray(new String[0]); }
            return null;

        }

        /**
         * Same shape as the basic-model loader but reading snacks_label_sku, with no threshold
         * gate.
         */
        @Override
        public NativeLabel2Skus[] loadSnacksModelLabel2skuFromTable() {
            ArrayList<NativeLabel2Sku> label2SkuArrayList = new ArrayList<>();
            Cursor cursor = null;
            try {
                cursor = productFeatureCustom.getReadableDatabase().rawQuery("select * from snacks_label_sku", null);
                while (cursor != null && cursor.moveToNext()) {
                    int label = cursor.getInt(cursor.getColumnIndex("snacks_label"));
                    String sku = cursor.getString(cursor.getColumnIndex("snacks_sku"));
                    label2SkuArrayList.add(new NativeLabel2Sku(label, sku));
                }
            } catch (Exception e) {
                LogUtils.print("get snacks label sku exception " + Log.getStackTraceString(e));
            } finally {
                if (cursor != null) { cursor.close(); }
            }
            if (!label2SkuArrayList.isEmpty()) {
                ArrayList<NativeLabel2Skus> multiMapLabel2sku = new ArrayList<>();
                for (NativeLabel2Sku label2Sku : label2SkuArrayList) {
                    multiMapLabel2sku.add(new NativeLabel2Skus(label2Sku.label, new String[]{label2Sku.sku}));
                }
                return multiMapLabel2sku.toArray(new NativeLabel2Skus[0]);
            }
            return null;
        }

        /**
         * Answers from the in-memory set only, so it reflects the last init or setIgnoreProducts
         * call.
         */
        @Override
        public boolean needIgnore(String sku) {
            return ignoreSku.contains(sku);
        }

        /**
         * 删除算法库淘汰的特征
         * 
         * @param removedID 被淘汰的特征id
         */
        @Override
        public void removeFeature(long[] removedID) {
            this.productFeatureCustom.removeFeatures(removedID);
        }

        @Override
        public void saveBasicModelLabel2SkuRelation(NativeLabel2Sku feature) {
            // 更新基础模型的label2sku映射关系
            this.productFeatureCustom.saveBasicLabel2Sku(feature);
        }

        /**
         * 保存信息
         */
        @Override
        public long saveFeature(NativeSaveFeature in) {
            // Persists a feature created by the native side: the current time in milliseconds is
            // both the stored feature id and the id returned to the engine. The feature is cached
            // even when the database save fails; that failure is only logged.
            long now = System.currentTimeMillis();
            ProductFeature feature = new ProductFeature();
            feature.setFeatureId(now);
            feature.setFeature(in.feature);
            feature.setMidFeature(in.mid_feature);
            feature.setProductCode(in.realSku);
            feature.setName(in.name);
            feature.setTimeStamp(System.currentTimeMillis());
            feature.setModelVersion(SFConstant.getCurrentModelVersion());
            boolean res = productFeatureCustom.saveFeature(feature);
            if (!res) { LogUtils.print("save feature failed"); }
            addFeatureToCache(SFAiFreshManagerImpl.this, feature.getProductCode(), feature);
            return now;
        }

        @Override
        public void saveRecentSkus(String[] skus) {
            if (skus == null || skus.length < 1) {
                LogUtils.print("csm saveRecentSkus data is empty");
                return;
            }
            ArrayList<String> list = new ArrayList<>(Arrays.asList(skus));
            productFeatureCustom.saveRecentSkus(list);
        }

        @Override
        public void saveSnacksModelLabel2SkuRelation(NativeLabel2Sku[] feature) {
            // 更新特色模型的label2sku映射关系
            this.productFeatureCustom.saveSnacksLabel2Skus(feature);
        }

        /**
         * Replaces the set in memory, then either persists the new list or, for a null or empty
         * list, clears the stored ignore table.
         */
        public void setIgnoreProducts(List<SFProductInfo> products) {
            this.ignoreSku.clear();
            if (products != null && !products.isEmpty()) {
                for (SFProductInfo product : products) {
                    this.ignoreSku.add(product.getCode());
                }
                productFeatureCustom.saveIgnoreProducts(products);
            }else{
                // 清除忽略表信息
                productFeatureCustom.clearIgnoreProducts();
            }
        }

        public boolean saveFeature(ProductFeature feature) {
            return this.productFeatureCustom.saveFeature(feature);
        }

        public boolean saveFeature(List<ProductFeature> features) {
            return this.productFeatureCustom.saveFeatures(features);
        }

    }

}
