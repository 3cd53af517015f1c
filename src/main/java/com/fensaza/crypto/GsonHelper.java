/*
 * Holds two shared Gson instances built once in a static initializer: gsonWithNulls writes null
 * fields as JSON null, while plainGson leaves them out. Both helper methods use gsonWithNulls;
 * plainGson is only reachable through its public field.
 */
package com.fensaza.crypto;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.lang.reflect.Type;

public final class GsonHelper {
    public static final Gson gsonWithNulls;
    public static final Gson plainGson;

    static {
        GsonBuilder builder = new GsonBuilder();
        builder.serializeNulls();
        gsonWithNulls = builder.create();
        plainGson = new GsonBuilder().create();
    }

    public static String toJson(Object obj, Type type) {
        return gsonWithNulls.toJson(obj, type);
    }

    public static <T> T fromJson(String json, Class<T> classOfT) {
        return gsonWithNulls.fromJson(json, classOfT);
    }

}
