package com.pelviza.internal.common

import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.util.zip.GZIPInputStream
import java.util.zip.GZIPOutputStream

/** Text packed (gzip, UTF-8) for a zipped file on the scale. */
fun String.zip(): ByteArray {
    val bos = ByteArrayOutputStream()
    GZIPOutputStream(bos).use { it.write(toByteArray(Charsets.UTF_8)) }
    return bos.toByteArray()
}

/** Text of a zipped (gzip, UTF-8) file. Throws java.io.IOException when the bytes are not gzip data. */
fun ByteArray.unzip(): String =
    GZIPInputStream(ByteArrayInputStream(this)).use { String(it.readBytes(), Charsets.UTF_8) }
