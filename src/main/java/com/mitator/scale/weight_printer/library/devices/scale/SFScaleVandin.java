package com.mitator.scale.weight_printer.library.devices.scale;

import android.content.Context;

/**
 * Vandin scale. The project holds no code of its own for it: it reads the shared serial text
 * frames of SFBaseScale.
 */
public class SFScaleVandin extends SFBaseScale {
    public static SFScaleVandin instance;
    public static final Object lock = new Object();

    public SFScaleVandin(Context context) {
    }

    public static SFScaleVandin getInstance(Context context) {
        synchronized (lock) {
            if (instance == null) {
                instance = new SFScaleVandin(context);
            }
            return instance;
        }
    }
}
