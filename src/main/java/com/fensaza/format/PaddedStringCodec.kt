/*
 * Encodes a string through CharsetCoder into hex, right-padded with '0' up to hexWidth characters.
 * Decoding turns hex back into a string and strips trailing NUL characters; non-string input
 * decodes to "".
 */
package com.fensaza.format

import com.fensaza.codec.EncodingConfig as CharsetCoder
import com.pelviza.internal.common.decodeToString
import com.pelviza.internal.common.hexToByteArray
import com.pelviza.internal.common.toByteArray
import com.pelviza.internal.common.toHexString

class PaddedStringCodec: Transcoder() {
    override fun encodeHex(
        value: Any,
        hexWidth: Any,
        record: Any
    ): Any
    {
        try {
            // Right-pads the hex to hexWidth characters with '0'; longer values are kept
            // whole.
            return "${CharsetCoder.encode((value as String).toByteArray()).toHexString()}".padEnd(hexWidth as Int, '0')
        } catch(ex:ClassCastException)
        {
            return "0".padEnd(hexWidth as Int, '0')
        }
    }

    override fun decodeHex(value: Any, hexWidth: Any, record: Any): Any
    {
        try {
            return Regex("""\u0000+$""")
                .replace(
                    CharsetCoder.decode(
                            (value as String).hexToByteArray())
                        .decodeToString(),
                    ""
            )
        } catch(ex:ClassCastException){ return "" }

    }
}
