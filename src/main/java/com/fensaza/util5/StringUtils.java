/*
 * Null-or-empty checks of strings; whitespace-only text does not count as empty.
 */
package com.fensaza.util5;

public class StringUtils {

    public static boolean isNullOrEmpty(String text) {
        return text == null || text.isEmpty();
    }

    public static boolean isNotNullOrEmpty(String text) {
        return !isNullOrEmpty(text);
    }
}
