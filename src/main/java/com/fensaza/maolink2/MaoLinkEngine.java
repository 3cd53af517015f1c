/*
 * Configures a Retrofit-backed API engine for one provider and exposes it as a lazily created
 * process-wide instance. The overrides give the base class the service interface, a fixed base
 * URL, a provider name, a cache key and a 5-second connect timeout. Error bodies are not parsed.
 */
package com.fensaza.maolink2;

import android.content.Context;

import com.mitator.mealrecognition.network.BaseRetrofitApiEngine;
import com.mitator.mealrecognition.network.bean.BaseErrorResponse;
import com.mitator.mealrecognition.network.maolink.engine.MaoLinkApiService;

import retrofit2.Retrofit;

public class MaoLinkEngine extends BaseRetrofitApiEngine<MaoLinkApiService> {
    
    public static String baseUrl = "https://open.maolink.cn/";

    //单例引用
    public static MaoLinkEngine instance;
    public static final Object lock = new Object();
    
    /**
     * Locking on lock means that if two threads race on the first call, only one engine is built.
     * Contexts passed on later calls are ignored, because the first instance is returned.
     */
    public static MaoLinkEngine getInstance(Context context) {
        synchronized (lock) {
            if (instance == null) {
                instance = new MaoLinkEngine(context);
            }
            return instance;
        }
    }
    
    public MaoLinkEngine(Context context) {
        // Passing the application context rather than the caller's context keeps this long-lived
        // engine from holding onto an Activity.
        super(context.getApplicationContext());
    }
    
    @Override
    public MaoLinkApiService onCreateApiService(Retrofit retrofit) {
        return retrofit.create(MaoLinkApiService.class);
    }
    
    @Override
    public BaseErrorResponse parseError(String json) throws Exception {
        return null;
    }
    
    @Override
    public String getProviderName() {
        return "maolink";
    }
    
    @Override
    public String getCacheKey() {
        return "kongchao_maolink";
    }
    
    @Override
    public String getUrl(String url) {
        // The argument is ignored, so every path resolves to the same base URL that getBaseUrl
        // returns.
        return baseUrl;
    }
    
    @Override
    public String getBaseUrl() {
        return baseUrl;
    }
    
    @Override
    public int getConnectTimeoutSeconds() {
        return 5;
    }
    
    @Override
    public void release() {
    
    }
}
