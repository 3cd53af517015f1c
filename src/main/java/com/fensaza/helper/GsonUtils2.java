package com.fensaza.helper;

import com.google.gson.Gson;

public class GsonUtils2 {

    public static final Gson GSON = new Gson();

    public static String toJson(Object object) {
        return GSON.toJson(object);
    }
}
