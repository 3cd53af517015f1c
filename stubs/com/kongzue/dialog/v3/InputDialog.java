// Stand-in for the kongzue dialog library v3 (com.kongzue.dialog), which no registry serves:
// a real dialog (android.app.AlertDialog) with a message, one input field and OK / cancel
// buttons. A button's listener gets the text typed; when it returns true the dialog stays open.
package com.kongzue.dialog.v3;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.InputFilter;
import android.util.TypedValue;
import android.view.View;
import android.widget.EditText;

import com.kongzue.dialog.interfaces.OnInputDialogButtonClickListener;
import com.kongzue.dialog.util.BaseDialog;
import com.kongzue.dialog.util.DialogSettings;
import com.kongzue.dialog.util.InputInfo;

/**
 * Builder-style dialog whose setters only store values; show builds a single-line EditText from
 * the hint, the text and any InputInfo, wraps it in an AlertDialog themed dark or light, and once
 * the dialog is shown replaces each button's click handler, so the listener gets the typed text
 * and the dialog closes unless the listener returns true.
 */
public class InputDialog extends BaseDialog {

    private final Context context;
    private CharSequence title;
    private CharSequence message;
    private CharSequence hintText;
    private CharSequence inputText;
    private InputInfo inputInfo;
    private CharSequence okButton;
    private CharSequence cancelButton;
    private OnInputDialogButtonClickListener onOkButtonClickListener;
    private OnInputDialogButtonClickListener onCancelButtonClickListener;
    private AlertDialog dialog;
    private EditText editText;

    private InputDialog(Context context) {
        this.context = context;
    }

    public static InputDialog build(Context context) {
        return new InputDialog(context);
    }

    public InputDialog setTitle(CharSequence title) {
        this.title = title;
        return this;
    }

    public InputDialog setMessage(CharSequence message) {
        this.message = message;
        return this;
    }

    public InputDialog setHintText(CharSequence hintText) {
        this.hintText = hintText;
        return this;
    }

    public InputDialog setInputText(CharSequence inputText) {
        this.inputText = inputText;
        return this;
    }

    public InputDialog setInputInfo(InputInfo inputInfo) {
        this.inputInfo = inputInfo;
        return this;
    }

    public InputDialog setTheme(DialogSettings.THEME theme) {
        this.theme = theme;
        return this;
    }

    /**
     * show reads only the theme, so a style set here changes nothing, unlike the library, whose
     * dialogs change their look with the style.
     */
    public InputDialog setStyle(DialogSettings.STYLE style) {
        this.style = style;
        return this;
    }

    public InputDialog setOkButton(CharSequence okButton, OnInputDialogButtonClickListener listener) {
        this.okButton = okButton;
        this.onOkButtonClickListener = listener;
        return this;
    }

    public InputDialog setCancelButton(CharSequence cancelButton, OnInputDialogButtonClickListener listener) {
        this.cancelButton = cancelButton;
        this.onCancelButtonClickListener = listener;
        return this;
    }

    public EditText getEditText() {
        return editText;
    }

    public AlertDialog getDialog() {
        return dialog;
    }

    public InputDialog show() {
        editText = new EditText(context);
        editText.setSingleLine(true);
        if (hintText != null) {
            editText.setHint(hintText);
        }
        if (inputText != null) {
            editText.setText(inputText);
        }
        if (inputInfo != null) {
            if (inputInfo.getInputType() != 0) {
                editText.setInputType(inputInfo.getInputType());
            }
            if (inputInfo.getMAX_LENGTH() > 0) {
                editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(inputInfo.getMAX_LENGTH())});
            }
            if (inputInfo.getTextInfo() != null && inputInfo.getTextInfo().getFontSize() > 0) {
                editText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, inputInfo.getTextInfo().getFontSize());
            }
        }
        int themeId = theme == DialogSettings.THEME.DARK ? android.R.style.Theme_DeviceDefault_Dialog_Alert
                : android.R.style.Theme_DeviceDefault_Light_Dialog_Alert;
        AlertDialog.Builder builder = new AlertDialog.Builder(context, themeId)
                .setTitle(title)
                .setMessage(message)
                .setView(editText)
                .setPositiveButton(okButton == null ? context.getString(android.R.string.ok) : okButton, null);
        if (cancelButton != null) {
            builder.setNegativeButton(cancelButton, null);
        }
        dialog = builder.create();
        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface d) {
                bind(dialog.getButton(DialogInterface.BUTTON_POSITIVE), onOkButtonClickListener);
                bind(dialog.getButton(DialogInterface.BUTTON_NEGATIVE), onCancelButtonClickListener);
            }
        });
        dialog.show();
        return this;
    }

    private void bind(View button, final OnInputDialogButtonClickListener listener) {
        if (button == null) {
            return;
        }
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                boolean keepOpen = listener != null
                        && listener.onClick(InputDialog.this, v, editText.getText().toString());
                if (!keepOpen) {
                    doDismiss();
                }
            }
        });
    }

    @Override
    public void doDismiss() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    @Override
    public boolean isShow() {
        return dialog != null && dialog.isShowing();
    }
}
