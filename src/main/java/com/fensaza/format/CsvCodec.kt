/*
 * Converts rows of font size and text between three forms: an array of maps with "font_size" and
 * "text" keys, CSV text, and a hex string. toCsv and parseCsv move between maps and CSV. encodeHex
 * reads CSV and writes one hex record per row: the _size42 of the font size, the _size42 of the
 * encoded text's byte length, then the CharsetCoder-encoded text. Records are joined by "0D" and
 * the whole string ends with "0C". decodeHex walks those records back into CSV lines.
 */
package com.fensaza.format

import com.fensaza.codec.EncodingConfig as CharsetCoder
import com.pelviza.internal.common._size42
import com.pelviza.internal.common.decodeToString
import com.pelviza.internal.common.hexToByteArray
import com.pelviza.internal.common.removePrefix
import com.pelviza.internal.common.removeSuffix
import com.pelviza.internal.common.toByteArray
import com.pelviza.internal.common.toHexString
import com.github.doyaaaaaken.kotlincsv.client.CsvReader

class CsvCodec: Transcoder()
{
    /**
     * Each map yields its "font_size" unquoted and its "text" in double quotes with inner quotes
     * doubled, e.g. {font_size=12, text=say "hi"} gives 12,"say ""hi""". Lines are joined by "\n"
     * with no trailing newline, and an empty array gives "".
     */
    override fun toCsv(_transient: Any, encoding_config: Any, parsed_value: Any): Any {
        val data_containers = _transient as Array<Any?>

        val r_list = ArrayList<String>()

        data_containers.forEach { c ->

            //escape double quotes (RFC 4180):
            // [ 7.  If double-quotes are used to enclose fields, then a double-quote
            //   appearing inside a field must be escaped by preceding it with
            //   another double quote. ]
            r_list.add("${(c as Map<*, *>)["font_size"]},\"${((c)["text"] as String).replace("\"","\"\"")}\"")
        }


        return r_list.joinToString ("\n")
    }

    override fun parseCsv(_transient: Any,
                          encoding_config: Any,
                          parsed_value:Any): Any
    {
        // Input that is already an array is returned as is, so parsing it twice does no harm.
        if (_transient is Array<*>) {
            return _transient
        }
        return try
            {
                // Every row needs at least two columns, and the first must parse as an Int. Any
                // failure, such as a short row or a non-numeric size, replaces the whole result
                // with one row of font_size 0 and text "".
                val parsed_csv = CsvReader().readAll(_transient as String)
                val dstData = ArrayList<Map<String,Any>>()
                parsed_csv.forEach {
                    row ->
                    dstData.add(mapOf("font_size" to (row[0]).toInt()
                                        ,"text" to row[1])
                                        )
                }
                dstData.toArray()
            }catch(ex:Exception){
                arrayOf(mapOf("font_size" to 0, "text" to ""))
            }
    }

    /**
     * The length is the count of encoded bytes, which is half the hex length, e.g. 6 hex
     * characters give 3. Only ClassCastException is caught here, and it yields "00000C".
     */
    override fun encodeHex(
        value: Any,
        hexWidth: Any,
        record:Any): Any
    {
        try{
            val encoded_values = ArrayList<String>()
            val data_rows = CsvReader().readAll(value as String)

            data_rows.forEach { line_data ->
                val encoded_value_line = CharsetCoder.encode( line_data[1].toByteArray() ).toHexString().uppercase()
                val _size = encoded_value_line.length / 2
                //font size and byte length of the text, followed by the text
                val value_size = "${_size42((line_data[0]).toInt())}${_size42(_size)}$encoded_value_line".uppercase()
                encoded_values.add(value_size)
            }
            return "${encoded_values.joinToString("0D")}0C"
        }catch(ex:ClassCastException)
        {
            return "00000C"
        }
    }

    override fun decodeHex(
        value: Any,
        hexWidth: Any,
        record:Any): Any
    {
        // Strips the terminator bytes given to removeSuffix before the records are walked.
        var field_array = (value as String).hexToByteArray().removeSuffix(byteArrayOf(0x0C,0x0))
        val decoded_field_array = ArrayList<String>()
        var field_data:ByteArray

        while(field_array.isNotEmpty())
        {
            // Every record after the first begins with the 0x0D separator, which is dropped here
            // so that index 0 is the font size.
            field_data = field_array.removePrefix(byteArrayOf(0x0D))
            /*
            The first byte is the font size, the second byte is the text length, after that the text
             */
            val font_size = field_data[0]
            // The length byte is masked with 0xFF so lengths from 128 to 255 do not turn negative.
            // The text's end index is the length plus 2, e.g. a length of 5 reads bytes 2 to 6.
            val beyond_descriptor_index = (field_data[1].toInt() and 0xFF)+2
            // Writes the same quoted CSV form as toCsv; the font size prints as a signed Byte.
            decoded_field_array.add("${font_size},\"${CharsetCoder.decode(field_data.sliceArray(2 until beyond_descriptor_index)).decodeToString().replace("\"","\"\"")}\"")
            // The rest, from the byte after the text onward, feeds the next pass; the loop stops
            // once nothing is left.
            field_array = field_data.sliceArray(beyond_descriptor_index until field_data.size)
        }

        return decoded_field_array.joinToString ("\n")
    }
}
