package com.fensaza.codec

import com.fensaza.charset.Encodings

/**
 * Turns a text command of the scale's A/D board into the hex form the serial writer sends, and
 * raw replies into readable hex for the log.
 */
class CommandEncoder private constructor() {

    companion object {
        val instance: CommandEncoder by lazy { CommandEncoder() }
    }

    /** Upper-case hex of the command's bytes, e.g. "JCAL0:" gives "4A43414C303A". */
    fun encode(command: String): String {
        val sb = StringBuilder()
        for (b in command.toByteArray(Encodings.charset)) {
            sb.append(String.format("%02X", b.toInt() and 0xFF))
        }
        return sb.toString()
    }

    /** The bytes as hex pairs separated by spaces, e.g. "52 01 03". */
    fun toText(data: ByteArray): String {
        return data.joinToString(" ") { String.format("%02X", it.toInt() and 0xFF) }
    }
}
