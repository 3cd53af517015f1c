/*
 * A stateless singleton () -> String whose invoke always returns the constant "0".
 */
package com.pelviza.port

internal object ConvertDescPluRun42 : () -> String {
    override fun invoke(): String {
        val size = "0"
        return  size
    }
}
