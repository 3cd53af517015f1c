/*
 * Starts a coroutine on construction that reads the port one byte at a time until the buffer ends
 * in CR LF, then sorts each line. A 31-character line containing "kg" is parsed as a weight into
 * QHADScale and reported to the callback. Lines with WGT or OK are dropped, a PRCAL: line fires
 * the calibration callback, and any other line goes onto a queue that consumers reach through
 * getQueue. Any exception ends the read loop for good.
 */
package com.torlafen.thread

import com.torlafen.data.QHADCallback
import com.torlafen.data.QHADScale
import com.torlafen.data.WeightV2
import com.torlafen.qhlog.QhLog
import com.torlafen.serial.SerialPortHelper

import java.util.concurrent.ConcurrentLinkedQueue
import java.util.Queue

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

class ADReadThread(sp: SerialPortHelper) {

    /**
     * The scope is never recreated, so after stop this instance cannot read again.
     */
    private var scope = CoroutineScope(Dispatchers.IO)

    private val queue: Queue<String> = ConcurrentLinkedQueue()

    private var callback: QHADCallback? = null

    init {
        scope.launch(Dispatchers.IO) {
            val sb = StringBuilder()
            try {
                QhLog.console(QhLog.i,"Read Thread Starting...")
                // Cancellation is seen only here, after a whole line has been read.
                while (scope.isActive) {
                    var size = 1
                    //先读一个字符
                    var data = sp.readData(size)
                    sb.append(String(data, Charsets.US_ASCII))
                    //再判断一个字符串行
                    while (!sb.toString().endsWith("\r\n")) {
                        //如果没有行结束...就再读一个字符
                        data = sp.readData(size)
                        sb.append(String(data, Charsets.US_ASCII))
                    }

                    // The length 31 includes the trailing CR LF, and because branch order decides,
                    // a "kg" line of another length falls through and can end up on the queue.
                    if (sb.contains("kg")&&sb.isNotEmpty()&&sb.length==31){ // Single Weight
                        //解析数据
                        weightParse(sb.toString())
                        sb.clear()
                    }else if(sb.contains("WGT")){
                        sb.clear()
                    }else if(sb.contains("OK")){
                        sb.clear()
                    }else if(sb.contains("PRCAL:")){
                        // setCallback must be called before a PRCAL: line arrives; otherwise the
                        // !! throws and the outer catch ends the loop.
                        callback!!.onCalibrationSwitchEvent()
                        sb.clear()
                    }else {
                        QhLog.console(QhLog.d,"Read Thread data: $sb}")
                        queue.offer(sb.toString())
                        sb.clear()
                    }
                }
            } catch (e: Exception) {
                // The catch sits outside the while, so a single exception stops all further
                // reading.
                e.printStackTrace()
                sb.clear()
            }
        }
    }

    fun getQueue(): Queue<String> {
        return queue
    }

    fun setCallback(callback: QHADCallback?) {
        // A non-null callback is required; null throws at the !!.
        this.callback = callback!!
    }

    fun stop(){
        // After the first cancel, isActive is false, so later calls leave the queue untouched.
        if (scope.isActive){
            scope.cancel()
            queue.clear()
        }
    }

    /**
     * 解析串口数据
     * @param weightStr 返回的串口数据
     */
    fun weightParse(weightStr: String) {

        try {
            // The flags are stored in QHADScale before the callback runs, so the callback
            // arguments come from the same values; exceptions are caught here, so a bad weight
            // line does not end the read loop.
            val weight = WeightV2.obtain()
            weight.initData(weightStr)
            QHADScale.setWeight(weight)

            val stableFlag = weight.getStable()
            val tarredFlag = weight.getTared()
            val zeroFlag = weight.getZero()
            val isULFlag = weight.getIsULFlag()
            val isOLFlag = weight.getIsOLFlag()

            QHADScale.setStableStatus(stableFlag)
            QHADScale.setTaredStatus(tarredFlag)
            QHADScale.setZeroStatus(zeroFlag)
            QHADScale.setULStatus(isULFlag)
            QHADScale.setOLStatus(isOLFlag)

            if (callback==null){
                QhLog.console(QhLog.i,"callback null")
            }else {
                callback!!.onWeightUpdate(QHADScale.getWeight()!!,QHADScale.isStableStatus(),QHADScale.isTaredStatus(),QHADScale.isZeroStatus())
            }

        } catch (e: Exception) {

            e.printStackTrace()
            QhLog.console(QhLog.e, e.message ?: e.toString())
        }

    }
}
