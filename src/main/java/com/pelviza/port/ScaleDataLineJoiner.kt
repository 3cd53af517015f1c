package com.pelviza.port

// Joins the non-empty lines of a scale's data with line breaks.
object ScaleDataLineJoiner : ((Pair<String, ArrayList<String>>) -> String) {
    override fun invoke(scaleData: Pair<String, ArrayList<String>>): String {
        return scaleData.second.filter { it.isNotEmpty() }.joinToString(separator = "\n")
    }
}
