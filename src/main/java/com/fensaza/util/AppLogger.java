package com.fensaza.util;

import android.graphics.Rect;
import android.hardware.Camera;
import android.util.Log;

import com.mitator.cameralibrary.camera.SFCameraPreviewSize;

import java.util.ArrayList;
import java.util.List;

/**
 * The app's log for cameras, printers and sync, with the preview size and crop rectangle helpers
 * that the camera code logs through.
 */
public class AppLogger {

    public static final String TAG = "AppLogger";

    /**
     * The preview size the camera falls back to when the stored one is refused.
     */
    public static final int DEFAULT_PREVIEW_WIDTH = 640;
    public static final int DEFAULT_PREVIEW_HEIGHT = 480;

    public static void log(String message) {
        Log.i(TAG, String.valueOf(message));
    }

    public static void info(String message) {
        Log.i(TAG, String.valueOf(message));
    }

    public static void logInfo(String message) {
        Log.i(TAG, String.valueOf(message));
    }

    public static void logWarn(String message) {
        Log.w(TAG, String.valueOf(message));
    }

    public static void logError(String message, Throwable throwable) {
        Log.e(TAG, String.valueOf(message), throwable);
    }

    /**
     * type names the kind of error (e.g. a printer SDK's log type).
     */
    public static void error(Object type, String message) {
        Log.e(TAG, type + ": " + message);
    }

    public static void logRect(String message, Rect rect) {
        Log.i(TAG, message + ", rect:" + rect + (rect == null ? "" : ", w:" + rect.width() + ", h:" + rect.height()));
    }

    public static void logRectSize(Rect rect, int previewWidth, int previewHeight) {
        if (rect == null) {
            Log.i(TAG, "crop rect is null, pw:" + previewWidth + ", ph:" + previewHeight);
            return;
        }
        Log.i(TAG, "crop rect:" + rect + ", w:" + rect.width() + ", h:" + rect.height() + ", pw:" + previewWidth + ", ph:" + previewHeight);
    }

    /**
     * Keeps the crop rectangle inside the preview: left and top at 0 or more, right and bottom at
     * the preview size at most; logs what it changed.
     */
    public static void checkRect(Rect rect, int previewWidth, int previewHeight) {
        if (rect == null) {
            return;
        }
        Rect before = new Rect(rect);
        rect.left = Math.max(0, rect.left);
        rect.top = Math.max(0, rect.top);
        if (previewWidth > 0) {
            rect.right = Math.min(previewWidth, rect.right);
        }
        if (previewHeight > 0) {
            rect.bottom = Math.min(previewHeight, rect.bottom);
        }
        if (!before.equals(rect)) {
            Log.w(TAG, "crop rect out of preview:" + before + ", fixed:" + rect + ", pw:" + previewWidth + ", ph:" + previewHeight);
        }
    }

    public static List<SFCameraPreviewSize> getSupportedPreviewSizes(Camera camera) {
        List<SFCameraPreviewSize> result = new ArrayList<>();
        List<Camera.Size> sizes = camera.getParameters().getSupportedPreviewSizes();
        if (sizes != null) {
            for (Camera.Size size : sizes) {
                result.add(new SFCameraPreviewSize(size.width, size.height));
            }
        }
        return result;
    }

    /**
     * The supported size whose area is nearest to 640x480; 640x480 itself when the list is empty.
     */
    public static SFCameraPreviewSize getSuitablePreviewSize(List<SFCameraPreviewSize> sizes) {
        SFCameraPreviewSize best = null;
        long target = (long) DEFAULT_PREVIEW_WIDTH * DEFAULT_PREVIEW_HEIGHT;
        if (sizes != null) {
            for (SFCameraPreviewSize size : sizes) {
                if (best == null || Math.abs((long) size.width * size.height - target) < Math.abs((long) best.width * best.height - target)) {
                    best = size;
                }
            }
        }
        return best != null ? best : new SFCameraPreviewSize(DEFAULT_PREVIEW_WIDTH, DEFAULT_PREVIEW_HEIGHT);
    }
}
