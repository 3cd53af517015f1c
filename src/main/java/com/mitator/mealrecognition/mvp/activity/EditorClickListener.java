/*
 * Handles taps in the label editor by changing the currently selected label item and then posting
 * false on the view model's refresh event so the editor redraws. Every action first asks
 * LabelEditorActivity's static helpers for the selected item, and with none selected it only shows
 * a toast. Size, width and height buttons step a field by one at once. Rotation, alignment, date
 * format and text open an action sheet or input dialog, and the chosen item's listener or the
 * confirm button writes the new value. Each write happens before the refresh is posted, so an
 * observer of the event reads the updated item.
 */
package com.mitator.mealrecognition.mvp.activity;

import static com.mitator.mealrecognition.mvp.activity.LabelEditorActivity.getActivityContext;
import static com.mitator.mealrecognition.mvp.activity.LabelEditorActivity.getLabelItem;
import static com.mitator.mealrecognition.mvp.activity.LabelEditorActivity.getViewModel;

import android.text.InputType;
import android.view.View;

import com.fensaza.common.ToastUtil;
import com.mitator.dialoglibrary.ActionSheetDialog;
import com.mitator.dialoglibrary.ActionSheetDialog.OnSheetItemClickListener;
import com.mitator.dialoglibrary.InputDialog;
import com.mitator.fresh_v3.R;
import com.mitator.label_engine.library.config.SFLabelConstants;
import com.mitator.mealrecognition.config.AppMethods;

/**
 * @className EditorClickListener
 * @description 编辑器点击事件监听器
 */
public class EditorClickListener implements View.OnClickListener {
    /**
     * The editor whose selected item and view model are looked up on every call through the
     * statically imported getters; it is also the context handed to each dialog.
     */
    LabelEditorActivity activity;

    public EditorClickListener(LabelEditorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Guards every branch below, including those that only open a dialog, since the dialogs
        // read the item at once for the preselected value or prefilled text. The dialog listeners
        // fetch the item again when clicked rather than keeping this one, so they act on whatever
        // is selected at that moment.
        if (getLabelItem(activity)  == null) {
            ToastUtil.showShortToast(AppMethods.getStringRes(R.string.please_select_the_label_entry_to_modify));
            return;
        }
        // Each dialog action is bound to two view ids, so either one opens the same dialog. Ids
        // not listed match no case and do nothing.
        switch (v.getId()) {
            case R.id.ilept_tv_text_size_add:
                // Steps by exactly one, with no bound checked here; for example a font size of 12
                // becomes 13, and pressing reduce at 1 gives 0. Posting false on the refresh event
                // is the signal every edit in this class sends.
                getLabelItem(activity).fontSize++;
                getViewModel(activity).getRefreshEvent().postValue(false);
                break;
            case R.id.ilept_tv_text_size_reduce:
                getLabelItem(activity).fontSize--;
                getViewModel(activity).getRefreshEvent().postValue(false);
                break;
            case R.id.ilept_tv_height_add:
                getLabelItem(activity).height++;
                getViewModel(activity).getRefreshEvent().postValue(false);
                break;
            case R.id.ilept_tv_height_reduce:
                getLabelItem(activity).height--;
                getViewModel(activity).getRefreshEvent().postValue(false);
                break;
            case R.id.ilept_tv_width_add:
                getLabelItem(activity).width++;
                getViewModel(activity).getRefreshEvent().postValue(false);
                break;
            case R.id.ilept_tv_width_reduce:
                getLabelItem(activity).width--;
                getViewModel(activity).getRefreshEvent().postValue(false);
                break;
            case R.id.ilept_tv_rotate:
            case R.id.ilept_tv_rotate_button:
                showRotationSheet();
                break;
            case R.id.ilept_tv_horizontal:
            case R.id.ilept_tv_horizontal_button:
                showAlignmentSheet();
                break;
            case R.id.ilept_tv_date_format:
            case R.id.ilept_tv_date_format_button:
                showDateFormatSheet();
                break;
            case R.id.ilept_tv_text_button:
            case R.id.ilept_tv_text:
                showTextInput();
                break;
        }
    }

    public final void showRotationSheet() {
        // The current rotation is turned into text (90 becomes "90") so it is passed in the same
        // form as the item labels added below.
        ActionSheetDialog dialog = new ActionSheetDialog(activity).build();
        dialog.setCancelText(AppMethods.getStringRes(R.string.cancel))
                .setTitle(AppMethods.getStringRes(R.string.please_select_the_rotation_angle))
                .setCancelable(true)
                .setSelectedItem(getLabelItem(activity).rotation + "");

        // Each item gets its own listener class that writes a fixed angle, so the item index
        // passed to onClick is not used.
        dialog.addItem("0", ActionSheetDialog.SheetItemColor.Black, new RotationZeroClickListener());
        dialog.addItem("90", ActionSheetDialog.SheetItemColor.Black, new LabelRotation90ClickListener());
        dialog.addItem("180", ActionSheetDialog.SheetItemColor.Black, new LabelRotation180ClickListener());
        dialog.addItem("270", ActionSheetDialog.SheetItemColor.Black, new LabelRotation270ClickListener());

        dialog.show();
    }

    /**
     * The four rotation listeners differ only in the angle they write; each reads the selected
     * item again at click time and then posts the refresh.
     */
    class RotationZeroClickListener implements OnSheetItemClickListener{
        @Override
        public void onClick(int which) {
            getLabelItem(activity).rotation=0;
            getViewModel(activity).getRefreshEvent().postValue(false);
        }
    }

    class LabelRotation90ClickListener implements OnSheetItemClickListener{
        @Override
        public void onClick(int which) {
            getLabelItem(activity).rotation=90;
            getViewModel(activity).getRefreshEvent().postValue(false);
        }
    }

    class LabelRotation180ClickListener implements OnSheetItemClickListener{
        @Override
        public void onClick(int which) {
            getLabelItem(activity).rotation=180;
            getViewModel(activity).getRefreshEvent().postValue(false);
        }
    }

    class LabelRotation270ClickListener implements OnSheetItemClickListener{
        @Override
        public void onClick(int which) {
            getLabelItem(activity).rotation=270;
            getViewModel(activity).getRefreshEvent().postValue(false);
        }
    }


    public final void showAlignmentSheet() {

        // The preselected entry is the item's own alignment description, while the entries below
        // are labelled through AlignmentFlag.getDesc.
        ActionSheetDialog dialog = new ActionSheetDialog(activity).build();
        dialog.setTitle(AppMethods.getStringRes(R.string.choose_alignment))
                .setCancelable(true).setCancelText(AppMethods.getStringRes(R.string.cancel))
                .setSelectedItem(getLabelItem(activity).getAlignmentDesc());

        // The listener class names do not follow the entry order: Code132 sets centre, Code1 sets
        // left and Code2 sets right.
        dialog.addItem(SFLabelConstants.AlignmentFlag.getDesc(SFLabelConstants.AlignmentFlag.AlignCenter), ActionSheetDialog.SheetItemColor.Black, new LabelAlignmentCode132ClickListener());
        dialog.addItem(SFLabelConstants.AlignmentFlag.getDesc(SFLabelConstants.AlignmentFlag.AlignLeft), ActionSheetDialog.SheetItemColor.Black, new LabelAlignmentCode1ClickListener());
        dialog.addItem(SFLabelConstants.AlignmentFlag.getDesc(SFLabelConstants.AlignmentFlag.AlignRight), ActionSheetDialog.SheetItemColor.Black, new LabelAlignmentCode2ClickListener());
        dialog.show();

    }

    class LabelAlignmentCode1ClickListener implements OnSheetItemClickListener{
        @Override
        public void onClick(int which) {
            getLabelItem(activity).alignment=SFLabelConstants.AlignmentFlag.AlignLeft;
            getViewModel(activity).getRefreshEvent().postValue(false);
        }
    }

    class LabelAlignmentCode2ClickListener implements OnSheetItemClickListener{
        @Override
        public void onClick(int which) {
            getLabelItem(activity).alignment=SFLabelConstants.AlignmentFlag.AlignRight;
            getViewModel(activity).getRefreshEvent().postValue(false);
        }
    }

    class LabelAlignmentCode132ClickListener implements OnSheetItemClickListener{
        @Override
        public void onClick(int which) {
            getLabelItem(activity).alignment=SFLabelConstants.AlignmentFlag.AlignCenter;
            getViewModel(activity).getRefreshEvent().postValue(false);
        }
    }

    public final void showDateFormatSheet() {
        ActionSheetDialog dialog = new ActionSheetDialog(activity).build();
        dialog.setCancelable(true).setCancelText(AppMethods.getStringRes(R.string.cancel)).setSelectedItem(getDateFormatLabel());
        // The title depends on a phrase in the item's text, and the first check that matches wins.
        // Text containing neither phrase gets no title set on the sheet.
        if (getLabelItem(activity).text.contains("保质期")) {
            dialog.setTitle(getActivityContext(activity).getResources().getString(R.string.modify_date_format3));
        } else if (getLabelItem(activity).text.contains("包装日期")) {
            dialog.setTitle(getActivityContext(activity).getResources().getString(R.string.modify_date_format2));
        }
        // The four preset patterns are the same strings getDateFormatLabel checks. A preset added
        // here also needs adding there, or the sheet will preselect the custom entry for it. The
        // last entry opens a free-text input instead of writing a format.
        dialog.addItem("yyyy.MM.dd.HH.mm.ss",
                        ActionSheetDialog.SheetItemColor.Black,
                        new DateFormatFullListener())
                .addItem("yyyy.MM.dd",
                        ActionSheetDialog.SheetItemColor.Black,
                        new DateFormatDateListener())
                .addItem("dd",
                        ActionSheetDialog.SheetItemColor.Black,
                        new DateFormatDayListener())
                .addItem("HH.mm",
                        ActionSheetDialog.SheetItemColor.Black,
                        new DateFormatHhMmListener())
                .addItem(AppMethods.getStringRes(R.string.custom),
                        ActionSheetDialog.SheetItemColor.Black,
                        new CustomDateFormatListener());
        dialog.show();
    }

    class CustomDateFormatListener implements OnSheetItemClickListener{
        @Override
        public void onClick(int which) {
            // Only opens the input dialog. The format is written later by onDateFormatConfirmed,
            // and cancelling there leaves it unchanged.
            showDateFormatInput();
        }
    }

    class DateFormatHhMmListener implements OnSheetItemClickListener{
        @Override
        public void onClick(int which) {
            // Stores the same string as the sheet entry's label, so getDateFormatLabel returns it
            // unchanged and the sheet preselects it next time.
            getLabelItem(activity).dateFormat = "HH.mm";
            getViewModel(activity).getRefreshEvent().postValue(false);
        }
    }

    class DateFormatDayListener implements OnSheetItemClickListener{
        @Override
        public void onClick(int which) {
            getLabelItem(activity).dateFormat = "dd";
            getViewModel(activity).getRefreshEvent().postValue(false);
        }
    }

    class DateFormatDateListener implements OnSheetItemClickListener{
        @Override
        public void onClick(int which) {
            getLabelItem(activity).dateFormat = "yyyy.MM.dd";
            getViewModel(activity).getRefreshEvent().postValue(false);
        }
    }

    class DateFormatFullListener implements OnSheetItemClickListener{
        @Override
        public void onClick(int which) {
            getLabelItem(activity).dateFormat = "yyyy.MM.dd.HH.mm.ss";
            getViewModel(activity).getRefreshEvent().postValue(false);
        }
    }

    // Preset formats are shown as-is, anything else as the "custom" entry
    public final String getDateFormatLabel() {
        // For example "dd" returns "dd", while "MM-dd" returns the custom string, which is the
        // label of the sheet's last entry.
        String currentFormat = getLabelItem(activity).dateFormat;
        if (!currentFormat.equals("yyyy.MM.dd.HH.mm.ss") && !currentFormat.equals("yyyy.MM.dd") && !currentFormat.equals("dd") && !currentFormat.equals("HH.mm")) {
            return AppMethods.getStringRes(R.string.custom);
        }
        return currentFormat;
    }

    public final void showDateFormatInput() {
        // Prefilled with the current format and capped at 30 characters of plain text. The confirm
        // lambda captures this dialog so onDateFormatConfirmed can read what was typed.
        InputDialog dialog = new InputDialog(activity).build();
        dialog.setTitle(AppMethods.getStringRes(R.string.modify_date_format))
                .setHint(AppMethods.getStringRes(R.string.please_enter_the_date_format))
                .setInputType(InputType.TYPE_CLASS_TEXT)
                .setText(getLabelItem(activity).dateFormat).setMaxLength(30)
                .setCancelable(true)
                .setNegativeButton(AppMethods.getStringRes(R.string.cancel), view -> onDateFormatCancel(view))
                .setPositiveButton(AppMethods.getStringRes(R.string.confirm), view -> onDateFormatConfirmed(dialog, view))
                .show();
    }

    public final void showTextInput() {
        // Same dialog setup as the date format input, but this one edits the item's text, with
        // input likewise capped at 30 characters.
        InputDialog dialog = new InputDialog(activity).build();
        dialog.setTitle(AppMethods.getStringRes(R.string.modify_text)).setHint(AppMethods.getStringRes(R.string.please_enter_the_text_content)).setInputType(InputType.TYPE_CLASS_TEXT).setText(getLabelItem(activity).text).setMaxLength(30).setCancelable(true)
                .setNegativeButton(AppMethods.getStringRes(R.string.cancel), view -> onTextCancel(view))
                .setPositiveButton(AppMethods.getStringRes(R.string.confirm), view -> onTextConfirmed(dialog, view))
                .show();
    }


    private void onTextConfirmed(InputDialog dialog, View button) {
        // Stores whatever was typed as given, with no trimming or empty check, then posts the
        // refresh and dismisses the dialog.
        getLabelItem(activity).text = dialog.getText();
        getViewModel(activity).getRefreshEvent().postValue(false);
        dialog.dismissDialog();
    }

    private void onDateFormatConfirmed(InputDialog dialog, View button) {
        // A typed pattern that matches none of the four presets is later shown as the custom entry
        // by getDateFormatLabel.
        getLabelItem(activity).dateFormat = dialog.getText();
        getViewModel(activity).getRefreshEvent().postValue(false);
        dialog.dismissDialog();
    }
    /**
     * Both cancel handlers do nothing themselves, so the item keeps its previous value.
     */
    public static void onDateFormatCancel(View it) {
    }
    public static void onTextCancel(View it) {
    }



}
