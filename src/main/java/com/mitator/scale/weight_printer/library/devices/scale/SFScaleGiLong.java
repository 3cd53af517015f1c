package com.mitator.scale.weight_printer.library.devices.scale;

import android.content.Context;

/**
 * GiLong scale. The project holds no code of its own for it: it reads the shared serial text
 * frames of SFBaseScale.
 */
public class SFScaleGiLong extends SFBaseScale {
    public static SFScaleGiLong instance;
    public static final Object lock = new Object();

    public SFScaleGiLong(Context context) {
    }

    public static SFScaleGiLong getInstance(Context context) {
        synchronized (lock) {
            if (instance == null) {
                instance = new SFScaleGiLong(context);
            }
            return instance;
        }
    }
}
