/*
 * A separate singleton of SFScaleAclasV1 for the V2 board. It adds only its own instance and lock,
 * so the parent's behaviour applies unchanged.
 */
package com.mitator.scale.weight_printer.library.devices.scale;

import android.content.Context;

/**
 * Aclas V2 scale board, read like SFScaleAclasV1 through AclasScaler.
 */
public class SFScaleAclasV2 extends SFScaleAclasV1 {
    /**
     * Hides the parent's field, so this class and SFScaleAclasV1 each keep their own instance.
     */
    public static SFScaleAclasV2 instance;
    public static final Object lock = new Object();

    public SFScaleAclasV2(Context context) {
        super(context);
    }

    public static SFScaleAclasV2 getInstance(Context context) {
        synchronized (lock) {
            if (instance == null) {
                instance = new SFScaleAclasV2(context);
            }
            return instance;
        }
    }
}
