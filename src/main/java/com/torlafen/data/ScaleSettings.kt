package com.torlafen.data

import com.fensaza.codec.CommandEncoder

/**
 * Parameters of the A/D board in the "KangKang" protocol (SerialPortConfig.SCALE_TYPE 0). The
 * board answers "R1" with 'R' and the values at fixed byte positions (1 speed, 2 baud rate,
 * 4 communication mode, 6 protocol, 8 zero tracking, 10 decimals, 12 max range, 14 division);
 * [toWriteEntity] sends them back at the same positions after a 'W'.
 */
object ScaleSettings {
    var speed: Int = 0
    var baudtrate: Int = 0
    var communicationMode: Int = 0
    var protocol: Int = 0
    var zeroTracking: Int = 0
    var decimal: Int = 0
    var maxRange: Int = 0
    var division: Int = 0

    /** The parameters as the hex command that sets them. */
    fun toWriteEntity(): String {
        val data = ByteArray(15)
        data[0] = 'W'.code.toByte()
        data[1] = speed.toByte()
        data[2] = baudtrate.toByte()
        data[4] = communicationMode.toByte()
        data[6] = protocol.toByte()
        data[8] = zeroTracking.toByte()
        data[10] = decimal.toByte()
        data[12] = maxRange.toByte()
        data[14] = division.toByte()
        return data.joinToString("") { String.format("%02X", it.toInt() and 0xFF) }
    }

    /**
     * The hex command that calibrates with [value] (in kg): 'C' and the value in units of the last
     * of [decimals] decimals, e.g. "2.5" with 3 decimals gives "C2500".
     */
    fun calibration(value: String, decimals: Int): String {
        val units = value.toBigDecimal().movePointRight(decimals).toBigInteger()
        return CommandEncoder.instance.encode("C$units")
    }
}
