/*
 * Base encoder whose two open conversions return the given array unchanged until overridden.
 */
package com.fensaza.codec

open class Encoder(enc: String) {

    open fun convertPcData(pc_data: ByteArray): ByteArray {
        return pc_data
    }


    open fun convertScaleData(scale_data: ByteArray): ByteArray {
        return scale_data
    }

}
