/*
 * Only forwards the Application to BaseViewModel in its constructor; it keeps no statistics data,
 * so any query results live outside this class.
 */
package com.mitator.mealrecognition.mvp.fragment;

import android.app.Application;

import androidx.annotation.NonNull;

import com.mitator.mvvm.base.BaseViewModel;

/**
 * 销售统计页的 ViewModel：统计查询在 FragmentSettingSalesStatistics 中完成
 */
public class FragmentSettingSalesStatisticsViewModel extends BaseViewModel {

    public FragmentSettingSalesStatisticsViewModel(@NonNull Application application) {
        super(application);
    }
}
