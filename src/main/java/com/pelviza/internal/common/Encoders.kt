package com.pelviza.internal.common

import com.fensaza.codec.Encoder
import java.nio.charset.Charset

/**
 * Encoder that converts PC text bytes (UTF-8) to the scale's charset and back.
 */
class CharsetEncoder(private val enc: String) : Encoder(enc) {

    override fun convertPcData(pc_data: ByteArray): ByteArray =
        String(pc_data, Charsets.UTF_8).toByteArray(Charset.forName(enc))

    override fun convertScaleData(scale_data: ByteArray): ByteArray =
        String(scale_data, Charset.forName(enc)).toByteArray(Charsets.UTF_8)
}

/** Encoder factories by charset name, as EncodingConfig.charset names them. */
fun encoderFactories(): Map<String, () -> Encoder> = mapOf(
    "gb2312" to { CharsetEncoder("gb2312") },
    "gbk" to { CharsetEncoder("gbk") },
)
