package com.pelviza.port

/**
 * Constant value provider for default values.
 *
 */
internal object ConvertDescPlu2Run37 : () -> String {
    /**
     * Returns the digit zero as text, never the number itself.
     */
    override fun invoke(): String {
        return "0"
    }
}
