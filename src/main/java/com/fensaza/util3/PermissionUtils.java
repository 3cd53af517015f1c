/*
 * Thin helpers for Android runtime permissions: a granted check through ContextCompat, and
 * requests sent through ActivityCompat or a Fragment. A lookup scans the arrays handed to the
 * permission-result callback. Requests are asynchronous. The outcome arrives later in the
 * activity's or fragment's onRequestPermissionsResult with the same requestCode, where
 * isPermissionGranted can read it.
 */
package com.fensaza.util3;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;

import androidx.annotation.IntRange;
import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

/**
 * 启用权限检查与获取
 */
public class PermissionUtils {

    public static boolean hasPermission(@NonNull Context context, @NonNull String permission) {
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }


    public static void requestPermission(@NonNull Activity activity, @NonNull String permission, @IntRange(from = 0) int requestCode) {
        // Wraps the single permission in a one-element array and goes through the array form.
        requestPermissions(activity, new String[] {permission}, requestCode);
    }


    public static void requestPermissions(@NonNull Activity activity, @NonNull String[] permissions, @IntRange(from = 0) int requestCode) {
        ActivityCompat.requestPermissions(activity, permissions, requestCode);
    }


    public static boolean isPermissionGranted(@NonNull String permission,
                                              @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Relies on grantResults being at least as long as permissions, as in the callback's
        // parallel arrays. It is true at the first granted match, and false when the permission is
        // absent or denied, or when the arrays are empty, e.g. a cancelled request.
        for (int i = 0, length = permissions.length; i < length; i++) {
            if (permission.equals(permissions[i]) && grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                return true;
            }
        }
        return false;
    }


    public static void requestFragmentPermission(@NonNull Fragment fragment, @NonNull String permission, @IntRange(from = 0) int requestCode) {
        requestFragmentPermissions(fragment,  new String[] {permission}, requestCode);
    }


    public static void requestFragmentPermissions(@NonNull Fragment fragment, @NonNull String[] permissions, @IntRange(from = 0) int requestCode) {
        // Results are delivered to this fragment's own callback rather than only to its
        // activity's.
        fragment.requestPermissions(permissions, requestCode);
    }

}
