/*
 * A separate singleton of SFScaleAclasV1 for the V1B board. It adds only its own instance and
 * lock, so opening, reading and zeroing work as in the parent.
 */
package com.mitator.scale.weight_printer.library.devices.scale;

import android.content.Context;

/**
 * Aclas V1B scale board, read like SFScaleAclasV1 through AclasScaler.
 */
public class SFScaleAclasV1B extends SFScaleAclasV1 {
    /**
     * Hides the parent's field, so this getInstance and SFScaleAclasV1.getInstance hand out
     * different objects.
     */
    public static SFScaleAclasV1B instance;
    public static final Object lock = new Object();

    public SFScaleAclasV1B(Context context) {
        super(context);
    }

    public static SFScaleAclasV1B getInstance(Context context) {
        synchronized (lock) {
            if (instance == null) {
                instance = new SFScaleAclasV1B(context);
            }
            return instance;
        }
    }
}
