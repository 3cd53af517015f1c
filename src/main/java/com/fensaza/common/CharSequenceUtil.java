/*
 * Null-safe helpers that compare CharSequence content and test for emptiness.
 */
package com.fensaza.common;

public final class CharSequenceUtil {
    /**
     * The same reference, including two nulls, is equal, and a single null is not. Two Strings use
     * equals; mixed types such as a StringBuilder "ab" and a String "ab" pass the length check and
     * match char by char, giving true.
     */
    public static boolean contentEquals(CharSequence cs1, CharSequence cs2) {
        if (cs1 == cs2) {
            return true;
        }
        if (cs1 == null || cs2 == null) {
            return false;
        }
        int length;
        if ((length = cs1.length()) != cs2.length()) {
            return false;
        }
        if (cs1 instanceof String && cs2 instanceof String) {
            return cs1.equals(cs2);
        }
        for (int i = 0; i < length; i++) {
            if (cs1.charAt(i) != cs2.charAt(i)) {
                return false;
            }
        }
        return true;
    }


    public static boolean isEmpty(CharSequence s1) {
        if (s1 == null) {
            return true;
        }
        return s1.length() == 0;
    }


}
