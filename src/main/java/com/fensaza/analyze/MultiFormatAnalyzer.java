/*
 * Decodes barcodes from a rectangular region of a YUV camera frame using ZXing's
 * MultiFormatReader, with fallback passes when the first attempt finds nothing. analyze sets the
 * reader's hints, wraps the region in a luminance source and calls decodeSource. If that fails and
 * OooO00o is non-null, it may retry on a 90-degree-rotated copy of the frame and then on an
 * inverted source, each pass switched on by OooO00o's flags. One reader serves every frame and is
 * reset after each analyze call.
 */
package com.fensaza.analyze;

import androidx.annotation.Nullable;

import com.fensaza.scan.DecodeConfig;
import com.fensaza.util3.Logger;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.LuminanceSource;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.GlobalHistogramBinarizer;
import com.google.zxing.common.HybridBinarizer;
import com.king.zxing.analyze.AreaRectAnalyzer;

/**
 * 多格式的条码解析器
 */

public class MultiFormatAnalyzer extends AreaRectAnalyzer {

    /**
     * Built by createReader in the constructor and shared across frames; analyze sets its hints
     * before decoding and resets it in the finally block afterwards.
     */
    public MultiFormatReader reader;

    public MultiFormatAnalyzer() {
        this(null);
    }

    public MultiFormatAnalyzer(@Nullable DecodeConfig config) {
        super(config);
        createReader();
    }

    /**
     * Gives null when no pass finds a code; every decode exception is swallowed, so a failed frame
     * and a frame without a code look the same to the caller.
     */
    public final Result decodeSource(LuminanceSource source, boolean multiDecode) {
        Result rawResult = null;
        try {
            //这两种bitmap的解码方式 都是首先将bitmap转化为二值位图
            //但是HybridBinarizer的效果优于GlobalHistogramBinarizer
            //所以大多数的qr扫描码可以用第一种解码方式，
            //第二种解码方式作为第一种方法解码失败后的备用
            rawResult = reader.decodeWithState(new BinaryBitmap(new HybridBinarizer(source)));
        } catch (Exception ignored) {
        }
        // The GlobalHistogramBinarizer pass runs only when multiDecode is true and the
        // HybridBinarizer pass returned nothing, so a successful first pass is never overwritten.
        if (multiDecode && null == rawResult) {
            try {
                rawResult = reader.decodeWithState(new BinaryBitmap(new GlobalHistogramBinarizer(source)));
            } catch (Exception e2) {
            }
        }
        return rawResult;
    }

    public final void createReader() {
        reader = new MultiFormatReader();
    }

    @Nullable
    @Override
    public Result analyze(byte[] data, int dataWidth, int dataHeight, int left, int top, int width, int height) {
        Result rawResult = null;
        try {
            long start = System.currentTimeMillis();
            //设置解码参数
            reader.setHints(OooO0O0_3);
            //创建PlanarYUVLuminanceSource
            PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(data, dataWidth, dataHeight, left, top, width, height, false);
            // OooO0OO decides whether this first pass also tries the second binarizer.
            rawResult = decodeSource(source, OooO0OO);
            if (rawResult == null && OooO00o != null) {
                if (rawResult == null && OooO00o.isSupportVerticalCode()) {
                    // Only the first dataWidth*dataHeight bytes, the luma plane, are rotated; the
                    // rest of the array stays zero. Pixel (x, y) moves to row x, column
                    // dataHeight-1-y, a clockwise quarter turn: with a 4x3 frame, pixel (0,0) goes
                    // to index 0*3+3-0-1 = 2.
                    byte[] rotatedData = new byte[data.length];
                    for (int y = 0; y < dataHeight; y++) {
                        for (int x = 0; x < dataWidth; x++)
                            rotatedData[x * dataHeight + dataHeight - y - 1] = data[x + y * dataWidth];
                    }
                    //旋转后数据的宽高及区域坐标互换
                    rawResult = decodeSource(new PlanarYUVLuminanceSource(rotatedData, dataHeight, dataWidth, top, left, height, width, false), OooO00o.isSupportVerticalCodeMultiDecode());
                }
                // Inverts the unrotated source, so a code that is both rotated and inverted is not
                // tried.
                if (rawResult == null && OooO00o.isSupportLuminanceInvert()) {
                    rawResult = decodeSource(source.invert(), OooO00o.isSupportLuminanceInvertMultiDecode());
                }
            }
            if (rawResult != null) {
                long end = System.currentTimeMillis();
                Logger.logDebug("Found barcode in " + (end - start) + " ms");
            }
        } catch (Exception ignook) {

        } finally {
            // Resetting in finally clears the reader's state even when decoding threw, so the next
            // frame starts fresh.
            reader.reset();
        }
        return rawResult;
    }

}
