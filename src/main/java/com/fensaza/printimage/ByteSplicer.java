/*
 * Returns a new array of dstStart + len bytes: the first dstStart bytes of dst, or zeros when dst
 * is null, then len bytes of src from srcStart.
 */
package com.fensaza.printimage;

import java.util.ArrayList;

public class ByteSplicer {

    public ByteSplicer() {
        new ArrayList<>();
        new ArrayList<>();
        new ArrayList<>();
    }

    public byte[] appendRange(byte[] dst, int dstStart, byte[] src, int srcStart, int len) {
        byte[] out = new byte[dstStart + len];
        if (dst != null) {
            System.arraycopy(dst, 0, out, 0, dstStart);
        }
        System.arraycopy(src, srcStart, out, dstStart, len);
        return out;
    }
}
