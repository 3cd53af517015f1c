package com.fensaza.charset

import java.nio.charset.Charset

/**
 * Charsets of the scale's serial replies.
 */
object Encodings {
    /** One byte a character, so a reply's bytes keep their positions and values. */
    val charset: Charset = Charsets.ISO_8859_1
}
