package com.mitator.mealrecognition.mvp.fragment;

import android.view.View;
import android.widget.TextView;
import com.fensaza.plu.PluConfigManager;
import com.mitator.cameralibrary.camera.SFCameraConfig;
import com.mitator.dialoglibrary.ActionSheetDialog;
import com.mitator.fresh_v3.R;
import com.mitator.mealrecognition.App;
import com.mitator.mealrecognition.base.BaseSFFragment;
import com.mitator.mealrecognition.config.AppMethods;
import com.mitator.mealrecognition.config.SettingConfig2Emun;
import com.mitator.mealrecognition.config.SettingsConfig2;
import com.mitator.mealrecognition.mvp.model.BarcodeSet.BarCodeInfoListener;
import com.mitator.mealrecognition.weight.offline.databinding.ActivitySettingQuickSetupBinding;

/**
 * 快捷设置界面
 */
public class FragmentSettingQuickSetup extends BaseSFFragment<ActivitySettingQuickSetupBinding, FragmentSettingQuickSetupViewModel> implements View.OnClickListener, BarCodeInfoListener {

    public SFCameraConfig cameraConfig;
    public int index;
    public int selectedIndex = 0;
    public Boolean confirmed = Boolean.FALSE;
    public String barcodeText = "";

    /**
     * Adds a label verification option to the sheet; picking it shows its name
     * and stores it as the label code verification.
     */
    private void addLabelVerificationItem(ActionSheetDialog dialog, TextView textView, SettingConfig2Emun.labelVerification verification) {
        dialog.addSheetItem(verification.getName(), ActionSheetDialog.SheetItemColor.Black,
                new ActionSheetDialog.OnSheetItemClickListener() {
                    @Override
                    public void onClick(int which) {
                        textView.setText(verification.getName());
                        // Choosing any verification option also switches label format on, even if
                        // it was off before.
                        SettingsConfig2.getInstance().getLabelSetting().setLableFormat(Boolean.TRUE);
                        // The code, not the displayed name, is what gets stored.
                        SettingsConfig2.getInstance().getLabelSetting().setLableCodeVerification(verification.getCode());
                    }
                });
    }

    /**
     * Toggles the DaHua PLU switch and keeps the settings and the PLU config in sync.
     */
    private void toggleDaHuaPlu(View view) {
        // The stored value decides the direction. The icon, the settings value and the PLU config
        // are all set to its opposite, so the three stay in agreement.
        if (SettingsConfig2.getInstance().getHelperSetting().getUseDaHuaPlu()) {
            binding.imgDahuaPlu.setImageDrawable(AppMethods.getDrawableRes(R.drawable.switch_close));
            SettingsConfig2.getInstance().getHelperSetting().setUseDaHuaPlu(Boolean.FALSE);
            // The PLU config field is written alongside the setting. Changing only one would leave
            // the two holding different values.
            PluConfigManager.getInstance(App.getInstance()).getConfig().useDaHuaPlu = false;
        } else {
            binding.imgDahuaPlu.setImageDrawable(AppMethods.getDrawableRes(R.drawable.switch_open));
            SettingsConfig2.getInstance().getHelperSetting().setUseDaHuaPlu(Boolean.TRUE);
            PluConfigManager.getInstance(App.getInstance()).getConfig().useDaHuaPlu = true;
        }
    }

}
