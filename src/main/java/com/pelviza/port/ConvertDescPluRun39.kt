/*
 * Returns commFont.element, a comma, a space, then the escaped input in quotes; element is read on
 * each call, so later changes show.
 */
package com.pelviza.port

import com.fensaza.text.StringEscaper
import kotlin.jvm.internal.Ref

internal class ConvertDescPluRun39(
  private val commFont: Ref.IntRef
) : (String) -> String {
  override fun invoke(it: String): String {
    return java.lang.String.format("%d, \"%s\"", commFont.element,
        StringEscaper.escape(it, "\"", "\"\""))
  }
}
