/*
 * Declares the HTTP endpoints as a Retrofit interface, and Retrofit generates the implementation.
 * An interceptor reads each method's Url header to pick the host, so two methods with the same
 * path reach different servers. The cloud methods take the token as an Authorization header, and
 * together with the Wins and SiXunUrl lookups they return RxJava Observables, which send only when
 * subscribed. The remaining methods return Call objects, which the manager classes below run
 * synchronously with execute() on a background executor. Bodies arrive as prebuilt RequestBody
 * instances, so the caller chooses serialization and content type.
 */
package com.mitator.mealrecognition.mvp.http;

import com.mitator.mealrecognition.mvp.businessbean.CategoriesBean;
import com.mitator.mealrecognition.mvp.businessbean.CategoriesDetailBean;
import com.mitator.mealrecognition.mvp.businessbean.ConfingurationBean;
import com.mitator.mealrecognition.mvp.businessbean.DownloadFeatureImages;
import com.mitator.mealrecognition.mvp.businessbean.SiXunProductResponseBean;
import com.mitator.mealrecognition.mvp.http.bean.BaseBean;
import com.mitator.mealrecognition.mvp.http.bean.WinsFeatureImageBean;
import com.mitator.mealrecognition.sync.bean.SFProduct;

import java.util.List;
import java.util.Map;

import io.reactivex.Observable;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

/**
 * 网络接口。请求头 Url 选择服务器（见 BaseUrlInterceptor）：url 为云端，Wins 为局域网内的 Wins 设备，
 * SiXunUrl 为思迅商品服务，DevicesUrl 为副机，其余为各家电子价签的服务器
 */
public interface API {

    // region 云端

    @Headers("Url:url")
    @POST("api/device/options")
    Observable<BaseBean> options(@Header("Authorization") String token, @Body RequestBody body);

    @Headers("Url:url")
    @GET("api/device/downloadFeatureImages")
    Observable<BaseBean<DownloadFeatureImages>> downloadFeatureImages(@Header("Authorization") String token,
                                                                      @QueryMap Map<String, String> params);

    @Headers("Url:url")
    @POST("api/device/featureImagesTemp")
    Observable<BaseBean> featureImagesTemp(@Header("Authorization") String token, @Body RequestBody body);

    @Headers("Url:url")
    @GET("api/store/downProductsConfig")
    Observable<BaseBean<ConfingurationBean>> downProductsConfig(@Header("Authorization") String token,
                                                                @Query("storeNo") String storeNo,
                                                                @Query("version") String version);

    @Headers("Url:url")
    @POST("api/store/putProductsConfig")
    Observable<BaseBean> putProductsConfig(@Header("Authorization") String token, @Body RequestBody body);

    /**
     * Unlike most cloud calls, the reply is not wrapped in BaseBean; CategoriesBean is
     * deserialized from the whole response body.
     */
    @Headers("Url:url")
    @GET("api/store/categories")
    Observable<CategoriesBean> categories(@Header("Authorization") String token, @Query("storeNo") String storeNo);

    @Headers("Url:url")
    @GET("api/store/categoriesDetail")
    Observable<CategoriesDetailBean> categoriesDetail(@Header("Authorization") String token,
                                                      @Query("storeNo") String storeNo,
                                                      @Query("groupName") String groupName);

    @Headers("Url:url")
    @POST("api/store/syncLabels")
    Observable<BaseBean> syncLabels(@Header("Authorization") String token, @Body RequestBody body);

    /**
     * labelsId is a boxed Long so it can be null, in which case Retrofit drops it and only sn is
     * sent.
     */
    @Headers("Url:url")
    @GET("api/store/getLabels")
    Observable<BaseBean> getLabels(@Header("Authorization") String token, @Query("sn") String sn,
                                   @Query("labelsId") Long labelsId);

    @Headers("Url:url")
    @POST("api/store/updatedPropertiesDistribution")
    Observable<BaseBean> updatedPropertiesDistribution(@Header("Authorization") String token, @Body RequestBody body);

    // endregion

    /**
     * 局域网内 Wins 设备上的商品学习图片，路径与同步服务的 getWinsFeatureImages 一致
     */
    @Headers("Url:Wins")
    @GET("getWinsFeatureImages/{code}")
    Observable<WinsFeatureImageBean> winsSyncFeatureImages(@Path("code") String plu);

    /**
     * 思迅商品查询，请求体为 16 位签名加 JSON
     */
    @Headers("Url:SiXunUrl")
    @POST("api/report/{storeId}")
    Observable<SiXunProductResponseBean> getSiXunProducts(@Path("storeId") String storeId, @Body RequestBody body);

    /**
     * 副机（端口 6060）上的商品
     */
    @Headers("Url:DevicesUrl")
    @GET("getProducts")
    Call<List<SFProduct>> devicesProducts();

    // region 电子价签

    @Headers("Url:zhiKong")
    @GET("zk/user/getErpPublicKey")
    Call<ResponseBody> zhiKongPublicKey();

    /**
     * Returns the raw body so the caller parses the login reply itself; this step takes no
     * Authorization header.
     */
    @Headers("Url:zhiKong")
    @POST("zk/user/login")
    Call<ResponseBody> zhiKongLogin(@Body RequestBody body);

    @Headers("Url:zhiKong")
    @POST("zk/item/batchImportItem")
    Call<ResponseBody> zhiKongBatchImportItem(@Header("Authorization") String token, @Body RequestBody body);

    /**
     * ERetailElectronicPriceManager.requestToken uses this and reads data.token from the JSON
     * reply. It has the same path as xiaoFeiLogin, but a different Url header and so a different
     * host.
     */
    @Headers("Url:eRetail")
    @POST("api/login")
    Call<ResponseBody> eRetailLogin(@Body RequestBody body);

    @Headers("Url:eRetail")
    @POST("api/goods")
    Call<ResponseBody> eRetailGoods(@Header("Authorization") String token, @Body RequestBody body);

    /**
     * Carries no header credentials; YiJieTongElectronicPriceManager puts appId, timestamp and an
     * MD5 sign inside the body instead.
     */
    @Headers("Url:YiJieTong")
    @POST("openapi/goods/upload")
    Call<ResponseBody> yiJieTongGoods(@Body RequestBody body);

    @Headers("Url:XiaoFei")
    @POST("api/login")
    Call<ResponseBody> xiaoFeiLogin(@Body RequestBody body);

    @Headers("Url:XiaoFei")
    @POST("api/goods/upload")
    Call<ResponseBody> xiaoFeiGoods(@Header("Authorization") String token, @Body RequestBody body);

    /**
     * Same path and signature as yingTaiBatchImportItem; only the Url header decides which server
     * receives the batch.
     */
    @Headers("Url:XuLongUrl")
    @POST("api/item/batchImportItem")
    Call<ResponseBody> xuLongBatchImportItem(@Body RequestBody body);

    @Headers("Url:YingTai")
    @POST("api/item/batchImportItem")
    Call<ResponseBody> yingTaiBatchImportItem(@Body RequestBody body);

    // endregion
}
