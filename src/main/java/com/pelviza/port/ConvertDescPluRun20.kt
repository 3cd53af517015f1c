/*
 * Returns the fixed text "1" every time it is invoked.
 */
package com.pelviza.port

internal object ConvertDescPluRun20 : () -> String {
  override fun invoke(): String {
    return "1"
  }
}
