/*
 * A stateless singleton () -> String whose invoke always returns the constant "0".
 */
package com.pelviza.port

internal object ConvertDescPluRun43 : () -> String {
    override fun invoke(): String {
        val code = "0"
        return  code
    }
}
