package com.briletro.print.utils;

import android.graphics.Bitmap;

public class BitmapUtils {
    /**
     * The bitmap scaled to width x height.
     */
    public static Bitmap reSize(Bitmap bitmap, int width, int height) {
        return Bitmap.createScaledBitmap(bitmap, Math.max(1, width), Math.max(1, height), true);
    }
}
