package com.pelviza.port

/**
 * Constant value provider for default values.
 *
 */
internal object ConvertDescPlu2Run30 : () -> String {
    /**
     * Returns the digit one as text, unlike the zero providers.
     */
    override fun invoke(): String {
        return "1"
    }
}
