/*
 * Shows an AlertDialog from any thread. showMessageDialog packs the dialog building into a
 * Runnable that runs inline on the main thread or is posted to the main-looper handler from other
 * threads. The task skips activities that are finishing or destroyed and fills in default button
 * labels; only the buttons can close the dialog. Every other public method forwards to
 * showMessageDialog, and the seven-argument showConfirmDialog always turns the cancel button on.
 */
package com.mitator.mealrecognition.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.mitator.mealrecognition.config.AppMethods;

/**
 * 提示对话框：标题、内容、确定按钮，可选的取消按钮。按下任一按钮先调用其监听再关闭对话框
 */
public class MessageDialogUtils {

    /**
     * 按钮点击
     */
    public interface DialogButtonClickListener {
        /**
         * Called just before the dialog is dismissed; the dialog closes whatever this returns.
         */
        boolean onClick();
    }

    /**
     * Created on the main looper when the class loads, so posted tasks run on the UI thread no
     * matter which thread first uses this class.
     */
    public static final Handler handler = new Handler(Looper.getMainLooper());

    /**
     * @param showCancel 是否显示取消按钮
     */
    public static void showMessageDialog(final Context context, final String title, final String message,
                                         final String okText, final DialogButtonClickListener okListener,
                                         final boolean showCancel, final String cancelText,
                                         final DialogButtonClickListener cancelListener) {
        // A null context shows nothing and reports nothing.
        if (context == null) {
            return;
        }
        Runnable task = new Runnable() {
            @Override
            public void run() {
                // Checked inside the task so it reflects the activity's state when the task runs,
                // which can be later than the call when the task is posted. Contexts that are not
                // activities skip this check.
                if (context instanceof Activity && (((Activity) context).isFinishing() || ((Activity) context).isDestroyed())) {
                    return;
                }
                try {
                    // setCancelable(false) disables dismissal by back key and outside touch, so
                    // the buttons are the only way to close the dialog. An empty or null okText
                    // falls back to the built-in label.
                    AlertDialog.Builder builder = new AlertDialog.Builder(context)
                            .setCancelable(false)
                            .setPositiveButton(TextUtils.isEmpty(okText) ? "确定" : okText, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // The listener runs first, then dismiss. A null listener still
                                    // dismisses.
                                    if (okListener != null) {
                                        okListener.onClick();
                                    }
                                    dialog.dismiss();
                                }
                            });
                    // An empty or null title or message is left off the dialog.
                    if (!TextUtils.isEmpty(title)) {
                        builder.setTitle(title);
                    }
                    if (!TextUtils.isEmpty(message)) {
                        builder.setMessage(message);
                    }
                    // Without showCancel only the positive button exists, and cancelText and
                    // cancelListener are ignored.
                    if (showCancel) {
                        builder.setNegativeButton(TextUtils.isEmpty(cancelText) ? "取消" : cancelText, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                if (cancelListener != null) {
                                    cancelListener.onClick();
                                }
                                dialog.dismiss();
                            }
                        });
                    }
                    // Any exception from building or showing the dialog is passed to
                    // AppMethods.logException and is not rethrown, so the caller sees no failure.
                    builder.show();
                } catch (Exception e) {
                    AppMethods.logException("message dialog show exception:", e);
                }
            }
        };
        // On the main thread the dialog is shown before this method returns. From other threads
        // this method returns at once and the dialog appears once the UI thread runs the task.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            task.run();
        } else {
            handler.post(task);
        }
    }

    /**
     * 确定、取消两个按钮
     */
    public static void showConfirmDialog(Context context, String title, String message, String okText,
                                         DialogButtonClickListener okListener, String cancelText,
                                         DialogButtonClickListener cancelListener) {
        // This overload always shows the cancel button, using the defaults for any empty cancel
        // label.
        showMessageDialog(context, title, message, okText, okListener, true, cancelText, cancelListener);
    }

    public static void showConfirmDialog(Context context, String title, String message, String okText,
                                         DialogButtonClickListener okListener, boolean showCancel, String cancelText,
                                         DialogButtonClickListener cancelListener) {
        // Passes showCancel through, so the caller chooses whether a cancel button appears.
        showMessageDialog(context, title, message, okText, okListener, showCancel, cancelText, cancelListener);
    }

    public static void showDialog(Context context, String title, String message, String okText,
                                  DialogButtonClickListener okListener, boolean showCancel, String cancelText,
                                  DialogButtonClickListener cancelListener) {
        // Same arguments and same behaviour as showMessageDialog; the aliases below differ only in
        // name.
        showMessageDialog(context, title, message, okText, okListener, showCancel, cancelText, cancelListener);
    }

    public static void messageDialogOK(Context context, String title, String message, String okText,
                                       DialogButtonClickListener okListener, boolean showCancel, String cancelText,
                                       DialogButtonClickListener cancelListener) {
        showMessageDialog(context, title, message, okText, okListener, showCancel, cancelText, cancelListener);
    }

    public static void showAlertDialog(Context context, String title, String message, String okText,
                                       DialogButtonClickListener okListener, boolean showCancel, String cancelText,
                                       DialogButtonClickListener cancelListener) {
        showMessageDialog(context, title, message, okText, okListener, showCancel, cancelText, cancelListener);
    }

    public static void showMessage(Context context, String title, String message, String okText,
                                   DialogButtonClickListener okListener, boolean showCancel, String cancelText,
                                   DialogButtonClickListener cancelListener) {
        showMessageDialog(context, title, message, okText, okListener, showCancel, cancelText, cancelListener);
    }

    public static void show(Context context, String title, String message, String okText,
                            DialogButtonClickListener okListener, boolean showCancel, String cancelText,
                            DialogButtonClickListener cancelListener) {
        showMessageDialog(context, title, message, okText, okListener, showCancel, cancelText, cancelListener);
    }
}
