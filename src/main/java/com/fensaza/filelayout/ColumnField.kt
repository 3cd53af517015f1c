package com.fensaza.filelayout

/**
 * A column of a CSV record layout; the same thing as [Field].
 */
typealias ColumnField = Field
