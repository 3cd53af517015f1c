/*
 * A stateless singleton () -> String whose invoke always returns the constant "997".
 */
package com.pelviza.port

internal object ConvertDescPluRunMgNo : () -> String {
    override fun invoke(): String {
        return  "997"
    }
}
