/*
 * Groups static helpers for the upload module: a holder for the shared data collector client, the
 * folders for upload data and pending images, and small date, number and log utilities.
 * getImagePath builds dated image folders from UploadPaths.imageDir and
 * UploadUtils.getCurrentDate.
 */
package com.mitator.recognition.online.upload;

import android.content.Context;
import android.text.TextUtils;

import com.mitator.auth.utils.NetworkUtils;
import com.mitator.fresh.data.collector.client.FreshDataCollectorClient;
import com.mitator.recognition.config.SFConstant;
import com.mitator.recognition.util.LogUtils;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 上传模块的共享对象：数据采集客户端、目录与工具方法
 */
public class UploadClientHolder {

    /**
     * 数据采集客户端，SDK初始化成功后创建，release时置空
     */
    public static class ClientInstanceHolder {
        /**
         * Public mutable static with no locking; the upload routine copies it into a local before
         * use and gives up while it is null.
         */
        public static FreshDataCollectorClient client;

        /**
         * 待上传图片的路径：图片目录/yyyyMMdd/请求id.jpg
         */
        public static String getImagePath(String requestId) {
            // The date folder is created on demand; the path is returned whether or not mkdirs
            // succeeds.
            File dir = new File(UploadPaths.imageDir, UploadUtils.getCurrentDate());
            if (!dir.exists()) {
                dir.mkdirs();
            }
            return new File(dir, requestId + ".jpg").getAbsolutePath();
        }

        public static String getClientIp(Context context) {
            String ip = NetworkUtils.getIPAddress(true);
            // Falls back to the context-based lookup when the first lookup gives null or an empty
            // string.
            return TextUtils.isEmpty(ip) ? NetworkUtils.getLocalIpAddress(context) : ip;
        }

        /**
         * 当前时间，单位秒
         */
        public static int currentTime() {
            // Integer division drops the milliseconds, e.g. 12,345 ms gives 12 s.
            return (int) (System.currentTimeMillis() / 1000);
        }

        /**
         * yyyyMMdd日期当天0点的时间，单位秒；无法解析时返回def
         */
        public static int toTimestamp(String date, int def) {
            try {
                // A new formatter per call avoids sharing SimpleDateFormat, which is not
                // thread-safe; parsing uses the default time zone, so the result is local
                // midnight, and lenient parsing rolls an out-of-range day forward instead of
                // failing.
                Date d = new SimpleDateFormat("yyyyMMdd", Locale.getDefault()).parse(date);
                return d == null ? def : (int) (d.getTime() / 1000);
            } catch (Exception e) {
                return def;
            }
        }
    }

    /**
     * 上传数据的目录：数据库与学习数据库同目录（已创建），待上传图片按日期分目录
     */
    public static class UploadPaths {
        public static final String dbDir = SFConstant.getDbDir();
        public static final String imageDir = SFConstant.DIR_OUTER_ROOT + "upload";
    }

    public static class UploadUtils {
        /**
         * 今天的yyyyMMdd
         */
        public static String getCurrentDate() {
            return new SimpleDateFormat("yyyyMMdd", Locale.getDefault()).format(new Date());
        }

        /**
         * Returns def for null, non-numeric text or a value beyond int range.
         */
        public static int parseIntOrDefault(String text, int def) {
            try {
                return Integer.parseInt(text);
            } catch (Exception e) {
                return def;
            }
        }

        public static void logException(String msg, Throwable e) {
            // The message is appended with no separator; a null Throwable logs msg alone.
            LogUtils.print(msg + (e == null ? "" : e.getMessage()));
        }
    }
}
