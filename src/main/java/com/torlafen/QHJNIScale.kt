/*
 * Runs a serial-port weighing scale as a single shared instance. Building it opens the port,
 * starts a reader and a writer thread, hands both of their queues to SendAndReceive and loads the
 * scale's settings. Live status and weight are read from the static QHADScale. Each setter changes
 * one field of the shared ProtocolAnalysis or ScaleSettings object and queues the entity built
 * from that object. Queries go through SendAndReceive.msgReturn and are parsed here, and
 * SerialPortConfig.SCALE_TYPE picks which command set each method uses. deleteScale stops the
 * threads, closes the port and clears the shared instance.
 */
package com.torlafen

import android.util.Log
import com.fensaza.codec.CommandEncoder
import com.fensaza.charset.Encodings
import com.torlafen.command.SendAndReceive
import com.torlafen.data.ProtocolAnalysis
import com.torlafen.data.QHADCallback
import com.torlafen.data.QHADScale
import com.torlafen.data.ScaleSettings
import com.torlafen.qhlog.QhLog
import com.torlafen.serial.SerialPortConfig
import com.torlafen.serial.SerialPortHelper
import com.torlafen.thread.ADReadThread
import com.torlafen.thread.ADWriteThread
import java.util.Queue

/**
 * Callers get the instance through getScale rather than a constructor. The port must have opened
 * before any write or query method is used, because the threads, queues and SendAndReceive are
 * only set up in that case.
 */
class QHJNIScale {

    /**
     * Set only when the port opened. deleteScale checks isInitialized before stopping it.
     */
    private lateinit var writeThread: ADWriteThread
    private lateinit var readThread: ADReadThread
    private var callback: QHADCallback? = null
    /**
     * Built from both queues and the serial helper. Every request/response query in this class
     * goes through its msgReturn.
     */
    private lateinit var mSendAndReceive: SendAndReceive
    /**
     * Taken from readThread, so the reader fills it and SendAndReceive reads from it.
     */
    private lateinit var readQueue: Queue<String>
    /**
     * Taken from writeThread. Offering a string here is the only way commands reach the scale, and
     * offer returns at once without waiting for the write.
     */
    private lateinit var writeQueue: Queue<String>
    /**
     * Always assigned in onCreate, even when opening fails. This makes isOpenDevice the guard the
     * other methods check before they touch the lateinit fields.
     */
    private lateinit var mSerial: SerialPortHelper

    companion object {
        /**
         * Volatile so the unlocked first read in each getScale sees an instance published by
         * another thread inside the synchronized block.
         */
        @Volatile
        private var instance: QHJNIScale? = null
        /**
         * Double-checked creation. Only the first successful call builds the scale, and later
         * calls return that same object whatever port or baud rate they pass.
         */
        fun getScale(): QHJNIScale =
            instance ?: synchronized(this) {
                instance ?: QHJNIScale().also { instance = it }
            }
        /**
         * If an instance already exists, port is ignored. For example, getScale("ttyS3") after
         * getScale() still returns the ttyS7 instance until deleteScale clears it.
         */
        fun getScale(port: String): QHJNIScale  =
            instance ?: synchronized(this) {
                instance ?: QHJNIScale(port).also { instance = it }
            }
        fun getScale(port: String, baudrate: Int): QHJNIScale  =
            instance ?: synchronized(this) {
                instance ?: QHJNIScale(port, baudrate).also { instance = it }
            }
    }

    constructor() {
        // Set before onCreate because onCreate chooses between getSetting and getParameter by
        // reading this shared static value.
        SerialPortConfig.SCALE_TYPE = 1
        onCreate()
    }

    constructor(port: String, baudrate: Int) {
        SerialPortConfig.SCALE_TYPE = 1
        onCreate(port,baudrate)
    }

    constructor(port: String) {
        SerialPortConfig.SCALE_TYPE = 1
        onCreate(port)
    }

    /**
     * Get the version of this library
     *
     * @return String
     */
    fun getLibraryVersion(): String {
        return "1.0.23"
    }

    /**
     * Init Method
     * default port:ttyS7
     */
    private fun onCreate() {
        // Uses the config's default baud rate, and only the path is changed.
        val config = SerialPortConfig()
        config.path = "dev/ttyS7"
        mSerial = SerialPortHelper(config)
        // When opening fails, no thread, queue or SendAndReceive is created. Later calls that
        // reach those fields without the isOpenDevice check will fail.
        if (mSerial.isOpenDevice) {
            // The order matters: each queue comes from its thread, and SendAndReceive needs both
            // queues before the first settings query below.
            readThread = ADReadThread(mSerial!!)
            readQueue= readThread!!.getQueue()
            writeThread= ADWriteThread(mSerial!!)
            writeQueue = writeThread!!.getQueue()
            mSendAndReceive = SendAndReceive(writeQueue!!, readQueue!!, mSerial!!)

            // The first query happens during construction, so the shared settings object already
            // holds the scale's values before any setter changes a single field.
            if (SerialPortConfig.SCALE_TYPE == 1){
                getSetting()
                QhLog.console(Log.DEBUG, "Using the Cao protocol")
            }else{
                getParameter()
                QhLog.console(Log.DEBUG, "Using the KangKang protocol")
            }
            QhLog.console(Log.DEBUG, "Scale Initialization Finished")
        } else {
            QhLog.console(Log.WARN, "The serial port number is incorrect, or the serial port cannot be opened")
        }

    }

    /**
     * Init Method
     * custom port
     */
    private fun onCreate(port: String) {
        val config = SerialPortConfig()
        // The given name is appended to "dev/", so pass a bare device name such as ttyS3.
        config.path = "dev/$port"
        mSerial = SerialPortHelper(config)
        if (mSerial.isOpenDevice) {
            readThread = ADReadThread(mSerial!!)
            readQueue= readThread!!.getQueue()
            writeThread= ADWriteThread(mSerial!!)
            writeQueue = writeThread!!.getQueue()
            mSendAndReceive = SendAndReceive(writeQueue!!, readQueue!!, mSerial!!)

            if (SerialPortConfig.SCALE_TYPE == 1){
                getSetting()
                QhLog.console(Log.DEBUG, "Using the Cao protocol")
            }else{
                getParameter()
                QhLog.console(Log.DEBUG, "Using the KangKang protocol")
            }
            QhLog.console(Log.DEBUG, "Scale Initialization Finished")
        } else {
            QhLog.console(Log.WARN, "The serial port number is incorrect, or the serial port cannot be opened")
        }
    }

    /**
     * Init Method
     * custom port and baudRate
     */
    private fun onCreate(port: String,baudrate: Int) {
        val config = SerialPortConfig()
        config.path = "dev/$port"
        // The only difference from the other onCreate overloads: the baud rate is set on the
        // config before the port is opened.
        config.baudRate = baudrate
        mSerial = SerialPortHelper(config)
        if (mSerial.isOpenDevice) {
            readThread = ADReadThread(mSerial!!)
            readQueue= readThread!!.getQueue()
            writeThread= ADWriteThread(mSerial!!)
            writeQueue = writeThread!!.getQueue()
            mSendAndReceive = SendAndReceive(writeQueue!!, readQueue!!, mSerial!!)

            if (SerialPortConfig.SCALE_TYPE == 1){
                getSetting()
                QhLog.console(Log.DEBUG, "Using the Cao protocol")
            }else{
                getParameter()
                QhLog.console(Log.DEBUG, "Using the KangKang protocol")
            }
            QhLog.console(Log.DEBUG, "Scale Initialization Finished")
        } else {
            QhLog.console(Log.WARN, "The serial port number is incorrect, or the serial port cannot be opened")
        }
    }

    /**
     * set the callback on the read thread
     *
     * @param cb
     * @return Boolean
     */
    fun setCallback(cb: QHADCallback): Boolean {
        // Returns false when readThread was never initialized because the port did not open.
        // Reading an uninitialized lateinit throws UninitializedPropertyAccessException, which
        // this catch absorbs.
        try {
            callback = cb
            readThread!!.setCallback(cb)
            return true
        } catch (e: Exception) {
        }
        return false
    }

    fun isStableStatus(): Boolean {
        return QHADScale.isStableStatus()
    }

    fun isTaredStatus(): Boolean {
        return QHADScale.isTaredStatus()
    }

    fun isZeroStatus(): Boolean {
        return QHADScale.isZeroStatus()
    }

    fun getDecimalCount(): Int {
        return QHADScale.getDecimalCount()
    }

    fun getStringTare(): String {
        // The !! throws NullPointerException when QHADScale has no weight yet.
        return QHADScale.getWeight()!!.tare.toString()
    }

    fun getWeightString(): String {
        return QHADScale.getWeight()!!.weight
    }

    fun setMaxRange(maxRange: Int) {
        // ScaleSettings is a shared object, so the change stays in it and is included in later
        // toWriteEntity calls from other setters.
        val scaleSettings=ScaleSettings
        scaleSettings!!.maxRange=maxRange!!
        var mw = scaleSettings!!.toWriteEntity()
        Log.d("jdoe maxrange",mw)
        // The new range is kept in ScaleSettings even when the port is closed, but nothing is sent
        // then.
        if (mSerial!!.isOpenDevice) {
            writeQueue!!.offer(mw)
        }
    }

    fun setDivision(division:Int) {
        val scaleSettings=ScaleSettings
        scaleSettings!!.division=division!!
        var mw = scaleSettings!!.toWriteEntity()
        if (mSerial!!.isOpenDevice) {
            writeQueue!!.offer(mw)
        }
    }

    /**
     * calibrate the scale with the given weight
     *
     * @param caliValue
     * @return Boolean
     */
    fun setCalibration(caliValue: String): Boolean {
        try {
            if (caliValue.toDouble() < 0) return false

            // For type 0, ScaleSettings formats the calibration command with a fixed 3 passed as
            // its second argument. Other types send the text command below.
            if (SerialPortConfig.SCALE_TYPE == 0) {
                val str = ScaleSettings!!.calibration(
                   caliValue,
                    3
                )
                QhLog.console(Log.VERBOSE, "标定:$str")
                if (mSerial!!.isOpenDevice) {
                    writeQueue!!.offer(str)
                    return true
                }
            } else {
                // For example, caliValue "5.000" gives the text KCAL:5.000#, which CommandEncoder
                // encodes before it is queued.
                val value = StringBuffer().append("KCAL:")
                value.append(caliValue)
                value.append("#")
                val mw = CommandEncoder.instance.encode(value.toString())
                if (mSerial!!.isOpenDevice) {
                    writeQueue!!.offer(mw)
                    QhLog.console(Log.VERBOSE, "标定 $caliValue 成功")
                    return true
                }
            }
        } catch (e: Exception) {
        }
        // Also reached when the port is closed, after the command was built but not queued.
        return false
    }

    /**
     * calibrate the zero point
     *
     * @return Boolean
     */
    fun setZeroPoint(): Boolean {
        if (SerialPortConfig.SCALE_TYPE == 0) {
            // Builds the same calibration command as setCalibration, with weight "0.0" and the
            // scale's current decimal count in place of the fixed 3.
            val str = ScaleSettings.calibration(
                "0.0",
                QHADScale.getDecimalCount()
            )
            QhLog.console(Log.VERBOSE, "标定零点:$str")
            if (mSerial!!.isOpenDevice) {
                writeQueue!!.offer(str)
                QhLog.console(Log.VERBOSE, "标定零点成功")
                return true
            }
        } else {
            val buffer = StringBuffer()
            // Unlike KCAL and pTARE, this text gets no trailing '#'.
            buffer.append("JCAL0:")
            val mw = CommandEncoder.instance.encode(buffer.toString())
            if (mSerial!!.isOpenDevice) {
                writeQueue!!.offer(mw)
                QhLog.console(Log.VERBOSE, "标定零点成功")
                return true
            }
        }

        return false
    }

    /**
     * send a preset tare value
     *
     * @param preTareValue
     * @return Boolean
     */
    fun preTareWeight(preTareValue: String): Boolean {
        try {
            // Non-numeric input throws NumberFormatException and returns false through the catch.
            // A value of 1.5 is queued as the encoded text pTARE:1.5#.
            if (preTareValue.toDouble() < 0) return false
            val buffer = StringBuffer()
            buffer.append("pTARE:")
            buffer.append(preTareValue)
            buffer.append("#")
            val ww = CommandEncoder.instance.encode(buffer.toString())
            if (mSerial!!.isOpenDevice) {
                writeQueue!!.offer(ww)
                QhLog.console(Log.VERBOSE, "标定 $buffer 成功")
                return true
            }
        } catch (e: Exception) {
        }
        return false
    }

    /**
     * @param valueNumber 0 or 1
     * @return Boolean
     */
    fun setFilterMode(valueNumber: Int): Boolean {
        // Only 0 and 1 pass. The value is stored in ProtocolAnalysis.modelSelection, and the whole
        // entity is queued.
        if (valueNumber < 0 || valueNumber > 1) return false
        val analy = ProtocolAnalysis
        analy.modelSelection = valueNumber
        // The entity is built from the shared ProtocolAnalysis object, so fields not changed here
        // carry the values getSetting loaded or that earlier setters left.
        val mw = analy.toWriteEntity()
        if (mSerial!!.isOpenDevice) {
            writeQueue!!.offer(mw)
            QhLog.console(Log.DEBUG, "设置手动置零范围完成")
            return true
        }
        return false
    }

    /**
     * @param number 0 to 6
     * @return Boolean
     */
    fun setDiv1(number: Int): Boolean {
        // Values outside 0..6 return false before the shared object is touched. Values inside the
        // range change it even if the port turns out to be closed.
        if (number < 0 || number > 6) return false
        val analy = ProtocolAnalysis
        analy.division1 = number
        val mw = analy.toWriteEntity()
        if (mSerial!!.isOpenDevice) {
            writeQueue!!.offer(mw)
            QhLog.console(Log.DEBUG, "设置分度值1完成")
            return true
        }
        return false
    }

    /**
     * @param number 0 to 6
     * @return Boolean
     */
    fun setDiv2(number: Int): Boolean {
        if (number < 0 || number > 6) return false
        val analy = ProtocolAnalysis
        analy.division2 = number
        val mw = analy.toWriteEntity()
        if (mSerial!!.isOpenDevice) {
            writeQueue!!.offer(mw)
            QhLog.console(Log.DEBUG, "设置分度值2 完成")
            return true
        }
        return false
    }

    /**
     * @param weight
     * @return Boolean
     */
    fun setMaxRangeCao(weight: Int): Boolean {
        // Stored as a decimal string, for example 30000 becomes "30000", matching the text form
        // getSetting reads from the reply.
        if (weight< 0) return false
        val analy = ProtocolAnalysis
        analy.maxRange = weight.toString()
        val mw = analy.toWriteEntity()
        if (mSerial!!.isOpenDevice) {
            writeQueue!!.offer(mw)
            QhLog.console(Log.DEBUG, "设置最大量程完成")
            return true
        }
        return false
    }


    /**
     * @param weight
     * @return Boolean
     */
    fun setFirstRange(weight: Int): Boolean {
        if (weight < 0) return false
        val analy = ProtocolAnalysis
        analy.firstRange = weight.toString()
        val mw = analy.toWriteEntity()
        if (mSerial!!.isOpenDevice) {
            writeQueue!!.offer(mw)
            QhLog.console(Log.DEBUG, "设置第一量程完成")
            return true
        }
        return false
    }

    /**
     * @param number 0 to 6
     * @return Boolean
     */
    fun setAutoZeroRange(number: Int): Boolean {
        if (number < 0 || number > 6) return false
        val analy = ProtocolAnalysis
        analy.autoZeroRange = number
        val mw = analy.toWriteEntity()
        if (mSerial!!.isOpenDevice) {
            writeQueue!!.offer(mw)
            QhLog.console(Log.DEBUG, "设定自动归零范围完成")
            return true
        }
        return false
    }

    /**
     * @param number
     * @return Boolean
     */
    fun setZeroTracking(number: Int): Boolean {
        // No range check in either branch. The value goes to ScaleSettings.zeroTracking for type 0
        // and to ProtocolAnalysis.trackZeroRange otherwise.
        if (SerialPortConfig.SCALE_TYPE == 0) {
            val system = ScaleSettings
            system!!.zeroTracking = number
            val sm = system!!.toWriteEntity()
            if (mSerial!!.isOpenDevice) {
                writeQueue!!.offer(sm)
                return true
            }
        } else {
            val analy = ProtocolAnalysis
            analy.trackZeroRange = number
            val mw = analy.toWriteEntity()
            if (mSerial!!.isOpenDevice) {
                writeQueue!!.offer(mw)
                QhLog.console(Log.DEBUG, "设置零点追踪完成")
                return true
            }
        }
        return false
    }

    /**
     * @param number 0 to 6
     * @return Boolean
     */
    fun setManualZeroRange(number: Int): Boolean {
        if (number < 0 || number > 6) return false
        val analy = ProtocolAnalysis
        analy.manualZeroRange = number
        val mw = analy.toWriteEntity()
        if (mSerial!!.isOpenDevice) {
            writeQueue!!.offer(mw)
            QhLog.console(Log.DEBUG, "设置手动置零范围完成")
            return true
        }
        return false
    }

    /**
     * @param number
     * @return Boolean
     */
    fun setDecimalNumber(number: Int): Boolean {
        // Same split as setZeroTracking: the type decides which shared settings object holds the
        // decimal count and builds the outgoing entity.
        if (SerialPortConfig.SCALE_TYPE == 0) {
            val scaleSettings=ScaleSettings
            scaleSettings.decimal=number
            val s=scaleSettings.toWriteEntity()
            if (mSerial!!.isOpenDevice) {
                writeQueue!!.offer(s)
                return true
            }

        } else {
            val analy =
                ProtocolAnalysis
            analy.decimal= number
            val mw = analy.toWriteEntity()
            if (mSerial!!.isOpenDevice) {
                writeQueue!!.offer(mw)
                QhLog.console(Log.DEBUG, "设置小数点位数完成")
                return true
            }
        }
        return false
    }

    /**
     * @param number 0 to 4
     * @return Boolean
     */
    fun setComWaitTime(number: Int): Boolean {
        if (number < 0 || number > 4) return false
        val analy = ProtocolAnalysis
        analy.comWaitTime = number
        // Here the entity is built only when the port is open, but the field change above is kept
        // either way.
        if (mSerial!!.isOpenDevice) {
            val mw = analy.toWriteEntity()
            writeQueue!!.offer(mw)
            QhLog.console(Log.DEBUG, "设定com口开机等待时间完成")
            return true
        }
        return false
    }


    fun setModel(number: Int): Boolean {
        // No range check. Any integer is stored and sent.
        val system = ProtocolAnalysis
        system!!.model = number
        val sm = system!!.toWriteEntity()
        if (mSerial!!.isOpenDevice) {
            writeQueue!!.offer(sm)
            QhLog.console(Log.DEBUG, "设定模式完成")
            return true
        }
        return false
    }

    fun setProtocol(number: Int): Boolean {
        if (SerialPortConfig.SCALE_TYPE == 0) {

            val scaleSettings=ScaleSettings
            scaleSettings.protocol=number
            val s=scaleSettings.toWriteEntity()
            if (mSerial!!.isOpenDevice) {
                writeQueue!!.offer(s)
                return true
            }

        } else {
            val system = ProtocolAnalysis
            system!!.protocol = number
            val sm = system!!.toWriteEntity()
            if (mSerial!!.isOpenDevice) {
                writeQueue!!.offer(sm)
                QhLog.console(Log.DEBUG, "设置协议完成")
                return true
            }
        }
        return false
    }

    /**
     * Only updates ScaleSettings.baudtrate and queues the entity. The local SerialPortConfig baud
     * rate is not changed here.
     */
    private fun setScaleBaudrate(baudrate:Int) {
        val scaleSettings=ScaleSettings
            scaleSettings.baudtrate=baudrate
        var bd= scaleSettings.toWriteEntity()
        if (mSerial!!.isOpenDevice) {
            writeQueue!!.offer(bd)
        }
    }
    private fun setScaleSpeed(number:Int):Boolean {
        // Type 0 accepts any number. Other types accept only 0..4 and store it as
        // ProtocolAnalysis.outSpeed.
        if (SerialPortConfig.SCALE_TYPE == 0) {

            val scaleSettings=ScaleSettings
            scaleSettings.speed=number
            var speed= scaleSettings.toWriteEntity()
            if (mSerial!!.isOpenDevice) {
                writeQueue!!.offer(speed)
                return true
            }

        } else {
            if(number<0 || number>4) return false
            val system = ProtocolAnalysis
            system!!.outSpeed = number
            if (mSerial!!.isOpenDevice) {
                var str=system.toWriteEntity()
                writeQueue!!.offer(str)
                QhLog.console(Log.DEBUG, "设置秤重速度完成")
                return true
            }
        }
        return false
    }

    /**
     * read all settings of the scale into ProtocolAnalysis
     *
     * @return true when the settings were read
     */
    fun getSetting():Boolean {
        try {
            // The reply is expected as LDALL:f0#f1#...#f16. It is split once on ':' and then the
            // second part on '#'.
            val resData = mSendAndReceive!!.msgReturn("474554414C4C")
            if (resData != "") {
                if(resData.contains("LDALL")){
                    if (resData.length > 0) {
                        val arr: Array<String> =
                            resData.split(":".toRegex()).toTypedArray()
                        // Any other prefix, an empty reply or a reply without LDALL leaves
                        // ProtocolAnalysis unchanged and returns false.
                        if("LDALL"==arr[0]){
                            var all=arr[1]
                            var strs= all.split("#".toRegex()).toTypedArray()
                            // Fields are assigned in order, so if strs[5] fails to parse, model,
                            // decimal, maxRange, firstRange and division1 have already been
                            // updated when false is returned.
                            var system=ProtocolAnalysis
                                system!!.model=Integer.parseInt(strs[0])
                                system!!.decimal=Integer.parseInt(strs[1])
                                system!!.maxRange=strs[2].trim()
                                system!!.firstRange=strs[3].trim()
                                system!!.division1=Integer.parseInt(strs[4])
                                system!!.division2=Integer.parseInt(strs[5])
                                system!!.unit=Integer.parseInt(strs[6])
                                system!!.autoZeroRange=Integer.parseInt(strs[7])
                                system!!.manualZeroRange=Integer.parseInt(strs[8])
                                system!!.trackZeroRange=Integer.parseInt(strs[9])
                                // Index 10 is skipped, so the reply must still hold at least 17
                                // '#'-separated fields. A shorter one throws
                                // IndexOutOfBoundsException and returns false.
                                system!!.modelSelection=Integer.parseInt(strs[11])
                                system!!.calAdWeight=(strs[12])
                                system!!.adVersion=strs[13].trim()
                                system!!.protocol=Integer.parseInt(strs[14])
                                system!!.outSpeed=Integer.parseInt(strs[15])
                                system!!.comWaitTime=Integer.parseInt(strs[16])

                            // Once true is returned, ProtocolAnalysis mirrors the scale, which is
                            // what setAllSetting and the single-field setters then send back.
                            return true
                        }else{
                            return false
                        }

                    }
                }
            }
            return false
        } catch (e: NumberFormatException) {
            e.printStackTrace()
            return false
        } catch (e: IndexOutOfBoundsException) {
            e.printStackTrace()
            return false
        }

    }


    /**
     * refreshes the settings, always returns "ERROR"
     *
     * @return String
     */
    private fun getMiniWeightRange(): String {
        getSetting()
        var weightData:String="ERROR"


        return weightData
    }

    /**
     * read the parameter data of the scale into ScaleSettings
     */
    fun getParameter() {
        // Nothing is parsed unless the reply is non-empty and contains an 'R' somewhere.
        val resData = mSendAndReceive!!.msgReturn("5231")
        if (resData != null && resData.length > 0) {
            if(resData.contains("R")){
                // Fields are single bytes read at fixed offsets 1, 2, 4, 6, 8, 10, 12 and 14 of
                // the reply encoded with Encodings.charset. Byte.toInt keeps the sign, so a byte
                // above 0x7F becomes negative.
                val dataStream = resData.toByteArray(Encodings.charset)
                QhLog.console(
                    Log.VERBOSE, "receive paramter data : " +
                            CommandEncoder.instance.toText(dataStream)
                )

                val scaleSettings=ScaleSettings
                // The reply must hold at least 15 bytes, because index 14 is read and no exception
                // is caught in this method.
                scaleSettings!!.speed=dataStream[1].toInt()
                scaleSettings!!.baudtrate=dataStream[2].toInt()
                scaleSettings!!.communicationMode=dataStream[4].toInt()
                scaleSettings!!.protocol=dataStream[6].toInt()
                scaleSettings!!.zeroTracking=dataStream[8].toInt()
                scaleSettings!!.decimal=dataStream[10].toInt()
                scaleSettings!!.maxRange=dataStream[12].toInt()
                scaleSettings!!.division=dataStream[14].toInt()
                QhLog.console(Log.VERBOSE, CommandEncoder.instance.toText(dataStream))
            }
        }
    }

    /**
     * refreshes the settings and returns the calibration AD weight
     *
     * @return String
     */
    private fun getCalADWeight(): String {
        getSetting()
        // If getSetting failed, this returns the calAdWeight left from an earlier successful read.
        var weightData = ProtocolAnalysis.calAdWeight
        return weightData
    }

    /**
     * clear command
     */
    fun clear() {
        // No result is reported. When the port is closed the command is silently dropped.
        if (mSerial!!.isOpenDevice) {
            writeQueue!!.offer("5137")
        }
    }

    /**
     * tare command
     */
    fun tare() {
        if (mSerial!!.isOpenDevice) {
            writeQueue!!.offer("5433")
        }
    }

    /**
     * read the tare value
     *
     * @return String
     */
    private fun getTareValue(): String {
        val returnData = mSendAndReceive!!.msgReturn("5838")

        // The reply string is returned whether or not it is empty.
        if (returnData != null && returnData!!.length > 0) {
            return returnData
        }
        return returnData
    }

    /**
     * zero command
     */
    fun zero() {
        if (mSerial!!.isOpenDevice) {
            writeQueue!!.offer("5A34")
        }
    }

    /**
     * forceZero command
     */
    fun forceZero() {
        if (mSerial!!.isOpenDevice) {
            writeQueue!!.offer("5A35")
        }
    }

    /**
     * get the AD version
     *
     * @return String
     */
    fun getADVersion(): String {
        if (SerialPortConfig.SCALE_TYPE == 0) {
            var str = ""
            val command = "5636"
            val returnAdvsioon =
                mSendAndReceive!!.msgReturn(command)
            // Returns the 9 characters at positions 1 to 9. For a 12-character reply, the first
            // and last two characters are dropped. A reply shorter than 10 gives "".
            if (returnAdvsioon.length >= 10) {
                str = returnAdvsioon.substring(1, 10)
            }
            return str
        } else {
            // No query is sent for this type. The value is whatever the last successful getSetting
            // stored.
            return ProtocolAnalysis.adVersion
        }

    }

    /**
     * read the ISN of the scale
     *
     * @return String, or null when nothing was received
     */
    fun getISN(): String? {
        if (SerialPortConfig.SCALE_TYPE == 0) {
            val resData = mSendAndReceive!!.msgReturn("4E350")
            if (resData != null && resData.length > 0) {
                // Gives the first 8 characters, or the whole reply when it is shorter.
                return resData.take(8)
            }
        } else {
            val command = CommandEncoder.instance.encode("CNT:")
            val resData = mSendAndReceive!!.msgReturn(command)
            if (resData != null && resData.length > 0) {
                // Returns the text between the first and second ':'. A reply with no ':' has no
                // element 1, so getOrNull gives null.
                val arr = resData.split(":".toRegex()).toTypedArray()
                return arr.getOrNull(1)
            }
        }
        return null
    }

    /**
     * write a raw command to the write queue
     */
    fun sendMsgTest(msg:String) {
        // Queued without the isOpenDevice check the other senders use.
        writeQueue!!.offer(msg)
    }

    /**
     * set all settings
     */
    fun setAllSetting() {
        if (mSerial!!.isOpenDevice) {
            // Sends the complete current ProtocolAnalysis state. Calling getSetting first makes
            // the unchanged fields match the scale.
            var alls = ProtocolAnalysis.toWriteEntity()
            writeQueue!!.offer(alls)
            QhLog.console(Log.DEBUG,"设定所有参数完成")
        }
    }
    fun deleteScale() {
        try {
            // The threads are stopped only when both were created, which happens only when the
            // port opened.
            if (this::readThread.isInitialized && this::writeThread.isInitialized) {
                readThread!!.stop()
                writeThread!!.stop()
            }
            if (this::mSerial.isInitialized) {
                if (mSerial!!.isOpenDevice) {

                    // The port status is cleared before closeDevice.
                    mSerial!!.setSerialPotStatus(false)
                    mSerial!!.closeDevice()
                }
            }
            // Reached only when nothing above threw. After this, the next getScale call builds and
            // opens a new instance.
            instance = null
        }catch (e:Exception){
            e.printStackTrace()
        }
    }
}
