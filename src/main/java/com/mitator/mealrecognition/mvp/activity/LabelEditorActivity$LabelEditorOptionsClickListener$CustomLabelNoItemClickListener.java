package com.mitator.mealrecognition.mvp.activity;

import com.mitator.dialoglibrary.ActionSheetDialog;

/**
 * Sheet item that only opens the custom number dialog. The duplicate check runs when that dialog
 * is confirmed.
 */
public class LabelEditorActivity$LabelEditorOptionsClickListener$CustomLabelNoItemClickListener implements ActionSheetDialog.OnSheetItemClickListener {
    public final LabelEditorActivity$LabelEditorOptionsClickListener optionsListener;

    public LabelEditorActivity$LabelEditorOptionsClickListener$CustomLabelNoItemClickListener(LabelEditorActivity$LabelEditorOptionsClickListener optionsListener) {
        this.optionsListener = optionsListener;
    }

    @Override
    public void onClick(int which) {
        LabelEditorActivity$LabelEditorOptionsClickListener.openCustomNumberDialog(optionsListener);
    }

}
