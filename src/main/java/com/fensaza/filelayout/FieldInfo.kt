package com.fensaza.filelayout

/**
 * 数据类用于表示字段信息
 * 包含字段的索引、名称、类型和文本描述
 */
data class FieldInfo(
    val index: Int,
    val name: String,
    val type: () -> Any,
    val text: String,
)
