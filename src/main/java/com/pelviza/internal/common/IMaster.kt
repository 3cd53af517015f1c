package com.pelviza.internal.common

/**
 * A master (a table of the scale's data) that can be read from and written to a scale.
 *
 * A row maps each field name to its value(s); the text form of a master is one line a row,
 * "name:csv", as [copyDataFromScale] gives and [copyDataToScale] takes.
 */
interface IMaster {
    /** Name of the master, e.g. "Plu". */
    val fileName: String
    /** Name of the file the scale sends this master in. */
    val ftpReceivingFullFileName: String
    /** Name of the file this master is sent to the scale in. */
    val ftpSendingFullFileName: String
    /** The field names, comma separated, in column order. */
    val fieldKeys: String
    /** The scale's file number of this master. */
    val fileNo: Int

    /** An empty row holding each field with its default value. */
    fun createRow(): MutableMap<Any, Array<Any>>

    /** Adds the rows of CSV text (one row a line); false when a line could not be read. */
    fun addRows(data: String): Boolean

    /** Adds one row; [syncStatusBytes] brings the status bytes in line with the status fields. */
    fun addRow(newRow: MutableMap<Any, Array<Any>>, syncStatusBytes: Boolean): Boolean

    /** Drops all rows. */
    fun clear()

    /** The rows as CSV, one line a row. */
    fun exportCsv(): String

    /** The rows in the scale's file form. */
    fun createDat(): String

    /** The scale's file as received. */
    fun receiveData(readWrite: IReadWrite): String

    /** Reads the master from the scale and gives its rows as "name:csv" lines. */
    fun copyDataFromScale(readWrite: IReadWrite): String

    /** Sends the file form of the data to the scale. */
    fun sendData(readWrite: IReadWrite, data: String): Boolean

    /** Writes "name:csv" lines (or plain CSV) to the scale. */
    fun copyDataToScale(readWrite: IReadWrite, data: String): Boolean
}
