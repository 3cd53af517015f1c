package com.mitator.scale.weight_printer.library.devices.scale;

import android.content.Context;

/**
 * Toledo scale. The project holds no code of its own for it: it reads the shared serial text
 * frames of SFBaseScale.
 */
public class SFScaleToledo extends SFBaseScale {
    public static SFScaleToledo instance;
    public static final Object lock = new Object();

    public SFScaleToledo(Context context) {
    }

    public static SFScaleToledo getInstance(Context context) {
        synchronized (lock) {
            if (instance == null) {
                instance = new SFScaleToledo(context);
            }
            return instance;
        }
    }
}
