/*
 * Opens a serial port through SerialPortJNI as soon as it is constructed and keeps an open flag
 * that openDevice, closeDevice and setSerialPotStatus change. sendHex writes only while that flag
 * is set, and readData hands native reads straight back to callers. Construction throws if
 * config.path is null.
 */
package com.torlafen.serial

import com.fensaza.serial.hex.HexUtils
import com.torlafen.qhlog.QhLog

class SerialPortHelper  (private var config: SerialPortConfig = SerialPortConfig(), ) {

    private var mIsOpen = false

    private val serialPort by lazy {
        SerialPortJNI()
    }

    init {
        if (openDevice()) QhLog.console(QhLog.d,"Serial is Open.")
    }

    fun closeDevice() {
        serialPort.closePort()
        mIsOpen = false
    }

    val isOpenDevice: Boolean
        get() = mIsOpen

    fun openDevice(): Boolean {
        // The default config leaves path null, so constructing with the defaults throws from init.
        if (config.path == null) throw IllegalArgumentException("You not have setting the device path !")

        val result = serialPort.openPort(
            config.path!!,
            config.baudRate,
            config.dataBits,
            config.stopBits,
            config.parity
        )

        // Mode 0 skips setMode; the default mode 1 calls it, and its return value is ignored.
        if (config.mode != 0) {
            serialPort.setMode(config.mode)
        }


        // Only a native return of exactly 1 counts as open.
        mIsOpen = if (result == 1) {
            true
        } else {
            false
        }
        return mIsOpen
    }

    /**
     * A null native result throws NullPointerException at the !!, and an empty array is returned
     * unchanged.
     */
    fun readData(size: Int):ByteArray{
        val data = serialPort.readPort(size)
        return if (data == null||data.isEmpty()){
            data!!
        }else{
            data
        }
    }

    fun sendHex(hexCommands: String):Boolean{
        val isOpenDevice = this.isOpenDevice
        if (!isOpenDevice){
            QhLog.console(QhLog.d,"You not open device !!!")
            return false
        }
        // Appends the hex text for CR LF before conversion, so "5A" is converted as "5A0D0A"; a
        // write counts as successful only when the native call returns 1.
        val sendCmds = HexUtils.hexStr2Bytes(hexCommands+"0D0A")
        return serialPort.writePort(sendCmds) == 1
    }

    //改变串口的状态
    fun setSerialPotStatus(mIsOpen: Boolean) {
        // Changes only the flag, without opening or closing the port.
        this.mIsOpen = mIsOpen
    }


}
