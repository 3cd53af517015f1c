/*
 * Holds the base addresses for the backends and builds one shared Retrofit whose OkHttp client
 * rewrites each request's host through BaseUrlInterceptor. getInstance reloads the configurable
 * addresses from SettingsConfig2 on every call. BaseUrlInterceptor reads these static fields
 * directly, so it sees changed settings only after getInstance runs again.
 */
package com.fensaza.network;

import com.mitator.mealrecognition.config.SettingsConfig2;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class RetrofitClient {
    /**
     * getInstance does not reload eslApiUrl, apiUrl, zhiKongUrl or priceTagUrl.
     */
    public static String eslApiUrl = "https://esl-api.esl-provider.example";
    public static String apiUrl = "https://api.company.example";
    public static String zhiKongUrl = "https://esl-hz.zkong.com/";
    public static String eRetailUrl = "";
    public static String productServiceUrl = "http://product-service.example/";
    public static String priceTagUrl = "https://pricetag.esl-vendor.example/";
    public static String xuLongUrl = "";
    public static String xiaoFeiUrl = "";
    public static String winsUrl = "";
    public static String sideIpUrl = "";
    public static RetrofitClient instance;
    public Retrofit retrofit;

    public static RetrofitClient getInstance() {
        // Runs before the null check, so these six addresses are refreshed on every call, not only
        // on first creation.
        eRetailUrl = SettingsConfig2.getInstance().getAppDataSetting().getElectronicERetailAddress();
        xiaoFeiUrl = SettingsConfig2.getInstance().getAppDataSetting().getElectronicXiaoFeiAddress();
        winsUrl = SettingsConfig2.getInstance().getDataManagerSetting().getWinsSyncFeatureImageIp();
        sideIpUrl = SettingsConfig2.getInstance().getProductsSetting().getSideIpAddress();
        productServiceUrl = SettingsConfig2.getInstance().getProductsSetting().getProductServiceIp();
        xuLongUrl = SettingsConfig2.getInstance().getAppDataSetting().getXuLongElectPriceAddress();
        // Creates the single instance once, under the class lock.
        if (instance == null) {
            synchronized (RetrofitClient.class) {
                if (instance == null) {
                    instance = new RetrofitClient();
                }
            }
        }
        return instance;
    }

    public final Interceptor createRequestInterceptor() {
        // Passes a rebuilt copy of the request on unchanged.
        return chain -> copyAndProceed(chain);
    }

    public static Response copyAndProceed(Interceptor.Chain chain) throws IOException {
        Request request = chain.request().newBuilder()
                .build();
        return chain.proceed(request);
    }

    public Retrofit getRetrofit() {
        if (retrofit == null) {
            // Application interceptors run in the order added, so the host rewrite happens before
            // logging and the log shows the final URL; connect, write and read each time out after
            // 30 seconds.
            OkHttpClient client = new OkHttpClient.Builder()
                    .connectTimeout(30, TimeUnit.SECONDS)
                    .writeTimeout(30 * 1000, TimeUnit.MILLISECONDS)
                    .readTimeout(30 * 1000, TimeUnit.MILLISECONDS)
                    .retryOnConnectionFailure(true)
                    .addInterceptor(createRequestInterceptor())
                    .addInterceptor(new BaseUrlInterceptor())
                    .addInterceptor(new RequestLoggingInterceptor())
                    .build();

            // apiUrl is only the default base, since requests with a Url header are sent elsewhere
            // by BaseUrlInterceptor; the Retrofit is built once, so later changes to apiUrl do not
            // reach it.
            retrofit = new Retrofit.Builder().baseUrl(apiUrl)
                    .addConverterFactory(GsonConverterFactory.create())         // 配置Gson格式转换器
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())     // 配置Rx适配器
                    .client(client)                                        // 配置网络框架
                    .build();
        }
        return retrofit;
    }
}
