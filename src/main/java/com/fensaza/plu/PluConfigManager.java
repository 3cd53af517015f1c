package com.fensaza.plu;

import android.content.Context;

import com.mitator.mealrecognition.config.SettingsConfig2;

/**
 * How received PLUs are taken over; starts from the saved helper settings.
 */
public class PluConfigManager {

    public static class PluConfig {
        /** DaHua PLUs are delivered one by one instead of as one batch. */
        public boolean useDaHuaPlu;
    }

    public static PluConfigManager instance;

    public final Context context;
    public final PluConfig config = new PluConfig();

    public PluConfigManager(Context context) {
        this.context = context.getApplicationContext();
        Boolean saved = SettingsConfig2.getInstance().getHelperSetting().getUseDaHuaPlu();
        config.useDaHuaPlu = saved != null && saved;
    }

    public static synchronized PluConfigManager getInstance(Context context) {
        if (instance == null) {
            instance = new PluConfigManager(context);
        }
        return instance;
    }

    public PluConfig getConfig() {
        return config;
    }
}
