/*
 * Stateless ViewModel for the image search page. It adds nothing to BaseViewModel beyond passing
 * the Application up.
 */
package com.mitator.mealrecognition.mvp.fragment;

import android.app.Application;

import androidx.annotation.NonNull;

import com.mitator.mvvm.base.BaseViewModel;

/**
 * 商品搜图页的 ViewModel：搜索和选图在 FragmentProductSearchImage 中完成
 */
public class FragmentProductSearchImageViewModel extends BaseViewModel {

    public FragmentProductSearchImageViewModel(@NonNull Application application) {
        super(application);
    }
}
