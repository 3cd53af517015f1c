/*
 * Runs an image search and reports its progress to a FuzzySearchPictureCallback, converting the
 * raw response into a SearchPictureCommonBean. The constructor initialises the shared
 * SearchPictureApiWrap. searchPicture subscribes to its observable and registers the subscription
 * with BaseApi, so cancel can dispose it. The caller's MarketProductBean passes through unchanged
 * to the success and failure callbacks, tying each result to its product. appendCategorySuffix is
 * a standalone helper for building the search word.
 */
package com.fensaza.searchpicture;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.mitator.fresh_v3.R;
import com.mitator.mealrecognition.base.BaseApi;
import com.mitator.mealrecognition.config.AppMethods;
import com.mitator.mealrecognition.mvp.businessbean.MarketProductBean;
import com.mitator.mealrecognition.network.bean.SearchPictureCommonBean;
import com.mitator.mealrecognition.network.bean.request.SearchPictureRequest;
import com.mitator.mealrecognition.network.bean.response.SearchPictureResponseBD;
import com.mitator.mealrecognition.network.search.api.callback.FuzzySearchPictureCallback;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.observers.DisposableObserver;

import java.util.ArrayList;

import retrofit2.Response;

public final class SearchPictureClient extends BaseApi{
   public SearchPictureApiWrap apiWrap;
    public Context context;
    
    //单例引用
    public static SearchPictureClient instance;
    public static final Object lock = new Object();
    
    /**
     * Same lock-guarded lazy creation as the other engines: only the first context is used.
     */
    public static SearchPictureClient getInstance(Context context) {
        synchronized (lock) {
            if (instance == null) {
                instance = new SearchPictureClient(context);
            }
            return instance;
        }
    }
    
    
    public SearchPictureClient(Context context) {
        this.context = context.getApplicationContext();
        apiWrap = SearchPictureApiWrap.getInstance();
        // Initialising the wrap here guarantees that its service is set before any searchPicture
        // call made through this instance.
        apiWrap.init(this.context);
    }
    
    public void searchPicture(SearchPictureRequest request, final MarketProductBean object, @NonNull final FuzzySearchPictureCallback callback) {
       
        Observable<Response<SearchPictureResponseBD>> observable = apiWrap.getSearchObservable(request);
        
        DisposableObserver<Response<SearchPictureResponseBD>> disposableObserver =
                new DisposableObserver<Response<SearchPictureResponseBD>>() {
                    
                    @Override
                    public void onStart() {
                        // onStart runs on the thread that calls subscribeWith, before the request
                        // goes out, because only later emissions are moved to the main thread.
                        callback.onSearchPictureStart();
                    }
                    
                    @Override
                    public void onComplete() {
                        callback.onSearchPictureComplete();
                    }
                    
                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        callback.onSearchPictureFailed(e.getMessage(), object);
                        // RxJava never calls onComplete after onError, so calling it here gives
                        // the callback one completion signal on both the success path and the
                        // failure path.
                        onComplete();
                    }
                    
                    @Override
                    public void onNext(Response<SearchPictureResponseBD> response) {
                        // isSuccessful is true only for HTTP 2xx. Other statuses are reported as
                        // failures using the status message. A 2xx response with no body still
                        // reaches onSearchPictureSucceed, but with null.
                        if (response.isSuccessful()) {
                            SearchPictureResponseBD data = response.body();
                            SearchPictureCommonBean searchPictureBean = toCommonBean(data);
                            callback.onSearchPictureSucceed(searchPictureBean, object);
                        } else {
                            callback.onSearchPictureFailed(response.message(), object);
                        }
                    }
                };
        
        Disposable disposable = observable.subscribeWith(disposableObserver);
        // Registering the disposable with BaseApi is what lets cancel dispose this search later.
        addDisposable(disposable);
    }
    
    public void cancel() {
        dispose();
    }
    
    /**
     * Returns null when the response or its data list is null. An empty data list gives a bean
     * with an empty items list. Otherwise items are copied one for one, in their original order.
     */
    public final SearchPictureCommonBean toCommonBean(SearchPictureResponseBD responseBD) {
        if (responseBD == null || responseBD.getData() == null) {
            return null;
        }
        
        SearchPictureCommonBean searchPictureResponse = new SearchPictureCommonBean();
        searchPictureResponse.items = new ArrayList<>();
        for (int i = 0; i < responseBD.getData().size(); i++) {
            SearchPictureResponseBD.DataItem dataItem = responseBD.getData().get(i);
            SearchPictureCommonBean.SearchPictureItem searchPictureItem = new SearchPictureCommonBean.SearchPictureItem();
            searchPictureItem.height = dataItem.getHeight();
            searchPictureItem.width = dataItem.getWidth();
            searchPictureItem.middleURL = dataItem.getMiddleURL();
            searchPictureItem.thumbUrl = dataItem.getThumbURL();
            //原图
            searchPictureItem.objURL = dataItem.getObjURL();
            // The title is copied exactly as the response's getFromPageTitleEnc returns it.
            searchPictureItem.title = dataItem.getFromPageTitleEnc();
            
            searchPictureResponse.items.add(searchPictureItem);
        }
        
        return searchPictureResponse;
    }
    
    /**
     * 遍历名称，根据他们的类别拼接
     */
    public static String appendCategorySuffix(String name) {
        // Null or empty input returns "", so callers never get null.
        if (TextUtils.isEmpty(name)) {
            return "";
        }
        // The suffix is added after the name is reduced to its Chinese part. The apple check comes
        // first, so a name matching both conditions gets the fruit suffix. A name containing the
        // millet string but also the capsicum string gets no suffix at all.
        name = AppMethods.extractChineseName(name);
        if (name.contains(AppMethods.getStringRes(R.string.apple))) {
            //用果品拼接
            name += AppMethods.getStringRes(R.string.Picture_Fruit);
        }else if (!name.contains(AppMethods.getStringRes(R.string.CAPSICUM_FRUTESCENS))
                && name.contains(AppMethods.getStringRes(R.string.millet))){
            name += AppMethods.getStringRes(R.string.Xiaomi_Image_Grain);
        }
        return name;
    }


}
