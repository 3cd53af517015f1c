/*
 * Fetches the products that changed since a given time for an organisation number. The constructor
 * builds an OkHttp client with the config's timeouts and an interceptor that adds the
 * Authorization header, then a Retrofit Api on top of it with Gson. getInstance keeps one shared
 * client. getAllProductsByOrgNo runs the request on the calling thread and turns failures into
 * RuntimeException.
 */
package com.mitator.fresh.wumart;

import com.mitator.fresh.wumart.config.DmallMQMessageClientConfig;
import com.mitator.fresh.wumart.model.DmallProduct;

import java.io.IOException;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * 商户商品消息客户端：按机构号拉取某时间后变更的商品
 */
public class DmallMQMessageClient {
    /**
     * Set once by getInstance and never replaced or cleared.
     */
    private static DmallMQMessageClient instance;
    private final Api api;

    interface Api {
        @GET("api/products")
        Call<List<DmallProduct>> getAllProductsByOrgNo(@Query("orgNo") String orgNo, @Query("lastSyncTime") long lastSyncTime);
    }

    public DmallMQMessageClient(DmallMQMessageClientConfig config) {
        // One config value serves as both the connect and the read timeout; the config's default
        // of 0 means no timeout to OkHttp.
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(config.getConnectTimeOutInSeconds(), TimeUnit.SECONDS)
                .readTimeout(config.getConnectTimeOutInSeconds(), TimeUnit.SECONDS)
                .addInterceptor(chain -> {
                    Request request = chain.request();
                    // With a null appAuth, requests go out without the header; otherwise it
                    // replaces any Authorization header already present.
                    if (config.getAppAuth() != null) {
                        request = request.newBuilder().header("Authorization", config.getAppAuth()).build();
                    }
                    return chain.proceed(request);
                })
                .build();
        // Retrofit's baseUrl throws IllegalArgumentException when the URL does not end in "/", so
        // serverUrl must end with one.
        api = new Retrofit.Builder().baseUrl(config.getServerUrl()).addConverterFactory(GsonConverterFactory.create())
                .client(client).build().create(Api.class);
    }

    /**
     * 进程内共用一个实例，第一次调用的配置生效
     */
    public static synchronized DmallMQMessageClient getInstance(DmallMQMessageClientConfig config) {
        // synchronized keeps two threads that call at the same time from building two clients.
        if (instance == null) {
            instance = new DmallMQMessageClient(config);
        }
        return instance;
    }

    /**
     * 请求失败时抛出RuntimeException
     */
    public List<DmallProduct> getAllProductsByOrgNo(String orgNo, long lastSyncTime) {
        try {
            Response<List<DmallProduct>> response = api.getAllProductsByOrgNo(orgNo, lastSyncTime).execute();
            if (!response.isSuccessful()) {
                // A non-2xx reply, e.g. 500 "Internal Server Error", gives "server error
                // 500:Internal Server Error".
                throw new RuntimeException("server error " + response.code() + ":" + response.message());
            }
            // May be null on a successful empty reply.
            return response.body();
        } catch (IOException e) {
            // The IOException stays attached as the cause.
            throw new RuntimeException("request failed:" + e.getMessage(), e);
        }
    }
}
