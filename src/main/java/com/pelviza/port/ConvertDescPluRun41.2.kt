package com.pelviza.port

/**
 * Holds no state, so every call returns the same text "0".
 */
internal object ConvertDescPluRun41 : () -> String {
    override fun invoke(): String {
        return "0"

    }
}
