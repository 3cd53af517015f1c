package com.torlafen.data

import java.math.BigDecimal

/**
 * One weight frame of the A/D board. The frame is 29 characters before its CR LF:
 *
 *     ST,TZ,+0001.234kg,+0000.100kg
 *
 * characters 0-1 the state ("ST" stable, "US" unstable, "OL" over load, "UL" under load),
 * character 3 'T' when a tare is set, character 4 'Z' at zero, then the net weight and the
 * tare, each a sign, 8 characters and "kg".
 */
class WeightV2 {

    /** Net weight as text, e.g. "1.234" (the frame's decimals kept). */
    var weight: String = "0"

    /** Tare as text, e.g. "0.100". */
    var tare: String = "0"

    private var state = ""
    private var tared = false
    private var zero = false

    companion object {
        @JvmStatic
        fun obtain(): WeightV2 = WeightV2()
    }

    /**
     * Reads a frame. Throws IllegalArgumentException when the text is shorter than a frame and
     * NumberFormatException when a weight is not a number.
     */
    fun initData(frame: String) {
        val f = frame.trimEnd('\r', '\n')
        require(f.length >= 29) { "weight frame too short: $f" }
        state = f.substring(0, 2)
        tared = f[3] == 'T'
        zero = f[4] == 'Z'
        weight = BigDecimal(f.substring(6, 15).trim()).toPlainString()
        tare = BigDecimal(f.substring(18, 27).trim()).toPlainString()
    }

    fun getStable(): Boolean = state == "ST"

    fun getTared(): Boolean = tared

    fun getZero(): Boolean = zero

    fun getIsULFlag(): Boolean = state == "UL"

    fun getIsOLFlag(): Boolean = state == "OL"
}
