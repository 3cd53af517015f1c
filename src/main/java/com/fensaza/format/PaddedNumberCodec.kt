package com.fensaza.format

import com.pelviza.internal.common.toBigInteger
import java.math.BigInteger

class PaddedNumberCodec: Transcoder() {
    override fun encodeHex(
        _transient: Any,
        encoding_config: Any,
        parsed_value: Any
    ): Any
    {
        try {
            // Left-pads to encoding_config characters, e.g. 42 with width 6 gives "000042"; longer
            // values are kept whole.
            return "$_transient".padStart(encoding_config as Int, '0')
        } catch(ex:ClassCastException)
        {
            return "0".padStart(encoding_config as Int, '0')
        }
    }

    override fun decodeHex(_transient: Any, encoding_config: Any, parsed_value: Any): Any
    {
        return try {
            // Non-String input decodes as zero.
            BigInteger(_transient as String)
        }
        catch(ex:ClassCastException){
            ex.printStackTrace()
            BigInteger("0")
        }
        catch(nfe:NumberFormatException)
        {
            // Unparsable text gets a second try through the toBigInteger extension, then falls
            // back to zero.
            try {
                (_transient as String).toBigInteger()
            }catch(nfe2:NumberFormatException)
            {
                nfe2.printStackTrace()
                BigInteger("0")
            }
        }

    }
}
