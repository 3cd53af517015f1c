package com.fensaza.format

import com.pelviza.internal.common.bytesToHex
import com.pelviza.internal.common.decodeString
import com.pelviza.internal.common.encodeBytes
import com.pelviza.internal.common.hexToBytes
import com.pelviza.internal.common.intToHex
import com.pelviza.internal.common.parseHexInt
import com.github.doyaaaaaken.kotlincsv.client.CsvReader

/**
 * MULTIBARCODE — converts a multi-barcode entry (fnc1, data, code) between the CSV line
 * `fnc1,"data",code`, a map with the keys `fnc1`, `data` and `code`, and the hex wire form.
 *
 * Wire layout: fnc1 as hex in the first 2 chars, then the data bytes as upper-case hex
 * padded on the right with '0' to the field width minus 4, then the code padded to 2 chars.
 */
internal class MultibarcodeFunction : Transcoder() {

    /**
     * Writes a map with `fnc1`, `data` and `code` as a CSV line; any other value gives "".
     */
    override fun toCsv(value: Any, options: Any, codepage: Any): Any {
        if (value !is Map<*, *>) return ""
        @Suppress("UNCHECKED_CAST")
        val map = value as Map<String, Any?>
        // A null entry is written as the text "null". Data is quoted so commas inside it stay in
        // one CSV field.
        return arrayOf(
            map["fnc1"].toString(),
            "\"${map["data"]}\"",
            map["code"].toString(),
        ).joinToString(",")
    }

    /**
     * Reads a CSV line made by [toCsv] into a map with `fnc1`, `data` and `code`.
     *
     * Unreadable input gives fnc1="86", data="", code="2".
     */
    override fun parseCsv(raw: Any, options: Any, codepage: Any): Any {
        // A map that is already parsed is returned unchanged, so parsing twice does no harm.
        if (raw is Map<*, *>) return raw
        return try {
            val reader = CsvReader()
            val res = reader.readAll(raw as String)
            // Empty input gives the default map. A row with fewer than three fields throws, and
            // the catch gives the same default.
            if (res.iterator().hasNext()) {
                val row = res.iterator().next()
                mapOf("fnc1" to row[0], "data" to row[1], "code" to row[2])
            } else {
                mapOf("fnc1" to "86", "data" to "", "code" to "2")
            }
        } catch (e: Exception) {
            mapOf("fnc1" to "86", "data" to "", "code" to "2")
        }
    }

    /**
     * Encodes a CSV line `fnc1,"data",code` into the hex wire form of the given width;
     * unreadable input gives all zeros.
     */
    override fun encodeHex(value: Any, hexWidth: Any, record: Any): Any {
        val fields = mutableListOf<String>()
        try {
            val reader = CsvReader()
            val rows = reader.readAll(value as String)
            val row = rows.iterator().next()
            // A non-integer fnc1, missing fields or empty input all fall to the catch and give
            // hexWidth zeros.
            val fnc1 = row[0].toInt()
            fields.add(fnc1.intToHex())
            // Subtracting 4 leaves room for 2 chars of fnc1 and 2 of code. At width 102 the data
            // gets 98 chars, the span decodeHex reads. padEnd never truncates, so longer data
            // makes the result longer than the width.
            fields.add(row[1].encodeBytes().bytesToHex().uppercase().padEnd(hexWidth as Int - 4, '0'))
            fields.add(row[2].toInt().intToHex().padStart(2, '0'))
            return fields.joinToString("")
        } catch (e: Exception) {
            return "0".repeat(hexWidth as Int)
        }
    }

    /**
     * Decodes the hex wire form back to a CSV line `fnc1,"data",code`.
     */
    override fun decodeHex(value: Any, hexWidth: Any, record: Any): Any {
        val str = value as String
        // Raw must be at least 100 chars long. Shorter input throws, since nothing here catches
        // it.
        val fnc1 = str.substring(0 until 2).parseHexInt()
        // Data spans chars 2 until 100; its NUL padding is dropped
        val dataField = str.substring(2 until 100).hexToBytes().decodeString()
            .replace("\u0000", "")
        // Code is read from the end, so it is found at any width. At width 102 it follows the 98
        // data chars.
        val code = str.substring(str.length - 2 until str.length).parseHexInt()
        return listOf(
            fnc1.toString(),
            "\"${dataField}\"",
            code.toString(),
        ).joinToString(",")
    }
}
