/*
 * Supplies the settings the shared Retrofit base engine needs to build DnsApiService. These are
 * the base URL, taken from the products service address in settings, a 15-second connect timeout,
 * the provider and cache key names, and the service Retrofit creates from the interface. One
 * instance is created lazily and shared through getInstance.
 */
package com.fensaza.dnsengine;

import android.content.Context;

import com.mitator.mealrecognition.config.SettingsConfig2;
import com.mitator.mealrecognition.network.BaseRetrofitApiEngine;
import com.mitator.mealrecognition.network.bean.BaseErrorResponse;
import com.mitator.mealrecognition.network.dns.engine.DnsApiService;

import retrofit2.Retrofit;

/**
 * Describe: 电子价签
 */

public class DnsApiEngine extends BaseRetrofitApiEngine<DnsApiService> {

    public static DnsApiEngine instance;
    public static final Object instanceLock = new Object();



    /**
     * Locked lazy creation; only the first caller's context is used.
     */
    public static DnsApiEngine getInstance(Context context) {
        synchronized (instanceLock) {
            if (instance == null) {
                instance = new DnsApiEngine(context);
            }
        }
        return instance;
    }


    public DnsApiEngine(Context context) {
        super(context.getApplicationContext());
    }

    @Override
    public String getProviderName() {
        return "dns_product";
    }

    @Override
    public String getUrl(String baseUrl) {
        return "";
    }

    @Override
    public int getConnectTimeoutSeconds() {
        return 15;
    }

    @Override
    public String getBaseUrl() {
        // Read from settings on each call rather than stored here.
        return SettingsConfig2.getInstance().getProductsSetting().getProductServiceIp();
    }

    @Override
    public BaseErrorResponse parseError(String errorMsg) throws Exception {
        // 暂未实现
        return null;
    }

    @Override
    public DnsApiService onCreateApiService(Retrofit retrofit) {
        // Retrofit builds a proxy that implements the interface's annotated methods.
        return  retrofit.create(DnsApiService.class);
    }

    @Override
    public void release() {

    }

    @Override
    public String getCacheKey() {
        return "kongchao_dns";
    }
}
