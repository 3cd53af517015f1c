package com.pelviza.port

/**
 * Returns the constant "0" no matter when or how often it is called.
 */
internal object ConvertDescPluRun9 : () -> String {
    override fun invoke(): String {
        return "0"
    }
}
