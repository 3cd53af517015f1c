package com.fensaza.util;

/**
 * Builds a file name from a prefix and parts.
 */
public class FileNameBuilder {

    public static StringBuilder create(String prefix) {
        return new StringBuilder(prefix);
    }
}
