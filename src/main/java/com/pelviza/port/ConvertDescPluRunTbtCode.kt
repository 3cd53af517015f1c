/*
 * Returns the line number passed at construction as decimal text, for example 12 gives "12".
 */
package com.pelviza.port

internal class ConvertDescPluRunTbtCode (private val curLineNo: Int) : () -> String {
    override fun invoke(): String {
        return "$curLineNo"
    }
}
