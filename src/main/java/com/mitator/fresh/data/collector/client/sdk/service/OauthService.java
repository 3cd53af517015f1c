/*
 * Retrofit interface that asks the server for a token: the grant type goes into the query, the
 * credentials into the Authorization header, and the reply stays a raw ResponseBody.
 */
package com.mitator.fresh.data.collector.client.sdk.service;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * 令牌服务
 */
public interface OauthService {
    @POST("oauth/token")
    Call<ResponseBody> token(@Query("grant_type") String grantType, @Header("Authorization") String authorization);
}
