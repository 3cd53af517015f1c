package com.mitator.mealrecognition.network.dns.engine;

import com.mitator.mealrecognition.network.dns.entity.LiveResponseBean;
import com.mitator.mealrecognition.network.dns.unionpay.UnionPayCommonRequest;
import com.mitator.mealrecognition.network.dns.unionpay.UnionPayPluResponse;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * 价签商品服务（DNS / 银联）
 */
public interface DnsApiService {

    /**
     * 附加信息 note1 ~ note4，stamp 之后更新的
     */
    @GET("{method}")
    Call<ResponseBody> noteX(@Path("method") String method, @Query("sn") String serialNumber, @Query("stamp") String stamp);

    /**
     * 商品，stamp 之后更新的
     */
    @GET("plu")
    Call<ResponseBody> plu(@Query("sn") String serialNumber, @Query("stamp") String stamp);

    /**
     * 心跳，返回各类数据的更新时间
     */
    @GET("live")
    Call<LiveResponseBean> live(@Query("sn") String serialNumber, @Query("version") String version,
                                @Query("print") int printCount);

    /**
     * 银联商品
     */
    @POST("unionpay/plu")
    Call<UnionPayPluResponse> unionPayPlu(@Body UnionPayCommonRequest request);
}
