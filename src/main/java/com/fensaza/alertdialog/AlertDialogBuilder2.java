/*
 * Builds a single-message alert dialog from the view_alertdialog layout with a title, a message
 * and up to two buttons; every part starts hidden and show() reveals the configured ones. build()
 * must run before any other method, since it inflates the views, creates the Dialog and keeps the
 * window layout parameters that setWidthPercent later edits. Setters write text, attach click
 * handlers and raise has* flags, and updateButtons() turns the flags into visibility and
 * backgrounds when show() calls it. Each button handler runs the caller's listener and then
 * dismisses the dialog.
 */
package com.fensaza.alertdialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.mitator.dialoglibrary.R;

/**
 * A class that control a dialog.
 */
public class AlertDialogBuilder2 {
    public Context context;
    public Dialog dialog;
    public TextView titleView, negButton, posButton, msgView;
    public View lineView;
    /**
     * Set by the setters and read only by updateButtons; nothing clears them once raised.
     */
    public boolean hasTitle = false, hasMsg = false, hasPos = false, hasNeg = false;
    public WindowManager.LayoutParams layoutParams;

    public AlertDialogBuilder2(Context context) {
        this.context = context;
    }

    public AlertDialogBuilder2 build() {
        View view = LayoutInflater.from(context).inflate(R.layout.view_alertdialog, null);

        titleView = (TextView) view.findViewById(R.id.txt_title);
        // Hidden here so updateButtons decides visibility from the flags; it only ever makes views
        // visible.
        titleView.setVisibility(View.GONE);
        msgView = (TextView) view.findViewById(R.id.txt_msg);
        msgView.setVisibility(View.GONE);
        negButton = (TextView) view.findViewById(R.id.tv_neg);
        negButton.setVisibility(View.GONE);
        posButton = (TextView) view.findViewById(R.id.tv_pos);
        posButton.setVisibility(View.GONE);
        lineView = view.findViewById(R.id.img_line);
        lineView.setVisibility(View.GONE);


        dialog = new Dialog(context, R.style.AlertDialogStyle);
        dialog.setContentView(view);

        // The parameters object is kept in a field for setWidthPercent; a 1080-pixel portrait
        // width gives 702 pixels, and a 1080-pixel landscape height gives 594.
        layoutParams = dialog.getWindow()
                .getAttributes();
        //横屏时用屏幕高度计算宽度
        if(DisplayUtils.isPortrait())
            layoutParams.width = (int) (DisplayUtils.getScreenWidth() * 0.65);
        else
            layoutParams.width = (int) (DisplayUtils.getScreenHeight() * 0.55);
        dialog.getWindow().setAttributes(layoutParams);
        return this;
    }

    /**
     * set cancelable if touch outside the dialog
     */
    public AlertDialogBuilder2 setCanceledOnTouchOutside(boolean canceledOnTouchOutside) {
        // Covers only touches outside the window, while setCancelable below also covers the back
        // key.
        dialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
        return this;
    }
    /**
     * set cancelable,default value：true
     */
    public AlertDialogBuilder2 setCancelable(boolean isCancelable) {
        dialog.setCancelable(isCancelable);
        return this;
    }
    /**
     * set dialog's width
     *
     * @description percent of the whole screen,if percent isn't properly,set default value："0.55"
     */
    public AlertDialogBuilder2 setWidthPercent(double percent) {
        // Values outside 0..1 fall back to 0.55, while 0 and 1 themselves are accepted; the width
        // always comes from screen width, so 0.5 on a 1080-pixel-wide screen gives 540 in either
        // orientation, replacing the width that build() chose.
        if (percent>1 || percent < 0)
            percent = 0.55;
        layoutParams.width = (int) (DisplayUtils.getScreenWidth() * percent);
        // Writing the attributes back is what makes the new width take effect.
        dialog.getWindow().setAttributes(layoutParams);
        return this;
    }

    public final void updateButtons() {
        // When neither title nor message was set, the title view shows a fixed default text so the
        // dialog has content above its buttons.
        if (!hasTitle && !hasMsg) {//没有标题也没有内容,dialog显示默认标题"提示"
            titleView.setText("提示");
            titleView.setVisibility(View.VISIBLE);

        }
        if (hasTitle) {
            titleView.setVisibility(View.VISIBLE);
        }
        if (hasMsg) {
            msgView.setVisibility(View.VISIBLE);
        }
        // With no button set, the positive button gets a default label and a dismiss-only listener
        // so the dialog can always be closed.
        if (!hasPos && !hasNeg) {
            posButton.setText("确定");
            posButton.setVisibility(View.VISIBLE);
            posButton.setBackgroundResource(R.drawable.alertdialog_single_selector);
            posButton.setOnClickListener(v -> dismissDialog(v));
        }
        // Both buttons use the split left and right backgrounds, and the divider line is shown
        // between them.
        if (hasPos && hasNeg) {
            posButton.setVisibility(View.VISIBLE);
            posButton.setBackgroundResource(R.drawable.alertdialog_right_selector);

            negButton.setVisibility(View.VISIBLE);
            negButton.setBackgroundResource(R.drawable.alertdialog_left_selector);

            lineView.setVisibility(View.VISIBLE);
        }
        // A lone button uses the single selector background, whichever side it is.
        if (hasPos && !hasNeg) {
            posButton.setVisibility(View.VISIBLE);
            posButton.setBackgroundResource(R.drawable.alertdialog_single_selector);
        }
        if (!hasPos && hasNeg) {
            negButton.setVisibility(View.VISIBLE);
            negButton.setBackgroundResource(R.drawable.alertdialog_single_selector);
        }

    }

    /**
     * @param title the title of the dialog
     * @description set the title
     */
    public AlertDialogBuilder2 setTitle(String title) {
        hasTitle = true;
        if ("".equals(title)) {
            titleView.setText("");
        } else {
            titleView.setText(title);
        }
        return this;
    }

    /**
     * @param msg the content of the dialog
     * @description set content
     */
    public AlertDialogBuilder2 setMsg(String msg) {
        hasMsg = true;
        if ("".equals(msg)) {
            msgView.setText("");
        } else {
            msgView.setText(msg);
        }
        return this;
    }
    /**
     * @param msgText  the name of the button
     * @param listener click listener
     * @description set positive button
     */
    public AlertDialogBuilder2 setPosButton(String msgText, View.OnClickListener listener) {
        hasPos = true;

        if ("".equals(msgText)) {
            // An empty label falls back to the same default text used when no button is set.
            posButton.setText("确定");
        } else {
            posButton.setText(msgText);
        }
        // Wrapping makes a click run the caller's listener and then close the dialog; a null
        // listener throws NullPointerException on click.
        posButton.setOnClickListener(v -> runPosAndDismiss(listener, v));
        return this;
    }

    /**
     * @param msgText  the name of the button
     * @param listener click listener
     * @description set negative button
     */
    public AlertDialogBuilder2 setNegButton(String msgText, View.OnClickListener listener) {
        hasNeg = true;

        if ("".equals(msgText)) {
            // An empty label falls back to a fixed default text that differs from the positive
            // one.
            negButton.setText("取消");
        } else {
            negButton.setText(msgText);
        }
        negButton.setOnClickListener(v -> runNegAndDismiss(listener, v));
        return this;
    }

    /**
     * Dismiss the dialog after onClick
     */
    private void runPosAndDismiss(View.OnClickListener listener, View v) {
        // The listener runs before dismissal; if it throws, the dialog stays open.
        listener.onClick(v);
        dialog.dismiss();
    }

    private void runNegAndDismiss(View.OnClickListener listener, View v) {
        listener.onClick(v);
        dialog.dismiss();
    }

    private void dismissDialog(View v) {
        dialog.dismiss();
    }

    public void show() {
        // Flags are applied here, so every setter must be called before show() for its part to
        // appear.
        updateButtons();
        dialog.show();
    }
}
