/*
 * A SurfaceView that shows a camera preview by handing opening, preview and closing to a
 * CameraController and drawing each delivered frame onto its own surface. Frames arrive through
 * previewCallback, where they are transformed by baseMatrix, optionally rotated, passed to the
 * preview listener, optionally perspective-cropped into an OpenCV Mat, and then drawn scaled by
 * imageMatrixScale. Status events arrive through statusCallback and are reposted to the main
 * looper, where updateParams refreshes the preview size and matrices and the app's listener is
 * told. The expected order is openCamera, then startPreview, then closeCamera and release; with
 * the autoOpen and autoClose attributes, the surface callback runs this order itself.
 */
package com.mitator.cameralibrary.camera.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.fensaza.auth.AppAuthHelper;
import com.fensaza.cameralog.CameraLog;
import com.fensaza.util.AppLogger;
import com.fensaza.imageutil.BitmapUtils;
import com.mitator.camera.library.R;
import com.mitator.cameralibrary.bean.SFCameraCropPoint;
import com.mitator.cameralibrary.camera.CameraMatrix;
import com.mitator.cameralibrary.camera.SFCameraConfig;
import com.mitator.cameralibrary.camera.SFCameraPreviewSize;
import com.mitator.cameralibrary.camera.controller.CameraController;
import com.mitator.cameralibrary.camera.controller.SFCamera;
import com.mitator.cameralibrary.camera.listener.SFCameraViewListener;
import com.mitator.cameralibrary.camera.listener.SFCameraViewPreviewListener;

import java.util.ArrayList;
import java.util.List;

import org.opencv.android.Utils;
import org.opencv.core.Mat;
import org.opencv.core.Point;
import org.opencv.imgproc.Imgproc;
import org.opencv.osgi.OpenCVNativeLoader;
import org.opencv.utils.Converters;

public class SFCameraView extends SurfaceView{

    // 上下文
    private Context context;

    private SurfaceHolder surfaceHolder;
    private SurfaceCallback surfaceCallback;

    // 预览绘制用的缩放矩阵
    private CameraMatrix imageMatrixScale;
    /**
     * Reused buffer for bitmap-to-Mat conversion on every frame; because it is final and shared,
     * onPreviewFrame never releases it even when cropMat points at it.
     */
    private final Mat tempMat = new Mat();

    // 这个是原图 （width， height）大小
    private Mat cropMat;

    /**
     * Throttles the null-crop-points log to one line per 20 calls: counts 0, 20, 40 and so on log,
     * the rest are silent.
     */
    private int logCounter = 0;

    /**
     * The latest frame after baseMatrix and rotation, replaced on every frame; drawn in normal
     * mode and returned by getPreviewImage.
     */
    private Bitmap previewImage;
    /**
     * Drawn only in DRAW_MODE_RECOGNIZE; while it is null, drawFrame draws nothing in that mode.
     */
    private Bitmap recognizeImage;

    // 1:1 转换矩阵
    private CameraMatrix baseMatrix;

    // 自动重启
    private boolean autoRestart;
    /**
     * Defaults to 1, so with autoRestart on, onCameraError restarts at most once until a
     * successful open resets restartCount to 0.
     */
    private int maxRestartCount;
    // 重试次数
    private int restartCount;

    // 是否在surface创建时自动打开
    private boolean autoOpen;
    // 是否在surface销毁自动关闭
    private boolean autoClose;
    // 是否需要绘制到surface
    private boolean needDraw;

    // 是否开启CropMat转换
    private boolean useCropMat;

    // 剩余需要绘制黑屏的帧数
    private int blankFrames;

    // 截图框
    private SFCameraCropView cropView;

    private SFCameraPointCropView pointCropView;

    /**
     * Rotation in degrees; only positive values rotate frames, and 90 or 270 swap preview width
     * and height in the scale getters.
     */
    private int imageRotateAngle;

    // 相机预览宽高
    private int previewWidth;
    /**
     * Set from the config's preview size in updateParams before the matrices are computed, since
     * the scale getters divide by these values.
     */
    private int previewHeight;

    // 截取区域坐标点
    private SFCameraCropPoint cropPoints;

    // 截取区域
    private Rect cropRect;

    // 当前相机配置
    private SFCameraConfig cameraConfig;

    /**
     * Each view owns its handlers, so removeCallbacksAndMessages(null) on either one drops only
     * pending work queued by this instance. The no-argument Handler binds to the looper of the
     * thread that constructs this view.
     */
    private final Handler cameraHandler = new Handler();
    /**
     * Every listener notification and every updateParams call is posted here, so they run on the
     * main thread whatever thread the controller calls back on.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private SFCameraViewListener statusListener;
    private SFCameraViewPreviewListener previewListener;

    // 相机控制器
    private CameraController cameraController;

    /**
     * Picks which bitmap drawFrame puts on the surface.
     */
    public enum SFCameraDrawMode {
        // 标准绘制模式，绘制预览帧
        DRAW_MODE_NORMAL,
        // 识别模式，只绘制识别得图片
        DRAW_MODE_RECOGNIZE
    }

    private SFCameraDrawMode drawMode = SFCameraDrawMode.DRAW_MODE_NORMAL;

    static {
        // Loads the OpenCV natives once, when the class loads; a failure is only logged, so
        // construction still goes ahead.
        try {
            // opencv load
            OpenCVNativeLoader loader = new OpenCVNativeLoader();
            loader.init();
        } catch (Exception e) {
            CameraLog.log("sf camera view static exception:" + e.getMessage());
        }
    }

    public SFCameraView(Context context) {
        this(context, null);
    }

    public SFCameraView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SFCameraView(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    /**
     * Sets the defaults, reads autoOpen and autoClose from XML (both false when absent), keeps the
     * screen on while the surface is shown and registers the surface callback.
     */
    public SFCameraView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);

        this.context = context;

        // 默认需要绘制
        needDraw = true;
        // 默认不截图
        useCropMat = false;
        // 默认不自动重启
        autoRestart = false;
        // 默认自动重启次数
        maxRestartCount = 1;
        // 初始化重试次数
        restartCount = 0;

        // 初始化旋转角度
        imageRotateAngle = 0;

        TypedArray a= context.obtainStyledAttributes(attrs, R.styleable.SFCameraView);
        autoOpen = a.getBoolean(R.styleable.SFCameraView_autoOpen, false);
        autoClose = a.getBoolean(R.styleable.SFCameraView_autoClose, false);
        a.recycle();

        surfaceCallback = new SurfaceCallback();
        surfaceHolder = getHolder();
        surfaceHolder.setKeepScreenOn(true);
        surfaceHolder.addCallback(surfaceCallback);

        CameraLog.log("sf camera view cons");
    }

    /**
     * With autoOpen, surface creation opens the camera with a default config and starts the
     * preview; with autoClose, surface destruction closes and then releases. Size changes are
     * ignored here, so they do not recompute the matrices.
     */
    public class SurfaceCallback implements SurfaceHolder.Callback {

        @Override
        public void surfaceCreated(SurfaceHolder holder) {
            AppLogger.log("sf camera view srf create:" + autoOpen);
            if (autoOpen) {
                // 打开相机
                openCamera(new SFCameraConfig(context));
                // 开启预览
                startPreview();
            }
        }

        @Override
        public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        }

        @Override
        public void surfaceDestroyed(SurfaceHolder holder) {
            AppLogger.log("sf camera srf destroy");

            if(autoClose) {
                // Close runs before release because release sets cameraController to null.
                closeCamera();
                release();
            }
        }
    }

    /**
     * A static call, so the auth string is held by AppAuthHelper and not by this view.
     */
    public void setAppAuth(String auth) {
        AppAuthHelper.setAppAuth(auth);
    }

    /**
     * When false, frames are still transformed, passed to previewListener and cropped; only
     * drawing to the surface is skipped.
     */
    public void setNeedDraw(boolean needDraw) {
        this.needDraw = needDraw;
    }

    public void setUseCropMat(boolean useCropMat) {
        this.useCropMat = useCropMat;
    }

    /**
     * Cancels any delayed open queued by startPreview so it cannot run after the restart. Then it
     * closes, sleeps 300 ms on the calling thread, opens and starts the preview. Without a
     * controller, it reports failure through statusCallback, which posts it to the main thread.
     */
    public void restartCamera() {
        cameraHandler.removeCallbacksAndMessages(null);

        // A local copy keeps the close, open and start sequence on one controller even if the
        // field is replaced meanwhile.
        CameraController cameraController = this.cameraController;

        if (cameraController == null) {
            statusCallback.onOpenFailed("重启失败, 相机还未初始化");
            return;
        }

        cameraController.close();

        try {
            Thread.sleep(300);
        } catch (InterruptedException e) {
            // An interrupt is only printed, and the restart still goes on.
            e.printStackTrace();
        }

        cameraController.open();
        cameraController.startPreview();

        CameraLog.log("sf camera view restartCamera end");
    }

    /**
     * Bridges controller events to the view. Apart from onCameraError's restart, each handler
     * posts its work to mainHandler.
     */
    private final SFCamera.CameraStatusCallback statusCallback = new SFCamera.CameraStatusCallback() {
        @Override
        public void onOpenStart(final SFCameraConfig config) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    // 1、更新矩阵参数
                    updateParams(config);
                }
            });
        }

        @Override
        public void onOpenSuccess() {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    // 1、重置重启次数
                    restartCount = 0;
                    if (statusListener != null) {
                        statusListener.onOpenSuccess();
                    }
                }
            });
        }

        @Override
        public void onOpenFailed(final String message) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (statusListener != null) {
                        statusListener.onOpenFailed(message);
                    }
                }
            });
        }

        @Override
        public void onCameraParamChanged(final SFCameraConfig config) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    // 1、更新参数
                    updateParams(config);
                }
            });
        }

        @Override
        public void onCameraError(final Throwable error) {
            CameraLog.log("sf camera view camera error:" + autoRestart + ", cnt:" + restartCount + ", tnt:" + maxRestartCount);
            // The restart runs on the callback's thread before the listener is posted. For
            // example, with maxRestartCount 1, a first error sees 0 < 1, sets the count to 1 and
            // restarts; a second error before a successful open only notifies. If the restart
            // throws, the error is logged and the listener is still told.
            if(autoRestart && restartCount < maxRestartCount) {
                try {
                    ++restartCount;
                    CameraLog.log("sf camera view restart");
                    restartCamera();
                } catch (Exception e) {
                    CameraLog.log("sf camera view restart exception:" + e.getMessage());
                }
            }

            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (statusListener != null) {
                        statusListener.onCameraError(error.getMessage());
                    }
                }
            });
        }

        @Override
        public void onClosed() {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (statusListener != null) {
                        statusListener.onCloseSuccess();
                    }
                }
            });
        }
    };

    /**
     * Reads the preview size, then asks the controller for two matrices: one scaled to fit this
     * view for drawing, and a 1:1 one applied to each raw frame. Then it restores both crop
     * overlays. It does nothing when no controller exists.
     */
    private void updateParams(SFCameraConfig config) {
        if (cameraController == null) {
            AppLogger.log("sf camera view, update param, manager is null");
            return;
        }

        SFCameraPreviewSize size = config.configSp.getPreviewSize();
        previewWidth = size.width;
        previewHeight = size.height;

        // 获取转换矩阵
        imageMatrixScale = cameraController.getImageMatrix(getSurfaceViewScaleX(), getSurfaceViewScaleY());
        baseMatrix = cameraController.getImageMatrix(1f , 1f);

        if(pointCropView != null) {
            pointCropView.restorePoints();
        }

        if(cropView != null) {
            // 尝试恢复，如果恢复失败，使用自己的方式初始化
            if (!cropView.restoreAndNotify()) {
                AppLogger.log("sf camera view refresh crop view restore failed");
                // Fallback crop box inset 20 px from each edge, with the whole view as border; for
                // example, a 400x300 view gives (20,20,380,280).
                Rect rect = new Rect(20, 20, cropView.getWidth() - 20, cropView.getHeight() - 20);
                cropView.setSize(rect);
                cropView.setBorder(new Rect(0, 0, cropView.getWidth(), cropView.getHeight()));
            }

            AppLogger.checkRect(cropRect, previewWidth, previewHeight);
            AppLogger.log("sf camera view update param mCropRect:" + cropRect + ", pw:" + previewWidth + ", ph:" + previewHeight);
        }
    }

    /**
     * View width divided by preview width, or by preview height when the frame is turned 90 or
     * 270. For example, a 1080-wide view with a 1920x1080 preview gives 0.5625 at angle 0 and 1.0
     * at angle 90.
     */
    private float getSurfaceViewScaleX() {
        float surfaceViewWidth = 1f * getMeasuredWidth();
        float scaleX = surfaceViewWidth / previewWidth;
        if (imageRotateAngle == 90 || imageRotateAngle == 270) {
            scaleX = surfaceViewWidth / previewHeight;
        }
        return scaleX;
    }

    private float getSurfaceViewScaleY() {
        float surfaceViewHeight = 1f * getMeasuredHeight();
        float scaleY = surfaceViewHeight / previewHeight;
        if (imageRotateAngle == 90 || imageRotateAngle == 270) {
            // For 90 and 270, Y reuses the X scale, so the scaling is uniform and keeps the
            // frame's aspect ratio.
            scaleY = getSurfaceViewScaleX();
        }
        return scaleY;
    }

    private final SFCamera.CameraPreviewCallback previewCallback = new SFCamera.CameraPreviewCallback() {

        @Override
        public void onPreviewStart(int previewWidth, int previewHeight) {
            if (previewListener != null) {
                previewListener.onPreviewStart(previewWidth, previewHeight);
            }
        }

        @Override
        public void onPreviewFrame(Bitmap frame) {
            // 1.1、获取base矩阵变换后的图像
            previewImage = Bitmap.createBitmap(frame, 0, 0, frame.getWidth(), frame.getHeight(), baseMatrix, true);

            // 1.2、图像旋转
            if(imageRotateAngle > 0) {
                // Rotation comes after the base matrix, so listeners and drawing see the rotated
                // image.
                previewImage = BitmapUtils.rotate(previewImage, imageRotateAngle);
            }

            // 1.3、回调通知图像
            if (previewListener != null) {
                previewListener.onCameraPreview(previewImage);
            }

            // 1.4、获取裁剪后的mat
            if (useCropMat) {
                // Releases the previous crop result unless it is the shared tempMat or the same
                // object just returned, so the clone made by the perspective path is freed one
                // frame later.
                Mat oldMat = cropMat;
                cropMat = getCroppedMat(previewImage);
                if (oldMat != null && oldMat != tempMat && oldMat != cropMat) {
                    oldMat.release();
                }
            }

            // 2.1、数据源切换，进行绘图
            try {
                // Any drawing failure is caught so one bad frame does not escape the preview
                // callback.
                drawFrame();
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * Synchronized with the other lifecycle calls. A null config falls back to a default one, and
     * an existing controller is reused. This only initializes the controller with both callbacks;
     * startPreview triggers the open.
     */
    public synchronized void openCamera(SFCameraConfig config) {
        if (config == null) {
            cameraConfig = new SFCameraConfig(this.context);
        } else {
            cameraConfig = config;
        }

        if (cameraController == null) {
            cameraController = new CameraController(this.context);
        }

        cameraController.init(cameraConfig, statusCallback, previewCallback);
    }

    public synchronized void closeCamera() {
        CameraLog.log("sf camera view close start");

        if (cameraController != null) {
            cameraController.close();
        }

        CameraLog.log("sf camera view close end");
    }

    /**
     * Cancels an earlier pending open so that repeated calls collapse into one, then opens 100 ms
     * later on cameraHandler's looper. Without a controller, it reports an open failure instead.
     */
    public synchronized void startPreview() {
        if (cameraController == null) {
            statusCallback.onOpenFailed("相机尚未初始化");
            return;
        }

        cameraHandler.removeCallbacksAndMessages(null);
        cameraHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Reads the field when it runs; release clears cameraHandler before nulling the
                // field, so a queued open is dropped rather than run.
                cameraController.open();
            }
        }, 100L);
    }

    /**
     * Drops queued main-thread work, including listener notifications not yet delivered, and any
     * pending open. It then releases the controller and sets it to null so the next openCamera
     * builds a new one.
     */
    public synchronized void release() {
        CameraLog.log("sf camera view release start");

        mainHandler.removeCallbacksAndMessages(null);

        cameraHandler.removeCallbacksAndMessages(null);

        if (cameraController != null) {
            cameraController.release();
            cameraController = null;
        }

        CameraLog.log("sf camera view release finish");
    }

    public void setImageRotateAngle(int angle) {
        this.imageRotateAngle = angle;
        // 这个参数估计是防止闪屏，绘制黑屏几次
        this.blankFrames = 5;
        if(cameraController != null) {
            cameraController.updateRotation();
        }
    }

    /**
     * Chooses the bitmap by draw mode, locks the surface canvas, and either paints a blank frame
     * or draws the bitmap at the origin scaled by imageMatrixScale. It unlocks in finally only
     * when the lock succeeded.
     */
    private void drawFrame() {
        // 如果不需要绘制到surface，直接退出
        if(!needDraw) return;

        Bitmap bitmap;
        if (drawMode == SFCameraDrawMode.DRAW_MODE_NORMAL) {
            bitmap = previewImage;
        } else {
            bitmap = recognizeImage;
        }

        // 如果bitmap为空，则直接退出
        if (bitmap == null) {
            return;
        }

        Canvas canvas = null;
        try {
            // 获取surfaceview 的 canvas
            canvas = surfaceHolder.lockCanvas();
            // 如果没有得到，则退出
            if (canvas == null) return;

            // 旋转后先绘制几帧黑屏
            if (blankFrames > 0) {
                // Counts down only on frames that reached the canvas, so exactly five black frames
                // are posted.
                blankFrames--;
                canvas.drawColor(Color.BLACK);
                return;
            }

            // The frame is drawn at its own pixel size under this scale, so a 1920-wide frame at
            // 0.5625 spans 1080 pixels.
            canvas.scale(imageMatrixScale.getAbsScaleX(), imageMatrixScale.getAbsScaleY());
            canvas.drawBitmap(bitmap, 0, 0, null);

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // 最后需要释放
            if (canvas != null && surfaceHolder != null) {
                surfaceHolder.unlockCanvasAndPost(canvas);
            }
        }
    }

    /**
     * With no crop points, it fills and returns the shared tempMat, which the next call
     * overwrites. With points, it warps the four-point region onto the whole frame and returns a
     * new Mat that the caller must release.
     */
    private Mat getCroppedMat(Bitmap bitmap) {

        Mat m;

        // 如果不存在，则返回原mat
        if (cropPoints == null) {
            if (logCounter++ % 20 == 0) {
                CameraLog.log("get crop points mat, crop points is null, return ori mat");
            }

            m = tempMat;
            Utils.bitmapToMat(bitmap, m);
        } else {
            /*------透视裁剪-----*/
            // 通过四点坐标 + bitmap 进行透视变换
            // P2 ----- P3
            // |         |
            // P1 ----- P4

            m = tempMat;
            Utils.bitmapToMat(bitmap, m);
            // The clone serves as a destination of the same size and type, leaving tempMat as the
            // warp source.
            Mat inMat = m.clone();

            List<Point> obj = new ArrayList<>();
            // Each source point pairs by index with a scene corner: left-bottom to (0,h), left-top
            // to (0,0), right-top to (w,0), right-bottom to (w,h). For a 640x480 frame, these are
            // (0,480), (0,0), (640,0) and (640,480).
            obj.add(new Point(cropPoints.leftBottomPoint.x, cropPoints.leftBottomPoint.y));
            obj.add(new Point(cropPoints.leftTopPoint.x, cropPoints.leftTopPoint.y));
            obj.add(new Point(cropPoints.rightTopPoint.x, cropPoints.rightTopPoint.y));
            obj.add(new Point(cropPoints.rightBottomPoint.x, cropPoints.rightBottomPoint.y));

            List<Point> scene = new ArrayList<>();
            scene.add(new Point(0.0, bitmap.getHeight()));
            scene.add(new Point(0.0, 0.0));
            scene.add(new Point(bitmap.getWidth(), 0.0));
            scene.add(new Point(bitmap.getWidth(), bitmap.getHeight()));

            Mat objMat = Converters.vector_Point2f_to_Mat(obj);
            Mat sceneMat = Converters.vector_Point2f_to_Mat(scene);
            // Needs exactly four point pairs, which both lists hold.
            Mat mapMatrix = Imgproc.getPerspectiveTransform(objMat, sceneMat);
            // The output keeps the input size, so the chosen quadrilateral is stretched to fill
            // the whole frame.
            Imgproc.warpPerspective(m, inMat, mapMatrix, inMat.size());
            // The helper Mats hold native memory, so they are freed at once.
            objMat.release();
            sceneMat.release();
            mapMatrix.release();

            m = inMat;
        }

        return m;
    }

    public void setCameraStatusListener(SFCameraViewListener statusListener) {
        this.statusListener = statusListener;
    }

    public void setCameraPreviewListener(SFCameraViewPreviewListener previewListener) {
        this.previewListener = previewListener;
    }

    public void setDrawMode(SFCameraDrawMode mode) {
        drawMode = mode;
    }

    public Bitmap getPreviewImage() {
        return previewImage;
    }

    public SFCameraCropView getCameraCropView() {
        return cropView;
    }

    public SFCameraPointCropView getCameraPointCropView() {
        return pointCropView;
    }

    public Rect getCameraCropRect() {
        return cropRect;
    }

    /**
     * Returns null until openCamera has created a controller, and again after release.
     */
    public List<SFCameraPreviewSize> getSupportedPreviewSize() {
        if (cameraController == null) {
            return null;
        }
        return cameraController.getSupportedPreviewSize();
    }

    public CameraMatrix getCameraImageMatrixScale() {
        return imageMatrixScale;
    }

    public String getVersion() {
        return CameraController.getVersion();
    }
}
