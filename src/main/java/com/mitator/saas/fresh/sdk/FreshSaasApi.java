/*
 * Retrofit turns each method into an HTTP request relative to the base URL configured in
 * FreshSaasClient, with Gson converting request bodies and typed replies. Every method returns an
 * unexecuted Call, which FreshSaasClient runs synchronously while turning errors into exceptions.
 * Calls typed ResponseBody hand back raw bytes for the caller to read and close, and Call<Void>
 * discards any reply body.
 */
package com.mitator.saas.fresh.sdk;

import com.mitator.fresh.image.client.sdk.vo.FreshFuzzyResp;
import com.mitator.fresh.model.sync.client.model.UpdatedFeatureDistributionReq;
import com.mitator.fresh.image.client.sdk.vo.FreshImageReq;
import com.mitator.fresh.image.client.sdk.vo.FreshImageVM;
import com.mitator.saas.fresh.bean.DeviceInfoReq;
import com.mitator.saas.fresh.domain.ProductVersion;
import com.mitator.saas.fresh.domain.commodity.CommodityReq;
import com.mitator.saas.fresh.domain.commodity.CommodityResp;
import com.mitator.saas.fresh.domain.edge.EdgeAppUpdatedRecordRequest;
import com.mitator.saas.fresh.domain.edge.EdgeProductBean;
import com.mitator.saas.fresh.domain.edge.EdgeProductVersionRequest;
import com.mitator.saas.fresh.domain.edge.EdgeProductVersionResponse;
import com.mitator.saas.fresh.domain.modelupdate.LatestVersionDTO;
import com.mitator.saas.fresh.domain.modelupdate.ModelVersionVO;
import com.mitator.saas.fresh.domain.modelupdate.UpgModelradeRecordVO;
import com.mitator.saas.fresh.response.LicenseNoBean;
import com.mitator.saas.fresh.response.ProductLossConfig;
import com.mitator.saas.fresh.response.TokenBean;
import com.mitator.saas.fresh.vm.AndroidDeviceVM;
import com.mitator.saas.fresh.vm.AppUpdateVM;
import com.mitator.saas.fresh.vm.AppUpdatedRecordVM;

import java.util.List;

import okhttp3.MultipartBody;
import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

/**
 * 云端服务的接口
 */
public interface FreshSaasApi {
    /**
     * The reply body is raw text, which FreshSaasClient returns as the licence file content. trial
     * travels as a query flag beside the JSON body.
     */
    @POST("api/devices/activate")
    Call<ResponseBody> activate(@Body AndroidDeviceVM device, @Query("trial") boolean trial);

    @POST("api/devices/deactivate")
    Call<ResponseBody> deactivate(@Body AndroidDeviceVM device);

    /** 返回{"code":"SUCCESS"}或其他ExceptionCode */
    @POST("api/devices/check")
    Call<ResponseBody> check(@Body AndroidDeviceVM device);

    /**
     * Call<Void>: only the status matters, and the reply body is discarded.
     */
    @POST("api/devices")
    Call<Void> devices(@Body DeviceInfoReq req);

    /**
     * Retrofit URL-encodes licenseNo into the path and throws IllegalArgumentException if it is
     * null.
     */
    @GET("api/licenses/{licenseNo}")
    Call<LicenseNoBean> getLicenseNo(@Path("licenseNo") String licenseNo);

    /**
     * The grant type is fixed in the relative URL. The explicit Authorization header keeps the
     * client interceptor from replacing it with the app auth.
     */
    @POST("oauth/token?grant_type=client_credentials")
    Call<TokenBean> token(@Header("Authorization") String credentials);

    @POST("api/app-versions/latest")
    Call<ProductVersion> getLatestVersion(@Body AppUpdateVM vm);

    @POST("api/app-updates/history")
    Call<Void> createUpdateHistory(@Body AppUpdatedRecordVM vm, @Query("deviceNo") String deviceNo);

    @Streaming
    @GET("api/programs/{id}/download")
    Call<ResponseBody> downloadProgram(@Path("id") Long id);

    @Streaming
    @GET
    Call<ResponseBody> download(@Url String path);

    @POST("api/edge/app-versions/latest")
    Call<EdgeProductVersionResponse> getEdgeLatestVersion(@Body EdgeProductVersionRequest request);

    @POST("api/edge/app-updates/history")
    Call<Void> createEdgeUpdateHistory(@Body EdgeAppUpdatedRecordRequest request);

    /**
     * lastSyncTime is sent as a plain long query value.
     */
    @GET("api/edge/products")
    Call<List<EdgeProductBean>> getAllProducts(@Query("lastSyncTime") long lastSyncTime);

    @POST("api/models/latest")
    Call<LatestVersionDTO> getLatestModelVersion(@Body ModelVersionVO vo);

    @POST("api/models/history")
    Call<Void> createUpdateModelHistory(@Body UpgModelradeRecordVO vo);

    @GET("api/commodities")
    Call<List<CommodityResp>> fetchProduct(@Query("storeNo") String storeNo, @Query("lastTime") long lastTime);

    @POST("api/commodities")
    Call<Void> uploadProduct(@Body List<CommodityReq> commodities);

    @POST("api/images/match")
    Call<List<FreshImageVM>> matchImage(@Body FreshImageReq req);

    @POST("api/images/match-or-create")
    Call<List<FreshImageVM>> matchAndCreateIfNoImage(@Body FreshImageReq req);

    @POST("api/images/fuzzy")
    Call<List<FreshFuzzyResp>> queryFuzzy(@Body FreshImageReq req);

    /**
     * Retrofit drops a null query value, so a null licenseNo sends the request without that
     * parameter.
     */
    @POST("api/features/sync")
    Call<Void> syncFeatures(@Query("licenseNo") String licenseNo);

    @POST("api/features/distributions/updated")
    Call<Void> updatedFeatureDistribution(@Body UpdatedFeatureDistributionReq req);

    /**
     * Each prebuilt part is sent as given, so the caller sets part names and content types.
     */
    @Multipart
    @POST("api/features/images")
    Call<Void> uploadFeatureImages(@Part List<MultipartBody.Part> parts);

    @Multipart
    @POST("api/files")
    Call<Void> uploadFile(@Part List<MultipartBody.Part> parts);

    /**
     * The reply is a raw body, which FreshSaasClient reads whole as the token text.
     */
    @GET("api/mqtt/token")
    Call<ResponseBody> getMqttToken(@Query("licenseNo") String licenseNo);

    @POST("api/mqtt/fetch-product-time")
    Call<Void> updateMqttFetchProductTime(@Query("licenseNo") String licenseNo, @Query("storeNo") String storeNo, @Query("time") long time);

    @GET("api/loss-prevent/config")
    Call<ProductLossConfig> getProductLossConfig(@Query("licenseNo") String licenseNo);
}
