package com.mitator.scale.weight_printer.library.devices.scale;

import android.content.Context;

/**
 * ZKYT scale. The project holds no code of its own for it: it reads the shared serial text
 * frames of SFBaseScale.
 */
public class SFScaleZKYT extends SFBaseScale {
    public static SFScaleZKYT instance;
    public static final Object lock = new Object();

    public SFScaleZKYT(Context context) {
    }

    public static SFScaleZKYT getInstance(Context context) {
        synchronized (lock) {
            if (instance == null) {
                instance = new SFScaleZKYT(context);
            }
            return instance;
        }
    }
}
