package com.mitator.scale.weight_printer.library.devices.scale;

import android.content.Context;

/**
 * B+ scale. The project holds no code of its own for it: it reads the shared serial text
 * frames of SFBaseScale.
 */
public class SFScaleBplus extends SFBaseScale {
    public static SFScaleBplus instance;
    public static final Object lock = new Object();

    public SFScaleBplus(Context context) {
    }

    public static SFScaleBplus getInstance(Context context) {
        synchronized (lock) {
            if (instance == null) {
                instance = new SFScaleBplus(context);
            }
            return instance;
        }
    }
}
