/*
 * Gives the quick-learning screen a view model that holds no state of its own and only passes the
 * Application to BaseViewModel.
 */
package com.mitator.mealrecognition.mvp.activity;

import android.app.Application;

import androidx.annotation.NonNull;

import com.mitator.mvvm.base.BaseViewModel;

/**
 * 快速学习页的 ViewModel：拍照学习的流程在 QuickLearningActivity 中完成
 */
public class QuickLearningViewModel extends BaseViewModel {

    public QuickLearningViewModel(@NonNull Application application) {
        super(application);
    }
}
