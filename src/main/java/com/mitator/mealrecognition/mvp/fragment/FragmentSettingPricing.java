/*
 * Builds the pricing settings screen from stored settings and lets the user change them there. On
 * setup it fills the header, shows or hides three unit rows based on the display setting, and
 * draws the allow-change-prices switch from the helper setting. Two tap handlers write straight to
 * the SettingsConfig2 singleton and update the views in the same step. One is a six-tap gesture on
 * the title that flips the unit-row flag. The other is the change-price row, which flips that
 * flag. Because of this, the stored flags and what is on screen stay matched.
 */
package com.mitator.mealrecognition.mvp.fragment;

import android.os.Bundle;
import android.util.Log;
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
import com.mitator.mealrecognition.weight.offline.databinding.ActivitySettingPricingBinding;

public class FragmentSettingPricing extends BaseSFFragment<ActivitySettingPricingBinding, FragmentSettingPricingViewModel> {

    /**
     * Static, so all instances share the count and it survives leaving the screen: four taps,
     * leave, come back, and two more taps still reach 6 and trigger the toggle.
     */
    public static int clickCount;

    @Override
    public void initView() {
        // Sent only when this fragment is the root of the activity's navigation, and posted sticky
        // so subscribers that register later still receive it.
        if (FragmentNavigator.isRootFragment(activity)) {
            EventBusManager.postStickyEvent(new LeftShowStateEvent(true));
        }

        // INVISIBLE rather than GONE keeps the space of these header buttons, so the title stays
        // where the layout puts it.
        binding.llHeader.llGoback.setVisibility(View.INVISIBLE);
        binding.llHeader.llMore.setVisibility(View.INVISIBLE);
        binding.llHeader.tvTitle.setText(AppMethods.getStringRes(R.string.setting_pricing_settings));

        // Tapping the title six times toggles the hidden unit settings
        binding.llHeader.tvTitle.setOnClickListener(v -> {
            clickCount++;
            Log.e("count", clickCount + "");
            // The exact check against 6, followed by the reset at the end, makes every sixth tap
            // toggle. The visibility is chosen from the flag before it is flipped: if the flag is
            // true the rows are hidden and the flag becomes false.
            if (clickCount == 6) {
                if (SettingsConfig2.getInstance().getDisplaySetting().getShowTransUnitSetting()) {
                    binding.llWeighingUnit.setVisibility(View.GONE);
                    binding.llDisplayWeighingUnit.setVisibility(View.GONE);
                    binding.llDisplayPricingUnit.setVisibility(View.GONE);
                } else {
                    binding.llWeighingUnit.setVisibility(View.VISIBLE);
                    binding.llDisplayWeighingUnit.setVisibility(View.VISIBLE);
                    binding.llDisplayPricingUnit.setVisibility(View.VISIBLE);
                }

                SettingsConfig2.getInstance().getDisplaySetting().setShowTransUnitSetting(!SettingsConfig2.getInstance().getDisplaySetting().getShowTransUnitSetting());
                clickCount = 0;
            }
        });

        // Initial visibility follows the stored flag directly, which is the reverse of the tap
        // handler, since that handler acts before it inverts the flag.
        if (SettingsConfig2.getInstance().getDisplaySetting().getShowTransUnitSetting()) {
            binding.llWeighingUnit.setVisibility(View.VISIBLE);
            binding.llDisplayWeighingUnit.setVisibility(View.VISIBLE);
            binding.llDisplayPricingUnit.setVisibility(View.VISIBLE);
        } else {
            binding.llWeighingUnit.setVisibility(View.GONE);
            binding.llDisplayWeighingUnit.setVisibility(View.GONE);
            binding.llDisplayPricingUnit.setVisibility(View.GONE);
        }
        // The switch icon mirrors the stored flag: the closed drawable for false and the open
        // drawable for true.
        if (!SettingsConfig2.getInstance().getHelperSetting().getAllowChangePrices()) {
            binding.imgAllowAllProductChangePrice.setImageDrawable(activity.getResources().getDrawable(R.drawable.switch_close));
        } else {
            binding.imgAllowAllProductChangePrice.setImageDrawable(activity.getResources().getDrawable(R.drawable.switch_open));
        }
        binding.llAllowAllProductChangePrice.setOnClickListener(v -> {
            toggleAllowChangePrice(v);
        });

    }

    /**
     * Reads the stored flag, writes its inverse and swaps the icon to match, so repeated taps
     * alternate between the two states.
     */
    private void toggleAllowChangePrice(View v) {
        if (SettingsConfig2.getInstance().getHelperSetting().getAllowChangePrices()) {
            binding.imgAllowAllProductChangePrice.setImageDrawable(activity.getResources().getDrawable(R.drawable.switch_close));
            SettingsConfig2.getInstance().getHelperSetting().setAllowChangePrices(false);
        } else {
            SettingsConfig2.getInstance().getHelperSetting().setAllowChangePrices(true);
            binding.imgAllowAllProductChangePrice.setImageDrawable(activity.getResources().getDrawable(R.drawable.switch_open));
        }
    }

    @Override
    public int initContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return R.layout.activity_setting_pricing;
    }

    @Override
    public int initVariableId() {
        return 4;
    }

    @Override
    public String getTitle() {
        // Same string resource as the header title set in initView, resolved through the
        // application context rather than the fragment's activity.
        return App.getAppContext().getResources().getString(R.string.setting_pricing_settings);
    }

    @Override
    public void onStart() {
        super.onStart();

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
    public void onStop() {
        super.onStop();
    }
}
