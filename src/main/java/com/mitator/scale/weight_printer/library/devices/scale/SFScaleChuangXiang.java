package com.mitator.scale.weight_printer.library.devices.scale;

import android.content.Context;

/**
 * ChuangXiang (创祥) scale. The project holds no code of its own for it: it reads the shared serial text
 * frames of SFBaseScale.
 */
public class SFScaleChuangXiang extends SFBaseScale {
    public static SFScaleChuangXiang instance;
    public static final Object lock = new Object();

    public SFScaleChuangXiang(Context context) {
    }

    public static SFScaleChuangXiang getInstance(Context context) {
        synchronized (lock) {
            if (instance == null) {
                instance = new SFScaleChuangXiang(context);
            }
            return instance;
        }
    }
}
