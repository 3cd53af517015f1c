package com.rt.printerlibrary.utils;

public class FuncUtils {
    /**
     * Bytes as upper-case hex separated by spaces: {0x02, (byte) 0xC1} gives "02 C1". Null gives "".
     */
    public static String ByteArrToHex(byte[] bytes) {
        if (bytes == null) return "";
        StringBuilder sb = new StringBuilder();
        for (byte b : bytes) {
            if (sb.length() > 0) sb.append(' ');
            sb.append(String.format("%02X", b & 0xFF));
        }
        return sb.toString();
    }
}
