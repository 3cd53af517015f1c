/*
 * Returns ingFont.element, which is read on each call so later updates show, then a comma and the
 * escaped input in quotes.
 */
package com.pelviza.port

import com.fensaza.text.StringEscaper
import kotlin.jvm.internal.Ref

internal class ConvertDescPluRun41(
  private val ingFont: Ref.IntRef
) : (String) -> String {
  override fun invoke(it: String): String {
    return java.lang.String.format("%d,\"%s\"", ingFont.element,
        StringEscaper.escape(it, "\"", "\"\""))
  }
}
