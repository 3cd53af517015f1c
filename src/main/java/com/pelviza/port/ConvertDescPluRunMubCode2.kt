/*
 * Returns the line number passed at construction as decimal text, for example 5 gives "5" and -3
 * gives "-3".
 */
package com.pelviza.port

internal class ConvertDescPluRunMubCode2 (private val curLineNo: Int) : () -> String {
    override fun invoke(): String {
        return "$curLineNo"
    }
}
