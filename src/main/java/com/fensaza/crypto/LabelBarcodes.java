/*
 * Builds the text encoded in a label barcode and renders barcode and QR bitmaps with ZXing.
 * buildBarcodeContent takes a template from the barcode info, fills its letter placeholders (A
 * code, U unit price, B total, Q weight or piece count, P the plu field, D today, S sell-by date)
 * through replaceBarcodeSegment, then adds an optional digit prefix, a check digit for a trailing
 * C, and an optional extension. encodeBarcode and createQrCode turn a BitMatrix into black and
 * white ARGB pixels. createBarcodeWithText may draw the content under the bars, and overlayBitmap
 * centres a logo on a bitmap.
 */
package com.fensaza.crypto;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextPaint;
import android.text.TextUtils;

import com.fensaza.utils.CommonUtils;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;
import com.mitator.label_engine.library.SFLabelBitmapParam;
import com.mitator.label_engine.library.SFLabelErrorCode;
import com.mitator.label_engine.library.SFLabelException;
import com.mitator.label_engine.library.bean.SFLabelBarcodeInfo;
import com.mitator.label_engine.library.bean.SFLabelCheckDigitRule;
import com.mitator.label_engine.library.bean.SFLabelList;
import com.mitator.label_engine.library.bean.SFLabelPriceUnit;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class LabelBarcodes {

    /**
     * 给图片添加logo，返回新的logo图片
     */
    public static Bitmap overlayBitmap(Bitmap bitmap, Bitmap logo) {
        //第一个图为底图，第二个为logo图片
        int bwidth = bitmap.getWidth();
        int bheight = bitmap.getHeight();
        int pwidth = logo.getWidth();
        int pheight = logo.getHeight();
        // An empty base yields null, while an empty logo returns the base bitmap itself rather
        // than a copy.
        if(bwidth == 0 || bheight == 0){
            return null;
        }
        if(pwidth == 0 || pheight == 0){
            return bitmap;
        }
        // scale sizes the logo to one fifth of the base width: a 500-pixel base and a 200-pixel
        // logo give 500 / 5 / 200 = 0.5.
        float scale = bwidth * 1.0f / 5 / pwidth;
        Bitmap resizeBmp = Bitmap.createBitmap(bwidth, bheight, Bitmap.Config.ARGB_8888);
        try {
            Canvas cv = new Canvas(resizeBmp);
            cv.drawBitmap(bitmap, 0, 0, null);
            // The base is drawn before scaling so it stays full size; scaling about the centre
            // keeps the centred logo centred. With a base 500 wide and scale 0.5, the logo's span
            // 150..350 maps to 200..300.
            cv.scale(scale, scale, bwidth / 2, bheight / 2);
            cv.drawBitmap(logo, (bwidth - pwidth) / 2, (bheight - pheight) / 2, null);
            cv.save();
            cv.restore();
        } catch (Exception e) {
            e.getStackTrace();
            resizeBmp = null;
        }
        return resizeBmp;
    }

    /**
     * 替换条码变量位置字符
     * @param value 不能为空，为空时抛出异常，必须进行检查
     */
    public static String replaceBarcodeSegment(String barcodeFormat, String content, String c, String value) {
        String ret = content;
        // The placeholder span runs from the first to the last occurrence of c, including anything
        // in between. For template "2AAAAA" and c "A" the span is indices 1..5, five characters
        // wide.
        int startIndex = content.indexOf(c);
        int endIndex = content.lastIndexOf(c);
        // A template without c is returned unchanged, even when value is empty.
        if (startIndex > -1) {
            if (TextUtils.isEmpty(value)) {
                CommonUtils.logDebug("encoding utils exception error1 content:" + content + ", c:" + c + ", value:" + value + ", format:" + barcodeFormat);
                throw sneakyThrow(new SFLabelException(SFLabelErrorCode.ERROR_BARCODE_FIELD_EMPTY.setMessage(content + "-" + c + "-" + value)));
            } else {
                // A value longer than the span cannot fit and raises the overflow error; a value
                // of equal length is accepted.
                if (endIndex - startIndex + 1 < value.length()) {
                    CommonUtils.logDebug("encoding utils exception error2 content:" + content + ", c:" + c + ", value:" + value + ", format:" + barcodeFormat);
                    throw sneakyThrow(new SFLabelException(SFLabelErrorCode.ERROR_BARCODE_OVERFLOW.setMessage(content + "-" + c + "-" + value)));
                } else {
                    //一律左补零，但长度不能超过
                    value = CommonUtils.PaddingUtils.padLeftZeros(value, endIndex - startIndex + 1);
                    // With span width 5, value "123" becomes "00123" and "2AAAAA" becomes
                    // "200123". String.replace substitutes every occurrence of the span's exact
                    // text in content.
                    content = content.replace(content.substring(startIndex, endIndex + 1), value);

                    ret = content;
                }
            }
        }
        return ret;
    }

    /**
     * 创建二维码
     */
    public static Bitmap createQrCode(String content, int widthPix, int heightPix, Bitmap logoBm) {
        try {
            // null or empty content returns null before any encoding.
            if (content == null || "".equals(content)) {
                return null;
            }
            //配置参数
            Map<EncodeHintType, Object> hints = new HashMap<>();
            // UTF-8 lets non-ASCII text be encoded, and level H is the highest error correction,
            // which keeps the code readable when part of it is covered, for example by the
            // overlayBitmap logo.
            hints.put(EncodeHintType.CHARACTER_SET, "utf-8");
            //容错级别
            hints.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.H);
            BitMatrix bitMatrix = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, widthPix, heightPix, hints); //生成二维码矩阵信息
            // The whole matrix is read, whatever size the writer returned.
            int matrixWidth = bitMatrix.getWidth();
            int matrixHeight = bitMatrix.getHeight();
            //定义数组长度为矩阵高度*矩阵宽度，用于记录矩阵中像素信息
            int[] pixels = new int[matrixWidth * matrixHeight];
            for (int y = 0; y < matrixHeight; y++) {
                for (int x = 0; x < matrixWidth; x++) {
                    // Pixels are stored row-major at y * matrixWidth + x, the layout setPixels
                    // reads with stride matrixWidth; set modules become opaque black and the rest
                    // opaque white.
                    if (bitMatrix.get(x, y)) {
                        //记录黑块信息
                        pixels[y * matrixWidth + x] = 0xff000000;
                    } else {
                        pixels[y * matrixWidth + x] = 0xffffffff;
                    }
                }
            }
            //创建图像
            Bitmap bitmap = Bitmap.createBitmap(matrixWidth, matrixHeight, Bitmap.Config.ARGB_8888);
            bitmap.setPixels(pixels, 0, matrixWidth, 0, 0, matrixWidth, matrixHeight);
            // 需要增加logo时，使用下面代码
            if (logoBm != null) {
                // The overlay result replaces the plain code and can be null if drawing failed.
                return overlayBitmap(bitmap, logoBm);
            }
            return bitmap;
        } catch (WriterException e) {
            e.printStackTrace();
            return null;
        }
    }

    public static final Bitmap encodeBarcode(String data, BarcodeFormat format, int bmpWidth, int bmpHeight) {
        MultiFormatWriter multiFormatWriter = new MultiFormatWriter();
        BitMatrix bm = null;
        HashMap hst = new HashMap<>();
        hst.put(EncodeHintType.CHARACTER_SET, "utf-8");
        hst.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.H);
        // A zero margin removes the blank border so the bars reach the bitmap edges; the
        // error-correction hint matters only for 2D formats.
        hst.put(EncodeHintType.MARGIN, 0);
        try {
            bm = multiFormatWriter.encode(data, format, bmpWidth, bmpHeight, hst);
        } catch (WriterException e) {
            e.printStackTrace();
            return null;
        }

        // The matrix can differ from the requested bmpWidth by bmpHeight, so the bitmap is sized
        // from the matrix itself.
        int matrixWidth = bm.getWidth();
        int matrixHeight = bm.getHeight();
        int[] pixels = new int[matrixWidth * matrixHeight];
        // Columns are walked in the outer loop, but indexes are still row-major, so the layout
        // matches createQrCode.
        for (int i = 0; i < matrixWidth; i++) {
            for (int j = 0; j < matrixHeight; j++) {
                pixels[j * matrixWidth + i] = bm.get(i, j) ? 0xff000000 : 0xffffffff;
            }
        }
        Bitmap bp = null;
        bp = Bitmap.createBitmap(matrixWidth, matrixHeight, Bitmap.Config.ARGB_8888);
        bp.setPixels(pixels, 0, matrixWidth, 0, 0, matrixWidth, matrixHeight);
        return bp;
    }

    /**
     * 创建条码
     */
    public static final Bitmap createBarcodeWithText(String content, BarcodeFormat format, int bmpWidth, int bmpHeight, SFLabelList.LabelItemBarcode labelBarcode) {
        Bitmap ret = null;
        // For EAN-13 the last character is dropped, so a 13-digit content reaches the writer as 12
        // digits and the writer adds its own check digit.
        Bitmap codeBitmap = encodeBarcode((format == BarcodeFormat.EAN_13)?content.substring(0, content.length() -1):content, format, bmpWidth, bmpHeight);
        // Text is drawn here unless the label's text item has a guid and a positive width and
        // height; in that case only the bare bars are returned.
        boolean isLocal = true;
        if(!TextUtils.isEmpty(labelBarcode.text.guid)){
            if(labelBarcode.text.width > 0 && labelBarcode.text.height > 0){
                isLocal = false;
            }
        }
        if(isLocal){
            if (codeBitmap != null) {
                if (TextUtils.isEmpty(content)) {
                    ret = codeBitmap;
                } else {
                    bmpWidth = codeBitmap.getWidth();
                    bmpHeight = codeBitmap.getHeight();
                    if (bmpWidth > 0 && bmpHeight > 0) {
                        // The bitmap adds 19 + 18 = 37 rows under the bars. With bars 100 high the
                        // bitmap is 137 high and the text baseline sits at 118, leaving 19 rows
                        // for descenders.
                        ret = Bitmap.createBitmap(bmpWidth, bmpHeight + 19 + 18, Bitmap.Config.ARGB_8888);
                        try {
                            Canvas cv = new Canvas(ret);
                            Paint p = new Paint(Paint.ANTI_ALIAS_FLAG);
                            p.setFilterBitmap(true);
                            cv.drawBitmap(codeBitmap, 0, 0, p);
                            TextPaint codePaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
                            codePaint.setAntiAlias(true);
                            codePaint.setFakeBoldText(true);
                            codePaint.setTextSize(19);
                            codePaint.setColor(Color.BLACK);
                            codePaint.setTextAlign(Paint.Align.CENTER);
                            // Align.CENTER centres the full content on half the width, so an
                            // EAN-13 caption shows all 13 digits, including the one not passed to
                            // the writer.
                            cv.drawText(content, bmpWidth / 2, bmpHeight + 18, codePaint);
                            cv.save();
                            cv.restore();
                        } catch (Exception e) {
                            CommonUtils.logExceptionMessage("add code exception:" + e.getMessage());
                            ret = null;
                        }
                    }
                }
            }
        }else{
            ret = codeBitmap;
        }
        return ret;
    }

    public static int countChar(String data, char c) {
        int ret = 0;
        for (int i = 0; i < data.length(); i++) {
            if (data.charAt(i) == c) {
                ret++;
            }
        }
        return ret;
    }

    /**
     * 生成条码
     */
    public static String buildBarcodeContent(SFLabelBitmapParam bitmapParam) {
        // Prices become whole hundredths, scaled by 100 and rounded with %.0f: a unit price of 3.5
        // becomes "350".
        String price = String.format("%.0f", bitmapParam.productInfo.unitPrice * Math.pow(10, 2));
        String total = String.format("%.0f", bitmapParam.productInfo.totalPrice * Math.pow(10, 2));
        String weight;
        // Weight is scaled by 1000: 0.75 becomes "750", or "1500" when isBarcodeBy500g doubles it.
        if (bitmapParam.isBarcodeBy500g) {
            weight = String.format("%.0f", bitmapParam.productInfo.weight * 2 * Math.pow(10, 3));
        } else {
            weight = String.format("%.0f", bitmapParam.productInfo.weight * Math.pow(10, 3));
        }

        // With per-piece pricing the Q field holds the piece count instead. Decimal mode keeps one
        // decimal digit rounded half up: 2.36 + 0.05 = 2.41, times 10 gives 24. Whole mode gives
        // 2.5 + 0.5, which is 3.
        if (SFLabelPriceUnit.PCS.equals(bitmapParam.productInfo.productPriceUnit)) {
            if(bitmapParam.labelParamInfo.isDecimalPcsCount){
                weight = String.valueOf((int)((bitmapParam.productInfo.pcsCount + 0.05) * 10));
            }else{
                weight = String.valueOf((int)(bitmapParam.productInfo.pcsCount + 0.5));
            }
            // A positive pcsMove lengthens the count by that many characters through
            // padRightZeros.
            int addPad = bitmapParam.labelParamInfo.pcsMove;
            if(addPad > 0) {
                weight = CommonUtils.PaddingUtils.padRightZeros(weight, weight.length() + addPad);
            }
        }

        SFLabelBarcodeInfo barcodeInfo = bitmapParam.barcodeInfo;
        String content = barcodeInfo.barcodeFormat;
        SFLabelCheckDigitRule ck = barcodeInfo.checkDigitRule;

        CommonUtils.logDebug("get barcode content result:" + content);

        // Each replacement works on the previous result, so an inserted value must not contain a
        // placeholder letter that a later step looks for.
        content = replaceBarcodeSegment(bitmapParam.barcodeInfo.barcodeFormat, content, "A", bitmapParam.productInfo.code);

        // priceMove shifts only the total. A positive value appends zeros, capped at total's
        // length: "350" with 5 is capped to 3 and grows to six characters. A negative value drops
        // digits from the right, so "350" with -1 becomes "35".
        int addPad = bitmapParam.labelParamInfo.priceMove;
        if(addPad > 0) {
            addPad = addPad > total.length()?total.length():addPad;
            total = CommonUtils.PaddingUtils.padRightZeros(total, total.length() + addPad);
        }else if(addPad < 0){
            total = total.substring(0, total.length() + addPad);
        }

        content = replaceBarcodeSegment(bitmapParam.barcodeInfo.barcodeFormat, content, "U", price);
        content = replaceBarcodeSegment(bitmapParam.barcodeInfo.barcodeFormat, content, "B", total);
        content = replaceBarcodeSegment(bitmapParam.barcodeInfo.barcodeFormat, content, "Q", weight);
        content = replaceBarcodeSegment(bitmapParam.barcodeInfo.barcodeFormat, content, "P", String.valueOf(bitmapParam.productInfo.plu));

        // The number of D characters sets the date width. A width up to 8 keeps the rightmost
        // characters of yyyyMMdd, so 6 D's take substring(2), the yyMMdd form.
        int dateLength = countChar(content, 'D');
        if (dateLength > 0) {
            Calendar cal = Calendar.getInstance();
            String timeStr = new SimpleDateFormat("yyyyMMdd").format(cal.getTime());
            timeStr = dateLength > 8 ? timeStr.substring(dateLength - 8) : timeStr.substring(8 - dateLength);
            content = replaceBarcodeSegment(bitmapParam.barcodeInfo.barcodeFormat, content, "D", timeStr);
        }

        dateLength = countChar(content, 'S');
        if (dateLength > 0) {
            Calendar cal = Calendar.getInstance();
            // The sell-by date is today shifted by the sellByDate day offset, converted through
            // CommonUtils.s2i with fallback argument 0; it is then trimmed like the D date.
            cal.add(Calendar.DAY_OF_MONTH, CommonUtils.s2i(bitmapParam.productInfo.sellByDate, 0));
            Date date = cal.getTime();
            String timeStr = new SimpleDateFormat("yyyyMMdd").format(date);
            timeStr = dateLength > 8 ? timeStr.substring(dateLength - 8) : timeStr.substring(8 - dateLength);
            content = replaceBarcodeSegment(bitmapParam.barcodeInfo.barcodeFormat, content, "S", timeStr);
        }

        String barkeCodePre = bitmapParam.barcodeInfo.barcodePreStr;
        if (!TextUtils.isEmpty(barkeCodePre)) {
            // Only the prefix's digits are added before the check digit, so they are part of its
            // sum; a prefix "2-1" contributes "21".
            content = barkeCodePre.replaceAll("[^0-9]", "") + content;
        }

        // Only a template ending in C gets a check digit. kCDRNone writes a literal 0 in its
        // place.
        if (content.endsWith("C")) {
            if (ck == SFLabelCheckDigitRule.kCDRNone) {
                content = content.substring(0, content.length() - 1) + "0";
            } else if (ck == SFLabelCheckDigitRule.kCDRLeftEvenX3) {
                String beforeCK = content.substring(0, content.length() - 1);
                int beforeCKLength = beforeCK.length();
                int originSumValue = 0;
                for (int i = 0; i < beforeCKLength; i++) {
                    // Each character must be a digit by now. A leftover placeholder letter makes
                    // parseInt throw NumberFormatException.
                    int iValue = Integer.parseInt(String.valueOf(beforeCK.charAt(i)));
                    // Weights depend on the length including the C. Above 13, even indices are
                    // tripled; otherwise odd indices are. For "400638133393C" the odd-index digits
                    // sum to 23, times 3 is 69, plus 20 from the even indices gives 89, and the
                    // check digit is 1.
                    if (content.length() > 13) {
                        if (i % 2 == 0) {
                            iValue *= 3;
                        }
                    } else if (i % 2 == 1) {
                        iValue *= 3;
                    }
                    originSumValue += iValue;
                }
                // The result is always one digit: remainder 0 stays 0, otherwise 10 minus it, as
                // with 89 giving 1.
                int ckValue = originSumValue % 10;
                if (ckValue == 0) {
                    ckValue = 0;
                } else {
                    ckValue = 10 - ckValue;
                }
                content = beforeCK + ckValue;
            } else {
                String beforeCK = content.substring(0, content.length() - 1);
                int beforeCKLength = beforeCK.length();
                int originSumValue = 0;
                for (int i = 0; i < beforeCKLength; i++) {
                    // This rule counts from the right and triples the rightmost digit. For "123",
                    // 3 × 3 + 2 + 1 × 3 = 14, so the check digit is 6 and the content is "1236".
                    int iValue = Integer.parseInt(String.valueOf(beforeCK.charAt(beforeCKLength - i - 1)));
                    if (i % 2 == 0) {
                        iValue *= 3;
                    }
                    originSumValue += iValue;
                }
                int ckValue = originSumValue % 10;
                if (ckValue == 0) {
                    ckValue = 0;
                } else {
                    ckValue = 10 - ckValue;
                }
                content = beforeCK + ckValue;
            }
        }

        if (!TextUtils.isEmpty(barkeCodePre)) {
            // The digits added before the check digit are swapped back for the full prefix text,
            // so "21..." becomes "2-1...".
            content = barkeCodePre + content.substring(barkeCodePre.replaceAll("[^0-9]", "").length());
        }

        CommonUtils.logDebug("get bar code content result:" + content + ", ck:" + ck);

        //补充walmart32码规则
        if (bitmapParam.barcodeInfo.isWalmart32Barcode) {
            // The extension is part1, the content, part2, the sell-by date as yyMMdd, and part3,
            // then the undoubled weight times 1000 left-padded to five characters: 0.75 gives
            // "00750".
            String walmart32Barcode1 = bitmapParam.barcodeInfo.walmart32BarcodeInfo.barcodePart1Pre;
            String walmart32Barcode2 = bitmapParam.barcodeInfo.walmart32BarcodeInfo.barcodePart2Pre;

            Calendar cal = Calendar.getInstance();
            cal.add(Calendar.DAY_OF_MONTH, CommonUtils.s2i(bitmapParam.productInfo.sellByDate, 0));
            Date date = cal.getTime();

            content = walmart32Barcode1 + content + walmart32Barcode2 + new SimpleDateFormat("yyMMdd").format(date) +
                    bitmapParam.barcodeInfo.walmart32BarcodeInfo.barcodePart3Pre +
                    CommonUtils.PaddingUtils.padLeftZeros(String.format("%.0f", bitmapParam.productInfo.weight * Math.pow(10, 3)), 5);

            CommonUtils.logDebug("get bar code content result - walm32:" + content);
        }

        return content;
    }

    public static String buildTransactionContent(SFLabelBitmapParam bitmapParam) {
        // The line break and <<<transactionId_licenseNo>>> marker are appended after the complete
        // barcode text, extension included.
        return buildBarcodeContent(bitmapParam) + "\n\r<<<" + bitmapParam.transactionId + "_" + bitmapParam.deviceInfo.licenseNo + ">>>";
    }

    // 抛出受检异常而无需声明
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable t) throws T {
        // The generic cast is erased, so a checked exception leaves without being declared. The
        // RuntimeException return type lets callers write throw sneakyThrow(...), though the
        // method never returns normally.
        throw (T) t;
    }
}
