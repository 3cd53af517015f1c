/*
 * Handles a tap on one theme entry in the display settings sheet. Picking the current theme only
 * re-sets the observable. Picking non-AI mode first shows a warning, and its confirm button
 * applies the theme via StyleConfirmListener. Any other theme is applied at once, which saves it
 * and restarts the main activity.
 */
package com.mitator.mealrecognition.mvp.fragment;

import android.util.Log;

import com.fensaza.alertdialog.AlertDialogBuilder2;
import com.mitator.dialoglibrary.ActionSheetDialog;
import com.mitator.mealrecognition.config.SettingConfig2Emun;

public class StyleItemClickListener implements ActionSheetDialog.OnSheetItemClickListener {
    public final FragmentSettingDisplayViewModel viewModel;
    public final SettingConfig2Emun.appStyle style;
    public StyleItemClickListener(FragmentSettingDisplayViewModel viewModel, SettingConfig2Emun.appStyle style) {
        this.viewModel = viewModel;
        this.style = style;
    }
    @Override
    public void onClick(int which) {
        Log.e("appStyle：当前选中",style.getName());
        // The early return avoids a restart when the selection is unchanged.
        if (style.getName().equals(viewModel.appThemeStyle.get())) {
            viewModel.appThemeStyle.set(style.getName());
            return;
        }
        if (style.getName().equals(SettingConfig2Emun.appStyle.NonAIMode.getName())) {
            // Warns that non-AI mode produces no product learning data, weighing reports or
            // loss-prevention reports. Closing the warning without confirming keeps the old theme.
            new AlertDialogBuilder2(FragmentSettingDisplayViewModel.getHostActivity(viewModel))
                    .build()
                    .setCancelable(true)
                    .setTitle("提示")
                    .setMsg("使用非AI模式时，不会产生商品的学习数据,打秤报表，防损报表")
                    .setPosButton("确定",
                            new StyleConfirmListener(this))
                    .show();
        } else {
            FragmentSettingDisplayViewModel.applyAppStyle(viewModel, style.getName());
        }
    }
}
