/*
 * A stateless singleton () -> String whose invoke always returns an empty string.
 */
package com.pelviza.port

internal object ConvertDescTrgRun4 : () -> String {
    override fun invoke(): String {
        val trgflag =""
        return trgflag
    }
}
