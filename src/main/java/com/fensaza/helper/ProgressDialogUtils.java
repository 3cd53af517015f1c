package com.fensaza.helper;

import android.app.Activity;
import android.app.ProgressDialog;

/**
 * One loading dialog at a time for the whole app: a new one replaces the one showing, and
 * dismissLoading closes whichever is up. May be called from any thread.
 */
public class ProgressDialogUtils {

    public static ProgressDialog dialog;

    public static void showLoading(Activity activity, String message) {
        showCancelableLoading(activity, message, false);
    }

    public static void showCancelableLoading(final Activity activity, final String message, final boolean cancelable) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                closeDialog();
                ProgressDialog progressDialog = new ProgressDialog(activity);
                progressDialog.setMessage(message);
                progressDialog.setCancelable(cancelable);
                progressDialog.setCanceledOnTouchOutside(false);
                dialog = progressDialog;
                progressDialog.show();
            }
        });
    }

    public static void dismissLoading() {
        final ProgressDialog current = dialog;
        if (current == null) {
            new android.os.Handler(android.os.Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    closeDialog();
                }
            });
            return;
        }
        Activity owner = current.getOwnerActivity();
        if (owner != null) {
            owner.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    closeDialog();
                }
            });
        } else {
            new android.os.Handler(android.os.Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    closeDialog();
                }
            });
        }
    }

    public static void closeDialog() {
        if (dialog != null) {
            try {
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
            } catch (Exception e) {
                // the window of a finished activity is gone already
            }
            dialog = null;
        }
    }
}
