/*
 * Fragment for adding a LAN sync device. It only sets up the header: the back button is shown, the
 * right-hand button is hidden, and the title reads add_devices. Back goes to the device manager
 * through navigateTo rather than popping this page.
 */
package com.mitator.mealrecognition.mvp.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.fensaza.helper.FragmentNavigator;
import com.mitator.fresh_v3.R;
import com.mitator.mealrecognition.App;
import com.mitator.mealrecognition.base.BaseSFFragment;
import com.mitator.mealrecognition.config.AppMethods;
import com.mitator.mealrecognition.weight.offline.databinding.ActivitySettingsDataManagerSyncDeviceAddItemBinding;

/**
 * 设置 添加局域网同步设备：名字、IP、是否启用的输入和保存都在 FragmentSettingAddSyncLanDeviceViewModel 中
 */
public class FragmentSettingAddSyncLanDevice extends BaseSFFragment<ActivitySettingsDataManagerSyncDeviceAddItemBinding, FragmentSettingAddSyncLanDeviceViewModel> {

    @Override
    public void initView() {
        binding.llHeader.llGoback.setVisibility(View.VISIBLE);
        // INVISIBLE hides the right-hand button but keeps its space, so the header layout does not
        // shift.
        binding.llHeader.llMore.setVisibility(View.INVISIBLE);
        binding.llHeader.tvTitle.setText(AppMethods.getStringRes(R.string.add_devices));
        binding.llHeader.llGoback.setOnClickListener(this::openDeviceManager);
    }

    @Override
    public String getTitle() {
        return App.getInstance().getResources().getString(R.string.add_devices);
    }

    @Override
    public int initContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return R.layout.activity_settings_data_manager_sync_device_add_item;
    }

    @Override
    public int initVariableId() {
        return 4;
    }

    /**
     * Builds a new FragmentSettingSyncLanDeviceManager each time and navigates to it instead of
     * returning to a previous instance.
     */
    private void openDeviceManager(View view) {
        FragmentNavigator.navigateTo(activity, new FragmentSettingSyncLanDeviceManager());
    }
}
