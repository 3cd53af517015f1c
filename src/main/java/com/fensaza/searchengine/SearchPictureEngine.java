package com.fensaza.searchengine;

import android.content.Context;

import com.mitator.mealrecognition.network.BaseRetrofitApiEngine;
import com.mitator.mealrecognition.network.bean.BaseErrorResponse;
import com.mitator.mealrecognition.network.search.engine.SearchPictureApiService;

import retrofit2.Retrofit;

/**
 * Retrofit engine of the product picture search (search by product name on an image search
 * service).
 */
public class SearchPictureEngine extends BaseRetrofitApiEngine<SearchPictureApiService> {

    /**
     * Address of the image search service (its API takes the query as tn/ipn/.../word). The tree
     * names none, so it points at this machine until set.
     */
    public static String baseUrl = "http://127.0.0.1/";

    public static SearchPictureEngine instance;
    public static final Object instanceLock = new Object();

    public static SearchPictureEngine getInstance(Context context) {
        synchronized (instanceLock) {
            if (instance == null) {
                instance = new SearchPictureEngine(context);
            }
        }
        return instance;
    }

    public SearchPictureEngine(Context context) {
        super(context.getApplicationContext());
    }

    @Override
    public String getProviderName() {
        return "search_picture";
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
        return baseUrl;
    }

    @Override
    public BaseErrorResponse parseError(String errorMsg) throws Exception {
        return null;
    }

    @Override
    public SearchPictureApiService onCreateApiService(Retrofit retrofit) {
        return retrofit.create(SearchPictureApiService.class);
    }

    @Override
    public void release() {
    }

    @Override
    public String getCacheKey() {
        return "search_picture";
    }
}
