/*
 * Wraps Android Log so each message is tagged with the caller's simple class name and ends with
 * the caller's method name and a source location, and it drops every message while DEBUG is false.
 * Both console overloads read this caller information from the current thread's stack trace,
 * choose the Log method by level, and differ only in whether an extra tag is put in front of the
 * message text.
 */
package com.torlafen.qhlog

import android.util.Log

object QhLog {

    private const val TAG = "QHLog"
    const val v = 1
    const val d = 2
    const val i = 3
    const val w = 4
    const val e = 5

    /**
     * Mutable global switch, changed by setDebug or by direct assignment, and read on every
     * console call.
     */
    var DEBUG = true


    /**
     * Uses frame 4 of the stack trace as the reporting frame, so calling this getter from anywhere
     * but directly inside console shifts which frame is reported.
     */
    private val autoJumpLogInfos: Array<String>
        get() {
            val infos = arrayOf("", "", "")
            val elements = Thread.currentThread().stackTrace

            // With fewer than five frames it returns three empty strings, so console still logs,
            // with an empty tag.
            if (elements.size < 5) {
                Log.e(TAG, "Stack is too shallow!!")
                return infos
            } else {
                // Keeps the text after the last dot, so "a.b.Foo" gives "Foo"; a name without a
                // dot gives -1 + 1 = 0 and is kept whole.
                infos[0] = elements[4].className.substring(elements[4].className.lastIndexOf(".") + 1)
                infos[1] = elements[4].methodName + "()"
                // The ".java" suffix is always added, giving text such as " at (a.b.Foo.java:42)".
                infos[2] = " at (" + elements[4].className +
                        ".java:" + elements[4].lineNumber + ")"
                return infos
            }
        }

    fun setDebug(debug: Boolean) {
        DEBUG = debug
    }

    fun console(level: Int, info: String) {
        val jumpLogInfo = autoJumpLogInfos
        // Levels outside 1 to 5 match no branch and log nothing, and the stack trace is taken even
        // when DEBUG is false.
        when (level) {
            v -> if (DEBUG) {
                Log.v(jumpLogInfo[0], info + " : " + jumpLogInfo[1] + jumpLogInfo[2])
            }
            d -> if (DEBUG) {
                Log.d(jumpLogInfo[0], info + " : " + jumpLogInfo[1] + jumpLogInfo[2])
            }
            e -> if (DEBUG) {
                Log.e(jumpLogInfo[0], info + " : " + jumpLogInfo[1] + jumpLogInfo[2])
            }
            i -> if (DEBUG) {
                Log.i(jumpLogInfo[0], info + " : " + jumpLogInfo[1] + jumpLogInfo[2])
            }
            w -> if (DEBUG) {
                Log.w(jumpLogInfo[0], info + " : " + jumpLogInfo[1] + jumpLogInfo[2])
            }
        }
    }

    /**
     * The TAG parameter hides the private constant and is only put into the text, as "TAG : info :
     * method() at (...)"; the Log tag is still the caller's class name.
     */
    fun console(level: Int, TAG: String, info: String) {
        val jumpLogInfo = autoJumpLogInfos
        when (level) {
            v -> if (DEBUG) {
                Log.v(
                    jumpLogInfo[0],
                    "$TAG : $info : ${jumpLogInfo[1] + jumpLogInfo[2]}"
                )
            }
            d -> if (DEBUG) {
                Log.d(
                    jumpLogInfo[0],
                    "$TAG : $info : ${jumpLogInfo[1] + jumpLogInfo[2]}"
                )
            }
            e -> if (DEBUG) {
                Log.e(
                    jumpLogInfo[0],
                    "$TAG : $info : ${jumpLogInfo[1] + jumpLogInfo[2]}"
                )
            }
            i -> if (DEBUG) {
                Log.i(
                    jumpLogInfo[0],
                    "$TAG : $info : ${jumpLogInfo[1] + jumpLogInfo[2]}"
                )
            }
            w -> if (DEBUG) {
                Log.w(
                    jumpLogInfo[0],
                    "$TAG : $info : ${jumpLogInfo[1] + jumpLogInfo[2]}"
                )
            }
        }
    }


}
