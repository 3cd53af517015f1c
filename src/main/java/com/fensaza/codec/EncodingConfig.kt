/*
 * Holds a mutable global charset name and sends encode through convertPcData and decode through
 * convertScaleData of the encoder registered for it. Each call looks the encoder up again, so
 * assigning charset affects the very next call.
 */
package com.fensaza.codec

import com.pelviza.internal.common.encoderFactories

class EncodingConfig {
    companion object {
        public var charset: String = "gb2312"

        fun encode(data: ByteArray): ByteArray {
            return getEncoder().convertPcData(data)
        }

        fun decode(data: ByteArray): ByteArray {
            return getEncoder().convertScaleData(data)
        }

        // Looks up the encoder registered for the current charset; falls back to a "gbk" encoder
        fun getEncoder(): Encoder {
            var funcs = encoderFactories()
            // Missing entries fall back here, so encode and decode never fail for an unregistered
            // name.
            return (funcs[currentCharsetName()]?.invoke() ?: Encoder("gbk")) as Encoder
        }

        fun currentCharsetName(): String {
            return charset
        }

        fun getCharsetName(): String {
            return currentCharsetName()
        }
    }
}
