/*
 * Retrofit interface with one GET call that sends each picture-search parameter as its own query
 * and returns an Rx Observable of the whole Retrofit Response, so the caller can check the HTTP
 * status before reading the body.
 */
package com.mitator.mealrecognition.network.search.engine;

import com.mitator.mealrecognition.network.bean.response.SearchPictureResponseBD;

import io.reactivex.Observable;
import retrofit2.Response;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * 按名称搜索图片
 */
public interface SearchPictureApiService {

    /**
     * Parameters line up one for one with the fields of SearchPictureRequest, with word last as
     * the search term.
     */
    @GET("search/acjson")
    Observable<Response<SearchPictureResponseBD>> getImageList(@Query("tn") String tn, @Query("ipn") String ipn,
                                                               @Query("ct") String ct, @Query("fp") String fp,
                                                               @Query("cl") String cl, @Query("lm") String lm,
                                                               @Query("ie") String ie, @Query("oe") String oe,
                                                               @Query("pn") String pn, @Query("rn") String rn,
                                                               @Query("gsm") String gsm, @Query("word") String word);
}
