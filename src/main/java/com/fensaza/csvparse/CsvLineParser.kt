/*
 * Parses a single CSV line with kotlin-csv's internal ParseStateMachine, hence the suppressed
 * visibility checks; each call builds a new machine.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package com.fensaza.csvparse

import com.github.doyaaaaaken.kotlincsv.parser.ParseStateMachine

/**
 * 单行 CSV 解析：逐字符（连同下一个字符）交给 [ParseStateMachine] 处理，返回字段列表。
 */
class CsvLineParser(
    private val quoteChar: Char,
    private val delimiter: Char,
    private val escapeChar: Char,
) {

    fun parseLine(line: String, rowNum: Long): List<String>? {
        val stateMachine = ParseStateMachine(quoteChar, delimiter, escapeChar)
        var prev: Char? = line.firstOrNull()
        var skip = 0L
        line.zipWithNext { char, next ->
            if (skip > 0L) {
                skip--
            } else {
                // Read's result minus one is the number of following pairs to pass over; a result
                // of 2 gives skip 1, skipping the pair starting at the lookahead just consumed.
                skip = stateMachine.read(char, next, rowNum) - 1
            }
            prev = next
        }
        // The last char is fed with null lookahead only when not already consumed; an empty line
        // feeds nothing.
        if (prev != null && skip == 0L) stateMachine.read(prev!!, null, rowNum)
        return stateMachine.getResult()
    }
}
