package com.mitator.scale.weight_printer.library.devices.scale;

import android.content.Context;

/**
 * Aclas V1B of the SongDa devices scale board, read like SFScaleAclasV1 through AclasScaler.
 */
public class SFScaleAclasV1B_SongDa extends SFScaleAclasV1 {
    public static SFScaleAclasV1B_SongDa instance;
    public static final Object lock = new Object();

    public SFScaleAclasV1B_SongDa(Context context) {
        super(context);
    }

    public static SFScaleAclasV1B_SongDa getInstance(Context context) {
        synchronized (lock) {
            if (instance == null) {
                instance = new SFScaleAclasV1B_SongDa(context);
            }
            return instance;
        }
    }
}
