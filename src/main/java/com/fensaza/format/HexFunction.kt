package com.fensaza.format

import com.pelviza.internal.common.parseHex
import com.pelviza.internal.common.toFixedHex
import java.math.BigInteger

/**
 * HEX — converts a number to fixed-width hex and back.
 *
 * A [BigInteger] value is returned as it is.
 */
internal class HexFunction : Transcoder() {
    /**
     * Non-numeric text, or a value that is neither BigInteger nor String, encodes as zero at the
     * same width.
     */
    override fun encodeHex(value: Any, bytes: Any, codepage: Any): Any =
        try {
            value as? BigInteger ?: (value as String).toBigInteger().toFixedHex(bytes as Int)
        } catch (e: Exception) {
            "0".toBigInteger().toFixedHex(bytes as Int)
        }

    /**
     * Any value that is not a String decodes as if it were "0".
     */
    override fun decodeHex(raw: Any, width: Any, codepage: Any): Any =
        when (raw) {
            is String -> raw.parseHex()
            else -> "0".parseHex()
        }
}
