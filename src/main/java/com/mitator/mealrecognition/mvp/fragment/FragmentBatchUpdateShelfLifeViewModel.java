/*
 * ViewModel with no state or commands of its own. It only passes the Application up to
 * BaseViewModel for the batch shelf-life page.
 */
package com.mitator.mealrecognition.mvp.fragment;

import android.app.Application;

import androidx.annotation.NonNull;

import com.mitator.mvvm.base.BaseViewModel;

/**
 * 批量修改保质期页的 ViewModel：商品筛选和保存在 FragmentBatchUpdateShelfLife 中完成
 */
public class FragmentBatchUpdateShelfLifeViewModel extends BaseViewModel {

    public FragmentBatchUpdateShelfLifeViewModel(@NonNull Application application) {
        super(application);
    }
}
