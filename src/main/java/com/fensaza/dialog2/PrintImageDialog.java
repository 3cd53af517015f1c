/*
 * Shows a bitmap in a dialog, with a scrollable tips line and an exit button. createDialog() must
 * be called first, because it creates the dialog and looks up the views that showImage() and
 * dismissDialog() use. showImage() does nothing unless a configuration setting allows it. When it
 * runs, it posts to the UI thread, clears the tips, falls back to a bundled drawable when the
 * bitmap is null, shows the dialog and may hide the navigation bar.
 */
package com.fensaza.dialog2;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.ThreadUtils;
import com.fensaza.helper.FragmentNavigator;
import com.mitator.fresh_v3.R;
import com.mitator.mealrecognition.config.AppConfig;
import com.mitator.mealrecognition.config.AppMethods;

public class PrintImageDialog {
    public Dialog dialog;
    public Context context;
    public ImageView printImageView;
    public TextView tipsText;
    public TextView exitButton;

    /**
     * The isShowing check makes calling this more than once harmless.
     */
    public void dismissDialog() {
        if (this.dialog.isShowing()) {
            this.dialog.dismiss();
        }
    }

    /**
     * SDK 12 to 18 use the plain hide-navigation flag, while SDK 19 and above set a combined
     * numeric flag value. Any exception from the window or decor view is logged and not thrown.
     */
    public void hideBottomNavigation() {
        try {
            View decorView = this.dialog.getWindow().getDecorView();
            if (Build.VERSION.SDK_INT > 11 && Build.VERSION.SDK_INT < 19) {
                decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
            } else if (Build.VERSION.SDK_INT >= 19) {
                decorView.setSystemUiVisibility(4102);
            }
        } catch (Exception e) {
            AppMethods.logInfo("DialogPrintImage hideBottomNavigation exception:" + e.getMessage());
        }
    }

    /**
     * The dialog closes when the user touches outside it or taps the exit text. The tips text gets
     * a scrolling movement method so that long text can be scrolled inside its bounds.
     */
    public void createDialog(Context context) {
        this.context = context;
        this.dialog = new Dialog(context);
        this.dialog.setContentView(R.layout.dialog_show_print_image);
        this.dialog.setCanceledOnTouchOutside(true);
        this.printImageView = (ImageView) this.dialog.findViewById(R.id.dspi_iv_print_image);
        TextView textView = (TextView) this.dialog.findViewById(R.id.dspi_tv_tips);
        this.tipsText = textView;
        textView.setMovementMethod(ScrollingMovementMethod.getInstance());
        TextView textView2 = (TextView) this.dialog.findViewById(R.id.dspi_tv_exit);
        this.exitButton = textView2;
        textView2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PrintImageDialog.this.dialog.dismiss();
            }
        });
    }

    /**
     * The work is posted to the UI thread, so this can be called from a background thread. The
     * image parameter is final so that the Runnable can use it.
     */
    public void showImage(final Bitmap image) {
        if (AppConfig.PosSettings.isChooseProductShowLabel()) {
            ThreadUtils.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    PrintImageDialog.this.tipsText.setText("");
                    Bitmap bitmap = image;
                    // A null bitmap is replaced with the bundled error drawable, so the dialog
                    // always has an image to show.
                    if (bitmap == null) {
                        bitmap = BitmapFactory.decodeResource(PrintImageDialog.this.context.getResources(), R.drawable.pic_barcode_error);
                    }
                    PrintImageDialog.this.printImageView.setImageBitmap(bitmap);
                    PrintImageDialog.this.dialog.show();
                    // The navigation bar is hidden only after show(), because the decor view used
                    // by hideBottomNavigation() belongs to the dialog's window.
                    if (!FragmentNavigator.isNavigationBarVisible()) {
                        PrintImageDialog.this.hideBottomNavigation();
                    }
                }
            });
        }
    }
}
