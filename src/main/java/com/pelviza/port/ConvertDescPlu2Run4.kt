/*
 * Supplies the fixed text "21" each time it is invoked as a no-argument string function.
 */
package com.pelviza.port

/**
 * Constant value provider.
 *
 */
internal object ConvertDescPlu2Run4 : () -> String {
    override fun invoke(): String {
        return "21"
    }
}
