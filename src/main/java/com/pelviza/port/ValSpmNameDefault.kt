package com.pelviza.port

/**
 * Default value for the SPM name.
 *
 */
object ValSpmNameDefault : () -> String {
    /**
     * Returns the same empty string on every call, with no state.
     */
    override fun invoke(): String {
        return ""
    }
}
