package com.mitator.scale.weight_printer.library.devices.scale;

import android.content.Context;

/**
 * Sunmi scale. The project holds no code of its own for it: it reads the shared serial text
 * frames of SFBaseScale.
 */
public class SFScaleSunmi extends SFBaseScale {
    public static SFScaleSunmi instance;
    public static final Object lock = new Object();

    public SFScaleSunmi(Context context) {
    }

    public static SFScaleSunmi getInstance(Context context) {
        synchronized (lock) {
            if (instance == null) {
                instance = new SFScaleSunmi(context);
            }
            return instance;
        }
    }
}
