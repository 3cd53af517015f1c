package com.fensaza.format

import com.fensaza.codec.EncodingConfig as CharsetCoder
import com.pelviza.internal.common.decodeToString
import com.pelviza.internal.common.hexToByteArray
import com.pelviza.internal.common.toByteArray
import com.pelviza.internal.common.toHexString

class HexCodec:Transcoder()
{
    override fun encodeHex(
        _transient: Any,
        encoding_config: Any,
        parsed_value: Any
    ): Any {

        // Non-String input throws ClassCastException here; it is not caught.
        val values = (_transient as String).toByteArray()

        var result = "${CharsetCoder.encode(values).toHexString()}"

        // Hex digits are uppercased, so the output is always uppercase hex.
        return result.uppercase()
    }

    override fun decodeHex(
        _transient: Any,
        encoding_config: Any,
        parsed_value: Any
    ): Any {
        // Input must be a hex String; anything else throws ClassCastException.
        return CharsetCoder.decode("${(_transient as String)}".hexToByteArray()).decodeToString()
    }
}
