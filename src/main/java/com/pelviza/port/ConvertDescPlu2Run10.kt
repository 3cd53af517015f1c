package com.pelviza.port

/**
 * Constant value provider for default values.
 *
 */
internal object ConvertDescPlu2Run10 : () -> String {
    /**
     * Singleton object, so every caller shares this one constant empty result.
     */
    override fun invoke(): String {
        return ""
    }
}
