/*
 * Wraps one shared Gson instance for JSON conversion, which the upload code also uses to copy
 * beans between types.
 */
package com.mitator.recognition.util;

import com.google.gson.Gson;

/**
 * Gson工具，解析失败时返回null
 */
public class GsonUtils {
    private static final Gson GSON = new Gson();

    public static String toJson(Object object) {
        return GSON.toJson(object);
    }

    /**
     * Callers get null instead of an exception, so a failed parse shows up later as a null value
     * they must check.
     */
    public static <T> T fromJson(String json, Class<T> type) {
        try {
            return GSON.fromJson(json, type);
        } catch (Exception e) {
            LogUtils.print("gson parse exception:" + e.getMessage());
            return null;
        }
    }
}
