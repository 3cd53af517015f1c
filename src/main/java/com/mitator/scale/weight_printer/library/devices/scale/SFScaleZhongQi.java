package com.mitator.scale.weight_printer.library.devices.scale;

import android.content.Context;

/**
 * ZhongQi scale. The project holds no code of its own for it: it reads the shared serial text
 * frames of SFBaseScale.
 */
public class SFScaleZhongQi extends SFBaseScale {
    public static SFScaleZhongQi instance;
    public static final Object lock = new Object();

    public SFScaleZhongQi(Context context) {
    }

    public static SFScaleZhongQi getInstance(Context context) {
        synchronized (lock) {
            if (instance == null) {
                instance = new SFScaleZhongQi(context);
            }
            return instance;
        }
    }
}
