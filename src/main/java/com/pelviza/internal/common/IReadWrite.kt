package com.pelviza.internal.common

/**
 * Access to the files of one scale: [fileNo] is the master's file number, [fileName] the name of
 * the file on the scale.
 */
interface IReadWrite {

    /** The file as text; empty when it could not be read. */
    fun receiveIn(fileNo: Int, fileName: String): String

    /** The file's raw bytes. */
    fun receiveInBytes(fileNo: Int, fileName: String): ByteArray

    fun sendOut(fileNo: Int, fileName: String, data: String): Boolean

    fun sendOutBytes(fileNo: Int, fileName: String, data: ByteArray): Boolean
}
