/*
 * One shared Gson with default settings, usable from any thread.
 */
package com.fensaza.util;

import com.google.gson.Gson;

public class GsonUtils {
    public static final Gson GSON = new Gson();
}
