package com.mitator.scale.weight_printer.library.devices.scale;

import android.content.Context;

/**
 * ChuWei (锄薇) scale. The project holds no code of its own for it: it reads the shared serial text
 * frames of SFBaseScale.
 */
public class SFScaleChuWei extends SFBaseScale {
    public static SFScaleChuWei instance;
    public static final Object lock = new Object();

    public SFScaleChuWei(Context context) {
    }

    public static SFScaleChuWei getInstance(Context context) {
        synchronized (lock) {
            if (instance == null) {
                instance = new SFScaleChuWei(context);
            }
            return instance;
        }
    }
}
