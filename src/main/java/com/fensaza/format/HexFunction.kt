package com.fensaza.format

import com.pelviza.internal.common.parseHex
import com.pelviza.internal.common.toFixedHex
import java.math.BigInteger

/**
 * HEX — converts a number to fixed-width hex and back.
 *
 * A [BigInteger] value is converted as it is; a String is read as a number first.
 */
internal class HexFunction : Transcoder() {
    /**
     * Non-numeric text, or a value that is neither BigInteger nor String, encodes as zero at the
     * same width.
     */
    override fun encodeHex(value: Any, hexWidth: Any, record: Any): Any =
        try {
            ((value as? BigInteger) ?: (value as String).toBigInteger()).toFixedHex(hexWidth as Int)
        } catch (e: Exception) {
            "0".toBigInteger().toFixedHex(hexWidth as Int)
        }

    /**
     * Any value that is not a String decodes as if it were "0".
     */
    override fun decodeHex(value: Any, hexWidth: Any, record: Any): Any =
        when (value) {
            is String -> value.parseHex()
            else -> "0".parseHex()
        }
}
