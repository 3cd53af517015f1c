/*
 * Builds a custom alert dialog from the view_alertdialog2 layout with a title, two message areas
 * and positive and negative buttons, all of which start hidden. Callers must call build() first,
 * because it inflates the layout, stores the child views in fields and creates the Dialog that
 * every setter uses; a setter called earlier dereferences a null field. Each setter writes text
 * and raises a has* flag, and show() runs updateButtons() to turn those flags into visibility and
 * button backgrounds just before the dialog appears. No method here sets hasNeg, so the negative
 * button stays hidden unless other code sets that public field.
 */
package com.fensaza.alertdialog;

import android.app.Dialog;
import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.mitator.dialoglibrary.R;

/**
 * A class that control a dialog.
 */
public class Alert2DialogBuilder {
    public Context context;
    public Dialog dialog;
    public TextView titleView, negButton, posButton, msgView, msg2View;
    public View lineView;
    /**
     * These flags record which parts were configured; updateButtons reads them only when show()
     * runs, and nothing resets them to false.
     */
    public boolean hasTitle = false, hasMsg = false, hasMsg2 = false, hasPos = false, hasNeg = false;
    public WindowManager.LayoutParams layoutParams;

    public Alert2DialogBuilder(Context context) {
        this.context = context;
    }

    public Alert2DialogBuilder build() {
        View view = LayoutInflater.from(context).inflate(R.layout.view_alertdialog2, null);

        titleView = (TextView) view.findViewById(R.id.txt_title);
        // Every part starts GONE so that only parts whose flag is raised become visible;
        // updateButtons only ever switches views to VISIBLE, never back.
        titleView.setVisibility(View.GONE);
        msgView = (TextView) view.findViewById(R.id.txt_msg);
        msgView.setVisibility(View.GONE);
        msg2View = (TextView) view.findViewById(R.id.txt_msg2);
        msg2View.setVisibility(View.GONE);
        negButton = (TextView) view.findViewById(R.id.tv_neg);
        negButton.setVisibility(View.GONE);
        posButton = (TextView) view.findViewById(R.id.tv_pos);
        posButton.setVisibility(View.GONE);
        lineView = view.findViewById(R.id.img_line);
        lineView.setVisibility(View.GONE);

        dialog = new Dialog(context, R.style.AlertDialogStyle);
        dialog.setContentView(view);

        // Width is a fraction of one screen dimension: a 1080-pixel portrait width gives 702
        // pixels (0.65), and in landscape a 1080-pixel height gives 594 pixels (0.55).
        layoutParams = dialog.getWindow()
                .getAttributes();
        //横屏时用屏幕高度计算宽度
        if(DisplayUtils.isPortrait())
            layoutParams.width = (int) (DisplayUtils.getScreenWidth() * 0.65);
        else
            layoutParams.width = (int) (DisplayUtils.getScreenHeight() * 0.55);
        // The modified attributes must be written back for the window to take the new width.
        dialog.getWindow().setAttributes(layoutParams);
        return this;
    }

    /**
     * set cancelable,default value：true
     */
    public Alert2DialogBuilder setCancelable(boolean isCancelable) {
        dialog.setCancelable(isCancelable);
        return this;
    }

    /**
     * The four button branches test disjoint combinations of hasPos and hasNeg, so exactly one of
     * them applies on each call.
     */
    public final void updateButtons() {
        if (hasTitle) {
            titleView.setVisibility(View.VISIBLE);
        }
        if (hasMsg) {
            msgView.setVisibility(View.VISIBLE);
        }
        if (hasMsg2) {
            msg2View.setVisibility(View.VISIBLE);
        }
        if (!hasPos && !hasNeg) {
            // With no button configured, the positive button gets a fixed default label and a
            // listener that only dismisses, so the dialog always has a way to close.
            posButton.setText("确定");
            posButton.setVisibility(View.VISIBLE);
            posButton.setBackgroundResource(R.drawable.alertdialog_single_selector);
            posButton.setOnClickListener(v -> dismissDialog(v));

        }
        // With two buttons, the left and right selector backgrounds are used and the divider line
        // between them is revealed.
        if (hasPos && hasNeg) {
            posButton.setVisibility(View.VISIBLE);
            posButton.setBackgroundResource(R.drawable.alertdialog_right_selector);

            negButton.setVisibility(View.VISIBLE);
            negButton.setBackgroundResource(R.drawable.alertdialog_left_selector);

            lineView.setVisibility(View.VISIBLE);
        }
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
    public Alert2DialogBuilder setTitle(String title) {
        hasTitle = true;
        // Both branches set the same text; a null title is not equal to the empty string and goes
        // to the else branch.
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
    public Alert2DialogBuilder setMsg(String msg) {
        hasMsg = true;
        if ("".equals(msg)) {
            msgView.setText("");
        } else {
            msgView.setText(msg);
        }
        return this;
    }

    /**
     * @param msg the content of the dialog
     * @description set content 2
     */
    public Alert2DialogBuilder setMsg2(String msg) {
        hasMsg2 = true;
        if ("".equals(msg)) {
            msg2View.setText("");
        } else {
            // Non-empty text is parsed as HTML, so markup in msg shows as styled text; an empty
            // string skips parsing.
            msg2View.setText(Html.fromHtml(msg));
        }
        return this;
    }

    /**
     * set content padding
     */
    public Alert2DialogBuilder setMsgPadding(int Vpadding, int Hpadding) {
        // The first argument becomes left and right padding and the second becomes top and bottom,
        // following setPadding(left, top, right, bottom).
        msgView.setPadding(Vpadding, Hpadding, Vpadding, Hpadding);
        return this;
    }

    /**
     * @param msgText  the name of the button
     * @param listener click listener
     * @description set positive button
     */
    public Alert2DialogBuilder setPosButton(String msgText, View.OnClickListener listener) {
        hasPos = true;

        if ("".equals(msgText)) {
            // An empty label falls back to the same fixed text that updateButtons uses when no
            // button is set.
            posButton.setText("确定");
        } else {
            posButton.setText(msgText);
        }
        // The caller's listener is wrapped so the dialog closes after it runs; a null listener
        // throws NullPointerException on click.
        posButton.setOnClickListener(v -> runAndDismiss(listener, v));
        return this;
    }

    /**
     * Dismiss the dialog after onClick
     */
    private void runAndDismiss(View.OnClickListener listener, View v) {
        // The listener runs before dismissal; if it throws, dismiss is never reached and the
        // dialog stays open.
        listener.onClick(v);
        dialog.dismiss();
    }

    private void dismissDialog(View v) {
        dialog.dismiss();
    }

    public void show() {
        // Visibility is settled right before showing, so after build() the setters may be called
        // in any order.
        updateButtons();
        dialog.show();
    }
}
