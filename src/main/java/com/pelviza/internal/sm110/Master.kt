package com.pelviza.internal.sm110

import com.fensaza.format.FieldDef
import com.fensaza.format.StatusBit
import com.fensaza.format.Transcoder
import com.fensaza.format.readers
import com.pelviza.internal.common.IMaster
import com.pelviza.internal.common.IReadWrite
import com.pelviza.internal.common.hexToByteArray
import com.pelviza.internal.common.stripMasterPrefix
import com.pelviza.internal.common.toCsvLine
import com.pelviza.internal.common.toHexString
import com.github.doyaaaaaken.kotlincsv.client.CsvReader

/**
 * A master of the scale's binary data file, one record after the other. Each record holds the
 * fields of [layout] in order, each [FieldDef.length] bytes wide and converted by the reader its
 * type names (see ReaderRegistry). A field with a `visible` [StatusBit] is in the record only
 * while that bit of the named status field is set; the size field (`isSize` 1) holds the record's
 * length in bytes, and the last field takes what is left of the record.
 *
 * A row keeps each field's CSV text as the single element of its array.
 */
open class Master(private val name: String, override val fileNo: Int, private val layout: Array<FieldDef>) : IMaster {

    private val rows = ArrayList<MutableMap<Any, Array<Any>>>()

    override val fileName: String
        get() = name
    override val ftpReceivingFullFileName: String
        get() = "${name.lowercase()}.dat"
    override val ftpSendingFullFileName: String
        get() = "${name.lowercase()}.dat"
    override val fieldKeys: String
        get() = layout.joinToString(",") { it.name }

    private fun reader(f: FieldDef): Transcoder = readers[f.type] ?: Transcoder()

    // Width of a field in hex digits.
    private fun width(f: FieldDef): Int = f.length * 2

    private fun text(row: Map<Any, Array<Any>>, f: FieldDef): String = row[f.name]?.firstOrNull()?.toString() ?: ""

    // The CSV text of a field whose bytes are all zero.
    private fun defaultText(f: FieldDef, row: Map<Any, Array<Any>>): String =
        try {
            reader(f).decodeHex("0".repeat(width(f)), width(f), row).toString()
        } catch (e: Exception) {
            ""
        }

    override fun createRow(): MutableMap<Any, Array<Any>> {
        val row = LinkedHashMap<Any, Array<Any>>()
        for (f in layout) row[f.name] = arrayOf(defaultText(f, row))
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
            for (i in layout.indices) {
                if (i < line.size) row[layout[i].name] = arrayOf(line[i])
            }
            if (!addRow(row, true)) ok = false
        }
        return ok
    }

    /**
     * Adds the row, or replaces the row with the same key fields. Fields it lacks get their
     * defaults. False when a value can't be written in its field.
     */
    override fun addRow(newRow: MutableMap<Any, Array<Any>>, syncStatusBytes: Boolean): Boolean {
        val row = createRow()
        for (f in layout) newRow[f.name]?.let { row[f.name] = arrayOf(it.firstOrNull()?.toString() ?: "") }
        if (syncStatusBytes) syncStatusBytes(row)
        try {
            encodeRecord(row)
        } catch (e: Exception) {
            return false
        }
        val keys = layout.filter { it.key == 1 }
        val index = if (keys.isEmpty()) -1 else rows.indexOfFirst { r -> keys.all { text(r, it) == text(row, it) } }
        if (index >= 0) rows[index] = row else rows.add(row)
        return true
    }

    // Sets each visible bit where its field holds a value other than its default, clears it elsewhere.
    private fun syncStatusBytes(row: MutableMap<Any, Array<Any>>) {
        for (f in layout) {
            val sb = f.visible ?: continue
            setBit(row, sb, text(row, f) != defaultText(f, row))
        }
    }

    // Index of the bit in the status field's bit text, or -1 when the layout doesn't name it.
    private fun bitIndex(sb: StatusBit): Int {
        val status = layout.firstOrNull { it.name == sb.Name } ?: return -1
        val bit = status.detail?.getOrNull(sb.Byte - 1)?.get(sb.Bit) ?: return -1
        return (sb.Byte - 1) * 8 + (7 - bit)
    }

    private fun isBitSet(row: Map<Any, Array<Any>>, sb: StatusBit): Boolean {
        val i = bitIndex(sb)
        if (i < 0) return true
        val bits = row[sb.Name]?.firstOrNull()?.toString() ?: return true
        return i < bits.length && bits[i] == '1'
    }

    private fun setBit(row: MutableMap<Any, Array<Any>>, sb: StatusBit, on: Boolean) {
        val i = bitIndex(sb)
        if (i < 0) return
        val status = layout.first { it.name == sb.Name }
        val bits = StringBuilder((row[sb.Name]?.firstOrNull()?.toString() ?: "").padEnd(status.length * 8, '0'))
        bits.setCharAt(i, if (on) '1' else '0')
        row[sb.Name] = arrayOf(bits.toString())
    }

    override fun clear() {
        rows.clear()
    }

    override fun exportCsv(): String =
        rows.joinToString("\n") { row -> toCsvLine(layout.map { text(row, it) }) }

    // One record as hex; throws when a value can't be written in its field.
    private fun encodeRecord(row: Map<Any, Array<Any>>): String {
        val parts = ArrayList<String>()
        var sizeIndex = -1
        for (f in layout) {
            if (f.visible != null && !isBitSet(row, f.visible)) continue
            if (f.isSize == 1) {
                sizeIndex = parts.size
                parts.add("0".repeat(width(f)))
                continue
            }
            val hex = reader(f).encodeHex(text(row, f), width(f), row).toString().padEnd(width(f), '0')
            checkHex(hex)
            parts.add(hex)
        }
        if (sizeIndex >= 0) {
            val f = layout.first { it.isSize == 1 }
            val size = parts.sumOf { it.length } / 2
            parts[sizeIndex] = reader(f).encodeHex(size.toString(), width(f), row).toString().padStart(width(f), '0')
        }
        return parts.joinToString("")
    }

    // Throws NumberFormatException unless hex is whole bytes of hex digits.
    private fun checkHex(hex: String) {
        if (hex.length % 2 != 0) throw NumberFormatException("odd hex length: $hex")
        hex.hexToByteArray()
    }

    /** The records of the rows as hex, one after the other. */
    override fun createDat(): String = rows.joinToString("") { encodeRecord(it) }

    // The rows of a file's hex.
    private fun decodeRecords(hex: String): List<MutableMap<Any, Array<Any>>> {
        val out = ArrayList<MutableMap<Any, Array<Any>>>()
        var p = 0
        while (p < hex.length && hex.substring(p).any { it != '0' }) {
            val start = p
            var end = -1
            val row = LinkedHashMap<Any, Array<Any>>()
            for ((i, f) in layout.withIndex()) {
                if (f.visible != null && !isBitSet(row, f.visible)) {
                    row[f.name] = arrayOf(defaultText(f, row))
                    continue
                }
                var w = width(f)
                val limit = if (end > 0) end else hex.length
                if (i == layout.size - 1 && end > 0) w = end - p
                w = w.coerceAtMost(limit - p).coerceAtLeast(0)
                val slice = hex.substring(p, p + w).padEnd(width(f), '0')
                p += w
                val value = reader(f).decodeHex(slice, width(f), row).toString()
                row[f.name] = arrayOf(value)
                if (f.isSize == 1) {
                    val size = value.toIntOrNull() ?: 0
                    if (size > 0) end = (start + size * 2).coerceAtMost(hex.length)
                }
            }
            if (end > p) p = end
            if (p == start) break
            out.add(row)
        }
        return out
    }

    override fun receiveData(readWrite: IReadWrite): String =
        readWrite.receiveInBytes(fileNo, ftpReceivingFullFileName).toHexString().uppercase()

    override fun copyDataFromScale(readWrite: IReadWrite): String {
        clear()
        rows.addAll(decodeRecords(receiveData(readWrite)))
        return rows.joinToString("\n") { row -> "$name:" + toCsvLine(layout.map { text(row, it) }) }
    }

    /** Sends hex [data] as the master's file. */
    override fun sendData(readWrite: IReadWrite, data: String): Boolean =
        readWrite.sendOutBytes(fileNo, ftpSendingFullFileName, data.hexToByteArray())

    override fun copyDataToScale(readWrite: IReadWrite, data: String): Boolean {
        clear()
        if (!addRows(stripMasterPrefix(data, name))) return false
        return sendData(readWrite, createDat())
    }
}
