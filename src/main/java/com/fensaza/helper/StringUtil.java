package com.fensaza.helper;

/**
 * Text checks of the product popups; the work is FragmentNavigator's.
 */
public class StringUtil {

    public static boolean isEmpty(CharSequence text) {
        return FragmentNavigator.isEmpty(text);
    }

    public static boolean hasAtMostOneDecimal(String text) {
        return FragmentNavigator.hasAtMostOneDecimal(text);
    }

    public static int decimalPlaces(double value) {
        return FragmentNavigator.decimalPlaces(value);
    }
}
