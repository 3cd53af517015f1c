package com.mitator.mealrecognition.mvp.activity;

import com.mitator.dialoglibrary.ActionSheetDialog;

/**
 * Sets the current text item's rotation to 90. This edits a text item, so it posts false to the
 * refresh event instead of reposting the label.
 */
public class LabelEditorActivity$EditorClickListener$LabelRotation90ClickListener implements ActionSheetDialog.OnSheetItemClickListener {
    public final LabelEditorActivity$EditorClickListener editorListener;

    public LabelEditorActivity$EditorClickListener$LabelRotation90ClickListener(LabelEditorActivity$EditorClickListener editorListener) {
        this.editorListener = editorListener;
    }

    @Override
    public void onClick(int which) {
        LabelEditorActivity.getCurrentTextItem(editorListener.activity)
                .rotation = 90;
        LabelEditorActivity.getViewModel(editorListener.activity)
                .getRefreshEvent()
                .postValue(false);
    }
}
