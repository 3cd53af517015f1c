package com.fensaza.format

/**
 * F1F2 — pads the value on the left with '0' to the given width.
 */
internal class ZeroPadFunction : Transcoder() {
    /**
     * Never truncates. "42" at width 5 gives "00042", and "123456" at width 5 stays as it is.
     * Value must be a String and bytes an Int.
     */
    override fun encodeHex(value: Any, bytes: Any, codepage: Any): Any =
        (value as String).padStart(bytes as Int, '0')
}
