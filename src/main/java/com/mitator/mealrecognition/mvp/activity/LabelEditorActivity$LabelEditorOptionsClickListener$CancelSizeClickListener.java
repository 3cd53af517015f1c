package com.mitator.mealrecognition.mvp.activity;

import android.view.View;

/**
 * Negative button of the size dialog. It does nothing, so cancelling leaves width and height as
 * they were.
 */
public class LabelEditorActivity$LabelEditorOptionsClickListener$CancelSizeClickListener implements View.OnClickListener {
    public final LabelEditorActivity$LabelEditorOptionsClickListener optionsListener;

    public LabelEditorActivity$LabelEditorOptionsClickListener$CancelSizeClickListener(LabelEditorActivity$LabelEditorOptionsClickListener optionsListener) {
        this.optionsListener = optionsListener;
    }

    @Override
    public void onClick(View v) {
    }

}
