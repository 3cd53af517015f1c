/*
 * Moves a head CSV file and the numbered files it points to across an IReadWrite on channel 0.
 * copyDataFromScale reads the head file, builds a file name from mFileTemplate and each row's
 * index, and unzips that file into one tagged line. copyDataToScale splits each line at its first
 * colon and zips the rest back out.
 */
package com.fensaza.layout

import com.pelviza.internal.common.IMaster
import com.pelviza.internal.common.IReadWrite
import com.pelviza.internal.common.unzip
import com.pelviza.internal.common.zip
import com.github.doyaaaaaken.kotlincsv.client.CsvReader

class HeadTemplateMaster(private val mHeadFile: String, private val mMasterName: String, private val mFileTemplate: String) : IMaster {
    /**
     * The template's single format argument is 0, and both FTP names reuse this result.
     */
    override val fileName: String
        get() = String.format(mFileTemplate, 0)
    override val ftpReceivingFullFileName: String
        get() = fileName
    override val ftpSendingFullFileName: String
        get() = fileName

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

    // Converts a large sample text and prints the result's length, its start and the time taken
    override fun clear() {
        // 887,000 characters of raw text, passed to unzip without being zipped first.
        val sample = "ab".repeat(443500)
        val start = System.currentTimeMillis()
        val unzipped = sample.toByteArray().unzip()
        val elapsed = System.currentTimeMillis() - start
        println("length: ${unzipped.length}")
        // Throws if the converted text is shorter than 52 characters.
        println(unzipped.substring(0 until 52))
        println("(The operation took $elapsed ms)")
    }

    override fun exportCsv(): String {
        TODO("not implemented")
    }

    override fun createDat(): String {
        TODO("not implemented")
    }

    override fun receiveData(readWrite: IReadWrite): String {
        TODO()
    }

    override fun copyDataFromScale(readWrite: IReadWrite): String {
        val csvMaster = readWrite.receiveIn(0, mHeadFile)
        val list = arrayListOf<String>()
        for (row in CsvReader().readAll(csvMaster)) {
            // The fourth column must hold an integer or toInt throws, and a row with fewer than
            // four columns also throws.
            val indexPriorityFile = row[3].toInt()
            val priorityFileName = String.format(mFileTemplate, indexPriorityFile)
            val s = readWrite.receiveInBytes(0, priorityFileName).unzip()
            // Each line is master name, file name and unzipped content joined by colons, and an
            // empty head file gives an empty string.
            list.add("$mMasterName:$priorityFileName:$s")
        }
        return list.joinToString("\n")
    }

    override fun sendData(readWrite: IReadWrite, data: String): Boolean {
        TODO()
    }

    override fun copyDataToScale(readWrite: IReadWrite, data: String): Boolean {
        // The lazy first group stops at the first colon, so the target name holds no colon while
        // the payload may.
        val result = "^(.*?):(.+)".toRegex()
        for (line in data.split("\n")) {
            val matchResult = result.find(line)
            // A line with no colon, nothing after it, or a failed send returns false at once, and
            // earlier lines stay sent. Empty data splits into one empty line and so returns false.
            if (matchResult == null || !readWrite.sendOutBytes(0, matchResult.groupValues[1], matchResult.groupValues[2].zip()))
                return false
        }
        return true
    }

}
