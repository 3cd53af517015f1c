/*
 * Returns an empty string every time it is invoked.
 */
package com.pelviza.port

internal object ConvertDescPluRun18 : () -> String {
  override fun invoke(): String {
    return ""
  }
}
