/*
 * Holds a static application context, assigned elsewhere, and one executor shared from
 * ThreadUtils.
 */
package com.fensaza.utils;

import android.content.Context;

import com.mitator.label_engine.library.utils.ThreadUtils;

import java.util.concurrent.ExecutorService;

public class AppGlobals
{
    public static Context appContext;

    public final static ExecutorService executor = ThreadUtils.getExecutorService();
}
