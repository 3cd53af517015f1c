package com.pelviza.internal.sm110

import com.fensaza.format.Transcoder

/**
 * EAN — barcode digits, one a hex digit (packed BCD). Leading zeros are part of the code, so the
 * value stays text: "0012345678901" at width 12 is kept as its last 12 digits.
 */
class EANReader : Transcoder() {

    override fun decodeHex(value: Any, hexWidth: Any, record: Any): Any =
        (value as String).uppercase()

    /** Digits are padded on the left with '0' to the width; a non-digit throws NumberFormatException. */
    override fun encodeHex(value: Any, hexWidth: Any, record: Any): Any {
        val width = hexWidth as Int
        val digits = "$value".trim()
        if (digits.any { it !in '0'..'9' }) throw NumberFormatException("not an EAN code: $digits")
        return digits.padStart(width, '0').takeLast(width)
    }
}
