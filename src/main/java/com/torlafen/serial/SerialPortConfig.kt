/*
 * Mutable serial settings that SerialPortHelper passes to the native open call; path has no
 * default and must be set.
 */
package com.torlafen.serial

open class SerialPortConfig {
    var path: String? = null
    var baudRate: Int = 9600
    var dataBits: Int = 8
    var stopBits: Int = 1
    var parity: Char = 'n'
    var mode: Int = 1



    companion object {
        var SCALE_TYPE = 1
    }

}
