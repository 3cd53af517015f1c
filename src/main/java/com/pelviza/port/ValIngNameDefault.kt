package com.pelviza.port

/**
 * Default value for the ING name.
 *
 */
object ValIngNameDefault : () -> String {
    /**
     * Returns the same empty string on every call, with no state.
     */
    override fun invoke(): String {
        return ""
    }
}
