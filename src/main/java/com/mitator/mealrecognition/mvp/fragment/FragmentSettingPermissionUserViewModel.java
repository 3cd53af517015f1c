/*
 * A view model with no fields or methods of its own: its single constructor passes the Application
 * to BaseViewModel and does nothing else.
 */
package com.mitator.mealrecognition.mvp.fragment;

import android.app.Application;

import androidx.annotation.NonNull;

import com.mitator.mvvm.base.BaseViewModel;

/**
 * 收银员权限页的 ViewModel：权限开关在 FragmentSettingPermissionUser 中读写
 */
public class FragmentSettingPermissionUserViewModel extends BaseViewModel {

    public FragmentSettingPermissionUserViewModel(@NonNull Application application) {
        super(application);
    }
}
