package com.pelviza.internal.sm110

import com.fensaza.format.Transcoder

/**
 * BIN — status bytes. The CSV form is eight '0'/'1' a byte, most significant bit first, bytes in
 * order; e.g. the byte 0x05 gives "00000101".
 */
class BINReader : Transcoder() {

    override fun decodeHex(value: Any, hexWidth: Any, record: Any): Any {
        val hex = value as String
        return hex.chunked(2).filter { it.length == 2 }
            .joinToString("") { Integer.toBinaryString(Integer.parseInt(it, 16)).padStart(8, '0') }
    }

    /** Bits missing at the end are zero; characters other than '0' and '1' throw NumberFormatException. */
    override fun encodeHex(value: Any, hexWidth: Any, record: Any): Any {
        val width = hexWidth as Int
        val bits = "$value".padEnd(width * 4, '0')
        return bits.chunked(8).take(width / 2).joinToString("") { String.format("%02X", Integer.parseInt(it, 2)) }
    }
}
