/*
 * Shows a dialog with a title, two text fields and two buttons from the label_size_input_dialog
 * layout, letting callers restrict each field and read both values back. The constructor captures
 * the default display so build() can size the background layout; build() must then run before any
 * setter, because it creates the views and the Dialog. Nothing here hides or reveals views, so the
 * layout's own visibility stands and show() only displays the dialog. Button handlers call the
 * caller's listener before dismissing, so a listener can read both fields while the dialog is
 * still open.
 */
package com.fensaza.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.InputFilter;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mitator.fresh_v3.R;
import com.mitator.mealrecognition.config.AppMethods;

public class DoubleInputDialog {
    public Context context;
    public Display display;
    public Dialog dialog;
    public LinearLayout bgLayout;
    public TextView titleView, negView, posView;
    public EditText etOne, etTwo;

    /**
     * Returns the field as is, so it is null until build() has run.
     */
    public static Dialog getDialog(DoubleInputDialog inputDialog) {
        return inputDialog.dialog;
    }

    public DoubleInputDialog(Context context) {
        this.context = context;
        WindowManager windowManager = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        // Kept so build() can size the background from the display width.
        display = windowManager.getDefaultDisplay();
    }

    public DoubleInputDialog build() {
        View view = LayoutInflater.from(context).inflate(
                R.layout.label_size_input_dialog, null);
        bgLayout = (LinearLayout) view.findViewById(R.id.lLayout_bg);

        titleView = (TextView) view.findViewById(R.id.txt_title);

        etOne = (EditText) view.findViewById(R.id.et_one);
        etTwo = (EditText) view.findViewById(R.id.et_two);

        negView = (TextView) view.findViewById(R.id.tv_neg);
        posView = (TextView) view.findViewById(R.id.tv_pos);

        dialog = new Dialog(context, R.style.AlertDialogStyle);
        dialog.setContentView(view);
        // 调整dialog背景大小
        bgLayout.setLayoutParams(new FrameLayout.LayoutParams((int) (display
                .getWidth() * 0.45), FrameLayout.LayoutParams.WRAP_CONTENT));
        return this;
    }

    /**
     * get first edittext content
     */
    public String getOneText() {
        // Reads the text at call time and returns an empty string if nothing was typed.
        return etOne.getText().toString();
    }

    /**
     * get second edittext content
     */
    public String getTwoText() {
        return etTwo.getText().toString();
    }

    /**
     * set first edittext maxlength
     */
    public DoubleInputDialog setOneMaxLength(int num) {
        // setFilters replaces any filters already on the field, so a later call overrides an
        // earlier maximum, and a num of 0 blocks all input.
        etOne.setFilters(new InputFilter[]{new InputFilter.LengthFilter(num)});
        return this;
    }

    /**
     * set second edittext maxlength
     */
    public DoubleInputDialog setTwoMaxLength(int num) {
        etTwo.setFilters(new InputFilter[]{new InputFilter.LengthFilter(num)});
        return this;
    }

    /**
     * set first edittext inputtype
     */
    public DoubleInputDialog setOneInputType(int type) {
        // type is an InputType flag combination, which also decides the soft keyboard shown for
        // this field.
        etOne.setInputType(type);
        return this;
    }

    /**
     * set second edittext inputtype
     */
    public DoubleInputDialog setTwoInputType(int type) {
        etTwo.setInputType(type);
        return this;
    }

    /**
     * set negative button
     *
     * @param msgText  the name of the button
     * @param listener click listener
     */
    public DoubleInputDialog setNegButton(String msgText, View.OnClickListener listener) {
        if ("".equals(msgText)) {
            // An empty label falls back to a string resource looked up through
            // AppMethods.getStringRes; a null label goes to the else branch.
            negView.setText(AppMethods.getStringRes(R.string.cancel));
        } else {
            negView.setText(msgText);
        }
        negView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener runs first, so it can read the fields before the dialog closes; a
                // null listener throws NullPointerException on click.
                listener.onClick(v);
                dialog.dismiss();
            }
        });
        return this;
    }
    /**
     * set positive button
     *
     * @param msgText  the name of the button
     * @param listener click listener
     * @description set positive button
     */
    public DoubleInputDialog setPosButton(String msgText, View.OnClickListener listener) {
        if ("".equals(msgText)) {
            // An empty label falls back to the confirm string resource.
            posView.setText(AppMethods.getStringRes(R.string.confirm));
        } else {
            posView.setText(msgText);
        }
        posView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onClick(v);
                dialog.dismiss();
            }
        });
        return this;
    }

    public void show() {
        // Only displays the dialog; build() must have been called or dialog is null.
        dialog.show();
    }
}
