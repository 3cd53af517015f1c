/*
 * Advanced settings screen with two product-loss switches, one for the exception task and one for
 * the transaction task. In initView each switch image is drawn from the flag stored in
 * SettingsConfig2, and each click flips that stored flag and redraws the image. The transaction
 * switch also shows or hides the keep-days row. The stored settings are the only shared state, and
 * the fragment keeps no copy of them. On large screens a LeftShowStateEvent(true) is posted first.
 */
package com.mitator.mealrecognition.mvp.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.fensaza.event.LeftShowStateEvent;
import com.fensaza.helper.FragmentNavigator;
import com.mitator.fresh_v3.R;
import com.mitator.mealrecognition.App;
import com.mitator.mealrecognition.base.BaseSFFragment;
import com.mitator.mealrecognition.config.AppMethods;
import com.mitator.mealrecognition.config.SettingsConfig2;
import com.mitator.mealrecognition.mvp.controller.EventBusManager;
import com.mitator.mealrecognition.weight.offline.databinding.ActivitySettingAdvancedBinding;

public class FragmentSettingAdvanced extends BaseSFFragment<ActivitySettingAdvancedBinding, FragmentSettingAdvancedViewModel> {

    /**
     * 为界面设置viewmodel
     */
    @Override
    public int initVariableId() {
        return 4;
    }

    /**
     * 为界面设置ui
     */
    @Override
    public int initContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return R.layout.activity_setting_advanced;
    }

    /**
     * 初始化界面
     */
    @Override
    public void initView() {
        // The event is posted as a sticky event through EventBusManager, and only when
        // isLargeScreen is true; on other screens nothing is posted.
        if(FragmentNavigator.isLargeScreen(activity)){
            EventBusManager.postStickyEvent(new LeftShowStateEvent(true));
        }
        // INVISIBLE hides the back and more entries but keeps their layout space, so the title
        // stays in place.
        binding.llHeader.llGoback.setVisibility(View.INVISIBLE);
        binding.llHeader.llMore.setVisibility(View.INVISIBLE);
        binding.llHeader.tvTitle.setText(AppMethods.getStringRes( R.string.advanced_setting));
        // The product-loss block is made visible no matter what the layout's default is.
        binding.asaLlProductLoss.setVisibility(View.VISIBLE);
        // Open drawable when the stored exception-task flag is true, close drawable otherwise.
        binding.imgSettingLosspreventInnerSwitch.setImageDrawable(AppMethods.getDrawableRes(SettingsConfig2.getInstance().getProductLossConfigSetting().isExceptionTaskEnabled()?R.drawable.switch_open:R.drawable.switch_close));
        binding.llSettingLosspreventInnerSwitch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The stored flag is read again on each click rather than held in the fragment, so
                // the image always follows the saved setting.
                if(SettingsConfig2.getInstance().getProductLossConfigSetting().isExceptionTaskEnabled()){
                    SettingsConfig2.getInstance().getProductLossConfigSetting().setExceptionTaskEnabled(false);
                    binding.imgSettingLosspreventInnerSwitch.setImageDrawable(AppMethods.getDrawableRes(R.drawable.switch_close));
                }else{
                    SettingsConfig2.getInstance().getProductLossConfigSetting().setExceptionTaskEnabled(true);
                    binding.imgSettingLosspreventInnerSwitch.setImageDrawable(AppMethods.getDrawableRes(R.drawable.switch_open));
                }
            }
        });
        // The keep-days row shows only while the transaction task is enabled; GONE removes it from
        // the layout entirely.
        if(SettingsConfig2.getInstance().getProductLossConfigSetting().isTransactionTaskEnabled()){
            binding.imgSettingLosspreventTranactionSwitch.setImageDrawable(AppMethods.getDrawableRes(R.drawable.switch_open));
            binding.llSettingLosspreventTransactionKeepdays.setVisibility(View.VISIBLE);
        }else{
            binding.imgSettingLosspreventTranactionSwitch.setImageDrawable(AppMethods.getDrawableRes(R.drawable.switch_close));
            binding.llSettingLosspreventTransactionKeepdays.setVisibility(View.GONE);
        }

        binding.llSettingLosspreventTransactionSwitch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Mirrors the initial branch: disabling draws the close image and hides the row,
                // enabling draws the open image and shows it.
                if(SettingsConfig2.getInstance().getProductLossConfigSetting().isTransactionTaskEnabled()){
                    SettingsConfig2.getInstance().getProductLossConfigSetting().setTransactionTaskEnabled(false);
                    binding.imgSettingLosspreventTranactionSwitch.setImageDrawable(AppMethods.getDrawableRes(R.drawable.switch_close));
                    binding.llSettingLosspreventTransactionKeepdays.setVisibility(View.GONE);
                }else{
                    SettingsConfig2.getInstance().getProductLossConfigSetting().setTransactionTaskEnabled(true);
                    binding.imgSettingLosspreventTranactionSwitch.setImageDrawable(AppMethods.getDrawableRes(R.drawable.switch_open));
                    binding.llSettingLosspreventTransactionKeepdays.setVisibility(View.VISIBLE);
                }
            }
        });


    }

    @Override
    public String getTitle() {
        // Reads the same string resource used for the header title, through the application's
        // resources.
        return App.getInstance().getResources().getString(R.string.advanced_setting);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

}
