package com.mitator.mealrecognition.mvp.activity;

import com.fensaza.common.ToastUtil;
import com.mitator.dialoglibrary.ActionSheetDialog;
import com.mitator.fresh_v3.R;
import com.mitator.mealrecognition.config.AppMethods;

/**
 * Sheet item that gives the current label the fixed number -103. The label list may hold it only
 * once.
 */
public class LabelEditorActivity$LabelEditorOptionsClickListener$MultyLabelItemClickListener implements ActionSheetDialog.OnSheetItemClickListener {
    public final LabelEditorActivity$LabelEditorOptionsClickListener optionsListener;

    public LabelEditorActivity$LabelEditorOptionsClickListener$MultyLabelItemClickListener(LabelEditorActivity$LabelEditorOptionsClickListener optionsListener) {
        this.optionsListener = optionsListener;
    }

    @Override
    public void onClick(int which) {
        // Checks the whole list first, so on a duplicate the current label keeps its number and
        // only a toast is shown.
        if (LabelEditorActivity.getViewModel(optionsListener.activity).getLabelList().haveLabel(String.valueOf(-103))) {
            ToastUtil.showLongToast(AppMethods.getStringRes(R.string.multiple_products_with_one_label_already_present));
            return;
        }
        LabelEditorActivity.getViewModel(optionsListener.activity)
                .getCurrentLabel()
                .labelNo = String.valueOf(-103);
        LabelEditorActivity.getViewModel(optionsListener.activity).getLabelLiveData().postValue(LabelEditorActivity.getViewModel(optionsListener.activity).getCurrentLabel());
    }

}
