package com.mitator.scale.weight_printer.library.devices.scale;

import android.content.Context;

/**
 * HengDing (恒鼎) scale. The project holds no code of its own for it: it reads the shared serial text
 * frames of SFBaseScale.
 */
public class SFScaleHengDing extends SFBaseScale {
    public static SFScaleHengDing instance;
    public static final Object lock = new Object();

    public SFScaleHengDing(Context context) {
    }

    public static SFScaleHengDing getInstance(Context context) {
        synchronized (lock) {
            if (instance == null) {
                instance = new SFScaleHengDing(context);
            }
            return instance;
        }
    }
}
