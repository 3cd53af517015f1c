package com.fensaza.aclas.plu;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

public final class JsonUtils {
    public static final Gson nullSerializingGson = new GsonBuilder().serializeNulls().create();
    public static final Gson plainGson = new GsonBuilder().create();

    public static String toJson(Object o) {
        return nullSerializingGson.toJson(o);
    }
}
