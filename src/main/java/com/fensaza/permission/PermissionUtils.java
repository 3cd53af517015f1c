/*
 * Static permission helpers: one wraps a FragmentActivity in a new PermissionRequester, the other
 * asks ContextCompat whether a single permission is currently granted.
 */
package com.fensaza.permission;

import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

/**
 * 权限帮助类，用于创建权限请求器
 */
public class PermissionUtils {

    public static PermissionRequester createRequester(FragmentActivity activity) {
        return new PermissionRequester(activity);
    }

    public static boolean hasPermission(Context context, String permission) {
        //返回应用是否被授予权限
        int checkPermission = ContextCompat.checkSelfPermission(context, permission);
        // Any other result, such as PERMISSION_DENIED, gives false.
        return checkPermission == PackageManager.PERMISSION_GRANTED;
    }
}
