/*
 * Builds every path under one external-storage root for models, learning images, temp files and
 * the learning database, creating directories on each lookup. A small version file under the root
 * names the current model file on its first line and the feature database on its second. Readers
 * fall back to built-in names when that file is missing, short or unreadable, and
 * writeCurrentVersionFileWithNewest overwrites it with those built-in names. Also holds the app
 * auth MD5 and turns native and licensing return codes into localized messages.
 */
package com.mitator.recognition.config;

import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;

import com.mitator.fresh_v3.R;
import com.mitator.recognition.util.LogUtils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;

/**
 * 识别SDK的目录、文件与版本
 */
public class SFConstant {

    /** SDK数据根目录 */
    public static final String DIR_OUTER_ROOT = Environment.getExternalStorageDirectory().getAbsolutePath() + "/.mitator/sfdata/";

    /** 内置模型文件名 */
    private static final String NEWEST_MODEL_FILE = "scale_v12.0.0.mnn.android.sfm";
    private static final String NEWEST_BASIC_MODEL_FILE = "scale_v12.0.0.basic.mnn.android.sfm";
    private static final String NEWEST_CUSTOMIZED_MODEL_FILE = "customized_v12.mnn.android.sfm";
    private static final String NEWEST_FEATURE_FILE = "feature_v12.db";
    private static final String MODEL_VERSION = "12.0.0";

    /**
     * Never null, because the setter turns null into an empty string.
     */
    private static String appAuthMD5 = "";

    public static String getAppAuthMD5() {
        return appAuthMD5;
    }

    public static void setAppAuthMD5(String md5) {
        appAuthMD5 = md5 == null ? "" : md5;
    }

    public static String getModelDir() {
        // mkdirs runs on each call, so the directory is recreated if it was deleted; the returned
        // path has no trailing separator, unlike getImageDir.
        return mkdirs(DIR_OUTER_ROOT + "model");
    }

    /**
     * 学习图片目录，以"/"结尾，下一级为商品号
     */
    public static String getImageDir() {
        return mkdirs(DIR_OUTER_ROOT + "image") + File.separator;
    }

    public static String getTempDir() {
        return mkdirs(DIR_OUTER_ROOT + "temp");
    }

    /**
     * The learning database lies in the model folder: the backup restore and the version rollback
     * copy it back there.
     */
    public static String getDbDir() {
        return getModelDir();
    }

    public static String getNewestModelFile() {
        return getModelDir() + File.separator + NEWEST_MODEL_FILE;
    }

    public static String getNewestBasicModelFile() {
        return getModelDir() + File.separator + NEWEST_BASIC_MODEL_FILE;
    }

    public static String getNewestCustomizedModelFile() {
        return getModelDir() + File.separator + NEWEST_CUSTOMIZED_MODEL_FILE;
    }

    /**
     * 当前版本的学习数据库
     */
    public static String getNewestFeatureFile() {
        return getDbDir() + File.separator + NEWEST_FEATURE_FILE;
    }

    /**
     * 特征所属的模型版本
     */
    public static String getCurrentModelVersion() {
        return MODEL_VERSION;
    }

    /**
     * 版本文件，记录当前使用的模型文件与学习数据库
     */
    public static String getCurrentVersionFile() {
        // Unlike the directory getters, this does not create the root; writeFileFromString creates
        // the parent when writing.
        return DIR_OUTER_ROOT + "version_v12.txt";
    }

    public static String getOldV9VersionFile() {
        return DIR_OUTER_ROOT + "version.txt";
    }

    public static String getOldV35CurrentVersionFile() {
        return DIR_OUTER_ROOT + "version_v35.txt";
    }

    /**
     * 写入最新版本的模型文件名与学习数据库文件名
     */
    public static boolean writeCurrentVersionFileWithNewest() {
        // Overwrites the file (append is false) with two newline-terminated lines, matching
        // readVersionLine index 0 for the model and index 1 for the database.
        return SFMethods.writeFileFromString(new File(getCurrentVersionFile()),
                NEWEST_MODEL_FILE + "\n" + NEWEST_FEATURE_FILE + "\n", false);
    }

    /**
     * 当前模型文件
     *
     * @param fullPath true返回完整路径，否则只返回文件名
     */
    public static String readCurrentModelFileName(boolean fullPath) {
        // Example: a first line of "a.sfm " yields "a.sfm" after trim, or the model directory plus
        // "/a.sfm" when fullPath is true.
        String name = readVersionLine(0, NEWEST_MODEL_FILE);
        return fullPath ? getModelDir() + File.separator + name : name;
    }

    /**
     * 当前学习数据库
     *
     * @param nameOnly true只返回文件名，否则返回完整路径
     */
    public static String readCurrentFeatureFile(boolean nameOnly) {
        String name = readVersionLine(1, NEWEST_FEATURE_FILE);
        // The flag is inverted compared with readCurrentModelFileName: true here means name only.
        return nameOnly ? name : getDbDir() + File.separator + name;
    }

    /**
     * Returns the zero-based line number index, trimmed, or def when the file is absent, the line
     * is empty, the file has too few lines, or reading throws.
     */
    private static String readVersionLine(int index, String def) {
        File file = new File(getCurrentVersionFile());
        if (!file.exists()) {
            return def;
        }
        try (BufferedReader reader = new BufferedReader(new FileReader(file))) {
            String line = null;
            // The loop runs index+1 times, so afterwards line holds the line at position index;
            // past the end, readLine gives null.
            for (int i = 0; i <= index; i++) {
                line = reader.readLine();
            }
            // TextUtils.isEmpty covers null, so a short file falls back to def; a whitespace-only
            // line passes the check and is trimmed to an empty string instead.
            return TextUtils.isEmpty(line) ? def : line.trim();
        } catch (Exception e) {
            LogUtils.print("read version file exception:" + e.getMessage());
            return def;
        }
    }

    /**
     * 算法库与授权返回码的说明文字
     */
    public static String getErrorMessage(Context context, int code) {
        // Unlisted codes map to the unknown message, and the code is always appended in
        // parentheses, e.g. -6003 gives the invalid-param text followed by "(-6003)".
        int res;
        switch (code) {
            case 0:
                res = R.string.sf_sdk_error_msg_success;
                break;
            case -6002:
                res = R.string.sf_sdk_error_msg_un_init;
                break;
            case -6003:
                res = R.string.sf_sdk_error_msg_invalid_param;
                break;
            case -6004:
                res = R.string.sf_sdk_error_msg_load_model_error;
                break;
            // Two codes from different ranges share the invalid-device text.
            case -6005:
            case -1001:
                res = R.string.sf_sdk_error_msg_invalid_device;
                break;
            case -6006:
            case -6007:
                res = R.string.sf_sdk_error_msg_image_error;
                break;
            case -6009:
                res = R.string.sf_sdk_error_msg_func_exception;
                break;
            case -1002:
                res = R.string.sf_sdk_error_msg_invalid_date;
                break;
            case -1007:
                res = R.string.sf_sdk_error_msg_inactivate;
                break;
            default:
                res = R.string.sf_sdk_error_msg_unknown;
                break;
        }
        return context.getString(res) + "(" + code + ")";
    }

    /**
     * The mkdirs result is not checked; the path string is returned unchanged either way.
     */
    private static String mkdirs(String dir) {
        File file = new File(dir);
        if (!file.exists()) {
            file.mkdirs();
        }
        return dir;
    }
}
