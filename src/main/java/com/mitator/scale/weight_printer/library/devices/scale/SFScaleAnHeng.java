package com.mitator.scale.weight_printer.library.devices.scale;

import android.content.Context;

/**
 * AnHeng (安衡) scale. The project holds no code of its own for it: it reads the shared serial text
 * frames of SFBaseScale.
 */
public class SFScaleAnHeng extends SFBaseScale {
    public static SFScaleAnHeng instance;
    public static final Object lock = new Object();

    public SFScaleAnHeng(Context context) {
    }

    public static SFScaleAnHeng getInstance(Context context) {
        synchronized (lock) {
            if (instance == null) {
                instance = new SFScaleAnHeng(context);
            }
            return instance;
        }
    }
}
