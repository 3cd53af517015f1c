package com.mitator.scale.weight_printer.library.devices.scale;

import android.content.Context;

/**
 * ShiTian scale. The project holds no code of its own for it: it reads the shared serial text
 * frames of SFBaseScale.
 */
public class SFScaleShiTian extends SFBaseScale {
    public static SFScaleShiTian instance;
    public static final Object lock = new Object();

    public SFScaleShiTian(Context context) {
    }

    public static SFScaleShiTian getInstance(Context context) {
        synchronized (lock) {
            if (instance == null) {
                instance = new SFScaleShiTian(context);
            }
            return instance;
        }
    }
}
