package com.fensaza.format

import com.fensaza.codec.EncodingConfig as CharsetCoder
import com.pelviza.internal.common.decodeToString
import com.pelviza.internal.common.hexToByteArray
import com.pelviza.internal.common.toByteArray
import com.pelviza.internal.common.toHexString

class PaddedStringCodec: Transcoder() {
    override fun encodeHex(
        _transient: Any,
        encoding_config: Any,
        parsed_value: Any
    ): Any
    {
        try {
            // Right-pads the hex to encoding_config characters with '0'; longer values are kept
            // whole.
            return "${CharsetCoder.encode((_transient as String).toByteArray()).toHexString()}".padEnd(encoding_config as Int, '0')
        } catch(ex:ClassCastException)
        {
            return "0".padEnd(encoding_config as Int, '0')
        }
    }

    override fun decodeHex(_transient: Any, encoding_config: Any, parsed_value: Any): Any
    {
        try {
            // Trailing U+0000 characters are stripped; non-String input gives an empty string.
            return Regex("""\u0000+$""")
                .replace(
                    CharsetCoder.decode(
                            (_transient as String).hexToByteArray())
                        .decodeToString(),
                    ""
            )
        } catch(ex:ClassCastException){ return "" }

    }
}
