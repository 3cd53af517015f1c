/*
 * Returns the curLineNo given at construction as decimal text, on every call.
 */
package com.pelviza.port

internal class ConvertDescPluRun22(
  private val curLineNo: Int
) : () -> String {
  override fun invoke(): String {
    return curLineNo.toString()
  }
}
