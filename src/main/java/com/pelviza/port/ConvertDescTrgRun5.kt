/*
 * A stateless singleton () -> String whose invoke always returns an empty string.
 */
package com.pelviza.port

internal object ConvertDescTrgRun5 : () -> String {
    override fun invoke(): String {
        val trgflag =""
        return trgflag
    }
}
