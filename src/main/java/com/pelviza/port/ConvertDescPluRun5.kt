/*
 * Returns the fixed text "EAN" every time it is invoked.
 */
package com.pelviza.port

internal object ConvertDescPluRun5 : () -> String {
  override fun invoke(): String {
    return "EAN"
  }
}
