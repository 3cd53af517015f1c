/*
 * Holds no device list or other state; its constructor just passes the Application to
 * BaseViewModel, which supplies all the behaviour this class has.
 */
package com.mitator.mealrecognition.mvp.fragment;

import android.app.Application;

import androidx.annotation.NonNull;

import com.mitator.mvvm.base.BaseViewModel;

/**
 * 局域网同步设备列表页的 ViewModel：设备的增删改在 FragmentSettingSyncLanDeviceManager 中完成
 */
public class FragmentSettingSyncLanDeviceManagerViewModel extends BaseViewModel {

    public FragmentSettingSyncLanDeviceManagerViewModel(@NonNull Application application) {
        super(application);
    }
}
