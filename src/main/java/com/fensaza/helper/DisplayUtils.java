/*
 * Static display helpers that give screen size in pixels and convert dp to pixels, read from the
 * application context and the system density.
 */
package com.fensaza.helper;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Point;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

import com.mitator.mealrecognition.App;

public class DisplayUtils {
    public static final float displayDensity = Resources.getSystem().getDisplayMetrics().density;

    @SuppressLint("StaticFieldLeak")
    public static final Context appContext = App.getAppContext();

    public static int getScreenHeight() {
        return appContext.getResources().getDisplayMetrics().heightPixels;
    }

    public static int dpToPx(int dpValue) {
        // Adds 0.5 before truncating to round to the nearest pixel: 10 dp at density 2.75 gives
        // 27.5 + 0.5 = 28 px.
        return (int) (dpValue * displayDensity + 0.5f);
    }

    public static int getScreenWidth() {
        Display display = ((WindowManager) appContext.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        display.getRealMetrics(new DisplayMetrics());
        Point point = new Point();
        // getRealSize gives the full physical width, whereas getScreenHeight uses resource
        // metrics, so the two may not describe the same area.
        display.getRealSize(point);
        return point.x;
    }
}
