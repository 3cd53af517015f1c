package com.mitator.mealrecognition.mvp.activity;

import com.mitator.dialoglibrary.ActionSheetDialog;

/**
 * Sheet item that sets the current label's rotation to 180 and reposts it. It makes no duplicate
 * check.
 */
public class LabelEditorActivity$LabelEditorOptionsClickListener$LabelRotate180ItemClickListener implements ActionSheetDialog.OnSheetItemClickListener {
    public final LabelEditorActivity$LabelEditorOptionsClickListener optionsListener;

    public LabelEditorActivity$LabelEditorOptionsClickListener$LabelRotate180ItemClickListener(LabelEditorActivity$LabelEditorOptionsClickListener optionsListener) {
        this.optionsListener = optionsListener;
    }

    @Override
    public void onClick(int which) {
        LabelEditorActivity.getViewModel(optionsListener.activity)
                .getCurrentLabel().rotation = 180;
        LabelEditorActivity.getViewModel(optionsListener.activity)
                .getLabelLiveData().postValue(LabelEditorActivity.getViewModel(optionsListener.activity).getCurrentLabel());
    }
}
