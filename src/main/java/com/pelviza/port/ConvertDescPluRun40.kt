/*
 * Returns spmFont, fixed at construction, then a comma and the escaped input in double quotes,
 * with no space.
 */
package com.pelviza.port

import com.fensaza.text.StringEscaper

internal class ConvertDescPluRun40(
  private val spmFont: Int
) : (String) -> String {
  override fun invoke(it: String): String {
    return java.lang.String.format("%d,\"%s\"", spmFont, StringEscaper.escape(it, "\"", "\"\""))
  }
}
