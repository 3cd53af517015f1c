/*
 * Holds one field of a record layout. Because detail is an array, equals, hashCode and toString
 * are written by hand so that java.util.Arrays compares, hashes and prints its contents rather
 * than its reference.
 */
package com.fensaza.format

import java.util.Arrays

/**
 * Field of a record layout.
 *
 * [fixed] takes no part in [equals] and [hashCode].
 */
data class FieldDef(
    val name: String,
    val key: Int = 0,
    val type: String,
    val length: Int,
    val isSize: Int = 0,
    val disable: Int = 0,
    val detail: Array<Map<String, Int>>? = null,
    val related: String? = null,
    val fixed: Int = 0,
    val visible: StatusBit? = null,
    val printable: StatusBit? = null,
) {
    /**
     * Checks each property but fixed in turn and stops at the first difference; null or an object
     * of another class is never equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        other as FieldDef
        if (name != other.name) return false
        if (key != other.key) return false
        if (type != other.type) return false
        if (length != other.length) return false
        if (isSize != other.isSize) return false
        if (disable != other.disable) return false
        // Two null detail arrays count as equal here.
        if (!Arrays.equals(detail, other.detail)) return false
        if (related != other.related) return false
        if (visible != other.visible) return false
        return printable == other.printable
    }

    /**
     * Combines the same properties as equals with the factor 31, so equal fields share a hash; a
     * null property adds 0.
     */
    override fun hashCode(): Int {
        var result = name.hashCode()
        result = 31 * result + key
        result = 31 * result + type.hashCode()
        result = 31 * result + length
        result = 31 * result + isSize
        result = 31 * result + disable
        result = 31 * result + (detail?.let { Arrays.hashCode(it) } ?: 0)
        result = 31 * result + (related?.hashCode() ?: 0)
        result = 31 * result + (visible?.hashCode() ?: 0)
        result = 31 * result + (printable?.hashCode() ?: 0)
        return result
    }

    /**
     * Unlike equals and hashCode, the printed text includes fixed.
     */
    override fun toString(): String =
        "Field(name=$name, key=$key, type=$type, length=$length, isSize=$isSize, disable=$disable, " +
            "detail=${Arrays.toString(detail)}, related=$related, fixed=$fixed, visible=$visible, " +
            "printable=$printable)"
}
