/*
 * Holds no state or logic of its own; it only hands the Application to BaseViewModel so the
 * framework can construct it.
 */
package com.mitator.mealrecognition.mvp.activity;

import android.app.Application;

import androidx.annotation.NonNull;

import com.mitator.mvvm.base.BaseViewModel;

/**
 * 标签模板列表页的 ViewModel：列表的读取、新建和删除都在 LabelAddNewModelActivity 中完成
 */
public class LabelAddNewModelViewModel extends BaseViewModel {

    public LabelAddNewModelViewModel(@NonNull Application application) {
        super(application);
    }
}
