/*
 * Builds ZXing decode hints with thirteen barcode formats, try-harder mode and UTF-8 as character
 * set. DEFAULT_HINTS holds one copy, and each createDecodeHints call builds a new one.
 */
package com.fensaza.scan;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.DecodeHintType;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

/**
 * The decode hints used when none are given: the common one- and two-dimensional formats, try
 * harder, UTF-8 text.
 */
public class ScanHints {

    /**
     * Built once when the class loads; the map and its format list are mutable and shared, so a
     * change through this field reaches every caller that reads it.
     */
    public static final Map<DecodeHintType, Object> DEFAULT_HINTS = createDecodeHints();

    public static Map<DecodeHintType, Object> createDecodeHints() {
        List<BarcodeFormat> formats = new ArrayList<>();
        formats.add(BarcodeFormat.QR_CODE);
        formats.add(BarcodeFormat.DATA_MATRIX);
        formats.add(BarcodeFormat.PDF_417);
        formats.add(BarcodeFormat.AZTEC);
        formats.add(BarcodeFormat.EAN_13);
        formats.add(BarcodeFormat.EAN_8);
        formats.add(BarcodeFormat.UPC_A);
        formats.add(BarcodeFormat.UPC_E);
        formats.add(BarcodeFormat.CODE_128);
        formats.add(BarcodeFormat.CODE_39);
        formats.add(BarcodeFormat.CODE_93);
        formats.add(BarcodeFormat.CODABAR);
        formats.add(BarcodeFormat.ITF);
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        hints.put(DecodeHintType.POSSIBLE_FORMATS, formats);
        // TRY_HARDER makes ZXing spend more time searching the image for a code, trading speed for
        // accuracy.
        hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
        hints.put(DecodeHintType.CHARACTER_SET, "UTF-8");
        return hints;
    }
}
