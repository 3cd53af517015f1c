/*
 * Owns one Retrofit service of type T aimed at a sync peer; subclasses supply the service
 * interface, the cache directory name, the timeout and the parsing of error bodies. getApiService
 * builds the service lazily from baseUrl. recreate rebuilds the OkHttp client and Retrofit for a
 * new address and replaces apiService. Both methods are synchronized on the engine instance.
 */
package com.mitator.mealrecognition.sync.client.engine;

import android.content.Context;

import com.mitator.mealrecognition.config.AppMethods;
import com.mitator.mealrecognition.network.exception.NetworkException;
import com.mitator.mealrecognition.sync.client.bean.BaseErrorResponse;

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
 * 局域网同步客户端的基类：服务地址随同步的设备变化（recreate），默认是本机的同步服务。
 * 非 2xx 的应答体交给 processErrorResponse，解析不了时请求以 IOException 失败
 */
public abstract class SyncBaseRetrofitApiEngine<T> {

    public Context context;
    public T apiService;
    public String baseUrl;
    private Cache cache;

    public SyncBaseRetrofitApiEngine(Context context) {
        // Only the application context is kept, and it also supplies the cache directory.
        this.context = context.getApplicationContext();
        this.baseUrl = AppMethods.getDeviceHttpUrl("127.0.0.1");
    }

    public abstract BaseErrorResponse processErrorResponse(String errorResponse) throws NetworkException;

    public abstract T onCreateApiService(Retrofit retrofit);

    public abstract String getCacheName();

    public abstract int getConnectTimeoutSeconds();

    public abstract void release();

    /**
     * The first call builds the service from the current baseUrl; later calls return that same
     * instance until recreate replaces it.
     */
    public synchronized T getApiService() {
        if (apiService == null) {
            apiService = recreate(baseUrl);
        }
        return apiService;
    }

    /**
     * 换成新的服务地址，例如 http://192.168.1.8:10123/
     */
    public synchronized T recreate(String newBaseUrl) {
        baseUrl = newBaseUrl.endsWith("/") ? newBaseUrl : newBaseUrl + "/";
        int timeout = getConnectTimeoutSeconds();
        // Created once and reused by every recreate, so switching peers keeps the same 10 MiB
        // (10,485,760-byte) disk cache.
        if (cache == null) {
            cache = new Cache(new File(context.getCacheDir(), getCacheName()), 10L * 1024 * 1024);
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
                        if (response.isSuccessful()) {
                            return response;
                        }
                        // The content type is read before string() consumes the body, because the
                        // body can be read only once.
                        MediaType contentType = response.body() == null ? null : response.body().contentType();
                        String text = response.body() == null ? "" : response.body().string();
                        try {
                            // Only a NetworkException from the subclass changes the outcome: the
                            // call then fails instead of returning the error response.
                            processErrorResponse(text);
                        } catch (NetworkException e) {
                            // intercept may throw only IOException as a checked exception, so the
                            // NetworkException becomes its cause and the Observable receives it as
                            // an error.
                            throw new IOException(e.getMessage(), e);
                        }
                        // A new body is built from the saved text so Retrofit can still read the
                        // error body downstream.
                        return response.newBuilder().body(ResponseBody.create(text, contentType)).build();
                    }
                })
                .build();
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
        apiService = onCreateApiService(retrofit);
        return apiService;
    }
}
