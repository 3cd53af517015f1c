package com.pelviza.internal.common

/**
 * One CSV line of [values]: a value holding a comma, a quote or a line break is quoted, with its
 * quotes doubled.
 */
fun toCsvLine(values: List<String>): String =
    values.joinToString(",") { v ->
        if (v.contains(',') || v.contains('"') || v.contains('\n') || v.contains('\r'))
            "\"" + v.replace("\"", "\"\"") + "\""
        else v
    }

/**
 * The rows of a master's text form: a "name:" at the start of a line is dropped, so both
 * "Plu:1,2" and "1,2" give the row "1,2".
 */
fun stripMasterPrefix(data: String, name: String): String =
    data.replace(Regex("(?m)^" + Regex.escape(name) + ":"), "")
