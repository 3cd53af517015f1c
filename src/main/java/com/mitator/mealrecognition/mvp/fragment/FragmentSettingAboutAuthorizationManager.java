/*
 * Shows the authorization-management settings screen with its title set from a string resource and
 * the "more" button hidden. Unlike the about screen, it keeps the back button visible. Back
 * replaces this screen with a newly created about fragment, so it does not pop an earlier instance
 * from the back stack.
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
import com.mitator.mealrecognition.weight.offline.databinding.ActivitySettingsAboutAuthorizationManagerBinding;

/**
 * 设置 授权管理
 *
 */

public class FragmentSettingAboutAuthorizationManager extends BaseSFFragment<ActivitySettingsAboutAuthorizationManagerBinding,FragmentSettingAboutAuthorizationManagerViewModel> {

    @Override
    public void initView() {
        //对按钮进行屏蔽
        binding.llHeader.llGoback.setVisibility(View.VISIBLE);
        binding.llHeader.llMore.setVisibility(View.INVISIBLE);
        binding.llHeader.tvTitle.setText(""+AppMethods.getString(R.string.setting_authorization_management));
        binding.llHeader.llGoback.setOnClickListener(view -> openAboutFragment(view));
    }

    @Override
    public String getTitle() {
        return App.getInstance().getResources().getString(R.string.setting_authorization_management);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public int initContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return R.layout.activity_settings_about_authorization_manager;
    }

    @Override
    public int initVariableId() {
        return 4;
    }

    private void openAboutFragment(View view) {
        // A new FragmentSettingAbout is created on each press, so its tool fields start empty
        // again.
        FragmentNavigator.replaceFragment(activity,new FragmentSettingAbout());
    }

}
