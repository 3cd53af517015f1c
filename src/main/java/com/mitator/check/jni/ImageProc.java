package com.mitator.check.jni;

import android.content.Context;
import android.os.Environment;
import android.provider.Settings;

import java.io.File;

/**
 * Stand-in for the native image and licence library, which cannot be had. It loads no library,
 * reports no licence (the check fails with "licence not found", the device counts as
 * deactivated, no expiry day) and makes no key.
 */
public class ImageProc {

    /** 未找到License文件 */
    private static final int ERROR_LICENSE_NOT_FOUND = -1007;

    private static boolean deActivated = true;

    /**
     * @return 0 when the licence is valid; this stand-in has none
     */
    public static int check(Context context) {
        return ERROR_LICENSE_NOT_FOUND;
    }

    public static boolean isDeActivated(Context context) {
        return deActivated;
    }

    public static int setDeActivated(Context context, boolean flag) {
        deActivated = flag;
        return 0;
    }

    /**
     * The native library checks licence files against this key; nothing is checked here.
     */
    public static void setAppAuth(String md5) {
    }

    /**
     * @return the expiry day as YYYYMMDD; 0 without a licence
     */
    public static int getExpirationDay(Context context) {
        return 0;
    }

    public static String getLicenseNo(Context context) {
        return "";
    }

    public static String getStoreNo(Context context) {
        return "";
    }

    /**
     * The database key. No key is made here.
     */
    public static String getTag(Context context) {
        return "";
    }

    public static String getDeviceTag(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }

    public static String getLicenseInfoFilePathInner(Context context) {
        return new File(context.getFilesDir(), "license.dat").getAbsolutePath();
    }

    public static String getLicenseInfoFilePathOuter(Context context) {
        return new File(Environment.getExternalStorageDirectory(), ".mitator/license/license.dat").getAbsolutePath();
    }

    /**
     * Moves a licence file of the previous version; there is none to move here.
     */
    public static int moveV2LicenseFile(Context context) {
        return -1;
    }
}
