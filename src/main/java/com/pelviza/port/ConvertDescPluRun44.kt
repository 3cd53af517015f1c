/*
 * A stateless singleton () -> String whose invoke always returns the constant "0".
 */
package com.pelviza.port

internal object ConvertDescPluRun44 : () -> String {
    override fun invoke(): String {
        val contact = "0"
        return  contact
    }
}
