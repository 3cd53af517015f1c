/*
 * Turns a string into uppercase hex of its CharsetCoder-encoded bytes and decodes such hex back to
 * a string; hexWidth and record are ignored both ways.
 */
package com.fensaza.format

import com.fensaza.codec.EncodingConfig as CharsetCoder
import com.pelviza.internal.common.decodeToString
import com.pelviza.internal.common.hexToByteArray
import com.pelviza.internal.common.toByteArray
import com.pelviza.internal.common.toHexString

class HexCodec:Transcoder()
{
    override fun encodeHex(
        value: Any,
        hexWidth: Any,
        record: Any
    ): Any {

        val values = (value as String).toByteArray()

        // No padding or trimming is done, so the hex length follows the encoded byte count.
        var result = "${CharsetCoder.encode(values).toHexString()}"

        return result.uppercase()
    }

    override fun decodeHex(
        value: Any,
        hexWidth: Any,
        record: Any
    ): Any {
        return CharsetCoder.decode("${(value as String)}".hexToByteArray()).decodeToString()
    }
}
