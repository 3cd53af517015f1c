/*
 * Supplies one shared Retrofit engine for the product sync service and turns error bodies into
 * typed error responses or network exceptions.
 */
package com.fensaza.sync;

import android.content.Context;

import com.blankj.utilcode.util.GsonUtils;
import com.mitator.mealrecognition.config.AppMethods;
import com.mitator.mealrecognition.network.exception.NetworkException;
import com.mitator.mealrecognition.sync.client.bean.BaseErrorResponse;
import com.mitator.mealrecognition.sync.client.bean.OkHttpErrorResponse;
import com.mitator.mealrecognition.sync.client.engine.SycnProductService;
import com.mitator.mealrecognition.sync.client.engine.SyncBaseRetrofitApiEngine;

import retrofit2.Retrofit;

public class ProductSyncEngine extends SyncBaseRetrofitApiEngine<SycnProductService> {

    public static ProductSyncEngine instance;
    public final static Object lock = new Object();

    public ProductSyncEngine(Context context) {
        super(context);
    }

    /**
     * Creation happens under the lock, so concurrent first calls share one instance; the context
     * passed on any later call is ignored.
     */
    public static ProductSyncEngine getInstance(Context context) {
        synchronized (lock) {
            if (instance == null) {
                instance = new ProductSyncEngine(context);
            }
        }
        return instance;
    }

    @Override
    public BaseErrorResponse processErrorResponse(String errorResponse) throws NetworkException {
        // Errors from parsing are logged and swallowed, so the only failure the caller sees is the
        // NetworkException below, which carries the raw error text.
        try {
            OkHttpErrorResponse response = GsonUtils.fromJson(errorResponse, OkHttpErrorResponse.class);
            // The raw body is logged here only when parsing succeeds; a body that fails to parse
            // is logged through the exception handler instead.
            AppMethods.logError("sync engine processErrorResponse:" + errorResponse);
            if (isResponseHandled(response)) {
                return response;
            }
            if (response != null && !response.isEmpty()) {
                return response;
            }
        } catch (Exception ex) {
            AppMethods.logException("sync engine processErrorResponse exception:", ex);
        }
        // Unparseable, null or empty responses are reported as network errors
        throw new NetworkException(errorResponse);
    }

    public final boolean isResponseHandled(OkHttpErrorResponse response) {
        if (response == null) {
            return false;
        }
        response.setHandled(false);
        return response.isHandled();
    }

    @Override
    public SycnProductService onCreateApiService(Retrofit retrofit) {
        // Retrofit builds the implementation from the annotated methods of the service interface.
        return retrofit.create(SycnProductService.class);
    }

    @Override
    public String getCacheName() {
        return "OkHttpCacheSyncProduct";
    }

    @Override
    public int getConnectTimeoutSeconds() {
        return 15;
    }

    @Override
    public void release() {

    }
}
