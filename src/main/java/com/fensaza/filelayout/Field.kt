/*
 * Describes one column by index, type, key and maximum length; key and maxLength default to zero.
 */
package com.fensaza.filelayout

/**
 * 数据类用于表示字段信息
 * 包含字段的列索引、键值、类型和最大长度
 */
data class Field (
    val columnIndex: Int,
    val key: Int = 0,
    val type: String,
    val maxLength: Int = 0,
) {
    constructor(columnIndex: Int, key: Int = 0, fieldType: String) : this(columnIndex, key, fieldType, 0)
}
