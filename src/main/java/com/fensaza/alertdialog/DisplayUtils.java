/*
 * Reads the display size in pixels from the system Resources and decides orientation by comparing
 * width with height. The dialog classes use it to set their width.
 */
package com.fensaza.alertdialog;

import android.content.res.Resources;

public class DisplayUtils {
    public static int getScreenWidth() {
        return Resources.getSystem().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight() {
        return Resources.getSystem().getDisplayMetrics().heightPixels;
    }

    /**
     * A square screen returns false here, so the callers treat it as landscape.
     */
    public static boolean isPortrait() {
        return getScreenWidth() < getScreenHeight();
    }
}
