/*
 * Exposes one CSV master file over IReadWrite channel 0, with separate receiving and sending names
 * built from name, index, suffix and extension. Reading returns either the raw text or each parsed
 * row tagged with the master name, while writing passes the given text through unchanged.
 */
package com.fensaza.layout

import com.pelviza.internal.common.IMaster
import com.pelviza.internal.common.IReadWrite
import com.github.doyaaaaaken.kotlincsv.client.CsvReader

class SuffixedFileMaster(private val mMasterName: String = "Fml", private val mIndex: String = "6",
                         private val mFromSuffix: String = "uall",
                         private val mToSuffix: String = "dall",
                         private val mExtension: String = ".csv") : IMaster {
    override val fileName: String
        get() = mMasterName
    override val ftpReceivingFullFileName: String
        get() = "${mMasterName.lowercase()}${mIndex}${mFromSuffix}$mExtension"
    override val ftpSendingFullFileName: String
        get() = "${mMasterName.lowercase()}${mIndex}${mToSuffix}$mExtension"

    override val fieldKeys: String
        get() = TODO("not implemented")

    override val fileNo = 0

    override fun createRow(): MutableMap<Any, Array<Any>> {
        TODO("not implemented")
    }

    override fun addRows(data: String): Boolean {
        TODO("not implemented")
    }

    override fun addRow(newRow: MutableMap<Any, Array<Any>>, syncStatusBytes: Boolean): Boolean {
        TODO("not implemented")
    }

    override fun clear() {
        TODO("not implemented")
    }

    override fun exportCsv(): String {
        TODO("not implemented")
    }

    override fun createDat(): String {
        TODO("not implemented")
    }

    override fun receiveData(readWrite: IReadWrite): String {
        return readWrite.receiveIn(0, ftpReceivingFullFileName)
    }

    override fun copyDataFromScale(readWrite: IReadWrite): String {
        val content = readWrite.receiveIn(0, ftpReceivingFullFileName)
        val result = arrayListOf<String>()
        for (line in CsvReader().readAll(content)) {
            // Fields are rejoined with bare commas and lose their quoting, so a row of "a" and
            // "b,c" becomes a,b,c.
            val rowText = line.joinToString(",")
            // With the default name that row becomes "Fml:a,b,c", and an empty file gives an empty
            // string.
            result.add("$mMasterName:$rowText")
        }
        return result.joinToString("\n")
    }

    override fun sendData(readWrite: IReadWrite, data: String): Boolean {
        return readWrite.sendOut(0, ftpSendingFullFileName, data)
    }

    override fun copyDataToScale(readWrite: IReadWrite, data: String): Boolean {
        // Sends data exactly as passed, so any master-name prefixes in it are written to the file
        // too.
        return sendData(readWrite, data)
    }
}
