/*
 * Wraps a platform Dialog that holds an inflated progress layout with a title, two message lines,
 * a progress bar and a cancel text view. The constructor only stores the Context. build() inflates
 * the view, looks up the child views, creates the Dialog and sizes its window. Every setter,
 * show() and dismiss() therefore need build() to have run first, or they hit null fields. The
 * setters return this, so a call chain reads build().setTitle(..).setMessages(..) and ends with
 * show().
 */
package com.mitator.dialoglibrary;

import android.app.Dialog;
import android.content.Context;
import android.graphics.PorterDuff;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.fensaza.alertdialog.DisplayUtils;

public class ProcessDialog extends ProgressBar {
    public Context context;
    public ProgressBar progressBar;
    public TextView titleView,messageView1,messageView2,cancelView;
    public WindowManager.LayoutParams layoutParams;
    public Dialog dialog;
    public ProcessDialog(Context context) {
        super(context);
        this.context = context;
    }

    /**
     * Sets the maximum on the inflated bar, not on this ProgressBar itself. The values given to
     * showProgress are measured against this maximum.
     */
    public void setMaxProgress(int maxProgress){
         progressBar.setMax(maxProgress);
    }

    /**
     * The window width follows screen orientation: 65% of the screen width in portrait, 55% of the
     * screen height in landscape. For a portrait screen 1080 pixels wide that is (int)(0.65*1080)
     * = 702 pixels.
     */
    public ProcessDialog build(){
        View v = LayoutInflater.from(context).inflate(R.layout.view_process,null);
        titleView = v.findViewById(R.id.txt_title);
        messageView1 = v.findViewById(R.id.tv1);
        messageView2 = v.findViewById(R.id.tv2);
        progressBar = v.findViewById(R.id.processBar);
        cancelView = v.findViewById(R.id.txt_cancel);
        dialog = new Dialog(this.context, R.style.AlertDialogStyle);
        dialog.setContentView(v);
        layoutParams = dialog.getWindow().getAttributes();
        if (DisplayUtils.isPortrait()) {
            layoutParams.width = (int)(0.65* DisplayUtils.getScreenWidth());
        } else {
            layoutParams.width = (int)(0.55* DisplayUtils.getScreenHeight());
        }
        // The width change is applied to the window only when the edited attributes are written
        // back here.
        dialog.getWindow().setAttributes(layoutParams);
        return this;
    }


    public void dismiss(){
        dialog.dismiss();
    }

    public ProcessDialog setTitle(String title){
        titleView.setText(title);
        return this;
    }

    public ProcessDialog setOutsideTouchCancelable(boolean cancelable){
        dialog.setCanceledOnTouchOutside(cancelable);
        return this;
    }

    public ProcessDialog setMessages(String message1, String message2){
        messageView1.setText(message1);
        messageView2.setText(message2);
        return this;
    }

    public ProcessDialog setProgressColor(int progressColor){
        // Only the indeterminate drawable is tinted, so the color shows while the bar animates
        // indeterminately and not on the determinate progress track.
        progressBar.getIndeterminateDrawable().setColorFilter(progressColor, PorterDuff.Mode.SRC_IN);
        return this;
    }

    public ProcessDialog showProgress(int progress){
        progressBar.setProgress(progress);
        return this;
    }

    public ProcessDialog setCancelText(String cancelText){
        cancelView.setText(cancelText);
        return this;
    }

    public ProcessDialog setCancelListener(View.OnClickListener cancelListener) {
        // The lambda captures the given listener and forwards each click, with the clicked view,
        // through dispatchClick.
        cancelView.setOnClickListener((View v) -> {
            dispatchClick(cancelListener, v);
        });
        return this;
    }

    public static void dispatchClick(View.OnClickListener v, View vi) {
        v.onClick(vi);
    }

    public void show() {
        dialog.show();
    }
}
