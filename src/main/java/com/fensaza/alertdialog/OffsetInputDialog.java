/*
 * Builds a dialog with a title, two labelled text fields and two buttons. The caller sets its
 * labels, hints, length limits and input types through chained setters. build() must run first,
 * because every setter uses the views it finds. Both buttons call the caller's listener and then
 * dismiss the dialog. The entered text is read back through the two getters, usually from inside
 * the positive listener, before the dialog closes.
 */
package com.fensaza.alertdialog;

import android.app.Dialog;
import android.content.Context;
import android.text.InputFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import com.mitator.dialoglibrary.R;

public class OffsetInputDialog {
    public Dialog dialog;
    public EditText inputOne;
    public EditText inputTwo;
    public TextView firstLabel;
    public TextView secondLabel;
    public TextView negativeButton;
    public TextView positiveButton;
    public Context context;
    public TextView titleText;
    public WindowManager.LayoutParams layoutParams;

    public OffsetInputDialog(Context context) {
        super();
        this.context = context;
    }

    /**
     * The views are looked up once here and kept in the public fields, and the width follows the
     * same portrait and landscape rule as the other dialogs.
     */
    public OffsetInputDialog build() {
        View view = LayoutInflater.from(context).inflate
                (R.layout.lable_offset_input_dialog, null);
        titleText = (TextView) view.findViewById(R.id.txt_title);
        inputOne = (EditText) view.findViewById(R.id.et_one);
        inputTwo = (EditText) view.findViewById(R.id.et_two);
        firstLabel = (TextView) view.findViewById(R.id.tv1);
        secondLabel = (TextView) view.findViewById(R.id.tv2);
        negativeButton = (TextView) view.findViewById(R.id.tv_neg);
        positiveButton = (TextView) view.findViewById(R.id.tv_pos);
        dialog = new Dialog(context, R.style.AlertDialogStyle);
        dialog.setContentView(view);

        layoutParams = dialog.getWindow().getAttributes();
        if (DisplayUtils.isPortrait()) {
            layoutParams.width = (int) (DisplayUtils.getScreenWidth() * 0.65);
        } else {
            layoutParams.width = (int) (DisplayUtils.getScreenHeight() * 0.55);
        }
        dialog.getWindow().setAttributes(layoutParams);
        return this;
    }

    /**
     * 获取第一个输入框的内容
     */
    public String getInputOneText() {
        return inputOne.getText().toString();
    }

    /**
     * 获取第二个输入框的内容
     */
    public String getInputTwoText() {
        return inputTwo.getText().toString();
    }

    public OffsetInputDialog setInputOneText(String text) {
        if ("".equals(text)) {
            inputOne.setText("");
        } else {
            inputOne.setText(text);
        }
        return this;
    }

    /**
     * The listener must not be null, because it is called before dismiss(). An empty label falls
     * back to a default.
     */
    public OffsetInputDialog setNegativeButton(String text, final View.OnClickListener
            listener) {
        if ("".equals(text)) {
            negativeButton.setText("取消");
        } else {
            negativeButton.setText(text);
        }
        negativeButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                listener.onClick(v);
                dialog.dismiss();
            }
        });
        return this;
    }

    public OffsetInputDialog setInputOneHint(String text) {
        if ("".equals(text)) {
            inputOne.setHint("");
        } else {
            inputOne.setHint(text);
        }
        return this;
    }

    /**
     * Calling setFilters replaces all the filters on the field, so a later call overwrites any
     * filter set earlier rather than adding to it.
     */
    public OffsetInputDialog setInputOneMaxLength(int length) {
        InputFilter[] filters = new InputFilter[]{new InputFilter.LengthFilter(length)};
        inputOne.setFilters(filters);
        return this;
    }

    /**
     * The listener runs first and can still read getInputOneText() and getInputTwoText(), since
     * dismiss() comes after it.
     */
    public OffsetInputDialog setPositiveButton(String text, final View.OnClickListener listener) {
        if ("".equals(text)) {
            positiveButton.setText("确定");
        } else {
            positiveButton.setText(text);
        }

        positiveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onClick(v);
                dialog.dismiss();
            }
        });
        return this;
    }

    public OffsetInputDialog setTitle(String text) {
        if ("".equals(text)) {
            titleText.setText("");
        } else {
            titleText.setText(text);
        }
        return this;
    }

    public OffsetInputDialog setFirstLabelText(String text) {
        if ("".equals(text)) {
            firstLabel.setText("");
        } else {
            firstLabel.setText(text);
        }
        return this;
    }

    public OffsetInputDialog setInputTwoText(String text) {
        if ("".equals(text)) {
            inputTwo.setText("");
        } else {
            inputTwo.setText(text);
        }
        return this;
    }

    public OffsetInputDialog setSecondLabelText(String text) {
        if ("".equals(text)) {
            secondLabel.setText("");
        } else {
            secondLabel.setText(text);
        }
        return this;
    }

    public OffsetInputDialog setInputTwoHint(String text) {
        if ("".equals(text)) {
            inputTwo.setHint("");
        } else {
            inputTwo.setHint(text);
        }
        return this;
    }

    /**
     * This has the same replace-not-add behaviour as setInputOneMaxLength, applied to the second
     * field.
     */
    public OffsetInputDialog setInputTwoMaxLength(int length) {
        InputFilter[] filters = new InputFilter[]{new InputFilter.LengthFilter(length)};
        inputTwo.setFilters(filters);
        return this;
    }

    public void show() {
        dialog.show();
    }

    /**
     * The type is passed straight to EditText, so callers use the InputType constants, for example
     * a number type for numeric offsets.
     */
    public OffsetInputDialog setFirstInputType(int type) {
        inputOne.setInputType(type);
        return this;
    }

    public OffsetInputDialog setInputTwoInputType(int type) {
        inputTwo.setInputType(type);
        return this;
    }
}
