package com.fensaza.stringutil;

import com.fensaza.helper.FragmentNavigator;

public class StringChecks {

    /** Null, blank, "null", "[]", "{}" and the like count as empty. */
    public static boolean isEmptyValue(String text) {
        return FragmentNavigator.isEmptyValue(text);
    }
}
