package com.mitator.scale.weight_printer.library.devices.scale;

import android.content.Context;

/**
 * EHeng scale. The project holds no code of its own for it: it reads the shared serial text
 * frames of SFBaseScale.
 */
public class SFScaleEHeng extends SFBaseScale {
    public static SFScaleEHeng instance;
    public static final Object lock = new Object();

    public SFScaleEHeng(Context context) {
    }

    public static SFScaleEHeng getInstance(Context context) {
        synchronized (lock) {
            if (instance == null) {
                instance = new SFScaleEHeng(context);
            }
            return instance;
        }
    }
}
