package com.pelviza.internal.sm110

import com.fensaza.format.Transcoder

/**
 * A label format item (numeric N1, text C1-C4, barcode and picture B1-B5): a run of 2-byte
 * parameters (position, size, font and the like). The CSV form is the parameters in decimal,
 * separated by spaces, e.g. "10 20 3 0"; the wire form is each parameter as 4 hex digits.
 */
open class ItemReader : Transcoder() {

    override fun decodeHex(value: Any, hexWidth: Any, record: Any): Any {
        val hex = value as String
        return hex.chunked(4).filter { it.length == 4 }.joinToString(" ") { Integer.parseInt(it, 16).toString() }
    }

    /** Missing parameters are zero; text that isn't numbers throws NumberFormatException. */
    override fun encodeHex(value: Any, hexWidth: Any, record: Any): Any {
        val width = hexWidth as Int
        val sb = StringBuilder()
        for (p in "$value".trim().split(Regex("\\s+"))) {
            if (p.isEmpty()) continue
            sb.append(String.format("%04X", Integer.parseInt(p) and 0xFFFF))
        }
        return sb.toString().padEnd(width, '0')
    }
}

/** Numeric label item. */
class N1Reader : ItemReader()

/** Commodity name item. */
class C1Reader : ItemReader()

/** Text item. */
class C2Reader : ItemReader()

/** Ingredient item. */
class C3Reader : ItemReader()

/** Special message item. */
class C4Reader : ItemReader()

/** Barcode item. */
class B1Reader : ItemReader()

/** Logo item. */
class B2Reader : ItemReader()

/** Frame item. */
class B3Reader : ItemReader()

/** Image item. */
class B4Reader : ItemReader()

/** Multi barcode item. */
class B5Reader : ItemReader()
