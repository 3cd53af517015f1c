package com.mitator.mealrecognition.mvp.activity;

import com.mitator.dialoglibrary.ActionSheetDialog;

/**
 * Sets the current text item's rotation to 270. This edits a text item, so it posts false to the
 * refresh event instead of reposting the label.
 */
public class LabelEditorActivity$EditorClickListener$LabelRotation270ClickListener implements ActionSheetDialog.OnSheetItemClickListener {
    public final LabelEditorActivity$EditorClickListener editorListener;

    public LabelEditorActivity$EditorClickListener$LabelRotation270ClickListener(LabelEditorActivity$EditorClickListener editorListener) {
        this.editorListener = editorListener;
    }

    @Override
    public void onClick(int which) {
        LabelEditorActivity.getCurrentTextItem(editorListener.activity)
                .rotation = 270;
        LabelEditorActivity.getViewModel(editorListener.activity)
                .getRefreshEvent()
                .postValue(false);
    }
}
