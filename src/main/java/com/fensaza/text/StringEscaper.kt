package com.fensaza.text

/**
 * Escapes text for quoted output, e.g. a CSV field: escape("a\"b", "\"", "\"\"") gives "a\"\"b".
 */
object StringEscaper {

    /** [text] with every [target] replaced by [replacement]. */
    @JvmStatic
    fun escape(text: String, target: String, replacement: String): String {
        return text.replace(target, replacement)
    }
}
