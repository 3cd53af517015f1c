package com.fensaza.helper;

/**
 * Text checks of the settings screens; the work is FragmentNavigator's.
 */
public class StringHelper {

    public static boolean isEmpty(CharSequence text) {
        return FragmentNavigator.isEmpty(text);
    }

    /** Also treats "null", "[]", "{}" and blank text as empty. */
    public static boolean isEmptyValue(String text) {
        return FragmentNavigator.isEmptyValue(text);
    }
}
