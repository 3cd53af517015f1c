/*
 * A SurfaceView shows frames from a bound camera service and draws each one scaled to the view's
 * measured size. The constructor starts the service and registers a surface callback. When the
 * surface is created, it requests OPEN_CAMERA, which binds the service if no binder is held and
 * keeps the operation pending until onServiceConnected runs it. Frames reach onPreviewFrame, are
 * copied through the unit matrix into previewImage, passed to the preview listener and drawn.
 * Status events are re-posted to the main thread, and parameter events recompute the preview size
 * and both matrices and restore the crop overlays, whose view-space coordinates are divided by the
 * display scale to give image coordinates.
 */
package com.mitator.cameralibrary.camera.view;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PointF;
import android.graphics.Rect;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.fensaza.util.AppLogger;
import com.fensaza.auth.AppAuthHelper;
import com.fensaza.cameralog.CameraLog;
import com.mitator.cameralibrary.bean.SFCameraCropPoint;
import com.mitator.cameralibrary.camera.CameraMatrix;
import com.mitator.cameralibrary.camera.SFCameraConfig;
import com.mitator.cameralibrary.camera.SFCameraPreviewSize;
import com.mitator.cameralibrary.camera.controller.CameraController;
import com.mitator.cameralibrary.camera.controller.SFCamera;
import com.mitator.cameralibrary.camera.listener.SFCameraViewListener;
import com.mitator.cameralibrary.camera.listener.SFCameraViewPreviewListener;
import com.mitator.cameralibrary.service.SFCameraService;

import java.util.List;

import org.opencv.core.Mat;
import org.opencv.osgi.OpenCVNativeLoader;

public class SFCameraServicePreviewView extends SurfaceView {

    private int frameCount = 0;
    private Context context;

    static {
        // OpenCV native code is loaded once, when the class is first loaded; an Exception here is
        // only logged, so view construction still goes ahead.
        try {
            new OpenCVNativeLoader().init();
        } catch (Exception e) {
            CameraLog.log("sf camera view static exception:" + e.getMessage());
        }
    }
    private final SurfaceHolder surfaceHolder;
    private SFCameraViewListener statusListener;
    private SFCameraViewPreviewListener previewListener;
    private CameraMatrix imageMatrix; //原图的缩放矩阵
    private CameraMatrix imageMatrixUnit; //原图的缩放矩阵
    /**
     * Preview size in camera pixels, taken from the config in updateParams; both stay 0 until the
     * first parameter event arrives.
     */
    private int previewWidth;
    private int previewHeight;
    private final PreviewSurfaceCallback surfaceCallback;
    /**
     * When true, drawCameraImage returns before locking the canvas; frames are still cached and
     * passed to the preview listener.
     */
    private boolean drawPaused;
    private boolean cameraRunning;
    private final CameraServiceConnection connection;
    private final Mat cvMat = new Mat();
    /**
     * Static, so every instance shares it; status callbacks post through it so that listeners and
     * updateParams run on the main thread.
     */
    private final static Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Latest transformed frame, written by onPreviewFrame and cleared by takePreviewImage after it
     * hands out a copy.
     */
    private Bitmap previewImage;

    private SFCameraPointCropView pointCropView;
    private SFCameraCropView cropView;
    /**
     * Crop results already mapped to image coordinates, set by the crop view listeners below.
     */
    private SFCameraCropPoint cropPoint;
    private Rect cropRect;

    /**
     * Restart-on-error policy; setRestartPolicy changes it, and onCameraError reads it on each
     * error.
     */
    private boolean restartEnabled;
    private int maxRestartCount;

    /**
     * Copies the point so the caller's object is left untouched, then divides every corner's x by
     * the matrix's X scale and y by its Y scale. Example: with an X scale of 0.5, a view x of 100
     * becomes image x 200. With no matrix yet, the input object itself is returned unscaled.
     */
    private SFCameraCropPoint resizeCropPoint(SFCameraCropPoint point) {
        if (imageMatrix == null) {
            CameraLog.log("sf camera sv view, resize point, matrix is null");
            return point;
        }
        SFCameraCropPoint resizePoint = new SFCameraCropPoint(point);
        PointF lt = resizePoint.getLeftTopPoint();
        PointF lb = resizePoint.getLeftBottomPoint();
        PointF rt = resizePoint.getRightTopPoint();
        PointF rb = resizePoint.getRightBottomPoint();
        lt.x = lt.x/imageMatrix.getAbsScaleX();
        lt.y = lt.y/imageMatrix.getAbsScaleY();
        lb.x = lb.x/imageMatrix.getAbsScaleX();
        lb.y = lb.y/imageMatrix.getAbsScaleY();
        rt.x = rt.x/imageMatrix.getAbsScaleX();
        rt.y = rt.y/imageMatrix.getAbsScaleY();
        rb.x = rb.x/imageMatrix.getAbsScaleX();
        rb.y = rb.y/imageMatrix.getAbsScaleY();
        return resizePoint;
    }

    /**
     * Mutates the rect in place, and the int casts truncate toward zero: with an X scale of 3,
     * left 100 becomes 33. With no matrix it returns and leaves the rect unchanged.
     */
    private void resizeRect(Rect rect) {
        if (imageMatrix == null) {
            CameraLog.log("sf camera sv view, resize rect, matrix is null");
            return;
        }
        rect.left = (int) (rect.left/imageMatrix.getAbsScaleX());
        rect.right = (int) (rect.right/imageMatrix.getAbsScaleX());
        rect.top = (int) (rect.top/imageMatrix.getAbsScaleY());
        rect.bottom = (int) (rect.bottom/imageMatrix.getAbsScaleY());
    }

    public SFCameraServicePreviewView(Context context) {
        this(context, null, 0, 0);
    }
    public SFCameraServicePreviewView(Context context, AttributeSet attrs) {
        this(context, attrs, 0, 0);
    }
    public SFCameraServicePreviewView(Context context, AttributeSet attrs, int defStyle) {
        this(context, attrs, defStyle, 0);
    }
    /**
     * The service is started here, before any binding. On API 26 and above the platform requires a
     * service started with startForegroundService to enter the foreground promptly. A start
     * failure is only logged; later binds use BIND_AUTO_CREATE anyway.
     */
    public SFCameraServicePreviewView(Context context, AttributeSet attrs, int defStyle, int defStyleRes) {
        super(context, attrs, defStyle, defStyleRes);
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                context.startForegroundService(new Intent(context, SFCameraService.class));
            } else {
                context.startService(new Intent(context, SFCameraService.class));
            }
        } catch (Exception e) {
            CameraLog.log("sf camera service start exception:"+e.getMessage());
        }
        this.context = context;
        surfaceCallback = new PreviewSurfaceCallback();
        connection = new CameraServiceConnection();
        drawPaused = false;
        cameraRunning = false;
        // Restart after an error is off by default, with a budget of one attempt once it is
        // enabled.
        restartEnabled = false;
        maxRestartCount = 1;
        //get holder
        surfaceHolder = getHolder();
        //keep the screen on while previewing
        surfaceHolder.setKeepScreenOn(true);
        //add listener for dynamic change
        surfaceHolder.addCallback(surfaceCallback);
        CameraLog.log("sf camera sv view create, this:"+this+", hodler:"+surfaceCallback+", sdk:"+Build.VERSION.SDK_INT);
    }

    public void setCameraStatusListener(SFCameraViewListener listener) {
        statusListener = listener;
    }

    public void setCameraPreviewListener(SFCameraViewPreviewListener listener) {
        previewListener = listener;
    }


    /**
     * With a binder, the operation runs at once. Otherwise it takes the connection's single
     * pending slot, which overwrites any earlier pending operation, and bindService is called
     * again. serviceBound is set before binding so that unbindCameraService can release the
     * binding even if the binder never arrived.
     */
    private void runCameraOperation(CameraOperation op) {
        if (cameraService != null) {
            connection.executeOperation(op);;
        } else { //binder is not ready
            //bind service here
            Intent service = new Intent(context, SFCameraService.class);
            connection.setPendingOperation(op);
            serviceBound = true;
            context.bindService(service, connection, Context.BIND_AUTO_CREATE);
        }
    }

    /**
     * Non-null only between onServiceConnected and a disconnect or unbind; runCameraOperation and
     * the public getters use it to tell whether the service is reachable.
     */
    private SFCameraService.LocalBinder cameraService;
    private boolean serviceBound;

    private final SFCamera.CameraPreviewCallback cameraPreviewCallback = new SFCamera.CameraPreviewCallback() {

        @Override
        public void onPreviewStart(int pw, int ph) {
            CameraLog.log("sf camera sv on prev start this:"+this+", cameraview:"+SFCameraServicePreviewView.this);
            if (previewListener != null) {
                previewListener.onPreviewStart(pw, ph);
            }
        }

        @Override
        public void onPreviewFrame(Bitmap frame) {
            previewImage = Bitmap.createBitmap(frame,0,0,frame.getWidth(),frame.getHeight(), imageMatrixUnit,true);

            if (previewListener != null) {
                previewListener.onCameraPreview(previewImage);
            }
            try {
                drawCameraImage();
            } catch (Throwable t) {
                t.printStackTrace();
            }
        }
    };

    /**
     * The field is read once into a local, so a concurrent takePreviewImage that clears it cannot
     * null the bitmap mid-draw. lockCanvas returns null when the surface is not ready, and then
     * the frame is skipped. The canvas is scaled by the display scale so that a preview-sized
     * bitmap fills the view, and it is unlocked only when the lock succeeded.
     */
    private void drawCameraImage() {
        Bitmap image = previewImage;
        if (image == null || drawPaused) {
            return;
        }
        Canvas canvas = null;
        try {
            canvas = surfaceHolder.lockCanvas();
            if (canvas == null) {
                return;
            }
            canvas.scale(imageMatrix.getAbsScaleX(), imageMatrix.getAbsScaleY());
            canvas.drawBitmap(image, 0, 0, null);
        } catch (Exception e) {
            Log.i("sf_camera", "SFCameraServicePreviewView drawCameraImage exception:" + Log.getStackTraceString(e));
        } finally {
            if (canvas != null && surfaceHolder != null) {
                surfaceHolder.unlockCanvasAndPost(canvas);
            }
        }
    }


    /**
     * Both counters live in this single callback instance, so they count across every error
     * reported for this view until onOpenSuccess resets them.
     */
    private final SFCamera.CameraStatusCallback cameraStatusCallback = new SFCamera.CameraStatusCallback() {
        private int restartCount;
        private int errorCount = 0;

        @Override
        public void onCameraParamChanged(final SFCameraConfig params) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    updateParams(params);
                }
            });
        }

        @Override
        public void onOpenStart(final SFCameraConfig params) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    updateParams(params);
                }
            });
        }

        @Override
        public void onOpenSuccess() {
            restartCount = 0;
            errorCount = 0;
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (statusListener != null) {
                        statusListener.onOpenSuccess();
                    }
                }
            });
        }

        @Override
        public void onOpenFailed(final String errorMessage) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (statusListener != null) {
                        statusListener.onOpenFailed(errorMessage);
                    }
                }
            });
        }

        @Override
        public void onCameraError(Throwable t) {
            CameraLog.log("sf camera srv view camera error:"+restartEnabled+", cnt:"+restartCount+", tnt:"+maxRestartCount);
            if (restartEnabled && restartCount < maxRestartCount) {
                try {
                    restartCount++;
                    CameraLog.log("sf camera srv view restart:"+cameraService);
                    runCameraOperation(CameraOperation.RESTART_CAMERA_ONERROR);
                } catch (Exception e) {
                    CameraLog.log("sf camera srv view restart exception:"+e.getMessage());
                }
            }
            errorCount++;
            if (errorCount < 5) {
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (statusListener != null) {
                            statusListener.onCameraError(t.getMessage());
                        }
                    }
                });
            }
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
     * Each constant maps to exactly one service call in executeOperation.
     */
    private enum CameraOperation {
        OPEN_CAMERA, CLOSE_CAMERA, NOTIFY_PARAM,
        RESTART_CAMERA, RESTART_CAMERA_ONERROR, RECREATE_CAMERA,
        PAUSE_CONVERT_IMAGE;
    }
    /**
     * One instance per view, holding at most one operation that waits for the binder.
     */
    private class CameraServiceConnection implements ServiceConnection {
        private CameraOperation pendingOperation;

        /**
         * Both callbacks are registered again before every operation, so the service reports to
         * this view's callbacks even after they were replaced. A null operation returns before
         * anything is registered.
         */
        public void executeOperation(CameraOperation op) {
            CameraLog.log("camera service do ope op:"+op+", conn:"+this+", cameraview:"+SFCameraServicePreviewView.this);
            if (op == null) {
                return;
            }
            cameraService.setPreviewCallback(cameraPreviewCallback);
            cameraService.setStatusCallback(cameraStatusCallback);
            switch (op) {
                case OPEN_CAMERA:
                    cameraService.scheduleStartPreview();
                    break;
                case CLOSE_CAMERA:
                    cameraService.stopCamera();
                    break;
                case NOTIFY_PARAM:
                    cameraService.startPreview();
                    break;
                case RESTART_CAMERA:
                    cameraService.restartCameraInThread();
                    break;
                case RESTART_CAMERA_ONERROR:
                    cameraService.restartOnError();
                    break;
                case RECREATE_CAMERA:
                    cameraService.restartInPlace();
                    break;
                case PAUSE_CONVERT_IMAGE:
                    cameraService.setFlash(cameraRunning);
                    break;
            }
        }

        public void setPendingOperation(CameraOperation pendingOperation) {
            this.pendingOperation = pendingOperation;
        }

        @Override
        public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
            CameraLog.log("camera service conn service connect, op:"+pendingOperation+", conn:"+this+", cameraview:"+SFCameraServicePreviewView.this);
            cameraService = (SFCameraService.LocalBinder) iBinder;
            cameraService.setPreviewCallback(cameraPreviewCallback);
            cameraService.setStatusCallback(cameraStatusCallback);
            // Execute operation which was not performed due to service dis-connection
            if (pendingOperation != null) {
                this.executeOperation(pendingOperation);;
                pendingOperation = null;
            }
            cameraService.startPreview();
        }

        @Override
        public void onServiceDisconnected(ComponentName componentName) {
            CameraLog.log("camera service conn service disconnect , conn:"+this+", cameraview:"+SFCameraServicePreviewView.this);
            this.pendingOperation = null;
            cameraService = null;
        }

    }

    /**
     * The surface lifecycle drives the binding: creation requests OPEN_CAMERA and destruction
     * unbinds. Size changes are ignored here, and the scale is recomputed only in updateParams.
     */
    private class PreviewSurfaceCallback implements SurfaceHolder.Callback {

        @Override
        public void surfaceCreated(SurfaceHolder surfaceHolder) {
            AppLogger.info("sf camera srv view srf create holder:"+this+", cameraview:"+SFCameraServicePreviewView.this);
            runCameraOperation(CameraOperation.OPEN_CAMERA);
        }

        @Override
        public void surfaceChanged(SurfaceHolder surfaceHolder, int format, int width, int height) {}

        @Override
        public void surfaceDestroyed(SurfaceHolder surfaceHolder) {
            AppLogger.info("sf preview srf destroy holder:"+this+", cameraview:"+SFCameraServicePreviewView.this);
            unbindCameraService();
        }
    }

    /**
     * The view unbinds once binding has been requested, even if the binder has not arrived yet,
     * and it clears the state so a second destroy does nothing.
     */
    private void unbindCameraService() {
        // The flag is cleared before unbindService, so if that call throws, the Throwable is only
        // logged and no further unbind is attempted.
        try {
            if (connection != null && serviceBound) {
                serviceBound = false;
                context.unbindService(connection);
                cameraService = null;
            }
        } catch (Throwable e) {
            CameraLog.log("sf camera svc preview setting cb onDestroy exception:"+e.getMessage());
        }
    }

    /**
     * A negative count becomes 999, and zero means no restart even when enabled. The change
     * applies from the next error, because onCameraError reads both fields each time.
     */
    public void setRestartPolicy(boolean enabled, int count) {
        restartEnabled = enabled;
        maxRestartCount = count;
        if (maxRestartCount < 0) {
            maxRestartCount = 999;
        }
    }

    /**
     * Goes through runCameraOperation, so it binds first and defers restartInPlace when no binder
     * is held.
     */
    public void recreateCamera() {
        runCameraOperation(CameraOperation.RECREATE_CAMERA);
    }

    /**
     * Last rect reported by the crop view, in image coordinates; null until that view reports.
     */
    public Rect getCameraCropRect() {
        return cropRect;
    }

    /**
     * Passing null only clears the reference; the old view keeps the listener already installed on
     * it. An empty preference key is replaced with a default, and each reported point set is
     * scaled and forwarded to the status listener.
     */
    public synchronized void setCropPointView(SFCameraPointCropView pointCropView) {
        this.pointCropView = pointCropView;
        if (pointCropView == null) {
            return;
        }
        if (TextUtils.isEmpty(this.pointCropView.getSharedPreferenceKey())) {
            this.pointCropView.setSharedPreferenceKey("sp_crop_pt_view");
        }
        this.pointCropView.setOnLocationListener(new SFCameraPointCropView.OnLocationListener() {
            @Override
            public void locationPoints(SFCameraCropPoint points) {
                // map the view coordinates back onto the preview image by the display scale
                cropPoint = resizeCropPoint(points);
                AppLogger.info("sf camera srv view location points cameraCropPoint:"+points+", after resize:"+cropPoint+", pw:"+previewWidth+", ph:"+previewHeight);
                if (statusListener != null) {
                    statusListener.onCropRectUpdate(cropPoint);
                }
            }

            @Override
            public void locationSaveFailed(String error) {
                if (statusListener != null) {
                    statusListener.onCropRectError(error);
                }
            }
        });
    }

    /**
     * Same pattern as setCropPointView, but for a rectangular crop view with its own default
     * preference key.
     */
    public synchronized void setCropView(SFCameraCropView cropView) {
        this.cropView = cropView;
        if (cropView == null) {
            return;
        }
        if (TextUtils.isEmpty(this.cropView.getSharedPreferenceKey())) {
            this.cropView.setSharedPreferenceKey("sp_crop_view");
        }
        this.cropView.setOnLocationListener(new SFCameraCropView.OnLocationListener() {
            @Override
            public void locationRect(Rect rect) {
                // map the view rect back onto the preview image by the display scale
                cropRect = rect;
                resizeRect(cropRect);
                AppLogger.logRectSize(cropRect, previewWidth, previewHeight);
                AppLogger.info("sf camera srv view locationRect mCropRect:"+cropRect+", rect:"+rect+", pw:"+previewWidth+", ph:"+previewHeight);
                if (statusListener != null) {
                    statusListener.onCropRectUpdate(cropRect);
                }
            }
        });
    }

    /**
     * Posted to the main thread and skipped without a binder. The display scale is measured size
     * over preview size: a 1080x1440 view over a 1440x1920 preview gives 0.75 on both axes, which
     * is passed to getCameraMatrix for drawing, and a 1:1 matrix is built for frame conversion.
     */
    private void updateParams(final SFCameraConfig params) {
        if (cameraService == null) {
            CameraLog.log("sf camera sv preview update param bind is null");
            return;
        }
        SFCameraPreviewSize ps = params.configSp.getPreviewSize();
        // The preview size must be stored before the matrices are built, because the scale getters
        // divide by it.
        previewWidth = ps.width;
        previewHeight = ps.height;
        imageMatrix = cameraService.getCameraMatrix(getSurfaceViewScaleX(), getSurfaceViewScaleY());
        imageMatrixUnit = cameraService.getCameraMatrix(1.0f, 1.0f);

        if (pointCropView != null) {
            pointCropView.restorePoints();
        }
        if (cropView != null) {
            boolean restored = cropView.restoreAndNotify();
            if (!restored) {
                AppLogger.info("sf camera srv view refresh crop view restore failed");
                Rect lastSize;
                //do the initialization
                lastSize = new Rect(20, 20, cropView.getWidth()-20, cropView.getHeight()-20);
                cropView.setSize(lastSize);
                cropView.setBorder(new Rect(0, 0, cropView.getWidth(), cropView.getHeight()));
            }
            AppLogger.logRectSize(cropRect, previewWidth, previewHeight);
            AppLogger.info("sf camera srv view update param mCropRect:"+cropRect+", pw:"+previewWidth+", ph:"+previewHeight);
        }
    }

    /**
     * Synchronized on the view. With no cached frame, it registers the callbacks again or requests
     * an open, but it does not wait, so a null result means the caller must try again later.
     * Otherwise it returns an immutable copy and clears the cache, so the same frame is never
     * returned twice.
     */
    public synchronized Bitmap takePreviewImage() {
        Bitmap image = null;
        if (previewImage == null) {
            CameraLog.log("generate algo image, camera image is null, this:"+this+", binder:"+cameraService);
            try {
                if (cameraService != null) {
                    cameraService.setPreviewCallback(cameraPreviewCallback);
                    cameraService.setStatusCallback(cameraStatusCallback);
                } else {
                    runCameraOperation(CameraOperation.OPEN_CAMERA);
                }

            } catch (Exception e) {
                CameraLog.log("generate algo image, camera image is null, set exception:"+ Log.getStackTraceString(e));
            }
        }
        if (previewImage == null) {
            CameraLog.log("generate algo image, camera image is null-2");
            return null;
        }
        image = previewImage.copy(previewImage.getConfig(), false);
        previewImage = null;
        return image;
    }

    /**
     * Unlike takePreviewImage, this returns the cached object itself, without copying or clearing
     * it, and it may be null.
     */
    public Bitmap getPreviewImage() {
        return previewImage;
    }

    /**
     * Null while no binder is held; otherwise the service supplies the list.
     */
    public List<SFCameraPreviewSize> getSupportedPreviewSize() {
        if (cameraService == null) {
            return null;
        }
        return cameraService.getPreviewSizes();
    }

    /**
     * The display-scale matrix used for drawing and crop mapping; null before the first parameter
     * event.
     */
    public CameraMatrix getCameraImageMatrixScale() {
        return imageMatrix;
    }

    public SFCameraCropView getCameraCropView() {
        return cropView;
    }

    public SFCameraPointCropView getCameraPointCropView() {
        return pointCropView;
    }

    @Deprecated
    public void setUseCropMat(boolean useCropMat) {

    }

    public String getVersion() {
        return CameraController.getVersion();
    }

    public void setAppAuth(String auth) {
        AppAuthHelper.setAppAuth(auth);
    }

    /**
     * Measured width over preview width, for example 1080 / 1440 = 0.75. Before layout the
     * measured size is 0, so the scale is 0.
     */
    private float getSurfaceViewScaleX() {
        return this.getMeasuredWidth()*1.0f/previewWidth;
    }

    private float getSurfaceViewScaleY() {
        return this.getMeasuredHeight()*1.0f/previewHeight;
    }
}
