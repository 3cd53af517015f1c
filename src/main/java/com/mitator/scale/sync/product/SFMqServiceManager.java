package com.mitator.scale.sync.product;

import android.content.Context;

import com.mitator.scale.sync.product.listener.SFMqServiceListener;

/**
 * The MQTT service: connects to the broker with a config and tells its listener how that went.
 * getInstance gives the one SFMqUpdateManager, which also syncs products and hands the cloud's
 * messages to their listeners.
 */
public abstract class SFMqServiceManager {
    public static final Object lock = new Object();
    public static SFMqServiceManager instance;

    /**
     * The first caller's context creates the instance; contexts passed later are ignored.
     */
    public static SFMqServiceManager getInstance(Context context) {
        synchronized (lock) {
            if (instance == null) {
                instance = new SFMqUpdateManager(context);
            }
        }
        return instance;
    }

    public abstract SFMqErrorCode init(SFMqServiceConfig config, SFMqServiceListener serviceListener);

    public abstract SFMqServiceConfig getMqServiceConfig();

    public abstract void release();
}
