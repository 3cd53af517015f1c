/*
 * Supplies kotlin-csv writer settings with the charset copied from CharsetDefaults at
 * construction. Nulls are written as empty text, the final row also gets a line terminator, no BOM
 * is written, and quoting uses a fresh default quote context.
 */
package com.fensaza.csv

import com.fensaza.config.CharsetDefaults
import com.github.doyaaaaaken.kotlincsv.dsl.context.CsvWriteQuoteContext
import com.github.doyaaaaaken.kotlincsv.dsl.context.ICsvWriterContext
import com.github.doyaaaaaken.kotlincsv.util.CsvDslMarker

/**
 * CSV 写入配置；默认分隔符为 `,`，换行符为 `\r\n`。
 */
@CsvDslMarker
class CsvWriterConfig : ICsvWriterContext {
    override var charset: String = CharsetDefaults.charset
    override var delimiter: Char = ','
    override var nullCode: String = ""
    override var lineTerminator: String = "\r\n"
    override var outputLastLineTerminator: Boolean = true
    override val quote: CsvWriteQuoteContext = CsvWriteQuoteContext()
    override var prependBOM: Boolean = false
}
