package com.mitator.mealrecognition.mvp.activity;

import com.mitator.dialoglibrary.ActionSheetDialog;

/**
 * Sheet item that sets the current label's rotation to 0 and reposts it. Unlike the number items,
 * it makes no duplicate check.
 */
public class LabelEditorActivity$LabelEditorOptionsClickListener$LabelRotateZeroItemClickListener implements ActionSheetDialog.OnSheetItemClickListener {
    public final LabelEditorActivity$LabelEditorOptionsClickListener optionsListener;

    public LabelEditorActivity$LabelEditorOptionsClickListener$LabelRotateZeroItemClickListener(LabelEditorActivity$LabelEditorOptionsClickListener optionsListener) {
        this.optionsListener = optionsListener;
    }

    @Override
    public void onClick(int which) {
        LabelEditorActivity.getViewModel(optionsListener.activity)
                .getCurrentLabel().rotation = 0;
        LabelEditorActivity.getViewModel(optionsListener.activity).getLabelLiveData().postValue(LabelEditorActivity.getViewModel(optionsListener.activity).getCurrentLabel());
    }
}
