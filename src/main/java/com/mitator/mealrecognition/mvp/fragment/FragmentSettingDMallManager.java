/*
 * Settings screen with one switch for the study-mode flag returned by getDMallSetting. The switch
 * image is drawn from the stored flag, and each click flips that flag in SettingsConfig2. Turning
 * study mode off also sets recognize-by-weight-stable to true. The title is a hard-coded literal,
 * used both in the header and in getTitle.
 */
package com.mitator.mealrecognition.mvp.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.mitator.fresh_v3.R;
import com.mitator.mealrecognition.base.BaseSFFragment;
import com.mitator.mealrecognition.config.SettingsConfig2;
import com.mitator.mealrecognition.weight.offline.databinding.ActivitySettingsDmallManagerBinding;

public class FragmentSettingDMallManager extends BaseSFFragment<ActivitySettingsDmallManagerBinding, FragmentSettingDMallManagerViewModel> {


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
        return R.layout.activity_settings_dmall_manager;
    }

    /**
     * 初始化界面
     */
    @Override
    public void initView() {
        binding.llHeader.llGoback.setVisibility(View.INVISIBLE);
        binding.llHeader.llMore.setVisibility(View.INVISIBLE);
        // A literal rather than a string resource; getTitle returns the same text and must be kept
        // in step with it.
        binding.llHeader.tvTitle.setText("多点设置");

        if(SettingsConfig2.getInstance().getDMallSetting().isUseStudyMode()){
            binding.imgOpenStudy.setImageDrawable(activity.getResources().getDrawable(R.drawable.switch_open));
        }else{
            binding.imgOpenStudy.setImageDrawable(activity.getResources().getDrawable(R.drawable.switch_close));
        }

        binding.llOpenStudy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The pre-click value is captured once, so the branch and the final write both use
                // it; for example, true draws switch_close, sets weight-stable to true and stores
                // false.
                final boolean tmpEnableStudy=SettingsConfig2.getInstance().getDMallSetting().isUseStudyMode();
                if(tmpEnableStudy){
                    binding.imgOpenStudy.setImageDrawable(activity.getResources().getDrawable(R.drawable.switch_close));
                    // Only the turn-off path touches the recognize setting; turning study mode on
                    // leaves weight-stable as it was.
                    SettingsConfig2.getInstance().getRecognizeSetting().setRecognizeByWeightStable(true);
                }else{
                    binding.imgOpenStudy.setImageDrawable(activity.getResources().getDrawable(R.drawable.switch_open));
                }
                SettingsConfig2.getInstance().getDMallSetting().setUseStudyMode(!tmpEnableStudy);
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
    @Override
    public String getTitle() {
        // Same literal as the header title set in initView.
        return "多点设置";
    }
}
