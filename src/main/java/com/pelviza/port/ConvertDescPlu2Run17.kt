package com.pelviza.port

/**
 * Provides the current line number as text.
 *
 * @suppress
 */
internal class ConvertDescPlu2Run17(val curLineNo: Int) : () -> String {
    /**
     * Line number fixed at construction; for example 7 yields "7", -1 yields "-1".
     */
    override fun invoke(): String {
        return curLineNo.toString()
    }
}
