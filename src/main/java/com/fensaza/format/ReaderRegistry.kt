@file:JvmName("ReaderRegistry")

package com.fensaza.format

import com.pelviza.internal.sm110.B1Reader
import com.pelviza.internal.sm110.B2Reader
import com.pelviza.internal.sm110.B3Reader
import com.pelviza.internal.sm110.B4Reader
import com.pelviza.internal.sm110.B5Reader
import com.pelviza.internal.sm110.BINReader
import com.pelviza.internal.sm110.C1Reader
import com.pelviza.internal.sm110.C2Reader
import com.pelviza.internal.sm110.C3Reader
import com.pelviza.internal.sm110.C4Reader
import com.pelviza.internal.sm110.EANReader
import com.pelviza.internal.sm110.N1Reader

/**
 * Field readers by the reader name used in field definitions.
 */
internal val readers: Map<String, Transcoder> = mapOf(
    "RAW" to Transcoder(),
    "BCD" to PaddedNumberCodec(),
    "F1F2" to ZeroPadFunction(),
    "EAN" to EANReader(),
    "HEX" to HexFunction(),
    "MULTIBARCODE" to MultibarcodeFunction(),
    "BIN" to BINReader(),
    "ASCII" to CsvCodec(),
    "BARCODEDATA" to HexCodec(),
    "BYTES" to PaddedStringCodec(),
    "B1" to B1Reader(),
    "B2" to B2Reader(),
    "B3" to B3Reader(),
    "B4" to B4Reader(),
    "B5" to B5Reader(),
    "C1" to C1Reader(),
    "C2" to C2Reader(),
    "C3" to C3Reader(),
    "C4" to C4Reader(),
    "N1" to N1Reader(),
)
