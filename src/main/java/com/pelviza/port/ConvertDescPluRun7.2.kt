package com.pelviza.port

internal object ConvertDescPluRun7 : () -> String {
    override fun invoke(): String {
        val date = "0"
        // A template around a String yields that same "0" text unchanged.
        return "$date"
    }
}
