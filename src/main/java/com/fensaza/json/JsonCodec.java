package com.fensaza.json;

import com.google.gson.Gson;

import java.lang.reflect.Type;

/**
 * JSON to and from objects (settings, permission flags, configurations), by Gson.
 */
public class JsonCodec {

    public final Gson gson = new Gson();

    public String toJson(Object object) {
        return gson.toJson(object);
    }

    public <T> T fromJson(String json, Class<T> classOfT) {
        return gson.fromJson(json, classOfT);
    }

    public <T> T fromJson(String json, Type typeOfT) {
        return gson.fromJson(json, typeOfT);
    }
}
