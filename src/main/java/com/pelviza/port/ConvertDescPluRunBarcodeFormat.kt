/*
 * A stateless singleton () -> String whose invoke always returns the constant "0".
 */
package com.pelviza.port

internal object ConvertDescPluRunBarcodeFormat : () -> String {
    override fun invoke(): String {
        return  "0"
    }
}
