/*
 * Builds absolute file and directory paths under the external storage root, each computed once at
 * class initialization. Every directory string ends in a slash, so subpaths are formed by plain
 * concatenation, as uploadDir and the two config directories are.
 */
package com.fensaza.config2;

import android.os.Environment;

public class PathConstants {
    public static final String appDir = Environment.getExternalStorageDirectory().getAbsolutePath() + "/.vendorapp/";
    public static final String androidDir = Environment.getExternalStorageDirectory().getAbsolutePath() + "/Android/vendorapp3/";
    public static final String downloadDir = Environment.getExternalStorageDirectory().getAbsolutePath() + "/Download/vendorapp3/";
    /**
     * Backups kept per app version (labels, feature db), beside the downloads.
     */
    public static final String mitator3Dir = downloadDir;
    /**
     * Spelled out in full instead of built from downloadDir, so this string must be edited
     * together with downloadDir to stay beneath it.
     */
    public static final String pluginDir = Environment.getExternalStorageDirectory().getAbsolutePath() + "/Download/vendorapp3/plugin/";

    /**
     * Both image paths point at files directly in appDir but repeat its prefix instead of reusing
     * appDir, so changing appDir alone does not move them.
     */
    public static final String originalImagePath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/.vendorapp/oraginPath.png";
    public static final String currentImagePath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/.vendorapp/currentPath.png";
    public static final String uploadDir = androidDir + "upload/";

    public static final String appConfigDir = appDir + "config/";
    public static final String androidConfigDir = androidDir + "config/";

    public static final String hsDir = appDir + "hs/";
    public static final String lossPreventDir = appDir + "lossprevent/";

}
