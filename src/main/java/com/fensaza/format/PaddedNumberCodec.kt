/*
 * Writes a value as a string left-padded with '0' to hexWidth characters, and reads text back as a
 * BigInteger. Reading falls back to zero on non-string input or on text that neither parser
 * accepts.
 */
package com.fensaza.format

import com.pelviza.internal.common.toBigInteger
import java.math.BigInteger

class PaddedNumberCodec: Transcoder() {
    override fun encodeHex(
        value: Any,
        hexWidth: Any,
        record: Any
    ): Any
    {
        try {
            // Left-pads to hexWidth characters, e.g. 42 with width 6 gives "000042"; longer
            // values are kept whole.
            return "$value".padStart(hexWidth as Int, '0')
        } catch(ex:ClassCastException)
        {
            return "0".padStart(hexWidth as Int, '0')
        }
    }

    override fun decodeHex(value: Any, hexWidth: Any, record: Any): Any
    {
        return try {
            // Only string input is accepted; any other type is caught below and gives zero.
            BigInteger(value as String)
        }
        catch(ex:ClassCastException){
            ex.printStackTrace()
            BigInteger("0")
        }
        catch(nfe:NumberFormatException)
        {
            // When BigInteger's constructor rejects the text, the toBigInteger extension gets a
            // second try before zero is returned.
            try {
                (value as String).toBigInteger()
            }catch(nfe2:NumberFormatException)
            {
                nfe2.printStackTrace()
                BigInteger("0")
            }
        }

    }
}
