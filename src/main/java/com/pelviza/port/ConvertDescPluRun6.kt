/*
 * Returns the fixed text "0" every time it is invoked.
 */
package com.pelviza.port

internal object ConvertDescPluRun6 : () -> String {
  override fun invoke(): String {
    return "0"
  }
}
