/*
 * nullSerializingGson writes null fields as JSON null and plainGson omits them; GSON and gson are
 * aliases for these, and toJson uses the null-writing one.
 */
package com.fensaza.aclas.plu;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

public final class JsonUtils {
    public static final Gson nullSerializingGson = new GsonBuilder().serializeNulls().create();
    public static final Gson plainGson = new GsonBuilder().create();
    // the names the transfer code reads them under
    public static final Gson GSON = nullSerializingGson;
    public static final Gson gson = plainGson;

    public static String toJson(Object o) {
        return nullSerializingGson.toJson(o);
    }
}
