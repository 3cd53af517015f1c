/*
 * Adds no state or behaviour to BaseViewModel; the constructor only hands the Application up, so
 * everything this view model offers comes from the base class.
 */
package com.mitator.mealrecognition.mvp.fragment;

import android.app.Application;

import androidx.annotation.NonNull;

import com.mitator.mvvm.base.BaseViewModel;

/**
 * 管理员权限页的 ViewModel：权限开关在 FragmentSettingPermissionAdmin 中读写
 */
public class FragmentSettingPermissionAdminViewModel extends BaseViewModel {

    public FragmentSettingPermissionAdminViewModel(@NonNull Application application) {
        super(application);
    }
}
