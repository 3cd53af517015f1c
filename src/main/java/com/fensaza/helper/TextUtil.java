package com.fensaza.helper;

/**
 * Input checks of the quick operation tab; the work is FragmentNavigator's.
 */
public class TextUtil {

    public static boolean isEmpty(CharSequence text) {
        return FragmentNavigator.isEmpty(text);
    }

    /** 0 for empty or unreadable input. */
    public static float parseFloat(String text) {
        return FragmentNavigator.parseFloatOrZero(text);
    }
}
