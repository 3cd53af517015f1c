package com.mitator.scale.weight_printer.library.devices.scale;

import android.content.Context;

/**
 * LiangYue scale. The project holds no code of its own for it: it reads the shared serial text
 * frames of SFBaseScale.
 */
public class SFScaleLiangYue extends SFBaseScale {
    public static SFScaleLiangYue instance;
    public static final Object lock = new Object();

    public SFScaleLiangYue(Context context) {
    }

    public static SFScaleLiangYue getInstance(Context context) {
        synchronized (lock) {
            if (instance == null) {
                instance = new SFScaleLiangYue(context);
            }
            return instance;
        }
    }
}
