package com.torlafen.data

import com.fensaza.codec.CommandEncoder

/**
 * All settings of the A/D board in the "Cao" protocol (SerialPortConfig.SCALE_TYPE 1). The
 * board sends them as "LDALL:" followed by 17 fields, each ended by '#'; [toWriteEntity] writes
 * them back in the same order as "SETALL:".
 */
object ProtocolAnalysis {
    var model: Int = 0
    var decimal: Int = 3
    var maxRange: String = "0"
    var firstRange: String = "0"
    var division1: Int = 0
    var division2: Int = 0
    var unit: Int = 0
    var autoZeroRange: Int = 0
    var manualZeroRange: Int = 0
    var trackZeroRange: Int = 0
    var modelSelection: Int = 0
    var calAdWeight: String = "0"
    var adVersion: String = ""
    var protocol: Int = 0
    var outSpeed: Int = 0
    var comWaitTime: Int = 0

    /**
     * The settings as the hex command that sets them all. Field 10, which the reply carries but
     * nothing reads, is sent as 0; the AD version (13) and calibration weight (12) go back as read.
     */
    fun toWriteEntity(): String {
        val fields = arrayOf(
            model, decimal, maxRange, firstRange, division1, division2, unit, autoZeroRange,
            manualZeroRange, trackZeroRange, 0, modelSelection, calAdWeight, adVersion, protocol,
            outSpeed, comWaitTime
        )
        val text = "SETALL:" + fields.joinToString("") { "$it#" }
        return CommandEncoder.instance.encode(text)
    }
}
