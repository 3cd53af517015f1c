/*
 * Returns MaterialDialog builders preset with title, content and button labels; callers add
 * handlers and show the result themselves.
 */
package com.fensaza.common;

import android.content.Context;

import com.afollestad.materialdialogs.MaterialDialog;

public class DialogUtil {

    /**
     * okTitle labels the positive button and cancelTitle the negative one; nothing is displayed
     * until the caller builds and shows the builder.
     */
    public static MaterialDialog.Builder createDialog(Context context, String title, String text, String okTitle, String cancelTitle) {
        return new MaterialDialog.Builder(context)
                .title(title)
                .content(text)
                .positiveText(okTitle)
                .negativeText(cancelTitle);
    }

    public static MaterialDialog.Builder createDialogPositiveOnly(Context context, String title, String text, String okTitle) {
        return new MaterialDialog.Builder(context)
                .title(title)
                .content(text)
                .positiveText(okTitle);
    }

}
