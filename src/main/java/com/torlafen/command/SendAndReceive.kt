package com.torlafen.command

import com.torlafen.serial.SerialPortHelper
import java.util.Queue

/**
 * Request and reply over the scale's serial threads: a command goes on the write queue and the
 * next line the read thread queues is its reply.
 */
class SendAndReceive(
    private val writeQueue: Queue<String>,
    private val readQueue: Queue<String>,
    private val serial: SerialPortHelper,
) {

    private val timeoutMs = 2000L

    /**
     * Sends the hex [command] and waits for the reply line, given without its CR LF. Empty when
     * the port is closed or no reply came within two seconds.
     */
    @Synchronized
    fun msgReturn(command: String): String {
        if (!serial.isOpenDevice) return ""
        readQueue.clear()
        writeQueue.offer(command)
        val end = System.currentTimeMillis() + timeoutMs
        while (System.currentTimeMillis() < end) {
            val line = readQueue.poll()
            if (line != null) return line.removeSuffix("\r\n")
            try {
                Thread.sleep(20)
            } catch (e: InterruptedException) {
                Thread.currentThread().interrupt()
                return ""
            }
        }
        return ""
    }
}
