/*
 * Writes client messages to the Android log at info level under the tag "sf_dc_client"; a null
 * message is logged as the text "null".
 */
package com.mitator.fresh.data.collector.client.util;

import android.util.Log;

/**
 * 数据采集客户端日志
 */
public class ClientLog {
    public static void log(String msg) {
        Log.i("sf_dc_client", msg == null ? "null" : msg);
    }
}
