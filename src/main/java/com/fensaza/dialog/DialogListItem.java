/*
 * Models one dialog list entry: an icon, a color int, content text and an item id.
 */
package com.fensaza.dialog;

import android.graphics.drawable.Drawable;

import androidx.annotation.ColorInt;

public class DialogListItem {
    public Drawable getIcon() {
        throw null;
    }

    @ColorInt
    public int getColor() {
        throw null;
    }

    public CharSequence getContent() {
        throw null;
    }

    public int getItemId() {
        throw null;
    }

    @Override
    public String toString() {
        // Falls back to the fixed label when the content is null.
        return getContent() != null ? getContent().toString() : "(no content)";
    }
}
