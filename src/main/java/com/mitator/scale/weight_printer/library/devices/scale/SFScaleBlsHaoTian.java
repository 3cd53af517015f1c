package com.mitator.scale.weight_printer.library.devices.scale;

import android.content.Context;

/**
 * BlsHaoTian (搏林韶天) scale. The project holds no code of its own for it: it reads the shared serial text
 * frames of SFBaseScale.
 */
public class SFScaleBlsHaoTian extends SFBaseScale {
    public static SFScaleBlsHaoTian instance;
    public static final Object lock = new Object();

    public SFScaleBlsHaoTian(Context context) {
    }

    public static SFScaleBlsHaoTian getInstance(Context context) {
        synchronized (lock) {
            if (instance == null) {
                instance = new SFScaleBlsHaoTian(context);
            }
            return instance;
        }
    }
}
