package com.mitator.mealrecognition.mvp.activity;

import com.mitator.dialoglibrary.ActionSheetDialog;

/**
 * Sets the current text item's alignment to code 2. It then posts false to the refresh event so
 * the editor redraws the item.
 */
public class LabelEditorActivity$EditorClickListener$LabelAlignmentCode2ClickListener implements ActionSheetDialog.OnSheetItemClickListener {
    public final LabelEditorActivity$EditorClickListener editorListener;

    public LabelEditorActivity$EditorClickListener$LabelAlignmentCode2ClickListener(LabelEditorActivity$EditorClickListener editorListener) {
        this.editorListener = editorListener;
    }

    @Override
    public void onClick(int which) {
        LabelEditorActivity.getCurrentTextItem(editorListener.activity)
                .alignment = 2;
        LabelEditorActivity.getViewModel(editorListener.activity)
                .getRefreshEvent()
                .postValue(false);
    }
}
