/*
 * Static helpers for the recognition SDK: a product number holder, license and store number
 * lookups through the native ImageProc wrapper, and named SharedPreferences stores for algorithm
 * parameters and model versions. Also covers process-name lookup and UTF-8 text file writing,
 * which SFConstant uses for its version file.
 */
package com.mitator.recognition.config;

import android.app.ActivityManager;
import android.content.Context;
import android.text.TextUtils;

import com.mitator.check.jni.ImageProc;
import com.mitator.recognition.util.LogUtils;
import com.mitator.recognition.util.SPUtils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.List;

/**
 * 识别SDK的公共方法
 */
public class SFMethods {

    /**
     * Never null, because setProductNo stores an empty string for null.
     */
    private static String productNo = "";

    public static String getProductNo() {
        return productNo;
    }

    public static void setProductNo(String no) {
        productNo = no == null ? "" : no;
    }

    /**
     * 授权文件中的授权码
     */
    public static String getAuthLicenseNo(Context context) {
        return ImageProc.getLicenseNo(context);
    }

    /**
     * 授权文件中的门店号
     */
    public static String getAuthStoreNo(Context context) {
        return ImageProc.getStoreNo(context);
    }

    /**
     * 授权服务返回的门店名
     */
    public static String getAuthStoreName(Context context) {
        // Reads key store_name from the private sf_auth_store preferences, giving an empty string
        // when it is absent; it uses the application context, so any Context works.
        return context.getApplicationContext().getSharedPreferences("sf_auth_store", Context.MODE_PRIVATE)
                .getString("store_name", "");
    }

    /**
     * 算法参数的存储
     */
    public static SPUtils getAlgoSp(Context context) {
        return SPUtils.getInstance(context, "sf_algo");
    }

    /**
     * 模型版本的存储
     */
    public static SPUtils getModelVersionSP(Context context) {
        return SPUtils.getInstance(context, "sf_model_version");
    }

    /**
     * 进程名，先读/proc，再问ActivityManager
     */
    public static String getProcessName(int pid) {
        // cmdline holds NUL-separated arguments and readLine does not split on NUL, so trim is
        // what strips trailing NUL padding, since NUL is below space.
        try (BufferedReader reader = new BufferedReader(new FileReader("/proc/" + pid + "/cmdline"))) {
            String name = reader.readLine();
            if (!TextUtils.isEmpty(name)) {
                return name.trim();
            }
        } catch (Exception e) {
            LogUtils.print("get process name exception:" + e.getMessage());
        }
        // The fallback works only once SFFields.context is set; with no context or no matching pid
        // the result is an empty string.
        if (SFFields.context != null) {
            ActivityManager am = (ActivityManager) SFFields.context.getSystemService(Context.ACTIVITY_SERVICE);
            if (am != null) {
                List<ActivityManager.RunningAppProcessInfo> processes = am.getRunningAppProcesses();
                if (processes != null) {
                    for (ActivityManager.RunningAppProcessInfo info : processes) {
                        if (info.pid == pid) {
                            return info.processName;
                        }
                    }
                }
            }
        }
        return "";
    }

    /**
     * 写入文本文件
     *
     * @param append 是否追加，追加时每次写一行
     */
    public static boolean writeFileFromString(File file, String content, boolean append) {
        // Creates missing parent directories first; any write failure is logged and returned as
        // false.
        File parent = file.getParentFile();
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        try (OutputStream os = new FileOutputStream(file, append)) {
            os.write(content.getBytes(StandardCharsets.UTF_8));
            // In append mode each call adds one newline after the content; in overwrite mode the
            // content is written exactly as given, so callers supply their own line ends.
            if (append) {
                os.write('\n');
            }
            return true;
        } catch (Exception e) {
            LogUtils.print("write file exception:" + e.getMessage() + ", file:" + file);
            return false;
        }
    }
}
