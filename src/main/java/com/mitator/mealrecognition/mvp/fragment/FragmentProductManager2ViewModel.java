/*
 * Empty ViewModel that only forwards the Application to BaseViewModel. It holds no fields, state
 * or commands of its own.
 */
package com.mitator.mealrecognition.mvp.fragment;

import android.app.Application;

import androidx.annotation.NonNull;

import com.mitator.mvvm.base.BaseViewModel;

/**
 * 商品管理页的 ViewModel：商品的增删改在 FragmentProductManager2 中完成
 */
public class FragmentProductManager2ViewModel extends BaseViewModel {

    public FragmentProductManager2ViewModel(@NonNull Application application) {
        super(application);
    }
}
