/*
 * Hashes a non-empty auth string through SFUtils.md5 and passes the result to
 * ImageProc.setAppAuth. Null or empty input is only logged and goes no further.
 */
package com.fensaza.auth;

import android.text.TextUtils;

import com.fensaza.util.AppLogger;
import com.mitator.auth.utils.SFUtils;
import com.mitator.check.jni.ImageProc;

/**
 * app auth帮助类
 */

public class AppAuthHelper {

    /**
     * 设置app授权信息
     */
    public static void setAppAuth(String auth) {
        // TextUtils.isEmpty is true for both null and "", so neither reaches the native call.
        if(TextUtils.isEmpty(auth)) {
            AppLogger.log("sf camera-cm set app auth is empty");
            return;
        }
        AppLogger.log("sf camera-cm set app auth:");
        ImageProc.setAppAuth(SFUtils.md5(auth));
    }
}
