package com.pelviza.port

/**
 * The value is fixed at "0", so a different default must be set here.
 */
internal object ConvertDescPluRun8 : () -> String {
    override fun invoke(): String {
        return "0"
    }
}
