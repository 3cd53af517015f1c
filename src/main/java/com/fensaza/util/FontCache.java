package com.fensaza.util;

import android.content.Context;
import android.graphics.Typeface;

import androidx.collection.SimpleArrayMap;

/**
 * A cache for {@link Typeface}s, used to avoid re-creating them too often.
 */
public class FontCache {

    public static final SimpleArrayMap<String, Typeface> cache = new SimpleArrayMap<>();

    public static Typeface getTypeface(Context context, String fontFileName) {
        // The whole check-create-store runs under one lock, so a font is never created twice
        // concurrently.
        synchronized (cache) {
            if (!cache.containsKey(fontFileName)) {
                try {
                    Typeface typeface = Typeface.createFromAsset(context.getAssets(), String.format("fonts/%s", fontFileName));
                    cache.put(fontFileName, typeface);
                } catch (RuntimeException e) {
                    // The font asset could not be loaded
                    return null;
                }
            }
            return cache.get(fontFileName);
        }
    }
}
