/*
 * Wraps the legacy android.hardware.Camera API and turns its NV21 preview frames into ARGB
 * bitmaps. openCamera reads the camera id and preferred size from config, so setCameraConfig must
 * come first. It then opens the camera, falling back to the default camera once. It sets size,
 * NV21 format and a frame rate, and points the preview at an offscreen SurfaceTexture.
 * startPreview opens the camera if needed, queues the single frame buffer and builds the
 * RenderScript objects. onPreviewFrame converts the frames that the base-class timing selects and
 * hands the bitmap to previewCallback. stopPreview frees the conversion objects but keeps the
 * camera; closeCamera also releases it.
 */
package com.mitator.cameralibrary.camera.controller;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.ImageFormat;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.os.SystemClock;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicYuvToRGB;
import android.renderscript.Type;

import com.fensaza.util.AppLogger;
import com.mitator.cameralibrary.camera.SFCameraConfig;
import com.mitator.cameralibrary.camera.SFCameraPreviewSize;

import java.util.List;

/**
 * Implements PreviewCallback itself, so startPreview can register this instance to receive every
 * buffered frame.
 */
public class Camera1Wrapper extends SFCamera implements Camera.PreviewCallback {

    public Camera camera;
    public Context appContext;
    public int cameraId;
    public SurfaceTexture surfaceTexture;
    public RenderScript renderScript;
    public ScriptIntrinsicYuvToRGB yuvToRgb;
    public Bitmap rgbBitmap;
    public Type.Builder yuvTypeBuilder;
    public Type.Builder rgbTypeBuilder;
    public Allocation yuvAllocation;
    public Allocation rgbAllocation;
    public SFCameraConfig config;
    /**
     * The one NV21 buffer the camera fills; openCamera sizes it and startPreview queues it.
     */
    public byte[] previewBuffer;
    public SFCameraPreviewSize previewSize;

    public Camera1Wrapper(Context context) {
        // Keeping the application context instead of the caller's avoids pinning a shorter-lived
        // context such as an activity while RenderScript objects exist.
        this.appContext = context.getApplicationContext();
        // A detached texture gives the camera a preview target without any on-screen view;
        // openCamera attaches it.
        surfaceTexture = new SurfaceTexture(0);
    }

    @Override
    public void setCameraConfig(SFCameraConfig config) {
        this.config = config;
        // Default size so getPreviewWidth and getPreviewHeight work before open; openCamera
        // replaces it with the stored size.
        this.previewSize = SFCameraPreviewSize.PreviewSize640;
    }

    @Override
    public void closeCamera() {
        AppLogger.logInfo("sf camera wrap 1 close enter");
        checkState();
        if (camera != null) {
            // Detaching the callback before stopping means no frame reaches onPreviewFrame while
            // the conversion objects below are destroyed.
            camera.setPreviewCallbackWithBuffer(null);
            AppLogger.logInfo("sf camera manager stopPreview 1");
            camera.stopPreview();
            AppLogger.logInfo("sf camera manager stopPreview 2");
        }
        if (rgbBitmap != null) {
            rgbBitmap.recycle();
            rgbBitmap = null;
        }
        if (yuvToRgb != null) {
            yuvToRgb.destroy();
            yuvToRgb = null;
        }
        if (renderScript != null) {
            renderScript.destroy();
            renderScript = null;
        }
        if (yuvAllocation != null) {
            yuvAllocation.destroy();
            yuvAllocation = null;
        }
        if (rgbAllocation != null) {
            rgbAllocation.destroy();
            rgbAllocation = null;
        }
        yuvTypeBuilder = null;
        rgbTypeBuilder = null;
        // Releasing frees the hardware; nulling camera afterwards makes the next startPreview
        // reopen it.
        if (camera != null) {
            camera.release();
        }
        if (statusCallback != null) {
            statusCallback.onClosed();
        }
        checkState();
        camera = null;
        previewBuffer = null;
        AppLogger.logInfo("sf camera 1 close finish");
    }

    @Override
    public int getPreviewHeight() {
        // previewSize is null until setCameraConfig runs, so these getters need it first.
        return previewSize.height;
    }

    @Override
    public int getPreviewWidth() {
        return previewSize.width;
    }

    @Override
    public List<SFCameraPreviewSize> getSupportedPreviewSize() {
        // Returns null, not an empty list, while no camera is open.
        if (camera == null) {
            return null;
        }
        return AppLogger.getSupportedPreviewSizes(camera);
    }

    @Override
    public void onPreviewFrame(byte[] bytes, Camera camera) {
        try {
            checkState();
            calSkipCount();
            // With setPreviewCallbackWithBuffer the camera only delivers frames into queued
            // buffers, and previewBuffer is the only one. Handing it back in finally, after any
            // conversion, keeps frames coming, even while stopped.
            if (stopped) {
                return;
            }
            // Frames the base class does not select skip conversion and are only requeued in
            // finally.
            if (needRefreshImageByTimeArray()) {
                // Allocations are built lazily on the first converted frame after each start,
                // because stopPreview nulls the builders; the YUV one is sized to the frame
                // length, width*height*3/2.
                if (yuvTypeBuilder == null) {
                    yuvTypeBuilder = new Type.Builder(renderScript, Element.U8(renderScript)).setX(bytes.length);
                    yuvAllocation = Allocation.createTyped(renderScript, yuvTypeBuilder.create(), Allocation.USAGE_SCRIPT);
                }
                if (rgbTypeBuilder == null) {
                    rgbTypeBuilder = new Type.Builder(renderScript, Element.RGBA_8888(renderScript))
                            .setX(previewSize.width)
                            .setY(previewSize.height);
                    rgbAllocation = Allocation.createTyped(renderScript, rgbTypeBuilder.create(), Allocation.USAGE_SCRIPT);
                }
                // Copy and callback run under this wrapper's monitor, so code synchronizing on the
                // same instance never sees rgbBitmap half-written.
                synchronized (Camera1Wrapper.this) {
                    yuvAllocation.copyFrom(bytes);
                    yuvToRgb.setInput(yuvAllocation);
                    yuvToRgb.forEach(rgbAllocation);
                    rgbAllocation.copyTo(rgbBitmap);
                    if (previewCallback != null) {
                        previewCallback.onPreviewFrame(rgbBitmap);
                    }
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        } finally {
            try {
                // Uses the field, not the parameter, so a frame arriving after closeCamera nulled
                // it is not requeued.
                if (this.camera != null) {
                    this.camera.addCallbackBuffer(bytes);
                }
            } catch (Throwable e) {
                e.printStackTrace();
            }
            calTimeArray();
            finishFrame();
        }
    }

    @Override
    public void openCamera() {
        // Reads config, so setCameraConfig must have been called or this throws.
        cameraId = config.configSp.getCameraId();
        AppLogger.logInfo("camera wrap 1 open id:" + cameraId);
        if (statusCallback != null) {
            statusCallback.onOpenStart(config);
        }
        if (camera == null) {
            try {
                camera = Camera.open(cameraId);
                AppLogger.logInfo("camera wrap 1 open success");
            } catch (Exception e) {
                AppLogger.logError("camera wrap openCamera:" + cameraId + ", camera count:" + Camera.getNumberOfCameras() + ", exception:", e);
                // Short pause before the fallback open gives the failed device time to settle.
                SystemClock.sleep(500);
                // Retry once with the default camera
                camera = Camera.open();
                if (camera == null) {
                    AppLogger.logWarn("camera wrap openCamera try failed");
                    // Rethrows the original failure, not a new one, when no default camera exists.
                    throw e;
                }
                AppLogger.logWarn("camera wrap openCamera try success");
            }
        }
        if (camera != null) {
            List<SFCameraPreviewSize> supportedPreviewSize = null;
            try {
                Camera.Parameters parameters = this.camera.getParameters();
                // Stored preferred size; if the driver rejects it, the catch below picks one from
                // the supported list.
                previewSize = config.configSp.getPreviewSize();
                supportedPreviewSize = camera == null ? null : AppLogger.getSupportedPreviewSizes(camera);
                AppLogger.logInfo("set camera param mPreviewSize:" + previewSize + ", support size:" + supportedPreviewSize + ", "
                        + "support formats:" + parameters.getSupportedPreviewFormats());
                parameters.setPreviewSize(previewSize.width, previewSize.height);
                camera.setParameters(parameters);
            } catch (Exception e) {
                AppLogger.logError("camera 1 setCameraParameters exception:", e);
                try {
                    // The fallback size is saved to config so the next open starts with it, and
                    // listeners are told the parameters changed.
                    previewSize = AppLogger.getSuitablePreviewSize(supportedPreviewSize);
                    AppLogger.logInfo("camera 1 getSuitablePreviewSize size:" + previewSize);
                    Camera.Parameters parameters = camera.getParameters();
                    parameters.setPreviewSize(previewSize.width, previewSize.height);
                    camera.setParameters(parameters);
                    config.configSp.savePreviewSize(previewSize);
                    if (statusCallback != null) {
                        statusCallback.onCameraParamChanged(config);
                    }
                } catch (Exception e2) {
                    AppLogger.logError("camera 1-2 setCameraParameters exception:", e2);
                    if (statusCallback != null) {
                        // On this path previewSize keeps its last assigned value and the open goes
                        // on, so the buffer below is sized from it.
                        statusCallback.onOpenFailed("Set camera preview size failed, current:" + previewSize + ", supported:" + supportedPreviewSize);
                    }
                }
            }
            // NV21 frame: full-size Y plane plus a half-size interleaved VU plane
            previewBuffer = new byte[previewSize.width * previewSize.height * 3 / 2];
            try {
                Camera.Parameters parameters = camera.getParameters();
                parameters.setPreviewFormat(ImageFormat.NV21);
                List<Integer> supportedRate = parameters.getSupportedPreviewFrameRates();
                AppLogger.logInfo("camera 1 getSuitablePreviewSize supportedPreviewFrameRates:" + supportedRate);
                if (supportedRate != null && !supportedRate.isEmpty()) {
                    // Takes the first rate in 20–29, else the first listed: for [15, 24, 30] it
                    // picks 24, for [15, 30] it keeps 15.
                    int rate = supportedRate.get(0);
                    for (Integer r : supportedRate) {
                        if (r >= 20 && r < 30) {
                            rate = r;
                            break;
                        }
                    }
                    parameters.setPreviewFrameRate(rate);
                    AppLogger.logInfo("camera 1 getSuitablePreviewSize frameRate:" + rate);
                }
                camera.setParameters(parameters);
            } catch (Exception e) {
                AppLogger.logError("camera 2 setCameraParameters exception:", e);
            }
            try {
                // A failure here is only logged; the preview may then deliver no frames.
                camera.setPreviewTexture(surfaceTexture);
            } catch (Exception e) {
                AppLogger.logError("camera 3 setPreviewTexture exception:", e);
            }
        }
    }

    @Override
    public void startPreview() {
        if (camera == null) {
            AppLogger.logInfo("sf camera 1 start preview open");
            // Lets callers start without opening first.
            openCamera();
        }
        // Queuing the buffer and registering before startPreview ensures the first frame has
        // somewhere to land.
        camera.addCallbackBuffer(previewBuffer);
        camera.setPreviewCallbackWithBuffer(this);
        int width = previewSize.width;
        int height = previewSize.height;

        // Created on every start, because stopPreview destroys them.
        renderScript = RenderScript.create(appContext);
        // Four-byte output element matches the RGBA_8888 allocation that onPreviewFrame builds.
        yuvToRgb = ScriptIntrinsicYuvToRGB.create(renderScript, Element.U8_4(renderScript));
        // Must match the RGB allocation's dimensions, or copyTo in onPreviewFrame fails.
        rgbBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        AppLogger.logInfo("before preview width:" + width + ", height:" + height);
        if (previewCallback != null) {
            previewCallback.onPreviewStart(width, height);
        }
        camera.startPreview();
        AppLogger.logInfo("start preview size:" + previewSize.getString() + ", buffer size:" + (previewBuffer == null ? null : previewBuffer.length));
        if (statusCallback != null) {
            statusCallback.onOpenSuccess();
        }
        finishFrame();
    }

    @Override
    public void stopPreview() {
        // Same teardown as closeCamera without releasing the camera or clearing previewBuffer, so
        // startPreview can requeue the buffer and restart on the open camera.
        checkState();
        if (camera != null) {
            camera.setPreviewCallbackWithBuffer(null);
            AppLogger.logInfo("sf camera manager stopPreview 1");
            camera.stopPreview();
            AppLogger.logInfo("sf camera manager stopPreview 2");
        }
        if (rgbBitmap != null) {
            rgbBitmap.recycle();
            rgbBitmap = null;
        }
        if (yuvToRgb != null) {
            yuvToRgb.destroy();
            yuvToRgb = null;
        }
        if (renderScript != null) {
            renderScript.destroy();
            renderScript = null;
        }
        if (yuvAllocation != null) {
            yuvAllocation.destroy();
            yuvAllocation = null;
        }
        if (rgbAllocation != null) {
            rgbAllocation.destroy();
            rgbAllocation = null;
        }
        yuvTypeBuilder = null;
        rgbTypeBuilder = null;
    }
}
