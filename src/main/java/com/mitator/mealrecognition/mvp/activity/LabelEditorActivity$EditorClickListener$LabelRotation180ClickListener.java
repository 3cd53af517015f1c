package com.mitator.mealrecognition.mvp.activity;

import com.mitator.dialoglibrary.ActionSheetDialog;

/**
 * Sets the current text item's rotation to 180. This edits a text item, not the label, so it posts
 * false to the refresh event instead of reposting the label.
 */
public class LabelEditorActivity$EditorClickListener$LabelRotation180ClickListener implements ActionSheetDialog.OnSheetItemClickListener {
    public final LabelEditorActivity$EditorClickListener editorListener;

    public LabelEditorActivity$EditorClickListener$LabelRotation180ClickListener(LabelEditorActivity$EditorClickListener editorListener) {
        this.editorListener = editorListener;
    }

    @Override
    public void onClick(int which) {
        LabelEditorActivity.getCurrentTextItem(editorListener.activity)
                .rotation = 180;
        LabelEditorActivity.getViewModel(editorListener.activity)
                .getRefreshEvent()
                .postValue(false);
    }
}
