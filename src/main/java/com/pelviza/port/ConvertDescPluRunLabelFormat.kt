/*
 * A stateless singleton () -> String whose invoke always returns the constant "17".
 */
package com.pelviza.port

internal object ConvertDescPluRunLabelFormat : () -> String {
    override fun invoke(): String {
        return "17"
    }
}
