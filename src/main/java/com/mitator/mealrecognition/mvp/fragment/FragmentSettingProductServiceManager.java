/*
 * Builds the product service management settings screen, a fragment whose view binding and view
 * model come from BaseSFFragment. initView sets up the header, whose back button opens the quick
 * setup screen. It then mirrors the ShangQi10 flag from the shared SettingsConfig2 product
 * settings in a switch image and lets a row tap flip it. The message key and ShangQi10 rows appear
 * only when the stored product service is the SIXUN type.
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
import com.mitator.mealrecognition.config.SettingConfig2Emun;
import com.mitator.mealrecognition.config.SettingsConfig2;
import com.mitator.mealrecognition.weight.offline.databinding.ActivitySettingsProductServiceManagerBinding;

/**
 * Description : 产品服务管理
 */
public class FragmentSettingProductServiceManager extends BaseSFFragment<ActivitySettingsProductServiceManagerBinding, FragmentSettingProductServiceManagerViewModel> {

    @Override
    public void initView() {
        binding.llHeader.llGoback.setVisibility(View.VISIBLE);
        // INVISIBLE hides the more button but keeps its space in the header layout.
        binding.llHeader.llMore.setVisibility(View.INVISIBLE);
        binding.llHeader.tvTitle.setText(AppMethods.getStringRes(R.string.setting_quick_setup_scale_product_service));
        binding.llHeader.llGoback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens a new quick setup fragment instead of returning to an earlier instance.
                FragmentNavigator.navigateTo(activity, new FragmentSettingQuickSetup());
            }
        });

        // Sets the starting switch image from the stored flag, so the screen matches the setting
        // when first shown.
        if (!SettingsConfig2.getInstance().getProductsSetting().getShangQi10()) {
            binding.imgShangqi10.setImageDrawable(activity.getResources().getDrawable(R.drawable.switch_close));
        } else {
            binding.imgShangqi10.setImageDrawable(activity.getResources().getDrawable(R.drawable.switch_open));
        }

        binding.llShangqi10.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the current flag on each tap and writes its inverse together with the
                // matching image, so image and setting stay in step; for example, true becomes
                // false and shows the closed switch.
                if (SettingsConfig2.getInstance().getProductsSetting().getShangQi10()) {
                    binding.imgShangqi10.setImageDrawable(activity.getResources().getDrawable(R.drawable.switch_close));
                    SettingsConfig2.getInstance().getProductsSetting().setShangQi10(false);
                } else {
                    binding.imgShangqi10.setImageDrawable(activity.getResources().getDrawable(R.drawable.switch_open));
                    SettingsConfig2.getInstance().getProductsSetting().setShangQi10(true);
                }
            }
        });

        // Only SIXUN shows both rows; for any other service, GONE removes them from the layout,
        // though the tap listener set above stays attached.
        if(SettingsConfig2.getInstance().getProductsSetting().getProductService().equals(SettingConfig2Emun.productServiceType.SIXUN.getName())){
            binding.llMessageKey.setVisibility(View.VISIBLE);
            binding.llShangqi10.setVisibility(View.VISIBLE);
        }else{
            binding.llMessageKey.setVisibility(View.GONE);
            binding.llShangqi10.setVisibility(View.GONE);
        }
    }

    @Override
    public int initContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return R.layout.activity_settings_product_service_manager;
    }

    @Override
    public int initVariableId() {
        // data binding variable id of the view model
        return 4;
    }

    @Override
    public String getTitle() {
        // Uses the same string resource as the header title, read through the application instance
        // rather than the fragment's activity.
        return App.getInstance().getResources().getString(R.string.setting_quick_setup_scale_product_service);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
