/*
 * Builds a confirm-style dialog from one inflated layout, in which the title, message, image, the
 * two buttons and the divider all start hidden. The caller must call build() first, because every
 * setter uses the views and window attributes that build() creates. Setters only record which
 * parts were set, in the has* flags, along with their text and listeners. show() then runs
 * updateViews(), which turns those flags into visibility and picks the button backgrounds, and
 * only then displays the dialog.
 */
package com.fensaza.alertdialog;

import static android.view.View.GONE;
import static android.view.View.VISIBLE;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mitator.dialoglibrary.R;

/**
 * 构造Dialog
 */

public class AlertDialogBuilder {

    public Dialog dialog;
    public Context context;
    public WindowManager.LayoutParams layoutParams;
    public TextView titleText;
    public TextView messageText;
    public TextView negativeButton;
    public TextView positiveButton;
    public ImageView imageView;
    public View divider;
    // special case(有Title、Message 跟仅有按钮的情况都不同)
    public boolean hasTitle = false;
    /**
     * These flags are read only by updateViews(), so visibility is decided once, when show() runs,
     * and not inside each setter.
     */
    public boolean hasMessage = false;
    public boolean hasPositive = false;
    public boolean hasNegative = false;

    public AlertDialogBuilder(Context context) {
        super();
        this.context = context;
    }

    /**
     * Every part starts hidden here so that updateViews() can show only what was set. The width is
     * fixed from the screen size before any setter runs.
     */
    public AlertDialogBuilder build() {
        View view = LayoutInflater.from(context).inflate(R.layout
                .view_alertdialog3, null);
        titleText = (TextView) view.findViewById(R.id.txt_title);
        titleText.setVisibility(GONE);
        messageText = (TextView) view.findViewById(R.id.txt_msg);
        messageText.setVisibility(GONE);
        imageView = (ImageView) view.findViewById(R.id.imageView);
        imageView.setVisibility(GONE);
        negativeButton = (TextView) view.findViewById(R.id.tv_neg);
        negativeButton.setVisibility(GONE);
        positiveButton = (TextView) view.findViewById(R.id.tv_pos);
        positiveButton.setVisibility(GONE);
        divider = (View) view.findViewById(R.id.img_line);
        divider.setVisibility(GONE);
        dialog = new Dialog(context, R.style.AlertDialogStyle);
        dialog.setContentView(view);

        layoutParams = dialog.getWindow().getAttributes();
        // Portrait takes 65% of the width and landscape takes 55% of the height. For example,
        // 1080x1920 gives 702 px, and 1920x1080 gives 594 px.
        if (DisplayUtils.isPortrait()) {
            layoutParams.width = (int) (DisplayUtils.getScreenWidth() * 0.65);
        } else {
            layoutParams.width = (int) (DisplayUtils.getScreenHeight() * 0.55);
        }
        dialog.getWindow().setAttributes(layoutParams);
        return this;
    }

    /**
     * Like every setter, this needs build() to have run first, or the dialog field is still null.
     */
    public AlertDialogBuilder setCancelable(boolean cancelable) {
        dialog.setCancelable(cancelable);
        return this;
    }

    public AlertDialogBuilder setTitle(String text) {
        hasTitle = true;
        if ("".equals(text)) {
            titleText.setText("");
        } else {
            titleText.setText(text);
        }

        return this;
    }

    public AlertDialogBuilder setMessage(String text) {
        hasMessage = true;
        if ("".equals(text)) {
            messageText.setText("");
        } else {
            messageText.setText(text);
        }
        return this;
    }

    public AlertDialogBuilder setImage(Drawable drawable) {
        imageView.setImageDrawable(drawable);
        imageView.setVisibility(VISIBLE);
        return this;
    }

    /**
     * Any ratio outside 0 to 1 falls back to 0.55, so 1.5 on a 1080 px wide screen gives 594 px.
     */
    public AlertDialogBuilder setWidthRatio(double ratio) {
        if (ratio > 1 || ratio < 0) {
            ratio = 0.55;
        }
        // This always scales the screen width, even in landscape, and it replaces the width that
        // build() chose.
        layoutParams.width = (int) (DisplayUtils.getScreenWidth() * ratio);
        dialog.getWindow().setAttributes(layoutParams);
        return this;
    }

    /**
     * The two values go straight into LinearLayout.LayoutParams, so they can be pixel sizes or the
     * MATCH_PARENT and WRAP_CONTENT constants.
     */
    public AlertDialogBuilder setImageLayoutParams(int width, int height) {
        LinearLayout.LayoutParams linearParams =
                new LinearLayout.LayoutParams(width, height);
        imageView.setLayoutParams(linearParams);
        return this;
    }

    /**
     * The listener must not be null. It runs before the dialog is dismissed, so it can still read
     * the dialog's views.
     */
    public AlertDialogBuilder setPositiveButton(String text, final View.OnClickListener
            listener) {
        hasPositive = true;
        if ("".equals(text)) {
            positiveButton.setText("确定");
        } else {
            positiveButton.setText(text);
        }

        positiveButton.setOnClickListener(view -> clickAndDismiss(listener, view));
        return this;
    }

    /**
     * Flags are read in one pass: the title and message appear only if their setters ran. The
     * button branches below cover each combination of the two button flags, so exactly one of them
     * applies.
     */
    public final void updateViews() {
        if (hasTitle) {
            titleText.setVisibility(VISIBLE);
        }
        if (hasMessage) {
            messageText.setVisibility(VISIBLE);
        }
        // no button was set: show a default confirm button that only dismisses the dialog
        if (!hasPositive && !hasNegative) {
            positiveButton.setText("确定");
            positiveButton.setVisibility(VISIBLE);
            positiveButton.setBackgroundResource(R.drawable.alertdialog_single_selector);
            positiveButton.setOnClickListener(view -> dismissDialog(view));
        }

        // With both buttons showing, each one gets a side-specific background and the divider
        // between them is shown.
        if (hasPositive && hasNegative) {
            positiveButton.setVisibility(VISIBLE);
            positiveButton.setBackgroundResource(R.drawable.alertdialog_right_selector);
            negativeButton.setVisibility(VISIBLE);
            negativeButton.setBackgroundResource(R.drawable.alertdialog_left_selector);
            divider.setVisibility(VISIBLE);
        }

        // A lone button gets the single-button background so that it fills the row.
        if (hasPositive && !hasNegative) {
            positiveButton.setVisibility(VISIBLE);
            positiveButton.setBackgroundResource(R.drawable.alertdialog_single_selector);
        }

        if (!hasPositive && hasNegative) {
            negativeButton.setVisibility(VISIBLE);
            negativeButton.setBackgroundResource(R.drawable.alertdialog_single_selector);
        }
    }

    private void dismissDialog(View view) {
        dialog.dismiss();
    }

    private void clickAndDismiss(View.OnClickListener listener, View view) {
        listener.onClick(view);
        dialog.dismiss();
    }

    /**
     * updateViews() must run before show() so that the flags take effect when the dialog first
     * appears.
     */
    public void show() {
        updateViews();
        dialog.show();
    }


}
