/*
 * A stateless singleton () -> String whose invoke always returns the constant "EAN".
 */
package com.pelviza.port

internal object ConvertDescPluRunTmpBarType : () -> String {
    override fun invoke(): String {
        return  "EAN"
    }
}
