package com.fensaza.format

/**
 * Field placed in a record, with its index and length.
 */
internal data class FieldInfo(
    val index: Int = -1,
    val len: Int = 0,
    val name: String = "",
    val type: String = "",
    val disable: Int = 0,
    val fixed: Int = 0,
    val detail: Array<Map<String, Int>>? = null,
    val visible: StatusBit? = null,
    val printable: StatusBit? = null,
    val related: String? = null,
)
