/*
 * Builds and caches a typed Retrofit service from values a subclass supplies: base URL, an
 * optional derived URL, timeout, cache folder name and an error parser. getApiService creates the
 * service on first use. recreate rebuilds the OkHttp client and Retrofit from the current values
 * and replaces the service. Every non-2xx reply with a body passes through an interceptor that
 * logs a parsed error code and message, or the raw text when parsing fails, and gives the caller
 * an equivalent body. Both methods synchronize on the engine, so a rebuild and a first use cannot
 * interleave.
 */
package com.mitator.mealrecognition.network;

import android.content.Context;

import com.mitator.mealrecognition.config.AppMethods;
import com.mitator.mealrecognition.network.bean.BaseErrorResponse;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Cache;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Response;
import okhttp3.ResponseBody;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Retrofit 接口的基类：按子类给出的地址、超时和缓存名建出接口；非 2xx 的应答体交给 parseError 解析并记录
 */
public abstract class BaseRetrofitApiEngine<T> {

    public Context context;
    public T apiService;
    /**
     * Created once and reused by every rebuild, so all clients of this engine share one disk
     * cache.
     */
    private Cache cache;

    public BaseRetrofitApiEngine(Context context) {
        this.context = context;
    }

    /**
     * 服务名，用于日志
     */
    public abstract String getProviderName();

    /**
     * 缓存目录名
     */
    public abstract String getCacheKey();

    /**
     * 由基础地址得到接口地址，返回空时用基础地址
     */
    public abstract String getUrl(String baseUrl);

    public abstract String getBaseUrl();

    public abstract int getConnectTimeoutSeconds();

    public abstract BaseErrorResponse parseError(String json) throws Exception;

    public abstract T onCreateApiService(Retrofit retrofit);

    public abstract void release();

    public synchronized T getApiService() {
        // Builds the service only once; later changes to the settings take effect only after
        // recreate.
        if (apiService == null) {
            apiService = recreate();
        }
        return apiService;
    }

    /**
     * 按当前设置重新建出接口，之后的请求使用新地址
     */
    public synchronized T recreate() {
        // If getUrl returns null or empty, the base URL is used as is.
        String url = getUrl(getBaseUrl());
        if (url == null || url.isEmpty()) {
            url = getBaseUrl();
        }
        // Retrofit requires a base URL to end in a slash, so a URL ending in /api becomes /api/.
        if (!url.endsWith("/")) {
            url = url + "/";
        }
        // One value in seconds sets the connect, read and write timeouts alike.
        int timeout = getConnectTimeoutSeconds();
        if (cache == null) {
            // The cache lives in a folder named by getCacheKey under the app cache directory and
            // is capped at 10 × 1024 × 1024 = 10485760 bytes.
            cache = new Cache(new File(context.getCacheDir(), getCacheKey()), 10L * 1024 * 1024);
        }
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(timeout, TimeUnit.SECONDS)
                .readTimeout(timeout, TimeUnit.SECONDS)
                .writeTimeout(timeout, TimeUnit.SECONDS)
                .cache(cache)
                .addInterceptor(new Interceptor() {
                    @Override
                    public Response intercept(Chain chain) throws IOException {
                        Response response = chain.proceed(chain.request());
                        // Successful replies and error replies without a body pass through
                        // unchanged.
                        if (response.isSuccessful() || response.body() == null) {
                            return response;
                        }
                        MediaType contentType = response.body().contentType();
                        // string() consumes the body, so the response is rebuilt below from the
                        // same text and content type; otherwise the caller would find the error
                        // body already read.
                        String text = response.body().string();
                        try {
                            // parseError may return null, which logs nothing, or throw, which logs
                            // the raw text instead.
                            BaseErrorResponse error = parseError(text);
                            if (error != null) {
                                AppMethods.logError(getProviderName() + " error code:" + error.code + ", message:" + error.message);
                            }
                        } catch (Exception e) {
                            AppMethods.logError(getProviderName() + " error response:" + text);
                        }
                        return response.newBuilder().body(ResponseBody.create(text, contentType)).build();
                    }
                })
                .build();
        // Gson converts bodies, and the RxJava2 adapter lets service methods return RxJava types
        // as well as Calls.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(url)
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
        // Stores the new service before returning it, so getApiService hands out the rebuilt
        // service from then on.
        apiService = onCreateApiService(retrofit);
        return apiService;
    }
}
