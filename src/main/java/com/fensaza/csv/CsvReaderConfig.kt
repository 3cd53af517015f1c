/*
 * Supplies kotlin-csv reader settings: double quote as both quote and escape char, comma
 * delimiter, and no skipping of empty or mismatched lines. The charset is copied from
 * CharsetDefaults when each config is built, so changing the default later only affects configs
 * created afterwards.
 */
package com.fensaza.csv

import com.fensaza.config.CharsetDefaults
import com.github.doyaaaaaken.kotlincsv.dsl.context.ExcessFieldsRowBehaviour
import com.github.doyaaaaaken.kotlincsv.dsl.context.ICsvReaderContext
import com.github.doyaaaaaken.kotlincsv.dsl.context.InsufficientFieldsRowBehaviour
import com.github.doyaaaaaken.kotlincsv.util.CsvDslMarker
import com.github.doyaaaaaken.kotlincsv.util.logger.Logger

@CsvDslMarker
class CsvReaderConfig : ICsvReaderContext {
    override var skipMissMatchedRow: Boolean = false
    override var skipEmptyLine: Boolean = false
    override var charset: String = CharsetDefaults.charset
    override var quoteChar: Char = '\"'
    override var delimiter: Char = ','
    override var escapeChar: Char = '\"'
    /**
     * Info messages are discarded.
     */
    override var logger: Logger = object : Logger {
        override fun info(message: String) {}
    }
    override var autoRenameDuplicateHeaders: Boolean = false
    /**
     * Rows with too few or too many fields are treated as errors rather than padded or trimmed.
     */
    override var insufficientFieldsRowBehaviour: InsufficientFieldsRowBehaviour = InsufficientFieldsRowBehaviour.ERROR
    override var excessFieldsRowBehaviour: ExcessFieldsRowBehaviour = ExcessFieldsRowBehaviour.ERROR
}
