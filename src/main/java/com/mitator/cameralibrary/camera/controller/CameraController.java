package com.mitator.cameralibrary.camera.controller;

import android.content.Context;
import android.hardware.Camera;

import com.fensaza.cameralog.CameraLog;
import com.mitator.cameralibrary.camera.CameraMatrix;
import com.mitator.cameralibrary.camera.SFCameraConfig;
import com.mitator.cameralibrary.camera.SFCameraPreviewSize;

import java.util.List;

/**
 * Owns the one camera of the app: a UvcCameraWrapper when the configured type is UVC, otherwise
 * a Camera1Wrapper. SFCameraService drives it; the callbacks are handed on to the camera.
 */
public class CameraController {

    public static final String VERSION = "1.0.0";

    public final Context context;
    public SFCameraConfig config;
    public SFCamera camera;
    public SFCamera.CameraStatusCallback statusCallback;
    public SFCamera.CameraPreviewCallback previewCallback;

    public CameraController(Context context) {
        this.context = context.getApplicationContext();
    }

    public static String getVersion() {
        return VERSION;
    }

    public synchronized void init(SFCameraConfig config, SFCamera.CameraStatusCallback statusCallback,
                                  SFCamera.CameraPreviewCallback previewCallback) {
        this.config = config;
        this.statusCallback = statusCallback;
        this.previewCallback = previewCallback;
        if (config.configSp.getCameraType() == SFCameraConfig.SFCameraType.UVC.type) {
            camera = new UvcCameraWrapper(context);
        } else {
            camera = new Camera1Wrapper(context);
        }
        camera.setStatusCallback(statusCallback);
        camera.setPreviewCallback(previewCallback);
        camera.init(config);
        CameraLog.log("sf camera controller init type:" + config.configSp.getCameraType() + ", camera:" + camera.getClass().getSimpleName());
    }

    public synchronized void setStatusCallback(SFCamera.CameraStatusCallback statusCallback) {
        this.statusCallback = statusCallback;
        if (camera != null) {
            camera.setStatusCallback(statusCallback);
        }
    }

    public synchronized void setPreviewCallback(SFCamera.CameraPreviewCallback previewCallback) {
        this.previewCallback = previewCallback;
        if (camera != null) {
            camera.setPreviewCallback(previewCallback);
        }
    }

    /**
     * Opens the camera and starts its preview.
     */
    public synchronized void startPreview() {
        if (camera == null) {
            return;
        }
        camera.stopped = false;
        camera.openCamera();
        camera.startPreview();
    }

    /**
     * Opens the camera again after stopCamera; does nothing while it runs.
     */
    public synchronized void resumePreview() {
        if (camera != null && camera.stopped) {
            startPreview();
        }
    }

    /**
     * Stops the preview and closes the device.
     */
    public synchronized void stopCamera() {
        if (camera == null) {
            return;
        }
        camera.stopped = true;
        camera.stopPreview();
        camera.closeCamera();
    }

    /**
     * Sets the callbacks on the camera again, e.g. after a restart.
     */
    public synchronized void refresh() {
        if (camera != null) {
            camera.setStatusCallback(statusCallback);
            camera.setPreviewCallback(previewCallback);
        }
    }

    /**
     * Turns the torch of a Camera1 device on or off.
     */
    public synchronized void setFlash(boolean on) {
        if (!(camera instanceof Camera1Wrapper)) {
            return;
        }
        Camera device = ((Camera1Wrapper) camera).camera;
        if (device == null) {
            return;
        }
        try {
            Camera.Parameters parameters = device.getParameters();
            parameters.setFlashMode(on ? Camera.Parameters.FLASH_MODE_TORCH : Camera.Parameters.FLASH_MODE_OFF);
            device.setParameters(parameters);
        } catch (Exception e) {
            CameraLog.log("sf camera controller set flash exception:" + e.getMessage());
        }
    }

    public synchronized List<SFCameraPreviewSize> getPreviewSizes() {
        return camera != null ? camera.getSupportedPreviewSize() : null;
    }

    /**
     * The matrix that draws a preview frame scaled by scaleX and scaleY.
     */
    public CameraMatrix getCameraMatrix(float scaleX, float scaleY) {
        return new CameraMatrix(scaleX, scaleY);
    }

    public synchronized void release() {
        if (camera != null) {
            camera.stopped = true;
            camera.stopPreview();
            camera.closeCamera();
            camera.release();
            camera = null;
        }
    }
}
