package com.fensaza.format

/**
 * F1F2 — pads the value on the left with '0' to the given width.
 */
internal class ZeroPadFunction : Transcoder() {
    /**
     * Never truncates. "42" at width 5 gives "00042", and "123456" at width 5 stays as it is.
     * Value must be a String and hexWidth an Int.
     */
    override fun encodeHex(value: Any, hexWidth: Any, record: Any): Any =
        (value as String).padStart(hexWidth as Int, '0')
}
