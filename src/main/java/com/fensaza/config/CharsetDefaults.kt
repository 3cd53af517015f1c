/*
 * Holds a mutable module-wide charset name, UTF-8 unless reassigned at runtime.
 */
package com.fensaza.config

/** 模块默认字符集，各文件读写入口共用。 */
object CharsetDefaults {
    var charset: String = "UTF-8";
}
