/*
 * Holds a quote character and write mode, defaulting to double quote and CANONICAL.
 */
package com.fensaza.csv

import com.github.doyaaaaaken.kotlincsv.dsl.context.WriteQuoteMode
import com.github.doyaaaaaken.kotlincsv.util.CsvDslMarker

@CsvDslMarker
class QuoteConfig {
    var quoteChar: Char = '\"'
    var writeQuoteMode: WriteQuoteMode = WriteQuoteMode.CANONICAL
}
