/*
 * Starts a coroutine on construction that, every 50 ms, takes at most one hex string from its
 * queue and passes it to SerialPortHelper.sendHex; callers add commands through getQueue.
 * Exceptions are logged inside each pass, so the loop keeps running until stop cancels the scope.
 */
package com.torlafen.thread

import com.torlafen.qhlog.QhLog
import com.torlafen.serial.SerialPortHelper

import java.util.concurrent.ConcurrentLinkedQueue
import java.util.Queue

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

class ADWriteThread(sp: SerialPortHelper) {

    private var sendScope = CoroutineScope(Dispatchers.IO)

    private val queue: Queue<String> = ConcurrentLinkedQueue()

    init {
        sendScope.launch(Dispatchers.IO) {
            QhLog.console(QhLog.i,"Write Thread Starting...")
            while (sendScope.isActive) {
                try {
                    // Thread.sleep blocks an IO thread and does not react to cancellation; stop
                    // takes effect at the next isActive check.
                    Thread.sleep(50)
                    val poll = queue.poll()

                    if (poll != null) {
                        // The result is ignored; while the port flag is false, sendHex logs and
                        // the polled command is lost.
                        sp.sendHex(poll)
                        QhLog.console(QhLog.d,"send data:$poll")
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    QhLog.console(QhLog.e, e.message ?: e.toString())
                }
            }
            QhLog.console(QhLog.i,"Write Thread Ended...")
        }
    }

    fun getQueue(): Queue<String> {
        return queue
    }

    fun stop(){
        // Clearing the queue discards any commands not yet sent.
        if (sendScope.isActive){
            sendScope.cancel()
            queue.clear()
        }
    }
}
