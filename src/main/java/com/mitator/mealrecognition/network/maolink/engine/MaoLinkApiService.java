package com.mitator.mealrecognition.network.maolink.engine;

import com.mitator.mealrecognition.network.bean.response.MaoLinkUploadProductsResponse;

import java.util.Map;

import io.reactivex.Observable;
import okhttp3.RequestBody;
import retrofit2.Response;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PartMap;

/**
 * 猫链开放平台接口
 */
public interface MaoLinkApiService {

    /**
     * 上传商品：表单为 goods_list、secret_id 和 sign
     */
    @Multipart
    @POST("api/goods/upload")
    Observable<Response<MaoLinkUploadProductsResponse>> uploadProducts(@PartMap Map<String, RequestBody> fields);
}
