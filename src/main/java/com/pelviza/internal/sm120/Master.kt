package com.pelviza.internal.sm120

import com.fensaza.filelayout.ColumnField
import com.pelviza.internal.common.IMaster
import com.pelviza.internal.common.IReadWrite
import com.pelviza.internal.common.stripMasterPrefix
import com.pelviza.internal.common.toCsvLine
import com.github.doyaaaaaken.kotlincsv.client.CsvReader

/**
 * A master the scale keeps as a CSV file, one row a line. [layout] gives each column's name,
 * 1-based position and type: "SMInt" holds a whole number, "SMText" text of at most maxLength
 * characters (no limit when 0). Columns with key 1 identify a row. The scale sends the master as
 * "<name>uall.csv" and takes it as "<name>dall.csv" (name in lower case).
 *
 * A row keeps each column's text as the single element of its array.
 */
open class Master(private val name: String, private val layout: Map<String, ColumnField>, override val fileNo: Int) : IMaster {

    private val rows = ArrayList<MutableMap<Any, Array<Any>>>()

    private val columns: List<Pair<String, ColumnField>> = layout.toList().sortedBy { it.second.columnIndex }

    override val fileName: String
        get() = name
    override val ftpReceivingFullFileName: String
        get() = "${name.lowercase()}uall.csv"
    override val ftpSendingFullFileName: String
        get() = "${name.lowercase()}dall.csv"
    override val fieldKeys: String
        get() = columns.joinToString(",") { it.first }

    private fun text(row: Map<Any, Array<Any>>, key: String): String = row[key]?.firstOrNull()?.toString() ?: ""

    private fun defaultText(f: ColumnField): String = if (f.type == "SMInt") "0" else ""

    override fun createRow(): MutableMap<Any, Array<Any>> {
        val row = LinkedHashMap<Any, Array<Any>>()
        for ((key, f) in columns) row[key] = arrayOf(defaultText(f))
        return row
    }

    override fun addRows(data: String): Boolean {
        val lines = try {
            CsvReader().readAll(data)
        } catch (e: Exception) {
            return false
        }
        var ok = true
        for (line in lines) {
            if (line.isEmpty() || (line.size == 1 && line[0].isEmpty())) continue
            val row = createRow()
            for ((key, f) in columns) {
                val i = f.columnIndex - 1
                if (i in line.indices) row[key] = arrayOf(line[i])
            }
            if (!addRow(row, false)) ok = false
        }
        return ok
    }

    /**
     * Adds the row, or replaces the row with the same key columns. Columns it lacks get their
     * defaults; an empty SMInt is 0. False when a number isn't whole or a text is too long.
     * CSV masters have no status bytes, so [syncStatusBytes] changes nothing.
     */
    override fun addRow(newRow: MutableMap<Any, Array<Any>>, syncStatusBytes: Boolean): Boolean {
        val row = createRow()
        for ((key, f) in columns) {
            val v = newRow[key]?.firstOrNull()?.toString() ?: continue
            if (f.type == "SMInt") {
                val t = v.trim()
                if (t.isNotEmpty() && t.toLongOrNull() == null) return false
                row[key] = arrayOf(if (t.isEmpty()) "0" else t)
            } else {
                if (f.maxLength > 0 && v.length > f.maxLength) return false
                row[key] = arrayOf(v)
            }
        }
        val keys = columns.filter { it.second.key == 1 }.map { it.first }
        val index = if (keys.isEmpty()) -1 else rows.indexOfFirst { r -> keys.all { text(r, it) == text(row, it) } }
        if (index >= 0) rows[index] = row else rows.add(row)
        return true
    }

    override fun clear() {
        rows.clear()
    }

    private fun line(row: Map<Any, Array<Any>>): String {
        val values = ArrayList<String>()
        val last = columns.maxOfOrNull { it.second.columnIndex } ?: 0
        for (i in 1..last) {
            val col = columns.firstOrNull { it.second.columnIndex == i }
            values.add(if (col == null) "" else text(row, col.first))
        }
        return toCsvLine(values)
    }

    override fun exportCsv(): String = rows.joinToString("\n") { line(it) }

    /** The file the scale takes: the rows as CSV lines, each ended by CR LF. */
    override fun createDat(): String = rows.joinToString("") { line(it) + "\r\n" }

    override fun receiveData(readWrite: IReadWrite): String =
        readWrite.receiveIn(fileNo, ftpReceivingFullFileName)

    override fun copyDataFromScale(readWrite: IReadWrite): String {
        clear()
        addRows(receiveData(readWrite))
        return rows.joinToString("\n") { "$name:" + line(it) }
    }

    override fun sendData(readWrite: IReadWrite, data: String): Boolean =
        readWrite.sendOut(fileNo, ftpSendingFullFileName, data)

    override fun copyDataToScale(readWrite: IReadWrite, data: String): Boolean {
        clear()
        if (!addRows(stripMasterPrefix(data, name))) return false
        return sendData(readWrite, createDat())
    }
}
