package com.mitator.mealrecognition.mvp.activity;

import com.fensaza.common.ToastUtil;
import com.mitator.dialoglibrary.ActionSheetDialog;
import com.mitator.fresh_v3.R;
import com.mitator.mealrecognition.config.AppMethods;

/**
 * Sheet item that sets the number "0". Only one label in the list may have it, which haveLabel
 * enforces.
 */
public class LabelEditorActivity$LabelEditorOptionsClickListener$DefaultLabelItemClickListener implements ActionSheetDialog.OnSheetItemClickListener {
    public final LabelEditorActivity$LabelEditorOptionsClickListener optionsListener;

    public LabelEditorActivity$LabelEditorOptionsClickListener$DefaultLabelItemClickListener(LabelEditorActivity$LabelEditorOptionsClickListener optionsListener) {
        this.optionsListener = optionsListener;
    }

    @Override
    public void onClick(int which) {
        // On a duplicate, only the toast is shown and the current label keeps its number.
        if (LabelEditorActivity.getViewModel(optionsListener.activity)
                .getLabelList()
                .haveLabel("0")) {
            ToastUtil.showLongToast(AppMethods.getStringRes(R.string
                    .default_label_already_exists));
            return;
        }
        LabelEditorActivity.getViewModel(optionsListener.activity).getCurrentLabel()
                .labelNo = "0";
        LabelEditorActivity.getViewModel(optionsListener.activity).getLabelLiveData().postValue(LabelEditorActivity.getViewModel(optionsListener.activity).getCurrentLabel());
    }
}
