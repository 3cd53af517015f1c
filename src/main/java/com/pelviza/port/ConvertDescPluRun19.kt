/*
 * Returns the fixed text "997" every time it is invoked.
 */
package com.pelviza.port

internal object ConvertDescPluRun19 : () -> String {
  override fun invoke(): String {
    return "997"
  }
}
