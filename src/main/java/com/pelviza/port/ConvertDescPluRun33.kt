/*
 * Returns the fixed text "21" every time it is invoked.
 */
package com.pelviza.port

internal object ConvertDescPluRun33 : () -> String {
  override fun invoke(): String {
    return "21"
  }
}
