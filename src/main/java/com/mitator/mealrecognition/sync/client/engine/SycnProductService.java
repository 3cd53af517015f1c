/*
 * Retrofit declarations for the peer scale's sync endpoints; each path is relative to the base URL
 * of the Retrofit instance that creates the service. Every method returns an Observable of the
 * full Retrofit Response, so callers see the HTTP status as well as the body.
 */
package com.mitator.mealrecognition.sync.client.engine;

import com.mitator.mealrecognition.sync.bean.response.SyncGeneralResponse;
import com.mitator.recognition.db.bean.ProductFeature;

import java.util.List;

import io.reactivex.Observable;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;

/**
 * 局域网同步客户端：另一台秤上同步服务（SyncServerController）的接口，路径为服务端方法名
 */
public interface SycnProductService {

    @POST("checkConnect")
    Observable<Response<ResponseBody>> checkConnect(@Body RequestBody body);

    @POST("getPcConfinguration")
    Observable<Response<ResponseBody>> getConfinguration();

    @GET("getPcLabel")
    Observable<Response<ResponseBody>> getLabels();

    /**
     * The Gson converter turns the body into ProductFeature objects, whereas the ResponseBody
     * methods leave parsing to the caller.
     */
    @POST("getProductFeatures")
    Observable<Response<List<ProductFeature>>> getFeatures(@Body RequestBody body);

    /**
     * code fills the path segment, and Retrofit URL-encodes it.
     */
    @GET("getProductPhotosWithCode/{code}")
    Observable<Response<ResponseBody>> getPhotoWithCode(@Path("code") String code);

    @GET("getProductFeatureCodeList")
    Observable<Response<List<String>>> getFeatureCodes();

    @POST("getProductExistsPhotoCodeList")
    Observable<Response<List<String>>> getExistsPhotoCodeList(@Body RequestBody body);

    @POST("modifyMarketProduct")
    Observable<Response<SyncGeneralResponse>> modifyMarketProduct(@Body RequestBody body);
}
