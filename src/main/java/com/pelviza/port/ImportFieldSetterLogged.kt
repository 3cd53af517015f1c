/*
 * Has the same four-argument setter shape as ImportFieldSetter, but catches its own exception so
 * that each call returns normally.
 */
package com.pelviza.port

import com.fensaza.converter.ImportContext
import com.fensaza.converter.ValueList

// Fails with a NullPointerException and only prints its stack trace.
class ImportFieldSetterLogged(context: ImportContext, valueList: ValueList) :
    ((String, String, String, Int) -> Unit) {
    override fun invoke(tableName: String, fieldName: String, value: String, importLineNumber: Int) {
        try {
            throw NullPointerException()
        } catch (e: Exception) {
            e.printStackTrace()
            // Callers receive Unit and get no failure signal beyond the printed trace.
            return
        }
    }
}
