package com.mitator.cameralibrary.config;

import android.os.Environment;

public class SFCameraConstants {

    /**
     * The outer folder of the app's files, where the camera library writes its logs.
     */
    public static final String DIR_OUTER_ROOT = Environment.getExternalStorageDirectory().getAbsolutePath() + "/.mitator/";
}
