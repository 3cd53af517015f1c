/*
 * Returns the fixed four-character text "0000" every time it is invoked.
 */
package com.pelviza.port

internal object ConvertDescPluRun7 : () -> String {
  override fun invoke(): String {
    return "0000"
  }
}
