/*
 * Returns 99, then a comma, then the input inside double quotes after passing it through
 * StringEscaper.escape.
 */
package com.pelviza.port

import com.fensaza.text.StringEscaper

internal object ConvertDescPluRun21Inner : (String) -> String {
  override fun invoke(it: String): String {
    return java.lang.String.format("99,\"%s\"", StringEscaper.escape(it, "\"", "\"\""))
  }
}
