package com.fensaza.common;

/**
 * Equality of two texts by content; two nulls are equal.
 */
public final class StringEquality {

    public static boolean areEqual(CharSequence first, CharSequence second) {
        return CharSequenceUtil.contentEquals(first, second);
    }
}
