/*
 * Bridges Java to the native recognition library. It also keeps the crop geometry that is applied
 * to frames before native feature work. There is one wrapper at a time: getInstance creates it and
 * release discards it. It may hold a crop rectangle, four crop corner points, or both, and the
 * points take priority whenever they are set. The crop helpers read the sample size and product
 * codes back from the SFAiFreshManager singleton, which they cast to SFAiUpdateManager.
 */
package com.mitator.recognition;

import android.content.Context;
import android.graphics.Bitmap;

import com.mitator.recognition.bean.CropPoints;
import com.mitator.recognition.bean.CropRect;
import com.mitator.recognition.bean.SFAiFreshSDKParam;
import com.mitator.recognition.bean.jni.NativeRecognizedResult;
import com.mitator.recognition.config.KeepPublic;
import com.mitator.recognition.util.LogUtils;

import java.util.ArrayList;

import org.opencv.android.Utils;
import org.opencv.core.Mat;
import org.opencv.core.Point;
import org.opencv.imgproc.Imgproc;
import org.opencv.utils.Converters;

class SFRecognitionApi implements KeepPublic {
    static {
        // Runs once when the class is initialized. If the library cannot be loaded,
        // UnsatisfiedLinkError leaves the class unusable and no native method can be reached.
        System.loadLibrary("sfnative");
    }

    public native int SFInit(Context context, SFAiFreshSDKParam params, SFAiFreshManagerImpl.SFAiFreshSDKCallbackImplJNI callback);

    /**
     * Private, so native teardown goes only through release(), which also drops the singleton.
     */
    private native int SFRelease();

    public native boolean SFIsInitSuccess();

    public native int SFLoadData();

    public native int SFLoadCustomizedModel(String version);

    public native int SFSetParam(SFAiFreshSDKParam params);

    public native int SFClearFeature();

    public native int SFAddFeature(String code, long addr, float[] embedding, long[] size);

    public native int SFRemoveFeature(String str);

    public native int SFRecognize(long addr, int minThreshold, NativeRecognizedResult result, boolean need_crop);


    public native int SFFeedback(float[] embedding, float[] embedding_256, NativeRecognizedResult.NativeRecognizedProduct[] products, String ref_id, String rgb_feature_image_path, long[] size);

    public native float SFTest(String image1, String image2, String im_file_dir);

    public native int SFSetTrialVersion(boolean trialMode);

    /*无用废弃*/
    @Deprecated
    public native int SFCheckPan(long rgb_addr);

    public native int SFGetFeature(long addr, NativeRecognizedResult result);

    public native int SFMatchProductNameWithBasicModel(String name_list, String match_result_list);

    public native int SFClearBasicLabel2SkuRelation();

    private static SFRecognitionApi instance;

    /**
     * Synchronized on the class, so concurrent first calls share one wrapper. The first call's
     * context is kept and later arguments are ignored.
     */
    public static synchronized SFRecognitionApi getInstance(Context context) {
        if (instance == null) {
            instance = new SFRecognitionApi(context);
        }

        return instance;
    }

    /**
     * Stored as passed, without reducing it to the application context. It is used only to reach
     * SFAiFreshManager.getInstance.
     */
    private Context context;

    private SFRecognitionApi(Context context) {
        this.context = context;
    }

    private CropRect rect;
    private CropPoints points;//露出的点顺序是：左下、左上、右上、右下；

    /**
     * Points take priority over the rectangle. In point mode the whole bitmap is warped to an
     * image of the same width and height, copied into a new ARGB_8888 bitmap, and the Mat is
     * released. In rectangle mode a sub-bitmap is cut, and Android throws IllegalArgumentException
     * if the rectangle reaches outside the bitmap. With neither set, the method logs and returns
     * null.
     */
    public Bitmap getFeatureImage(Bitmap origin) {
        synchronized (this) {
            //裁剪优先点模式
            if (points != null) {
                Mat srcMat = getCropPointsMat640(origin);
                Bitmap image = Bitmap.createBitmap(srcMat.width(), srcMat.height(), Bitmap.Config.ARGB_8888);
                Utils.matToBitmap(srcMat, image);
                srcMat.release();
                return image;
            } else if (rect != null) {
                return Bitmap.createBitmap(origin, rect.x, rect.y, rect.width, rect.height);
            }
        }

        LogUtils.print("get feature image, points&rect are null");

        return null;
    }

    /**
     * Maps the four configured corners onto the corners of a frame the size of origin. A tilted
     * quadrilateral in a 1280x720 frame therefore becomes an upright 1280x720 image. The caller
     * owns the returned Mat and must release it. The method returns null when no points are set.
     */
    public Mat getCropPointsMat640(Bitmap origin) {
        if (points == null) {
            LogUtils.print("get crop points mat, points is null");
            return null;
        }

        Mat img_Mat = new Mat();
        Utils.bitmapToMat(origin, img_Mat);

        // The clone serves only as an output buffer with the input's size and type;
        // warpPerspective overwrites its pixels.
        Mat crop = img_Mat.clone();
        ArrayList<Point> src = new ArrayList<>();
        src.add(new Point(points.leftBottomPoint.x, points.leftBottomPoint.y));
        src.add(new Point(points.leftTopPoint.x, points.leftTopPoint.y));
        src.add(new Point(points.rightTopPoint.x, points.rightTopPoint.y));
        src.add(new Point(points.rightBottomPoint.x, points.rightBottomPoint.y));
        // Destination corners are listed in the same order as src because getPerspectiveTransform
        // pairs the two lists index by index. Reordering either list mirrors or rotates the
        // result.
        ArrayList<Point> dst = new ArrayList<>();
        dst.add(new Point(0, origin.getHeight()));//左下
        dst.add(new Point(0, 0));//左上
        dst.add(new Point(origin.getWidth(), 0));//右上
        dst.add(new Point(origin.getWidth(), origin.getHeight()));//右下

        Mat m = Imgproc.getPerspectiveTransform(Converters.vector_Point2f_to_Mat(src), Converters.vector_Point2f_to_Mat(dst));
        Imgproc.warpPerspective(img_Mat, crop, m, crop.size());
        img_Mat.release();
        m.release();

        return crop;
    }

    public CropRect getCropRect() {
        return this.rect;
    }

    public CropPoints getCropPoints() {
        return points;
    }

    /**
     * When rect is null or isInvalid returns true, the method returns -6003 and keeps the previous
     * rectangle. The rectangle is used only while no crop points are set.
     */
    public int setCropRect(CropRect rect) {
        if (rect == null || rect.isInvalid()) {
            return -6003;
        }
        LogUtils.print("set param set crop rect:" + rect);
        this.rect = rect;
        return 0;
    }

    /**
     * Only null is checked, so points are stored without any range check. Because null is rejected
     * with -6003, points stay in effect once set, and the crop helpers stop using the rectangle.
     */
    public int setCropPoints(CropPoints p) {
        if (p == null) {
            return -6003;
        }

        LogUtils.print("set param set crop points:" + p);

        this.points = p;

        return 0;
    }

    /**
     * Unlike getFeatureImage, the output size follows the SDK sample size. Point mode warps the
     * quadrilateral into a Mat of sampleWidth by sampleHeight, such as 640x480, and uses the
     * bitmap's size when either value is 0 or negative. Rectangle mode cuts the rectangle and
     * scales it down to the sample size only when both sides exceed it, without keeping the aspect
     * ratio. An 800x600 cut with a 640x480 sample becomes 640x480, while a 600x600 cut stays as it
     * is.
     */
    public Mat getAlgoCropMat(Bitmap origin) {
        //裁剪优先点模式
        if (points != null) {
            Mat img_Mat = new Mat();
            Utils.bitmapToMat(origin, img_Mat);
            ArrayList<Point> src = new ArrayList<>();
            src.add(new Point(points.leftBottomPoint.x, points.leftBottomPoint.y));
            src.add(new Point(points.leftTopPoint.x, points.leftTopPoint.y));
            src.add(new Point(points.rightTopPoint.x, points.rightTopPoint.y));
            src.add(new Point(points.rightBottomPoint.x, points.rightBottomPoint.y));

            // Both casts throw ClassCastException unless the manager singleton is an
            // SFAiUpdateManager and its param object is an SFAiFreshSDKParam.
            SFAiFreshSDKParam paramExt = (SFAiFreshSDKParam) ((SFAiUpdateManager) SFAiFreshManager.getInstance(this.context)).getParam();

            int dw = paramExt.sampleWidth;
            int dh = paramExt.sampleHeight;

            if (dw <= 0 || dh <= 0) {
                dw = origin.getWidth();
                dh = origin.getHeight();

                LogUtils.print("get crop mat, use bmp w*h, param_w:" + paramExt.sampleWidth + ", param_h:" + paramExt.sampleHeight + ", dw:" + dw + ", dh:" + dh);
            }

            // The Mat constructor takes rows before columns, hence dh before dw.
            Mat crop = new Mat(dh, dw, img_Mat.type());
            ArrayList<Point> dst = new ArrayList<>();
            dst.add(new Point(0, dh));//左下
            dst.add(new Point(0, 0));//左上
            dst.add(new Point(dw, 0));//右上
            dst.add(new Point(dw, dh));//右下

            Mat m = Imgproc.getPerspectiveTransform(Converters.vector_Point2f_to_Mat(src), Converters.vector_Point2f_to_Mat(dst));
            Imgproc.warpPerspective(img_Mat, crop, m, crop.size());
            img_Mat.release();
            m.release();

            return crop;
        }

        //矩形裁剪模式
        if (rect == null) {
            LogUtils.print("get crop rect mat, rect is null");
            return null;
        }

        Bitmap image = Bitmap.createBitmap(origin, rect.x, rect.y, rect.width, rect.height);
        SFAiFreshSDKParam paramExt = (SFAiFreshSDKParam) ((SFAiUpdateManager) SFAiFreshManager.getInstance(this.context)).getParam();
        if (paramExt.sampleWidth > 0 && paramExt.sampleHeight > 0
                && image.getWidth() > paramExt.sampleWidth && image.getHeight() > paramExt.sampleHeight) {
            image = Bitmap.createScaledBitmap(image, paramExt.sampleWidth, paramExt.sampleHeight, true);
        }

        // The caller owns the returned Mat and must release it.
        Mat dst = new Mat();
        Utils.bitmapToMat(image, dst);
        return dst;
    }

    /**
     * A null code list from the manager counts as zero products.
     */
    public int getProductCount() {
        ArrayList<String> codes = ((SFAiUpdateManager) SFAiFreshManager.getInstance(context)).getAllProductFeatureCode();
        if (codes == null) {
            return 0;
        }

        return codes.size();
    }

    public void printMessage(String message) {
        LogUtils.print(message);
    }

    /**
     * Clears the static reference before native teardown, so the next getInstance builds a fresh
     * wrapper without the old crop settings. The native library itself stays loaded.
     */
    public int release() {
        instance = null;

        return SFRelease();
    }
}
