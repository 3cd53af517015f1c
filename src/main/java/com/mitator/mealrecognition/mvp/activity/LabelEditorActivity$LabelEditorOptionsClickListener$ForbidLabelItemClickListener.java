package com.mitator.mealrecognition.mvp.activity;

import com.mitator.dialoglibrary.ActionSheetDialog;

/**
 * Sheet item that sets the fixed number -100. Unlike the other fixed numbers, it has no haveLabel
 * check, so several labels can end up with it.
 */
public class LabelEditorActivity$LabelEditorOptionsClickListener$ForbidLabelItemClickListener implements ActionSheetDialog.OnSheetItemClickListener {
    public final LabelEditorActivity$LabelEditorOptionsClickListener optionsListener;

    public LabelEditorActivity$LabelEditorOptionsClickListener$ForbidLabelItemClickListener(LabelEditorActivity$LabelEditorOptionsClickListener optionsListener) {
        this.optionsListener = optionsListener;
    }

    @Override
    public void onClick(int which) {
        LabelEditorActivity.getViewModel(optionsListener.activity)
                .getCurrentLabel()
                .labelNo = String.valueOf(-100);
        LabelEditorActivity.getViewModel(optionsListener.activity).getLabelLiveData().postValue(LabelEditorActivity.getViewModel(optionsListener.activity).getCurrentLabel());
    }
}
