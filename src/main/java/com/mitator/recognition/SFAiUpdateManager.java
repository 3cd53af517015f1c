/*
 * Extends the manager contract with collecting and uploading recognition data, storing and looking
 * up features directly, switching trial mode, a model update service, and cropping images the way
 * the algorithm sees them. It is still abstract. SFRecognitionApi reaches these methods by casting
 * SFAiFreshManager.getInstance to this type.
 */
package com.mitator.recognition;

import android.content.Context;
import android.graphics.Bitmap;

import com.mitator.recognition.bean.MatchResult;
import com.mitator.recognition.bean.SFProductInfo;
import com.mitator.recognition.bean.SFRecognizedResult;
import com.mitator.recognition.db.bean.ProductFeature;
import com.mitator.recognition.inter.UploadRecognizedDataListener;
import com.mitator.recognition.online.upload.bean.ExceptionTaskBean;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

import org.opencv.core.Mat;

public abstract class SFAiUpdateManager extends SFAiFreshManager {

    /**
     * This constant is final, so setProductNo cannot change it; whatever getProductNo returns
     * comes from the implementation.
     */
    public static final String ProductNo = "31000";
    /**
     * Public, mutable static switches with defaults of true and false. They are only declared
     * here.
     */
    public static boolean AutoStartModelUpdateService = true;
    public static boolean UseNewDeleteFileStrategy = false;

    public SFAiUpdateManager(Context ctx) {
        super(ctx);
    }

    public abstract void collectData(SFRecognizedResult result, SFProductInfo product);

    public abstract void startUploadRecognizedData(UploadRecognizedDataListener listener);

    public abstract int clearFeatureData();

    public abstract void collectExceptionTask(ExceptionTaskBean task);

    public abstract void startModelUpdateService();

    public abstract void setProductNo(String productNo);

    public abstract String getProductNo();

    public abstract String getAppAuth();

    public abstract boolean saveFeature(ProductFeature feature);

    public abstract boolean saveFeature(List<ProductFeature> features);

    public abstract int getProductFeatureCount(String productCode);

    public abstract int getFeature(Bitmap image, ProductFeature productFeature);

    public abstract int setTrial(boolean trial);

    public abstract int loadFeatureData();

    /**
     * An overload of recognize that also takes a list supplied by the caller for match results, in
     * addition to the single result.
     */
    public abstract SFErrorCode recognize(Bitmap image, int timeout, SFRecognizedResult result, ArrayList<MatchResult> matchResults);

    public abstract ArrayList<String> getAllProductFeatureCode();

    public abstract List<ProductFeature> findProductsFeatureByCodeList(List<String> list);

    public abstract ConcurrentHashMap<String, List<ProductFeature>> getCachedProductFeatureList();

    /**
     * An overload that adds a trial flag to the two-argument resetProductFeature inherited from
     * the base class.
     */
    public abstract boolean resetProductFeature(String productCode, List<ProductFeature> list, boolean trial);

    /**
     * 通过传入的图片获取裁剪后的原始图
     */
    public abstract Bitmap getAlgoCropImage(Bitmap bitmap);

    /**
     * 通过传入的图片获取裁剪后的原始图
     */
    public abstract Mat getAlgoCropMat(Bitmap bitmap);

    /**
     * 加载自定义模型文件
     */
    public abstract int loadCustomizedModel(String version);
}
