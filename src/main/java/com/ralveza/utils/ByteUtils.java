package com.ralveza.utils;

public class ByteUtils {
    /**
     * Upper-case hex, two digits a byte, separated by spaces; "" for null.
     */
    public static String bytesToHexString(byte[] data) {
        if (data == null) return "";
        StringBuilder sb = new StringBuilder();
        for (byte b : data) {
            if (sb.length() > 0) sb.append(' ');
            sb.append(String.format("%02X", b & 0xff));
        }
        return sb.toString();
    }
}
