/*
 * Declares native serial calls backed by the SerialPortLib library, which each new instance loads;
 * SerialPortHelper treats 1 from openPort and writePort as success.
 */
package com.torlafen.serial

class SerialPortJNI {

    /* Not used from Kotlin; kept for the native library. */
    private var nativeSerialPort : Long = 0

    external fun finalize()

    external fun openPort(path: String?, baudRate: Int, dataBits: Int, stopBits: Int, parity: Char):Int

    external fun closePort()

    external fun readPort(maxSize: Int): ByteArray?

    external fun writePort(datas: ByteArray?):Int

    external fun setMode(mode: Int): Int

    init {
        System.loadLibrary("SerialPortLib")
    }

}
