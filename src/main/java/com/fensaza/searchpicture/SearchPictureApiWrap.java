/*
 * Wraps the image-search Retrofit service as an Observable that runs the request on the io
 * scheduler and delivers results on the main thread. init gets the service from
 * SearchPictureEngine and must run before getSearchObservable; otherwise apiService is null. One
 * shared instance comes from the holder.
 */
package com.fensaza.searchpicture;

import android.content.Context;

import com.fensaza.mainthread.MainScheduler;
import com.fensaza.rx.RxSchedulers;
import com.fensaza.searchengine.SearchPictureEngine;
import com.mitator.mealrecognition.network.bean.request.SearchPictureRequest;
import com.mitator.mealrecognition.network.bean.response.SearchPictureResponseBD;
import com.mitator.mealrecognition.network.search.engine.SearchPictureApiService;

import io.reactivex.Observable;

import retrofit2.Response;

public class SearchPictureApiWrap {
    public Context context;
    public SearchPictureEngine apiEngine;
    public SearchPictureApiService apiService;
    
    public static class InstanceHolder {
        public static SearchPictureApiWrap instance = new SearchPictureApiWrap();
        
        public static SearchPictureApiWrap getInstance() {
            return instance;
        }
    }
    
    public SearchPictureApiWrap() {
    }
    
    public static SearchPictureApiWrap getInstance() {
        return InstanceHolder.getInstance();
    }
    
    /**
     * Calling init again replaces the context, engine and service with fresh ones.
     */
    public void init(Context context) {
        this.context = context.getApplicationContext();
        apiEngine = SearchPictureEngine.getInstance(this.context);
        apiService = apiEngine.getApiService();
    }
    
    public Observable<Response<SearchPictureResponseBD>> getSearchObservable(SearchPictureRequest request) {
        // The request fields are passed by position, so this order must match the parameter order
        // of getImageList.
        return apiService.getImageList(request.tn, request.ipn, request.ct,
                request.fp, request.cl, request.lm,
                request.ie, request.oe, request.pn,
                request.rn, request.gsm, request.word)
                .subscribeOn(RxSchedulers.io())
                .unsubscribeOn(RxSchedulers.io())
                .observeOn(MainScheduler.mainThread());
    }
    
}
