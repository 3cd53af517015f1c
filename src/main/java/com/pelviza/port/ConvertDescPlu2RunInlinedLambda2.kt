package com.pelviza.port

/**
 * Provides the current line number as text.
 *
 * @param cbSetValue Callback to set a value.
 * @param tableNameING ING table name.
 * @param csvValues CSV values of the input line.
 * @param curLineNo Line number currently processed.
 * @param font Font number.
 * @suppress
 */
internal class ConvertDescPlu2RunInlinedLambda2(val cbSetValue: Function4<*, *, *, *, *>, val tableNameING: String , val csvValues: Map<*, *>, val curLineNo: Int , val font: Int) : () -> String {
    /**
     * curLineNo is copied at construction, so later changes to the caller's counter never show; 42
     * gives "42".
     */
    override fun invoke(): String {
        return curLineNo.toString()
    }
}
