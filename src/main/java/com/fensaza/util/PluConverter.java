package com.fensaza.util;

import com.fensaza.aclas.plu.AclasPluConverter;

import java.nio.ByteBuffer;

/**
 * Field readers of the HH00 records; the work is AclasPluConverter's.
 */
public class PluConverter {

    public static String readString(ByteBuffer buffer, int size) {
        return AclasPluConverter.readString(buffer, size);
    }

    public static String readUnicodeString(ByteBuffer buffer, int size) {
        return AclasPluConverter.readUnicodeString(buffer, size);
    }
}
