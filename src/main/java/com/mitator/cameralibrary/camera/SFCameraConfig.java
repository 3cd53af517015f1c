/*
 * Wraps one preferences file in ConfigSp, whose typed getters and setters read and write the
 * camera id, type and preview size. Their defaults are 0, CAMERA1 and 640x480. SFCameraType maps
 * the stored int codes to constants and descriptions. Every save uses apply, so the write happens
 * asynchronously.
 */
package com.mitator.cameralibrary.camera;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The camera settings, kept in the camera library's own preferences: which kind of camera
 * (SFCameraType), its id and the preview size last used.
 */
public class SFCameraConfig {

    public static final String PREFS_NAME = "sf_camera_config";

    public final ConfigSp configSp;

    public SFCameraConfig(Context context) {
        // The application context is taken, so the config does not hold on to the caller's
        // context.
        configSp = new ConfigSp(context.getApplicationContext()
                .getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE));
    }

    public enum SFCameraType {
        CAMERA1(1, "Camera1"),
        CAMERA2(2, "Camera2"),
        UVC(3, "UVC");

        public final int type;
        public final String desc;

        SFCameraType(int type, String desc) {
            this.type = type;
            this.desc = desc;
        }

        /**
         * This overloads the enum's built-in valueOf(String). An unknown code such as 7 falls back
         * to CAMERA1, so getCameraTypeDesc(7) returns "Camera1".
         */
        public static SFCameraType valueOf(int type) {
            for (SFCameraType cameraType : values()) {
                if (cameraType.type == type) {
                    return cameraType;
                }
            }
            return CAMERA1;
        }

        public static String getCameraTypeDesc(int type) {
            return valueOf(type).desc;
        }
    }

    public static class ConfigSp {
        public static final String KEY_CAMERA_ID = "camera_id";
        public static final String KEY_CAMERA_TYPE = "camera_type";
        public static final String KEY_PREVIEW_SIZE = "preview_size";

        public final SharedPreferences prefs;

        public ConfigSp(SharedPreferences prefs) {
            this.prefs = prefs;
        }

        public int getCameraId() {
            // Defaults to 0 when no id has been saved.
            return prefs.getInt(KEY_CAMERA_ID, 0);
        }

        public void saveCameraId(int cameraId) {
            prefs.edit().putInt(KEY_CAMERA_ID, cameraId).apply();
        }

        /**
         * 1 Camera1, 2 Camera2, 3 UVC (SFCameraType).
         */
        public int getCameraType() {
            return prefs.getInt(KEY_CAMERA_TYPE, SFCameraType.CAMERA1.type);
        }

        public void saveCameraType(int cameraType) {
            prefs.edit().putInt(KEY_CAMERA_TYPE, cameraType).apply();
        }

        public SFCameraPreviewSize getPreviewSize() {
            SFCameraPreviewSize size = SFCameraPreviewSize.fromString(prefs.getString(KEY_PREVIEW_SIZE, null));
            // When the stored text is missing or unparseable, a new 640x480 object is returned, so
            // a caller changing its fields does not alter the shared PreviewSize640.
            return size != null ? size : new SFCameraPreviewSize(SFCameraPreviewSize.PreviewSize640.width, SFCameraPreviewSize.PreviewSize640.height);
        }

        public void savePreviewSize(SFCameraPreviewSize size) {
            // The size is stored as "WxH" text, which getPreviewSize parses back; size must not be
            // null.
            prefs.edit().putString(KEY_PREVIEW_SIZE, size.getString()).apply();
        }
    }
}
