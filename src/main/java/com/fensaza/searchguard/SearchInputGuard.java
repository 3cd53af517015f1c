/*
 * Offers a static hook for validating track search input that accepts every input as is.
 */
package com.fensaza.searchguard;

import com.fensaza.searchinput.TrackSearchInput;

public class SearchInputGuard {
    public final static Object lock = new Object();

    public static void checkInput(TrackSearchInput searchInput) {
        // No check is performed.
    }
}
