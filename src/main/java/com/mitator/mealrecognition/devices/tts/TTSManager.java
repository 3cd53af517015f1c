/*
 * Wraps Android's TextToSpeech engine as one shared instance that speaks lists of texts. init
 * starts the engine asynchronously, and speak does nothing until the engine's callback has set
 * ready. shutdown releases the engine and clears ready, after which init can create a new engine.
 */
package com.mitator.mealrecognition.devices.tts;

import android.content.Context;
import android.speech.tts.TextToSpeech;

import com.mitator.mealrecognition.config.AppMethods;

import java.util.List;
import java.util.Locale;

/**
 * 语音播报，使用系统的 TextToSpeech
 */
public class TTSManager {

    public static TTSManager instance;
    public static final Object lock = new Object();

    public Context context;
    public TextToSpeech textToSpeech;
    public boolean ready = false;

    public TTSManager(Context context) {
        // Only the application context is kept, so the shared instance does not hold on to an
        // activity, and later getInstance calls ignore their context argument.
        this.context = context.getApplicationContext();
    }

    public static TTSManager getInstance(Context context) {
        synchronized (lock) {
            if (instance == null) {
                instance = new TTSManager(context);
            }
        }
        return instance;
    }

    /**
     * 初始化语音引擎
     *
     * @param speechRate 语速，1 为正常语速
     */
    public void init(final float speechRate) {
        if (textToSpeech != null) {
            return;
        }
        textToSpeech = new TextToSpeech(context, new TextToSpeech.OnInitListener() {
            @Override
            public void onInit(int status) {
                if (status != TextToSpeech.SUCCESS) {
                    AppMethods.logError("tts manager init failed status:" + status);
                    return;
                }
                // A missing or unsupported language is only logged, and ready is still set, so
                // speaking goes ahead anyway.
                int result = textToSpeech.setLanguage(Locale.getDefault());
                if (result == TextToSpeech.LANG_MISSING_DATA || result == TextToSpeech.LANG_NOT_SUPPORTED) {
                    AppMethods.logError("tts manager language not supported:" + Locale.getDefault());
                }
                textToSpeech.setSpeechRate(speechRate);
                ready = true;
            }
        });
    }

    /**
     * 依次播报列表中的文字，打断之前未播完的内容
     */
    public void speak(List<String> texts) {
        if (textToSpeech == null || !ready || texts == null || texts.isEmpty()) {
            return;
        }
        StringBuilder sb = new StringBuilder();
        // Null entries are skipped and the rest are joined with a full-width comma, so ["apple",
        // null, "2.5"] is spoken as "apple，2.5".
        for (String text : texts) {
            if (text == null) {
                continue;
            }
            if (sb.length() > 0) {
                sb.append("，");
            }
            sb.append(text);
        }
        // QUEUE_FLUSH drops anything still being spoken or queued, so only the latest list is
        // heard.
        textToSpeech.speak(sb.toString(), TextToSpeech.QUEUE_FLUSH, null, "product_voice");
    }

    public void shutdown() {
        if (textToSpeech != null) {
            textToSpeech.stop();
            textToSpeech.shutdown();
            textToSpeech = null;
        }
        ready = false;
    }
}
