/*
 * A stateless singleton () -> String whose invoke always returns the constant "21".
 */
package com.pelviza.port

internal object ConvertDescTexRun2 : () -> String {
    override fun invoke(): String {
        val number = "21"
        return number
    }
}
