package com.pelviza.internal.common

import com.fensaza.codec.EncodingConfig
import java.math.BigInteger

/**
 * Hex, byte and text helpers shared by the field transcoders. "PC" text is UTF-8; bytes for the
 * scale go through [EncodingConfig], which converts them to and from the scale's charset.
 */

private const val HEX_DIGITS = "0123456789abcdef"

/** PC-side bytes of a text (UTF-8). */
fun String.toByteArray(): ByteArray = this.toByteArray(Charsets.UTF_8)

/** Text of PC-side bytes (UTF-8). */
fun ByteArray.decodeToString(): String = String(this, Charsets.UTF_8)

/** Lower-case hex, two digits a byte. */
fun ByteArray.toHexString(): String {
    val sb = StringBuilder(size * 2)
    for (b in this) {
        val v = b.toInt() and 0xFF
        sb.append(HEX_DIGITS[v shr 4]).append(HEX_DIGITS[v and 0x0F])
    }
    return sb.toString()
}

fun ByteArray.bytesToHex(): String = toHexString()

/** Bytes of a hex text; an odd last digit is ignored. Throws NumberFormatException on a non-hex digit. */
fun String.hexToByteArray(): ByteArray {
    val out = ByteArray(length / 2)
    for (i in out.indices) {
        val hi = Character.digit(this[i * 2], 16)
        val lo = Character.digit(this[i * 2 + 1], 16)
        if (hi < 0 || lo < 0) throw NumberFormatException("not hex: " + substring(i * 2, i * 2 + 2))
        out[i] = ((hi shl 4) or lo).toByte()
    }
    return out
}

fun String.hexToBytes(): ByteArray = hexToByteArray()

/** A text as bytes in the scale's charset. */
fun String.encodeBytes(): ByteArray = EncodingConfig.encode(toByteArray())

/** Bytes in the scale's charset as text. */
fun ByteArray.decodeString(): String = EncodingConfig.decode(this).decodeToString()

/** Two upper-case hex digits of a size or font byte, e.g. 12 gives "0C". */
fun _size42(value: Int): String = String.format("%02X", value and 0xFF)

/** Two upper-case hex digits of a byte value, e.g. 134 gives "86". */
fun Int.intToHex(): String = String.format("%02X", this and 0xFF)

fun String.parseHexInt(): Int = Integer.parseInt(this, 16)

fun String.parseHex(): BigInteger = if (isEmpty()) BigInteger.ZERO else BigInteger(this, 16)

/** Upper-case hex of the number, padded on the left with '0' to [width] digits; longer values are kept whole. */
fun BigInteger.toFixedHex(width: Int): String = toString(16).uppercase().padStart(width, '0')

/**
 * Lenient number parse: keeps the decimal digits (and a leading minus) of the text, so " 12 3"
 * gives 123. Text without digits throws NumberFormatException.
 */
fun String.toBigInteger(): BigInteger {
    val t = trim()
    val digits = t.filter { it in '0'..'9' }
    if (digits.isEmpty()) throw NumberFormatException("no digits: $this")
    return BigInteger(if (t.startsWith("-")) "-$digits" else digits)
}

/** The array without [prefix] when it starts with it; otherwise the array itself. */
fun ByteArray.removePrefix(prefix: ByteArray): ByteArray {
    if (size < prefix.size) return this
    for (i in prefix.indices) if (this[i] != prefix[i]) return this
    return copyOfRange(prefix.size, size)
}

/**
 * Drops a terminator and its padding from the end. The last byte of [suffix] is the padding and
 * may repeat (or be missing); the bytes before it are the terminator. For 0C 00, both
 * "..0C" and "..0C 00 00" lose their tail.
 */
fun ByteArray.removeSuffix(suffix: ByteArray): ByteArray {
    if (suffix.isEmpty()) return this
    var end = size
    val pad = suffix[suffix.size - 1]
    while (end > 0 && this[end - 1] == pad) end--
    val term = suffix.copyOfRange(0, suffix.size - 1)
    if (end >= term.size) {
        var match = true
        for (i in term.indices) if (this[end - term.size + i] != term[i]) { match = false; break }
        if (match) end -= term.size
    }
    return copyOfRange(0, end)
}
