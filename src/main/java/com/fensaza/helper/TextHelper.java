package com.fensaza.helper;

/**
 * Text checks; the work is FragmentNavigator's.
 */
public class TextHelper {

    public static boolean isEmpty(CharSequence text) {
        return FragmentNavigator.isEmpty(text);
    }

    public static boolean isBlank(CharSequence text) {
        return FragmentNavigator.isBlank(text);
    }
}
