package com.pelviza.port

/**
 * Holds no state, so every invocation returns the identical text "0".
 */
internal object ConvertDescPluRun6 : () -> String {
    override fun invoke(): String {
        val auto = "0"
        return  auto
    }
}
