/*
 * Uploads the given product list for feature images. It obtains an access token, then posts a JSON
 * body with the license number and the products as a Bearer-authorised request. The response goes
 * to FeaturesImageObserver on the main thread. Failures while building the request clear the view
 * model's featureProducts and show the exception message.
 */
package com.mitator.mealrecognition.base;

import android.util.Log;

import com.fensaza.common.ToastUtil;
import com.fensaza.network.RetrofitClient;
import com.fensaza.rx.RxSchedulers;
import com.fensaza.mainthread.MainScheduler;
import com.google.gson.Gson;
import com.mitator.mealrecognition.config.AppMethods;
import com.mitator.mealrecognition.config.ProductCache;
import com.mitator.mealrecognition.mvp.http.API;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.RequestBody;

class FeaturesImageRequestTask implements Runnable {
    final BaseCustomViewModel viewModel;
    /**
     * This list is sent as-is in the body and, on success, copied into featureProducts by the
     * observer.
     */
    final List products;

    FeaturesImageRequestTask(BaseCustomViewModel viewModel, List products) {
        this.viewModel = viewModel;
        this.products = products;
    }

    @Override
    public void run() {
        try {
            String accessToken = ProductCache.saasClient.getToken("d0hZPSAeGRG9YZzmGAsQmC7MBJOpuBvVUKLNOLhAJPR6ePm0r4RZW2P1GHS6AmAKFrTPLboCTGeoV5IjDLOMQEH=").getAccess_token();

            API api = RetrofitClient.getInstance().getRetrofit().create(API.class);
            Map<String, Object> map = new HashMap<>();
            map.put("licenseNo", AppMethods.getLicenseNo());
            map.put("products", products);
            Log.e("map:::json", new Gson().toJson(map));
            RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(map));
            String token = "Bearer " + accessToken;
            // The call runs on the IO scheduler; throttleFirst passes only the first emission in
            // each one-second window.
            api.featureImagesTemp(token, body)
                    .throttleFirst(1, TimeUnit.SECONDS)
                    .subscribeOn(RxSchedulers.io())
                    .observeOn(MainScheduler.mainThread())
                    .subscribe(new FeaturesImageObserver(this));
        } catch (Exception e) {
            // Only exceptions thrown before subscribing land here; request errors go to the
            // observer's onError.
            viewModel.featureProducts.clear();
            ToastUtil.showLongToast("Exception:" + e.getMessage());
        }
    }
}
