/*
 * Logs each request's URL, connection, body and headers, then the response's URL, body text,
 * elapsed time and headers, and returns the response unchanged.
 */
package com.fensaza.network;

import android.util.Log;

import com.google.gson.Gson;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class RequestLoggingInterceptor implements Interceptor {
    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();

        long t1 = System.nanoTime();
        Log.e("dt", String.format("发送请求 %s on %s%n%s%n%s",
                request.url(), chain.connection(), new Gson().toJson(request.body()), request.headers()));

        Response response = chain.proceed(request);
        long t2 = System.nanoTime();

        // 获取响应体的 json 字符串
        final ResponseBody peekBody = response.peekBody(1024 * 1024);
        Log.e("dt", String.format("接收响应: [%s] %n返回json:【%s】 %.1fms%n%s",
                response.request().url(),
                peekBody.string(),
                (t2 - t1) / 1e6d,
                response.headers()));

        return response;
    }
}
