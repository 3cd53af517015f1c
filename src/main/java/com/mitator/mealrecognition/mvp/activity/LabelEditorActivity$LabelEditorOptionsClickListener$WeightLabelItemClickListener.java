package com.mitator.mealrecognition.mvp.activity;

import com.fensaza.common.ToastUtil;
import com.mitator.dialoglibrary.ActionSheetDialog;
import com.mitator.fresh_v3.R;
import com.mitator.mealrecognition.config.AppMethods;

/**
 * Sheet item that gives the current label the fixed number -101. At most one label in the list may
 * carry it.
 */
public class LabelEditorActivity$LabelEditorOptionsClickListener$WeightLabelItemClickListener implements ActionSheetDialog.OnSheetItemClickListener {
    public final LabelEditorActivity$LabelEditorOptionsClickListener optionsListener;

    public LabelEditorActivity$LabelEditorOptionsClickListener$WeightLabelItemClickListener(LabelEditorActivity$LabelEditorOptionsClickListener optionsListener) {
        this.optionsListener = optionsListener;
    }

    @Override
    public void onClick(int which) {
        // The list is checked before anything changes, so a duplicate leaves the current label
        // untouched.
        if (LabelEditorActivity.getViewModel(optionsListener.activity)
                .getLabelList()
                .haveLabel(String.valueOf(-101))) {
            ToastUtil.showLongToast(AppMethods.getStringRes(R.string.existing_weight_tag));
            return;
        }
        LabelEditorActivity.getViewModel(optionsListener.activity)
                .getCurrentLabel()
                .labelNo = String.valueOf(-101);
        // Reposting the same label object is what tells observers the number changed.
        LabelEditorActivity.getViewModel(optionsListener.activity)
                .getLabelLiveData()
                .postValue(LabelEditorActivity.getViewModel(optionsListener.activity)
                        .getCurrentLabel());
    }

}
