/*
 * A stateless singleton () -> String whose invoke always returns an empty string.
 */
package com.pelviza.port

internal object ConvertDescTexRun3 : () -> String {
    override fun invoke(): String {
        val number = ""
        return number
    }
}
