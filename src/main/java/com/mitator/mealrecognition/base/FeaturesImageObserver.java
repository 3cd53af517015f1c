/*
 * Receives the feature-image upload response on the main thread and keeps the view model's
 * featureProducts list in step with it. A success code replaces the list with the products that
 * were sent. An error empties the list and shows a toast.
 */
package com.mitator.mealrecognition.base;

import android.util.Log;

import com.fensaza.common.ToastUtil;
import com.google.gson.Gson;
import com.mitator.fresh_v3.R;
import com.mitator.mealrecognition.config.AppMethods;
import com.mitator.mealrecognition.mvp.http.bean.BaseBean;
import com.mitator.mealrecognition.mvp.http.bean.FeaturesImageProductsBean;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.List;

class FeaturesImageObserver implements Observer<BaseBean> {
    private final FeaturesImageRequestTask task;

    FeaturesImageObserver(FeaturesImageRequestTask task) {
        this.task = task;
    }

    @Override
    public void onSubscribe(Disposable d) {

    }

    @Override
    public void onNext(BaseBean response) {
        Log.e("TAG", "response == " + new Gson().toJson(response));
        // Any nonzero code leaves the list as it was.
        if (response.getCode() == 0) {
            List<FeaturesImageProductsBean> list = task.viewModel.featureProducts;
            if (list != null && list.size() > 0) {
                task.viewModel.featureProducts.clear();
            }
            task.viewModel.featureProducts.addAll(task.products);
        }
    }

    @Override
    public void onError(Throwable e) {
        // Clearing on error also drops products kept from an earlier successful request.
        task.viewModel.featureProducts.clear();
        ToastUtil.showLongToast(AppMethods.getStringRes(R.string.Request_error) + e);
        Log.e("TAG", "e == " + e.getMessage());
    }

    @Override
    public void onComplete() {

    }
}
