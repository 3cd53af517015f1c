/*
 * Implements a four-argument function taking table name, field name, value and import line number,
 * constructed from an import context and a value list.
 */
package com.pelviza.port

import com.fensaza.converter.ImportContext
import com.fensaza.converter.ValueList

// Always fails with a NullPointerException.
class ImportFieldSetter(context: ImportContext, valueList: ValueList) :
    ((String, String, String, Int) -> Unit) {
    override fun invoke(tableName: String, fieldName: String, value: String, importLineNumber: Int) {
        throw NullPointerException()
    }
}
