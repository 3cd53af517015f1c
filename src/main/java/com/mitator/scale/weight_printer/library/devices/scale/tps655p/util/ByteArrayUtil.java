package com.mitator.scale.weight_printer.library.devices.scale.tps655p.util;

import java.util.Arrays;

public class ByteArrayUtil {
    /**
     * The array without its first n bytes; empty when n is the length or more.
     */
    public static byte[] byteArrayTrimHead(byte[] data, int n) {
        if (n >= data.length) return new byte[0];
        return Arrays.copyOfRange(data, n, data.length);
    }

    /**
     * The first n bytes, or the whole array when it is shorter.
     */
    public static byte[] byteArrayGetHead(byte[] data, int n) {
        return Arrays.copyOf(data, Math.min(n, data.length));
    }
}
