package com.fensaza.helper;

import android.content.Context;
import android.media.AudioAttributes;
import android.media.SoundPool;

import com.king.zxing.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The app's short prompt sounds. Sounds are loaded in SoundEnum order, so SoundEnum's index is the
 * position in the pool.
 */
public class SoundPoolManager {

    public static SoundPoolManager instance;

    public SoundPool soundPool;
    public final List<Integer> soundIds = new ArrayList<>();

    public static synchronized SoundPoolManager getInstance() {
        if (instance == null) {
            instance = new SoundPoolManager();
        }
        return instance;
    }

    public void init(Context context) {
        if (soundPool != null) {
            return;
        }
        soundPool = new SoundPool.Builder()
                .setMaxStreams(2)
                .setAudioAttributes(new AudioAttributes.Builder()
                        .setUsage(AudioAttributes.USAGE_ASSISTANCE_SONIFICATION)
                        .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                        .build())
                .build();
        // index 0: SoundEnum.SELECT_DI
        soundIds.add(soundPool.load(context.getApplicationContext(), R.raw.zxl_beep, 1));
    }

    public void playSound(int index) {
        if (soundPool == null || index < 0 || index >= soundIds.size()) {
            return;
        }
        soundPool.play(soundIds.get(index), 1f, 1f, 1, 0, 1f);
    }

    public void release() {
        if (soundPool != null) {
            soundPool.release();
            soundPool = null;
        }
        soundIds.clear();
    }
}
