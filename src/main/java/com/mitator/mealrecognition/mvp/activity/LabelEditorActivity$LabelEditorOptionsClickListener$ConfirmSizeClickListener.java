package com.mitator.mealrecognition.mvp.activity;

import android.text.TextUtils;
import android.view.View;

import com.fensaza.dialog.DoubleInputDialog;
import com.fensaza.common.ToastUtil;
import com.mitator.fresh_v3.R;
import com.mitator.mealrecognition.config.AppMethods;

/**
 * Positive button of the size dialog. The first field sets the width and the second the height,
 * each stored multiplied by 8.
 */
public class LabelEditorActivity$LabelEditorOptionsClickListener$ConfirmSizeClickListener implements View.OnClickListener {
    public final LabelEditorActivity$LabelEditorOptionsClickListener optionsListener;
    public final DoubleInputDialog sizeDialog;

    public LabelEditorActivity$LabelEditorOptionsClickListener$ConfirmSizeClickListener(LabelEditorActivity$LabelEditorOptionsClickListener optionsListener, DoubleInputDialog sizeDialog) {
        this.optionsListener = optionsListener;
        this.sizeDialog = sizeDialog;
    }

    @Override
    public void onClick(View v) {
        // Both fields must be filled. If either is empty, neither size changes.
        if (TextUtils.isEmpty(sizeDialog.getOneText()) || TextUtils.isEmpty(sizeDialog.getTwoText())) {
            ToastUtil.showShortToast(AppMethods.getStringRes(R.string.input_is_empty));
            return;
        }

        // Example: inputs 40 and 30 store width 320 and height 240. The width is assigned before
        // the height is parsed, so if the second parse throws, the new width stays but nothing is
        // reposted.
        try {
            LabelEditorActivity.getViewModel(optionsListener.activity)
                    .getCurrentLabel()
                    .width = Integer.parseInt(sizeDialog.getOneText()) * 8;
            LabelEditorActivity.getViewModel(optionsListener.activity)
                    .getCurrentLabel()
                    .height = Integer.parseInt(sizeDialog.getTwoText()) * 8;
            LabelEditorActivity.getViewModel(optionsListener.activity).getLabelLiveData().postValue(LabelEditorActivity.getViewModel(optionsListener.activity).getCurrentLabel());
        } catch (Exception e) {
            ToastUtil.showLongToast(String.format(AppMethods.getStringRes(R.string.input_lable_excepttion), sizeDialog.getOneText(),
                    sizeDialog.getTwoText(), e.getMessage() + ""));
        }


    }
}
