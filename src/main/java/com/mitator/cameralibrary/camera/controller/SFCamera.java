package com.mitator.cameralibrary.camera.controller;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.fensaza.cameralog.CameraLog;

import com.mitator.cameralibrary.camera.SFCameraConfig;
import com.mitator.cameralibrary.camera.SFCameraPreviewSize;

import java.util.List;

/**
 * One kind of camera (Camera1Wrapper, UvcCameraWrapper) as CameraController drives it: it opens
 * the device, reports its state to statusCallback and hands each preview frame, as an RGB
 * bitmap, to previewCallback. Frames are converted at most maxFps times a second (the others are
 * skipped), and a watchdog reports an error when no frame came for FRAME_TIMEOUT_MS.
 */
public abstract class SFCamera {

    public static final long FRAME_TIMEOUT_MS = 5000;
    public static final Handler watchdogHandler = new Handler(Looper.getMainLooper());

    public CameraStatusCallback statusCallback;
    public CameraPreviewCallback previewCallback;
    /**
     * Set while the controller has stopped the preview: frames still come but are not handed on.
     */
    public volatile boolean stopped;
    public int maxFps = 15;
    public long lastRefreshTime;
    public long lastFrameTime;
    public int skipCount;
    public final long[] timeArray = new long[10];
    public int timeIndex;
    public int frameCount;

    public void init(SFCameraConfig config) {
        setCameraConfig(config);
    }

    public void setCameraConfig(SFCameraConfig config) {
    }

    public void setStatusCallback(CameraStatusCallback statusCallback) {
        this.statusCallback = statusCallback;
    }

    public void setPreviewCallback(CameraPreviewCallback previewCallback) {
        this.previewCallback = previewCallback;
    }

    public abstract void openCamera();

    public abstract void startPreview();

    public abstract void stopPreview();

    public abstract void closeCamera();

    public abstract int getPreviewWidth();

    public abstract int getPreviewHeight();

    public abstract List<SFCameraPreviewSize> getSupportedPreviewSize();

    /**
     * Drops the callbacks; a subclass frees its own resources first.
     */
    public void release() {
        cancelFrameWatchdog();
        statusCallback = null;
        previewCallback = null;
    }

    /**
     * Logs the frame rate of the last frames, every 100 frames.
     */
    public void checkState() {
        if (frameCount > 0 && frameCount % 100 == 0) {
            CameraLog.log("sf camera state " + getClass().getSimpleName() + " stopped:" + stopped
                    + ", fps:" + getFps() + ", skip:" + skipCount);
        }
    }

    public void calSkipCount() {
        skipCount++;
    }

    /**
     * True when the last converted frame is at least 1000 / maxFps ms old; the frame is then
     * converted and the skip count starts again.
     */
    public boolean needRefreshImageByTimeArray() {
        long now = SystemClock.elapsedRealtime();
        if (maxFps > 0 && now - lastRefreshTime < 1000L / maxFps) {
            return false;
        }
        lastRefreshTime = now;
        skipCount = 0;
        return true;
    }

    /**
     * Keeps the arrival time of the last frames, for getFps.
     */
    public void calTimeArray() {
        timeArray[timeIndex] = SystemClock.elapsedRealtime();
        timeIndex = (timeIndex + 1) % timeArray.length;
        frameCount++;
    }

    /**
     * Frames a second over the frames kept by calTimeArray; 0 before there are two of them.
     */
    public float getFps() {
        int count = Math.min(frameCount, timeArray.length);
        if (count < 2) {
            return 0;
        }
        long newest = timeArray[(timeIndex - 1 + timeArray.length) % timeArray.length];
        long oldest = timeArray[(timeIndex - count + timeArray.length) % timeArray.length];
        return newest == oldest ? 0 : (count - 1) * 1000f / (newest - oldest);
    }

    public void finishFrame() {
        lastFrameTime = SystemClock.elapsedRealtime();
    }

    public final Runnable frameWatchdog = new Runnable() {
        @Override
        public void run() {
            CameraLog.log("sf camera no frame in " + FRAME_TIMEOUT_MS + " ms");
            if (statusCallback != null) {
                statusCallback.onCameraError(new IllegalStateException("no camera frame in " + FRAME_TIMEOUT_MS + " ms"));
            }
        }
    };

    public void startFrameWatchdog() {
        watchdogHandler.removeCallbacks(frameWatchdog);
        watchdogHandler.postDelayed(frameWatchdog, FRAME_TIMEOUT_MS);
    }

    public void cancelFrameWatchdog() {
        watchdogHandler.removeCallbacks(frameWatchdog);
    }

    public interface CameraStatusCallback {
        void onOpenStart(SFCameraConfig config);

        void onOpenSuccess();

        void onOpenFailed(String message);

        void onCameraParamChanged(SFCameraConfig config);

        default void onCameraError(Throwable t) {
        }

        default void onClosed() {
        }
    }

    public interface CameraPreviewCallback {
        void onPreviewStart(int previewWidth, int previewHeight);

        void onPreviewFrame(Bitmap frame);
    }
}
