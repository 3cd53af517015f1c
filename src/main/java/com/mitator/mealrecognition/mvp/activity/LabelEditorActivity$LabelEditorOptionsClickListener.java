package com.mitator.mealrecognition.mvp.activity;

import android.text.InputType;
import android.view.View;

import com.fensaza.dialog.DoubleInputDialog;
import com.fensaza.common.ToastUtil;
import com.mitator.dialoglibrary.ActionSheetDialog;
import com.mitator.dialoglibrary.InputDialog;
import com.mitator.fresh_v3.R;
import com.mitator.mealrecognition.config.AppMethods;

/**
 * Routes taps on the label option panel to one dialog or sheet per property. Every edit is written
 * into the view model's current label and then reposted through its label LiveData so observers
 * redraw.
 */
public class LabelEditorActivity$LabelEditorOptionsClickListener implements View.OnClickListener {
    /**
     * Left empty: cancelling the name dialog changes nothing on the label.
     */
    public static void onNameDialogCancel(View v) {
    }

    /**
     * Left empty: cancelling the number dialog keeps the label's previous number.
     */
    public static void onNumberDialogCancel(View v) {
    }

    /**
     * Static entry point used by the custom-number sheet item to open the number dialog on this
     * listener.
     */
    public static void openCustomNumberDialog(LabelEditorActivity$LabelEditorOptionsClickListener listener) {
        listener.showCustomNumberDialog();
    }

    public final LabelEditorActivity activity;

    public LabelEditorActivity$LabelEditorOptionsClickListener(LabelEditorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The panel is hidden before the switch, so even an unmatched view id closes it.
        LabelEditorActivity.setOptionPanelVisible(activity, false);
        switch (v.getId()) {
            // Each option has a text view and a button, and both open the same editor.
            case R.id.ilept_tv_label_no:
            case R.id.ilept_tv_label_no_button:
                showLabelNoSheet();
                break;
            case R.id.ilept_tv_label_name:
            case R.id.ilept_tv_label_name_button:
                showLabelNameDialog();
                break;
            case R.id.ilept_tv_label_size:
            case R.id.ilept_tv_label_size_button:
                showLabelSizeDialog();
                break;
            case R.id.ilept_tv_label_rotate:
            case R.id.ilept_tv_label_rotate_button:
                showLabelRotationSheet();
                break;
            default:
                break;
        }
    }

    /**
     * Offers only 0 and 180. The selected item is built as the rotation plus the same unit suffix
     * the items use.
     */
    public final void showLabelRotationSheet() {
        new ActionSheetDialog(activity).build()
                .setCancelText(AppMethods.getStringRes(R.string.cancel))
                .setTitle(AppMethods.getStringRes(R.string.please_select_the_label_rotation_angle))
                .setCancelable(true)
                .setSelectedItem(LabelEditorActivity.getViewModel(activity)
                        .getCurrentLabel()
                        .rotation + AppMethods.getStringRes(R.string.linear_measure))
                .addItem("0" + AppMethods.getStringRes(R.string.linear_measure),
                        ActionSheetDialog.SheetItemColor.Black,
                        new LabelEditorActivity$LabelEditorOptionsClickListener$LabelRotateZeroItemClickListener(this))
                .addItem("180" + AppMethods.getStringRes(R.string.linear_measure),
                        ActionSheetDialog.SheetItemColor.Black,
                        new LabelEditorActivity$LabelEditorOptionsClickListener$LabelRotate180ItemClickListener(this))
                .show();
    }

    /**
     * Both fields are numeric and at most three digits long, so the parsed values, even after
     * scaling, stay far inside int range.
     */
    public final void showLabelSizeDialog() {
        DoubleInputDialog labelSizeDialog = new DoubleInputDialog(LabelEditorActivity.getDialogContext(activity)).build()
                .setOneMaxLength(3)
                .setTwoMaxLength(3)
                .setOneInputType(InputType.TYPE_CLASS_NUMBER)
                .setTwoInputType(InputType.TYPE_CLASS_NUMBER);

        labelSizeDialog.setPosButton(AppMethods.getStringRes(R.string.confirm),
                        new LabelEditorActivity$LabelEditorOptionsClickListener$ConfirmSizeClickListener(this, labelSizeDialog))
                .setNegButton(AppMethods.getStringRes(R.string.cancel),
                        new LabelEditorActivity$LabelEditorOptionsClickListener$CancelSizeClickListener(this))
                .show();
    }

    /**
     * Preselects the current label's usage description among the number choices.
     */
    public final void showLabelNoSheet() {
        String usageDescription = LabelEditorActivity.getViewModel(activity)
                .getCurrentLabel()
                .getUsageDescription();
        // The title is read through the activity context's resources, while the other texts use
        // AppMethods.getStringRes.
        new ActionSheetDialog(activity).build()
                .setTitle(LabelEditorActivity.getActivityContext(activity).getResources()
                        .getString(R.string.please_select_a_tag_number))
                .setCancelable(true)
                .setCancelText(AppMethods.getStringRes(R.string.cancel))
                .setSelectedItem(usageDescription)
                .addItem(
                        AppMethods.getStringRes(R.string.forbid),
                        ActionSheetDialog.SheetItemColor.Black,
                        new LabelEditorActivity$LabelEditorOptionsClickListener$ForbidLabelItemClickListener(this))
                .addItem(
                        AppMethods.getStringRes(R.string.defaults),
                        ActionSheetDialog.SheetItemColor.Black,
                        new LabelEditorActivity$LabelEditorOptionsClickListener$DefaultLabelItemClickListener(this))
                .addItem(
                        AppMethods.getStringRes(R.string.PCS),
                        ActionSheetDialog.SheetItemColor.Black,
                        new LabelEditorActivity$LabelEditorOptionsClickListener$PcsLabelItemClickListener(this))
                .addItem(
                        AppMethods.getStringRes(R.string.WEIGHT),
                        ActionSheetDialog.SheetItemColor.Black,
                        new LabelEditorActivity$LabelEditorOptionsClickListener$WeightLabelItemClickListener(this))
                .addItem(
                        AppMethods.getStringRes(R.string.MULTY),
                        ActionSheetDialog.SheetItemColor.Black,
                        new LabelEditorActivity$LabelEditorOptionsClickListener$MultyLabelItemClickListener(this))
                .addItem(
                        AppMethods.getStringRes(R.string.used_to_specify_products),
                        ActionSheetDialog.SheetItemColor.Black,
                        new LabelEditorActivity$LabelEditorOptionsClickListener$CustomLabelNoItemClickListener(this))
                .show();
    }


    /**
     * The name is prefilled from the current label and capped at 30 characters. Confirm accepts
     * any text, including an empty one.
     */
    public final void showLabelNameDialog() {
        InputDialog labelNameDialog = new InputDialog(activity).build();

        labelNameDialog.setTitle(AppMethods.getStringRes(R.string.modify_tag_name))
                .setHint(AppMethods.getStringRes(R.string.please_enter_a_label_name))
                .setInputType(InputType.TYPE_CLASS_TEXT)
                .setText(LabelEditorActivity.getViewModel(activity)
                        .getCurrentLabel().name)
                .setMaxLength(30)
                .setCancelable(true)
                .setNegativeButton(AppMethods.getStringRes(R.string.cancel), LabelEditorActivity$LabelEditorOptionsClickListener::onNameDialogCancel)
                .setPositiveButton(AppMethods.getStringRes(R.string.confirm), (v) -> applyLabelName(labelNameDialog, v))
                .show();
    }

    /**
     * Writes the text straight into the current label and reposts it. The dialog closes only after
     * the update.
     */
    private void applyLabelName(InputDialog labelNameDialog, View v) {
        LabelEditorActivity.getViewModel(activity).getCurrentLabel().name = labelNameDialog.getText();
        LabelEditorActivity.getViewModel(activity).getLabelLiveData().postValue(LabelEditorActivity.getViewModel(activity).getCurrentLabel());
        labelNameDialog.dismissDialog();
    }

    /**
     * Cancelable is off, so this dialog closes only through its buttons. The input is numeric and
     * capped at 8 characters.
     */
    public final void showCustomNumberDialog() {
        InputDialog customLabelNoDialog = new InputDialog(activity).build();
        customLabelNoDialog.setTitle(AppMethods.getStringRes(R.string.custom_tag_number))
                .setHint(AppMethods.getStringRes(R.string.please_enter_the_tag_number))
                .setInputType(InputType.TYPE_CLASS_NUMBER)
                .setText(LabelEditorActivity.getViewModel(activity)
                        .getCurrentLabel().labelNo)
                .setMaxLength(8)
                .setCancelable(false)
                .setNegativeButton(AppMethods.getStringRes(R.string.cancel),
                        LabelEditorActivity$LabelEditorOptionsClickListener::onNumberDialogCancel)
                .setPositiveButton(AppMethods.getStringRes(R.string.confirm),
                        (v) -> applyCustomLabelNo(customLabelNoDialog, v))
                .show();
    }

    /**
     * A number already in the label list is rejected with a toast. The dialog stays open so the
     * user can change the number.
     */
    private void applyCustomLabelNo(InputDialog customLabelNoDialog, View v) {
        if (LabelEditorActivity.getViewModel(activity).getLabelList().haveLabel(customLabelNoDialog.getText())) {
            ToastUtil.showLongToast(String.format(AppMethods.getStringRes(R.string.has_exist_lable),
                    customLabelNoDialog.getText()));
            return;
        }
        LabelEditorActivity.getViewModel(activity).getCurrentLabel().labelNo =
                customLabelNoDialog.getText();
        // postValue hands the label to observers later on the main thread, not synchronously.
        LabelEditorActivity.getViewModel(activity).getLabelLiveData().postValue(LabelEditorActivity.getViewModel(activity).getCurrentLabel());

        customLabelNoDialog.dismissDialog();
    }
}
