package com.example.util;

public class FutureThreadPool {
    /**
     * Returns its argument as it is. The sample's log texts were left empty.
     */
    public static String ALLATORIxDEMO(String text) {
        return text;
    }
}
