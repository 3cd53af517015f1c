/*
 * Contributes nothing beyond BaseViewModel; the single constructor forwards the Application, so
 * the filter-word page gets only the base class behaviour.
 */
package com.mitator.mealrecognition.mvp.fragment;

import android.app.Application;

import androidx.annotation.NonNull;

import com.mitator.mvvm.base.BaseViewModel;

/**
 * 识别过滤词页的 ViewModel：过滤词的增删在 FragmentSettingRecognizeFilterWords 中完成
 */
public class FragmentSettingRecognizeFilterWordsViewModel extends BaseViewModel {

    public FragmentSettingRecognizeFilterWordsViewModel(@NonNull Application application) {
        super(application);
    }
}
