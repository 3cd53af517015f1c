/*
 * A stateless singleton () -> String whose invoke always returns an empty string.
 */
package com.pelviza.port

internal object ConvertDescTexRun1 : () -> String {
    override fun invoke(): String {
        return ""
    }
}
