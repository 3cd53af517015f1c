package com.mitator.scale.weight_printer.library.devices.scale;

import android.content.Context;

/**
 * HuiHong scale. The project holds no code of its own for it: it reads the shared serial text
 * frames of SFBaseScale.
 */
public class SFScaleHuiHong extends SFBaseScale {
    public static SFScaleHuiHong instance;
    public static final Object lock = new Object();

    public SFScaleHuiHong(Context context) {
    }

    public static SFScaleHuiHong getInstance(Context context) {
        synchronized (lock) {
            if (instance == null) {
                instance = new SFScaleHuiHong(context);
            }
            return instance;
        }
    }
}
