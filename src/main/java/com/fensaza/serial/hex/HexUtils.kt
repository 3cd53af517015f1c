package com.fensaza.serial.hex

/**
 * Hex text to bytes for the serial commands.
 */
object HexUtils {

    /**
     * "0D0A" gives the bytes 0D 0A; spaces are ignored and an odd last digit is dropped.
     * A non-hex digit throws NumberFormatException.
     */
    @JvmStatic
    fun hexStr2Bytes(hex: String): ByteArray {
        val s = hex.replace(" ", "")
        val out = ByteArray(s.length / 2)
        for (i in out.indices) {
            out[i] = Integer.parseInt(s.substring(i * 2, i * 2 + 2), 16).toByte()
        }
        return out
    }
}
