/*
 * Decodes barcodes from Android bitmaps with ZXing. A bitmap is first copied into an
 * RGBLuminanceSource. decodeLuminance then tries up to three images in order (original, inverted,
 * rotated counterclockwise), each first with HybridBinarizer and then with
 * GlobalHistogramBinarizer, and stops at the first success. Decode failures surface as null, not
 * as exceptions. decodeLuminance builds a fresh MultiFormatReader for each call and resets it at
 * the end, so separate calls share no reader state.
 */
package com.fensaza.util3;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import com.fensaza.scan.ScanHints;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.LuminanceSource;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.GlobalHistogramBinarizer;
import com.google.zxing.common.HybridBinarizer;

import java.util.Map;

/**
 * 基于 zxing 的条形码解码工具
 */
public final class BarcodeDecoder {

    /**
     * Every exception, including the not-found case, is swallowed, so the second binarizer still
     * gets its turn; null means both attempts failed.
     */
    public static Result decodeWithBinarizers(MultiFormatReader reader, final LuminanceSource source) {
        Result result = null;
        try { // use HybridBinarizer
            result = reader.decodeWithState(new BinaryBitmap(new HybridBinarizer(source)));
        } catch (Exception ignored) {
        }
        // if decode failed with HybridBinarizer use GlobalHistogramBinarizer
        if (result == null) {
            try {
                result = reader.decodeWithState(new BinaryBitmap(new GlobalHistogramBinarizer(source)));
            } catch (Exception ignored) {
            }
        }
        return result;
    }

    public static RGBLuminanceSource toLuminanceSource(@NonNull Bitmap bitmap) {
        final int width = bitmap.getWidth();
        final int height = bitmap.getHeight();
        // One int per pixel, e.g. 1920x1080 gives 2,073,600 ints (about 8 MB); passing the bitmap
        // width as stride packs the rows with no gaps.
        final int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        return new RGBLuminanceSource(width, height, pixels);
    }

    public static String decodeToText(Bitmap bitmap, Map<DecodeHintType, Object> hints) {
        final Result result = decodeBitmapResult(bitmap, hints);
        // A null result, meaning nothing decoded, passes through as null text.
        return result == null ? null : result.getText();
    }

    public static Result decodeBitmapResult(Bitmap bitmap, Map<DecodeHintType, Object> hints) {
        return decodeLuminance(toLuminanceSource(bitmap), hints);
    }

    public static String decodeBitmapWithDefaultHints(Bitmap bitmap) {
        return decodeToText(bitmap, ScanHints.DEFAULT_HINTS);
    }

    public static Result decodeLuminance(final LuminanceSource source, Map<DecodeHintType, Object> hints) {
        final MultiFormatReader reader = new MultiFormatReader();
        try {
            reader.setHints(hints);
            // setHints runs before this check, and the finally block still resets the reader when
            // returning null here.
            if (source == null) {
                return null;
            }
            Result result = decodeWithBinarizers(reader, source);
            if (result == null) {
                // try the inverted image
                // 二维码的黑白模式颠倒(既前景色和背景色颠倒过来)
                result = decodeWithBinarizers(reader, source.invert());
            }
            // Rotation is applied to the original source, not to the inverted one, so an inverted
            // and rotated code is never tried.
            if (result == null) {
                if (source.isRotateSupported()) {
                    result = decodeWithBinarizers(reader, source.rotateCounterClockwise());
                }
            }
            return result;
        } catch (Exception e) {
            // Only the message is logged; control then passes through reset and ends in a null
            // return.
            Logger.logWarning(e.getMessage());
        } finally {
            reader.reset();
        }
        return null;
    }
}
