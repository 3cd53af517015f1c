package com.mitator.scale.weight_printer.library.devices.scale;

import android.content.Context;

/**
 * LanTen (蓝腾) scale. The project holds no code of its own for it: it reads the shared serial text
 * frames of SFBaseScale.
 */
public class SFScaleLanTen extends SFBaseScale {
    public static SFScaleLanTen instance;
    public static final Object lock = new Object();

    public SFScaleLanTen(Context context) {
    }

    public static SFScaleLanTen getInstance(Context context) {
        synchronized (lock) {
            if (instance == null) {
                instance = new SFScaleLanTen(context);
            }
            return instance;
        }
    }
}
