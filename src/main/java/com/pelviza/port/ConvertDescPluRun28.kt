package com.pelviza.port

/**
 * Returns the curLineNo given at construction as decimal text, on every call.
 */
internal class ConvertDescPluRun28(
  private val curLineNo: Int
) : () -> String {
  override fun invoke(): String {
    return curLineNo.toString()
  }
}
