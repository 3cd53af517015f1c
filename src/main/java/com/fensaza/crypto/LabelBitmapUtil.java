/*
 * Renders label templates into bitmaps by drawing each template item onto one canvas.
 * createLabelBitmap checks a single product's total price and weight, then drawLabelWithParam
 * dispatches every item to a per-type drawer for images, barcodes, text, rectangles and QR codes;
 * createMultiLabelBitmap does the same for a multi-product label through drawLabelItems. drawText
 * replaces placeholder tokens with values from the print parameters and passes the result to
 * drawAlignedText for placement. A single Paint is shared across items and reset before each one,
 * and item failures are held until every item has been tried. The result may be rotated, and it is
 * also handed to a background save before being returned.
 */
package com.fensaza.crypto;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;

import com.fensaza.utils.AppGlobals;
import com.fensaza.utils.CommonUtils;
import com.google.zxing.BarcodeFormat;
import com.mitator.label_engine.library.R;
import com.mitator.label_engine.library.SFLabelBitmapParam;
import com.mitator.label_engine.library.bean.SFLabelBarcodeRule;
import com.mitator.label_engine.library.bean.SFLabelList;
import com.mitator.label_engine.library.bean.SFLabelPriceUnit;
import com.mitator.label_engine.library.bean.SFLabelProductInfo;
import com.mitator.label_engine.library.bean.SFLabelQrcodeType;
import com.mitator.label_engine.library.config.SFLabelConstants;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class LabelBitmapUtil {

    /**
     * Draws one barcode item into its box on the caller's canvas. Empty content, which
     * drawLabelWithParam passes when building the barcode content failed, produces a white
     * placeholder bitmap showing a fixed message. Otherwise the symbology comes from the barcode
     * rule: EAN-13, Code 128, or QR, with Code 128 used for any other rule.
     */
    public static void drawBarcode(String text, SFLabelList.LabelItemBarcode item, Canvas canvas, Paint paint, SFLabelBitmapParam printParam) {
        // Paired with the restore at the end. The bitmap is placed through a Matrix, so the canvas
        // state itself is not changed in between.
        canvas.save();
        int barcodeWidth = item.width;
        int barcodeHeight = item.height;
        Bitmap barcodeBitmap;
        if (TextUtils.isEmpty(text)) {
            barcodeBitmap = Bitmap.createBitmap(barcodeWidth, barcodeHeight, Bitmap.Config.ARGB_8888);
            TextPaint textPaint = new TextPaint();
            textPaint.setAntiAlias(true);
            textPaint.setColor(Color.BLACK);
            textPaint.setFakeBoldText(true);
            textPaint.setTextSize(27);

            Canvas mCanvas = new Canvas(barcodeBitmap);
            // The layout width equals the bitmap width, so ALIGN_CENTER centres the message
            // horizontally.
            StaticLayout layout = new StaticLayout("生成条码失败", textPaint, barcodeBitmap.getWidth(),
                    Layout.Alignment.ALIGN_CENTER, 1, 0, true);
            mCanvas.drawColor(Color.WHITE);
            // StaticLayout draws downward from its top edge, so the message's first line starts
            // halfway down the box rather than being centred on it.
            mCanvas.translate(0, barcodeBitmap.getHeight() / 2);
            layout.draw(mCanvas);
        } else {
            // With this flag set, round brackets are stripped before encoding, so "(01)234"
            // becomes "01234". The brackets are not valid in the encoded data.
            if (printParam.barcodeInfo.isWalmart32Barcode) {
                text = text.replace("(", "");
                text = text.replace(")", "");
            }
            SFLabelBarcodeRule barcodeRule = printParam.barcodeInfo.rule;
            if (barcodeRule == SFLabelBarcodeRule.kEAN13) {
                barcodeBitmap = LabelBarcodes.createBarcodeWithText(text, BarcodeFormat.EAN_13, barcodeWidth, barcodeHeight, item);
            } else if (barcodeRule == SFLabelBarcodeRule.kCode128) {
                barcodeBitmap = LabelBarcodes.createBarcodeWithText(text, BarcodeFormat.CODE_128, barcodeWidth, barcodeHeight, item);
            } else if (barcodeRule == SFLabelBarcodeRule.kQRCode) {
                barcodeBitmap = LabelBarcodes.createQrCode(text, barcodeWidth, barcodeHeight, null);
            } else {
                barcodeBitmap = LabelBarcodes.createBarcodeWithText(text, BarcodeFormat.CODE_128, barcodeWidth, barcodeHeight, item);
            }
        }
        Matrix matrix = new Matrix();
        // The rotation pivots on the centre of the item's box, using integer halves of its width
        // and height. The translation is applied afterwards, so the rotated image is moved to
        // item.x, item.y as a whole.
        matrix.setRotate(item.rotation, barcodeWidth / 2, barcodeHeight / 2);
        matrix.postTranslate(item.x, item.y);
        canvas.drawBitmap(barcodeBitmap, matrix, paint);

        canvas.restore();
    }

    /**
     * Returns a new bitmap rotated about its centre. Bitmap.createBitmap with a matrix sizes the
     * output to the rotated bounds, so rotating a 400x300 bitmap by 90 gives a 300x400 bitmap. The
     * final true enables filtering when resampling.
     */
    public static Bitmap rotateBitmap(Bitmap source, float angle) {
        Matrix matrix = new Matrix();
        matrix.setRotate(angle, source.getWidth() / 2, source.getHeight() / 2);
        return Bitmap.createBitmap(source, 0, 0, source.getWidth(), source.getHeight(), matrix, true);
    }

    /**
     * Places already-substituted text inside the item's box according to its alignment and
     * rotation. The baseline is derived from font metrics so the glyphs are vertically centred.
     * For example, with centerY 50, top -28 and bottom 7, baseY = 50 + 17.5 - 7 = 60.5. The canvas
     * rotation is applied here and undone at the end; the callers wrap this call in save/restore.
     */
    public static void drawAlignedText(Canvas canvas, String text, SFLabelList.LabelItemText labelItem, SFLabelBitmapParam printParam, RectF rect, Paint paint) {
        // The start X computed below is always the left edge of the text, so the paint must draw
        // from the left, whatever a previous item set.
        paint.setTextAlign(Paint.Align.LEFT);
        // 基线y = 中心线y + (底部y - 顶部y)/2 - 底部y
        Paint.FontMetrics fontMetrics = paint.getFontMetrics();
        float baseY = rect.centerY() + (fontMetrics.bottom - fontMetrics.top) / 2 - fontMetrics.bottom;
        float textWidth = paint.measureText(text);
        float startX = 0;
        // For free-layout items, the item's own y replaces the centred baseline. The StaticLayout
        // branch below treats it as the top edge of the wrapped block.
        if (labelItem.text.contains("@附加信息")) {//自由排版不需要计算
            baseY = labelItem.y;
        }
        if (labelItem.rotation == 0 || labelItem.rotation == 180) {
            Paint.Align align = SFLabelConstants.AlignmentFlag.convert(labelItem.alignment);
            if (align == Paint.Align.LEFT) {
                startX = labelItem.x;
            } else if (align == Paint.Align.RIGHT) {
                // Right alignment example: x = 10, width = 200, text width 80 gives startX = 130,
                // so the text ends at the box edge.
                startX = labelItem.x + (labelItem.width - textWidth);
            } else {
                // Centre alignment example: x = 10, width = 200, text width 80 gives 10 + 100 - 40
                // = 70.
                startX = labelItem.x + (labelItem.width / 2.0f - textWidth / 2);
            }
            // If the text is wider than the box, the computed start would fall left of the box.
            // For example, centring 260 px of text in 200 px gives -20. It is clamped so the text
            // always begins at the box's left edge and overflows to the right instead.
            if (startX < labelItem.x) {
                startX = labelItem.x;
            }
        } else if (labelItem.rotation == 90 || labelItem.rotation == 270) {
            Paint.Align align = SFLabelConstants.AlignmentFlag.convert(labelItem.alignment);
            if (align == Paint.Align.LEFT) {
                startX = labelItem.x;
            } else if (align == Paint.Align.RIGHT) {
                // For 90 and 270 degrees, the width comes from the RectF built from the same x and
                // width, so the alignment arithmetic matches the unrotated branch.
                startX = labelItem.x + (rect.right - rect.left - textWidth);
            } else {
                startX = labelItem.x + ((rect.right - rect.left) / 2 - textWidth / 2);
            }
            if (startX < labelItem.x) {
                startX = labelItem.x;
            }
            // 考虑旋转文字90度的情况
            baseY = (labelItem.y + (rect.bottom - rect.top) / 2)
                    + (fontMetrics.bottom - fontMetrics.top) / 2 - fontMetrics.bottom;
        }
        if (labelItem.rotation != 0) {
            // The rotation pivots on the rect centre. The text is positioned in unrotated
            // coordinates and then turned with the canvas around that point.
            canvas.rotate(labelItem.rotation,
                    rect.left + (rect.right - rect.left) / 2,
                    rect.top + (rect.bottom - rect.top) / 2);
        }
        // @附加信息，使用StaticLayout处理文字换行
        if (labelItem.text.contains("@附加信息")) {
            TextPaint textPaint = new TextPaint(paint);
            // The wrap width is the box width plus 20 px, so a 200 px box wraps lines at 220 px.
            // ALIGN_NORMAL starts each line at the translated origin.
            StaticLayout layout = new StaticLayout(text, textPaint, (int) (rect.right - rect.left) + 20, Layout.Alignment.ALIGN_NORMAL,
                    1, 0, true);

            // This translate is not undone inside this method. The caller's canvas.restore removes
            // it.
            canvas.translate(startX, baseY);
            layout.draw(canvas);
        } else if (labelItem.text.contains("@原单价")) {
            // When hiding is enabled and the modified unit price is not below the original,
            // nothing visible is drawn. The early return skips the reverse rotation below; the
            // surrounding save/restore in the caller resets the canvas.
            if (printParam.labelParamInfo.isHideOriginalUnitPrice && printParam.productInfo.unitPriceModified >= printParam.productInfo.unitPriceOriginal) {
                //隐藏原单价;不需要删除线
                canvas.drawText("", startX, baseY, paint);
                return;
            } else {
                // A strike-through is drawn only when the original and modified unit prices differ
                // according to CommonUtils.isEqualValue.
                if (printParam.labelParamInfo.isDeleteOriginalUnitPrice &&
                        !CommonUtils.isEqualValue(printParam.productInfo.unitPriceOriginal, printParam.productInfo.unitPriceModified)) {
                    if (labelItem.rotation == 0 || labelItem.rotation == 180) {
                        // For upright or inverted text, a 1.3 px line is drawn through the rect's
                        // vertical centre and extended 3 px past the text's measured width. The
                        // stroke width is then put back to 1.0 so later strokes are not affected.
                        paint.setStrokeWidth(1.3f);
                        canvas.drawLine(startX, rect.centerY(), startX + paint.measureText(text) + 3, rect.centerY(), paint);
                        paint.setStrokeWidth(1.0f);
                    } else if (labelItem.rotation == 90 || labelItem.rotation == 270) {
                        // For sideways text, the paint's strike-through flag is used instead of a
                        // separate line. setFlags replaces every flag, so anti-aliasing is listed
                        // again explicitly.
                        paint.setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
                    }
                } else {
                    // Clears any strike-through flag left on the shared paint, keeping only
                    // anti-aliasing.
                    paint.setFlags(Paint.ANTI_ALIAS_FLAG);
                }
                canvas.drawText(text, startX, baseY, paint);
            }
        } else {
            canvas.drawText(text, startX, baseY, paint);
        }
        if (labelItem.rotation != 0) {
            // Rotates back by the same angle about the same pivot, returning the canvas to the
            // orientation it had on entry.
            canvas.rotate(-labelItem.rotation,
                    rect.left + (rect.right - rect.left) / 2,
                    rect.top + (rect.bottom - rect.top) / 2);
        }
    }

    /**
     * Decodes a Base64-encoded image and fits it inside the item's box while keeping its aspect
     * ratio. Base64.decode throws IllegalArgumentException on malformed input, and that exception
     * reaches the caller's catch. If BitmapFactory cannot decode the bytes it returns null, and
     * nothing is drawn.
     */
    public static void drawImage(SFLabelList.LabelItemImage labelItem, Canvas canvas, Paint paint) {
        canvas.save();
        byte[] bytes = Base64.decode(labelItem.data, Base64.DEFAULT);
        Bitmap imgBitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        if (null != imgBitmap) {
            Matrix matrix = new Matrix();
            // The smaller of the two ratios is used so both sides fit. For example, a 100x50 box
            // and a 200x200 image give min(0.5, 0.25) = 0.25, so the image is drawn at 50x50.
            float fitScale = Math.min(
                    (float) labelItem.width / imgBitmap.getWidth(),
                    (float) labelItem.height / imgBitmap.getHeight());
            // The order of steps matters: rotate about the image's own centre, then scale, then
            // move to the item position. With a different order, the pivot would be scaled, or the
            // offset would be scaled or rotated.
            matrix.setRotate(labelItem.rotation, imgBitmap.getWidth() / 2, imgBitmap.getHeight() / 2);
            matrix.postScale(fitScale, fitScale);
            matrix.postTranslate(labelItem.x, labelItem.y);
            canvas.drawBitmap(imgBitmap,
                    matrix, paint);
            Log.e("width=", labelItem.width +
                    "\nheight=" + labelItem.height +
                    "\nrotation=" + labelItem.rotation +
                    "\nimageWidth=" + (imgBitmap.getWidth() / 2) +
                    "\nimageHeight=" + (imgBitmap.getHeight() / 2));
        }
        canvas.restore();
    }

    /**
     * Builds one QR code from every entry of pluPrintData joined by the item's line separator,
     * with an optional trailing separator and an optional tail holding the transaction id and
     * licence number. The QR image is drawn at the item's position.
     */
    public static void drawMultiProductQrCode(SFLabelList.LabelItemMultiProductQrCode labelItem, Canvas canvas, Paint paint, List<String> pluPrintData, SFLabelBitmapParam printParam) {
        canvas.save();
        Matrix matrix = new Matrix();
        matrix.postTranslate(labelItem.x, labelItem.y);
        StringBuilder qrData = new StringBuilder();
        // A separator goes between entries but not after the last one. For example, ["A", "B"]
        // with endLineType 0x0103 gives "A\nB".
        for (int i = 0; i < pluPrintData.size(); i++) {
            qrData.append(pluPrintData.get(i));
            if (i < pluPrintData.size() - 1) {
                //最后一行不需要换行符
                if (0x0102 == labelItem.endLineType) {
                    qrData.append((char) 0x0D);
                } else if (0x0103 == labelItem.endLineType) {
                    qrData.append("\n");
                } else if (0x0104 == labelItem.endLineType) {
                    qrData.append("\r");
                } else {
                    qrData.append("\r\n");
                }
            }
        }
        // The trailing separator follows the same code mapping. With appendEndLine set, the
        // example above becomes "A\nB\n".
        if (labelItem.appendEndLine) {//是否添加结束符号
            if (0x0102 == labelItem.endLineType) {
                qrData.append((char) 0x0D);
            } else if (0x0103 == labelItem.endLineType) {
                qrData.append("\n");
            } else if (0x0104 == labelItem.endLineType) {
                qrData.append("\r");
            } else {
                qrData.append("\r\n");
            }
        }
        if (labelItem.lossPreventCode) {//二维码上是否显示流水和防盗码
            // A null printParam contributes empty strings, so the tail becomes "\n\r<<<_>>>".
            String transactionId = null == printParam ? "" : printParam.transactionId;
            String licenseNo = null == printParam ? "" : printParam.deviceInfo.licenseNo;
            // The tail is always introduced by "\n\r", whatever endLineType selects for the lines
            // before it.
            qrData = new StringBuilder(qrData.toString() + "\n\r<<<" + transactionId + "_" + licenseNo + ">>>");
        }
        CommonUtils.logDebug("sf label utils multi qrcode:" + qrData + ", length:" + qrData.length());

        Bitmap qrCodeBitmap = LabelBarcodes.createQrCode(qrData.toString(), labelItem.width, labelItem.height, null);
        // The generated QR bitmap is forced to exactly the item's width and height. Filtering is
        // off, so module edges are sampled by nearest neighbour and not blended.
        qrCodeBitmap = Bitmap.createScaledBitmap(qrCodeBitmap, labelItem.width, labelItem.height, false);
        canvas.drawBitmap(qrCodeBitmap, matrix, paint);
        canvas.restore();
    }

    /**
     * Draws a QR code whose content depends on the item's QR type. A missing trace code is
     * replaced by a fixed fallback string. The barcode and loss-prevention types use LabelBarcodes
     * builders. Any other type encodes an empty string.
     */
    public static void drawQrcode(SFLabelList.LabelItemQrcode labelItem, Canvas canvas, Paint paint, SFLabelBitmapParam printParam) {
        Bitmap qrCodeBitmap;
        String qrText = "";
        Exception exception = null;
        Matrix matrix = new Matrix();
        matrix.postTranslate(labelItem.x, labelItem.y);
        if (labelItem.qrcodeType == SFLabelQrcodeType.kTraceCode) {
            qrText = !TextUtils.isEmpty(printParam.productInfo.traceCode) ? printParam.productInfo.traceCode : "未知";
        } else if (labelItem.qrcodeType == SFLabelQrcodeType.kBarcode) {
            try {
                qrText = LabelBarcodes.buildBarcodeContent(printParam);
            } catch (Exception e) {
                exception = e;
            }
        } else if (labelItem.qrcodeType == SFLabelQrcodeType.kLossPreventCode) {
            try {
                qrText = LabelBarcodes.buildTransactionContent(printParam);
            } catch (Exception e) {
                exception = e;
            }
        }
        // A failure in either content builder is rethrown before anything is drawn, so a QR code
        // is never drawn with half-built content.
        if (null != exception) {
            throw sneakyThrow(exception);
        }
        qrCodeBitmap = LabelBarcodes.createQrCode(qrText, labelItem.width, labelItem.height, null);
        qrCodeBitmap = Bitmap.createScaledBitmap(qrCodeBitmap, labelItem.width, labelItem.height, false);
        canvas.drawBitmap(qrCodeBitmap, matrix, paint);
    }

    /**
     * Draws a four-column table: a fixed header row, then one row per print parameter with name,
     * unit price, weight or count, and total price. The columns take 40, 20, 20 and 20 percent of
     * the box width. For example, a 300 px box gives 120, 60, 60 and 60 px.
     */
    public static void drawMultiProductText(SFLabelList.LabelItemMultiProductText labelItem, Canvas canvas, Paint paint, List<SFLabelBitmapParam> listPrintParam) {
        canvas.save();
        // The text size is set on the paint before the TextPaint copy is made, so the copy uses
        // the multi-product font size.
        paint.setTextSize(labelItem.multiFontSize);
        TextPaint textPaint = new TextPaint(paint);
        RectF rect = new RectF(labelItem.x, labelItem.y, labelItem.x + labelItem.width, labelItem.y + labelItem.height);
        String text = "商品名称|单价|重/数量|总价";
        String[] listName = text.split("\\|");
        float currentX = 0;
        float currentY = 0;
        float rectWidth = rect.right - rect.left;
        float widthArray[] = new float[listName.length];
        widthArray[0] = rectWidth * 0.4f;
        widthArray[1] = rectWidth * 0.2f;
        widthArray[2] = rectWidth * 0.2f;
        widthArray[3] = rectWidth * 0.2f;
        // All later drawing is relative to the item's top-left corner. The save at the start of
        // the method lets the final restore remove this translate and every row offset.
        canvas.translate(labelItem.x, labelItem.y);
        for (int i = 0; i < listName.length; i++) {
            StaticLayout layout = new StaticLayout(listName[i], textPaint, (int) widthArray[i],
                    Layout.Alignment.ALIGN_NORMAL, 1, 0, true);
            canvas.save();
            // currentY ends up as the height of the last header column's layout. Every data row
            // below moves down by this same amount.
            currentY = layout.getHeight();
            canvas.translate(currentX, 0);
            layout.draw(canvas);
            canvas.restore();
            currentX += widthArray[i];
        }

        for (SFLabelBitmapParam param : listPrintParam) {
            String weightOrCount = String.valueOf(param.productInfo.weight);
            if (SFLabelPriceUnit.PCS.equals(param.productInfo.productPriceUnit)) {
                // When a decimal count is not allowed, the count is rounded half up by adding 0.5
                // and truncating. For example, 2.5 prints as 3 and 2.4 prints as 2.
                weightOrCount = param.labelParamInfo.isDecimalPcsCount ?
                        String.valueOf(param.productInfo.pcsCount) : String.valueOf((int) (param.productInfo.pcsCount + 0.5));
            }
            String content = param.productInfo.name1 + "|" + param.productInfo.unitPrice + "|" + weightOrCount + "|" + param.productInfo.totalPrice;
            Log.e("drawText", content);
            String[] textArray = content.split("\\|");
            // The row offsets accumulate on the canvas: the first data row sits one step below the
            // header, and each further row one step below the previous one.
            canvas.translate(0, currentY);
            currentX = 0;
            for (int i = 0; i < textArray.length; i++) {
                StaticLayout layout = new StaticLayout(textArray[i], textPaint, (int) widthArray[i],
                        Layout.Alignment.ALIGN_NORMAL, 1, 0, true);
                canvas.save();
                canvas.translate(currentX, 0);
                Log.e("currentX2", currentX + "");
                layout.draw(canvas);
                canvas.restore();
                currentX += widthArray[i];
            }
        }
        canvas.restore();
    }

    /**
     * Outlines the item's rectangle with a 2 px stroke. The save/restore pair removes the rotation
     * afterwards. The style and stroke width set here stay on the shared paint until the next item
     * resets them.
     */
    public static void drawRect(SFLabelList.LabelItemRect labelItem, Canvas canvas, Paint paint) {
        canvas.save();
        RectF rect = new RectF(labelItem.x, labelItem.y, labelItem.x + labelItem.width, labelItem.y + labelItem.height);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(2);
        if (labelItem.rotation != 0) {
            // The rectangle is turned by the negative of the item's rotation about its own centre,
            // the opposite sign to the text rotation in drawAlignedText.
            canvas.rotate(-labelItem.rotation,
                    (rect.right + rect.left) / 2,
                    (rect.bottom + rect.top) / 2);
        }

        canvas.drawRect(rect, paint);
        canvas.restore();
    }

    /**
     * Resolves the item's template text and draws it through drawAlignedText inside the item's
     * box. A template is checked against two else-if chains, a main one and a second one for
     * additional info, member prices, unit string and receipt total. Each replacement starts again
     * from the original template, so a hit in the second chain replaces the result of the first.
     * The template's other tokens stay as written.
     */
    public static void drawText(SFLabelList.LabelItemText labelItem, Canvas canvas, Paint paint, SFLabelBitmapParam printParam) {
        canvas.save();
        paint.setTextSize(labelItem.fontSize);
        paint.setFakeBoldText(labelItem.fontBold);
        RectF rect = new RectF(labelItem.x, labelItem.y, labelItem.x + labelItem.width, labelItem.y + labelItem.height);
        String text;
        if (TextUtils.isEmpty(labelItem.text)) {
            text = "";
        } else {
            text = labelItem.text;
            // The unit token is tested before the plain total-price token because the unit token
            // contains it. The reversed order would leave the unit suffix behind after the price.
            if (labelItem.text.contains("@总价单位")) {
                if (null != AppGlobals.appContext) {
                    text = labelItem.text.replace("@总价单位", AppGlobals.appContext.getString(R.string.sf_label_content_yuan));
                } else {
                    text = labelItem.text.replace("@总价单位", "元");
                }
            } else if (labelItem.text.contains("@总价")) {
                String totalPrice = CommonUtils.formatTwoDecimals(printParam.productInfo.totalPrice);
                text = labelItem.text.replace("@总价", totalPrice);
            } else if (labelItem.text.contains("@货号")) {
                String code = printParam.productInfo.code;
                text = labelItem.text.replace("@货号", code);
            } else if (labelItem.text.contains("@当前日期")) {
                // The pattern comes from the template item. An invalid pattern makes
                // SimpleDateFormat throw IllegalArgumentException, which the calling loop records.
                SimpleDateFormat formatter = new SimpleDateFormat(labelItem.dateFormat);
                String dateString = formatter.format(new Date());
                text = labelItem.text.replace("@当前日期", dateString);
            } else if (labelItem.text.contains("@當前日期")) {
                SimpleDateFormat formatter = new SimpleDateFormat(labelItem.dateFormat);
                String dateString = formatter.format(new Date());
                text = labelItem.text.replace("@當前日期", dateString);
            } else if (labelItem.text.contains("@包装日期")) {
                int packedDays;
                // A null or "0" packed date means today. Any other value must parse as an integer
                // number of days; "3" gives the date three days from now. Non-numeric input throws
                // NumberFormatException.
                if (null == printParam.packedDate || printParam.packedDate.equals("0")) {
                    packedDays = 0;
                } else {
                    packedDays = Integer.parseInt(printParam.packedDate);
                }
                SimpleDateFormat formatter = new SimpleDateFormat(labelItem.dateFormat);
                String dateString = formatter.format(getDateAfterDays(packedDays));
                text = labelItem.text.replace("@包装日期", dateString);
                CommonUtils.logDebug("packedDate:" + packedDays + ", text:" + text);
            } else if (labelItem.text.contains("@包装时间")) {
                SimpleDateFormat formatter = new SimpleDateFormat(labelItem.dateFormat);
                String dateString = formatter.format(new Date());
                text = labelItem.text.replace("@包装时间", dateString);
            } else if (labelItem.text.contains("@物料保质期")) {
                long materialSafeDate = printParam.productInfo.shelfLifeMillsMaterial;
                // Material dates are epoch milliseconds. When the value is zero or negative, the
                // token is not replaced and appears as written in the output.
                if (materialSafeDate > 0) {
                    SimpleDateFormat formatter = new SimpleDateFormat(labelItem.dateFormat);
                    String dateString = formatter.format(new Date(materialSafeDate));
                    text = labelItem.text.replace("@物料保质期", dateString);
                }
            } else if (labelItem.text.contains("@物料最佳日期")) {
                long materialBestDate = printParam.productInfo.bestDateMillsMaterial;
                if (materialBestDate > 0) {
                    SimpleDateFormat formatter = new SimpleDateFormat(labelItem.dateFormat);
                    String dateString = formatter.format(new Date(materialBestDate));
                    text = labelItem.text.replace("@物料最佳日期", dateString);
                }
            } else if (labelItem.text.contains("@储存条件")) {
                String conditions = String.valueOf(printParam.productInfo.storageConditions);
                text = labelItem.text.replace("@储存条件", conditions);
            } else if (labelItem.text.contains("@操作员")) {
                String operator = String.valueOf(printParam.deviceInfo.operator);
                text = labelItem.text.replace("@操作员", operator);
            } else if (labelItem.text.contains("@PLU")) {
                String plu = String.valueOf(printParam.productInfo.plu);
                text = labelItem.text.replace("@PLU", plu);
            } else if (labelItem.text.contains("@单价单位")) {//@单价单位
                String priceUnit = printParam.productInfo.priceUnitDes;
                if (printParam.barcodeInfo.isWalmartLabel && priceUnit.equalsIgnoreCase("pcs")) {
                    priceUnit = "份";
                }
                String unitPriceDes;
                if (null != AppGlobals.appContext) {
                    unitPriceDes = AppGlobals.appContext.getString(R.string.sf_label_content_yuan) + "/" + priceUnit;
                } else {
                    unitPriceDes = "元/" + priceUnit;
                }
                if (printParam.barcodeInfo.isWalmartLabel) {
                    unitPriceDes = "单价(" + unitPriceDes + ")";
                }
                text = labelItem.text.replace("@单价单位", unitPriceDes);
            } else if (labelItem.text.contains("@单价")) {//@单价
                String unitPrice = CommonUtils.formatTwoDecimals(printParam.productInfo.unitPrice);
                text = labelItem.text.replace("@单价", unitPrice);
            } else if (labelItem.text.contains("@原单价")) {//@原单价
                String unitPrice = CommonUtils.formatTwoDecimals(printParam.productInfo.unitPriceOriginal);
                text = labelItem.text.replace("@原单价", unitPrice);
            } else if (labelItem.text.contains("@品名2")) {//@品名2
                String name2 = printParam.productInfo.name2;
                if (null == name2) {
                    name2 = "";
                }
                text = labelItem.text.replace("@品名2", name2);
            } else if (labelItem.text.contains("@商品名称")) {//@商品名称
                String itemName = printParam.productInfo.name1;
                text = labelItem.text.replace("@商品名称", itemName);
            } else if (labelItem.text.contains("@保质期")) {
                int calculationMethod = printParam.productInfo.calculationMethod;
                int sellByDays = CommonUtils.s2i(printParam.productInfo.sellByDate, 0);
                String sellByDateString;
                // Day-only formats ("d" or "dd", in any case) print the number of days itself
                // instead of a date. Any other format prints a computed expiry date, but only when
                // the day count is positive.
                if (sellByDays > 0 && (!labelItem.dateFormat.equalsIgnoreCase("d") && !labelItem.dateFormat.equalsIgnoreCase("dd"))) {
                    Calendar calendar = Calendar.getInstance();
                    Date sellByDate;
                    if (calculationMethod == 1) {
                        //物理包装：保质期天数-1，当天23:59:59过期
                        calendar.add(Calendar.DATE, sellByDays - 1);
                        calendar.set(Calendar.HOUR_OF_DAY, 23);
                        calendar.set(Calendar.MINUTE, 59);
                        calendar.set(Calendar.SECOND, 59);
                        calendar.set(Calendar.MILLISECOND, 0);
                        sellByDate = calendar.getTime();
                    } else {
                        //称重包装
                        calendar.add(Calendar.DATE, sellByDays);
                        sellByDate = calendar.getTime();
                    }
                    SimpleDateFormat formatter = new SimpleDateFormat(labelItem.dateFormat);
                    sellByDateString = formatter.format(sellByDate);
                } else if (labelItem.dateFormat.equalsIgnoreCase("d") || labelItem.dateFormat.equalsIgnoreCase("dd")) {
                    if (sellByDays != 0) {
                        sellByDateString = String.valueOf(sellByDays);
                    } else {
                        sellByDateString = "";
                    }
                } else {
                    sellByDateString = "";
                }
                text = labelItem.text.replace("@保质期", sellByDateString);
            } else if (labelItem.text.contains("@重量/数量单位")) {//@重量/数量单位
                String weightUnit;
                if (printParam.barcodeInfo.isWalmartLabel) {
                    String priceUnit = printParam.productInfo.weightUnitDes;
                    if (priceUnit.equalsIgnoreCase("pcs")) {
                        priceUnit = "数量(份)";
                    } else {
                        priceUnit = "重量(" + priceUnit + ")";
                    }
                    weightUnit = priceUnit;
                } else {
                    weightUnit = printParam.productInfo.weightUnitDes;
                }
                text = labelItem.text.replace("@重量/数量单位", weightUnit);
            } else if (labelItem.text.contains("@重量/数量")) {//@重量/数量
                String weight;
                if (SFLabelPriceUnit.PCS.equals(printParam.productInfo.productPriceUnit)) {
                    weight = printParam.labelParamInfo.isDecimalPcsCount ?
                            String.valueOf(printParam.productInfo.pcsCount) : String.valueOf((int) (printParam.productInfo.pcsCount + 0.5));
                } else {
                    if (printParam.productInfo.isGWeightUnit) {
                        // For gram units the weight is multiplied by 1000 and rounded, so 0.2345
                        // becomes Math.round(234.5) = 235.
                        weight = String.valueOf((int) (Math.round(printParam.productInfo.weight * 1000)));
                    } else {
                        if (printParam.productInfo.isJinWeightUnit || printParam.productInfo.is500GWeightUnit) {
                            // For these units the stored weight is doubled before three-decimal
                            // formatting. For example, 1.25 becomes 2.5 before formatting.
                            weight = CommonUtils.formatThreeDecimals(printParam.productInfo.weight * 2);
                        } else {
                            weight = CommonUtils.formatThreeDecimals(printParam.productInfo.weight);
                        }
                    }
                }
                text = labelItem.text.replace("@重量/数量", weight);
            } else if (labelItem.text.contains("@皮重")) {//@皮重
                String tareWeight;
                if (SFLabelPriceUnit.PCS.equals(printParam.productInfo.productPriceUnit)) {
                    // Items sold by piece always print a tare of "0", whatever tareWeight holds.
                    tareWeight = "0";
                } else {
                    tareWeight = CommonUtils.formatThreeDecimals(printParam.productInfo.tareWeight);
                }
                text = labelItem.text.replace("@皮重", tareWeight);
            } else if (labelItem.text.contains("@秤号")) {//@秤号
                String scaleNo = printParam.deviceInfo.scaleNo;
                text = labelItem.text.replace("@秤号", scaleNo);
            } else if (labelItem.text.contains("@标签号")) {//@标签号
                String packageId = String.valueOf(printParam.productInfo.labelNo);
                text = labelItem.text.replace("@标签号", packageId);
            } else if (labelItem.text.contains("@店名")) {//@店名
                String storeName = printParam.deviceInfo.storeName;
                text = labelItem.text.replace("@店名", storeName);
            } else if (labelItem.text.contains("@多品一签合计")) {//@多品一签合计
                String multiProductName = printParam.labelItemMultiProductTotal;
                text = labelItem.text.replace("@多品一签合计", multiProductName);
            } else if (labelItem.text.contains("@多品一签总件数")) {
                // For the aggregate tokens, the whole template text is replaced by an array entry,
                // not just the token. Index 0 holds the count, 1 the weight and 2 the total. A
                // null array yields an empty string.
                String[] printMultiData = printParam.labelMultiProductArray;
                if (null != printMultiData) {
                    text = printMultiData[0];
                } else {
                    text = "";
                }
            } else if (labelItem.text.contains("@小票总件数")) {
                String[] printReceiptData = printParam.labelReceiptProductArray;
                if (null != printReceiptData) {
                    text = printReceiptData[0];
                } else {
                    text = "";
                }
            } else if (labelItem.text.contains("@多品一签总重量")) {
                String[] printMultiData = printParam.labelMultiProductArray;
                if (null != printMultiData) {
                    text = printMultiData[1];
                } else {
                    text = "";
                }
            } else if (labelItem.text.contains("@小票总重量")) {
                String[] printReceiptData = printParam.labelReceiptProductArray;
                if (null != printReceiptData) {
                    text = printReceiptData[1];
                } else {
                    text = "";
                }
            } else if (labelItem.text.contains("@多品一签总价")) {//@多品一签总价
                String[] printMultiData = printParam.labelMultiProductArray;
                if (null != printMultiData) {
                    text = printMultiData[2];
                } else {
                    text = "";
                }
            } else if (labelItem.text.contains("@小票总价")) {//@小票总价
                String[] printReceiptData = printParam.labelReceiptProductArray;
                if (null != printReceiptData) {
                    text = printReceiptData[2];
                } else {
                    text = "";
                }
            } else if (labelItem.text.contains("@追溯码")) {
                String traceCode = printParam.productInfo.traceCode;
                if (TextUtils.isEmpty(traceCode)) {
                    traceCode = "";
                }
                text = labelItem.text.replace("@追溯码", traceCode);
            }
            // This second chain runs whether or not the first chain matched. Each branch
            // substitutes null values as empty strings, except the receipt-total branch.
            if (labelItem.text.contains("@附加信息1")) {
                String appendInfo1 = printParam.appendInfo.content1;
                if (null == appendInfo1) {
                    appendInfo1 = "";
                }
                text = labelItem.text.replace("@附加信息1", appendInfo1);
            } else if (labelItem.text.contains("@附加信息2")) {//@附加信息2
                String appendInfo2 = printParam.appendInfo.content2;
                if (null == appendInfo2) {
                    appendInfo2 = "";
                }
                text = labelItem.text.replace("@附加信息2", appendInfo2);
            } else if (labelItem.text.contains("@附加信息3")) {//@附加信息3
                String appendInfo3 = printParam.appendInfo.content3;
                if (null == appendInfo3) {
                    appendInfo3 = "";
                }
                text = labelItem.text.replace("@附加信息3", appendInfo3);
            } else if (labelItem.text.contains("@附加信息4")) {//@附加信息4
                String appendInfo4 = printParam.appendInfo.content4;
                if (null == appendInfo4) {
                    appendInfo4 = "";
                }
                text = labelItem.text.replace("@附加信息4", appendInfo4);
            } else if (labelItem.text.contains("@会员价")) {//@会员价
                String vipPrice = printParam.productInfo.vipPrice;
                if (null == vipPrice) {
                    vipPrice = "";
                }
                text = labelItem.text.replace("@会员价", vipPrice);
            } else if (labelItem.text.contains("@会员总价")) {//@会员总价
                String vipPriceTotal = printParam.productInfo.vipPriceTotal;
                if (null == vipPriceTotal) {
                    vipPriceTotal = "";
                }
                text = labelItem.text.replace("@会员总价", vipPriceTotal);
            } else if (labelItem.text.contains("@传秤单位")) {//@传秤单位
                String unitString = printParam.productInfo.unitString;
                if (null == unitString) {
                    unitString = "";
                }
                text = labelItem.text.replace("@传秤单位", unitString);
            } else if (labelItem.text.contains("@小票合计")) {//@小票合计
                String receiptTotal = printParam.labelItemReceiptProductTotal;
                text = labelItem.text.replace("@小票合计", receiptTotal);
            }
        }
        // Array entries chosen above may be null, so null is passed on as an empty string.
        drawAlignedText(canvas, null == text ? "" : text, labelItem, printParam, rect, paint);
        canvas.restore();
    }

    /**
     * Draws every item of a multi-product label. This is synchronized on the class, like the other
     * entry points, because one paint is reused for the whole pass. Image, table, multi-product QR
     * and text items are supported; other item types are skipped. Items that need a single
     * product's data use the first entry of listPrintParam, so that list must be non-empty when
     * such items exist.
     */
    public static synchronized void drawLabelItems(Canvas canvas, Paint paint, List<String> pluPrintData,
                                                   List<SFLabelBitmapParam> listPrintParam, SFLabelList.Label label) {
        int contentCount = label.content.size();
        Exception exception = null;
        for (int i = 0; i < contentCount; ++i) {
            // Every drawer changes the shared paint (flags, stroke, style, boldness), so it is
            // restored to one baseline before each item. Without this, settings from one item
            // would carry over to the next.
            paint.setFlags(Paint.ANTI_ALIAS_FLAG);
            paint.setStrokeWidth(1);
            paint.setFakeBoldText(false);
            paint.setColor(Color.BLACK);
            paint.setFilterBitmap(true);
            paint.setStyle(Paint.Style.FILL);
            // A failing item does not stop the loop. The exception is kept, and the remaining
            // items are still drawn.
            try {
                SFLabelList.LabelItem labelItem = label.content.get(i);
                if (labelItem instanceof SFLabelList.LabelItemImage) {
                    drawImage((SFLabelList.LabelItemImage) labelItem, canvas, paint);
                } else if (labelItem instanceof SFLabelList.LabelItemMultiProductText) {
                    drawMultiProductText((SFLabelList.LabelItemMultiProductText) labelItem, canvas, paint, listPrintParam);
                } else if (labelItem instanceof SFLabelList.LabelItemMultiProductQrCode) {
                    //二维码会进行流水和防盗处理，传入第一个商品print param
                    drawMultiProductQrCode((SFLabelList.LabelItemMultiProductQrCode) labelItem, canvas, paint, pluPrintData, listPrintParam.get(0));
                } else if (labelItem instanceof SFLabelList.LabelItemText) {
                    drawText((SFLabelList.LabelItemText) labelItem, canvas, paint, listPrintParam.get(0));
                } else {
                    continue;
                }

            } catch (Exception e) {
                exception = e;
            }
        }
        // Only the last recorded exception is rethrown, after the whole label has been drawn.
        if (null != exception) {
            throw sneakyThrow(exception);
        }
    }

    /**
     * Draws a single-product label. The barcode content is built once and shared by every barcode
     * item and every barcode-text item. Each item runs in its own try; failures are logged, and
     * the last one is rethrown after all items are drawn.
     */
    public static synchronized void drawLabelWithParam(Canvas canvas, Paint paint, SFLabelBitmapParam printParam, SFLabelList.Label labelItem) {
        int contentCount = labelItem.content.size();
        String barcodeContent = "";
        Exception exception = null;
        try {
            // If building the content fails, drawing still goes on with an empty string. Barcode
            // items then show drawBarcode's fallback image, and the failure is rethrown at the
            // end.
            barcodeContent = LabelBarcodes.buildBarcodeContent(printParam);
        } catch (Exception e) {
            exception = e;
        }
        for (int i = 0; i < contentCount; ++i) {
            paint.setFlags(Paint.ANTI_ALIAS_FLAG);
            paint.setStrokeWidth(1);
            paint.setFakeBoldText(false);
            paint.setColor(Color.BLACK);
            paint.setFilterBitmap(true);
            paint.setStyle(Paint.Style.FILL);
            SFLabelList.LabelItem content = labelItem.content.get(i);
            try {
                if (content instanceof SFLabelList.LabelItemImage) {
                    drawImage((SFLabelList.LabelItemImage) content, canvas, paint);
                } else if (content instanceof SFLabelList.LabelItemBarcode) {
                    drawBarcode(barcodeContent, (SFLabelList.LabelItemBarcode) content, canvas, paint, printParam);
                } else if (content instanceof SFLabelList.LabelItemText) {
                    SFLabelList.LabelItemText labelText = (SFLabelList.LabelItemText) content;
                    if (labelText.isBarcode) {
                        // 条码文字直接绘制条码内容
                        ((SFLabelList.LabelItemText) content).text = barcodeContent;
                        // This branch sets font size and boldness and builds the box itself,
                        // instead of using drawText, so no token substitution is applied to the
                        // barcode content.
                        canvas.save();
                        paint.setTextSize(labelText.fontSize);
                        paint.setFakeBoldText(labelText.fontBold);
                        RectF rect = new RectF(labelText.x, labelText.y, labelText.x + labelText.width, labelText.y + labelText.height);
                        drawAlignedText(canvas, barcodeContent, (SFLabelList.LabelItemText) content, printParam, rect, paint);
                        canvas.restore();
                    } else {
                        drawText((SFLabelList.LabelItemText) content, canvas, paint, printParam);
                    }
                } else if (content instanceof SFLabelList.LabelItemRect) {
                    drawRect((SFLabelList.LabelItemRect) content, canvas, paint);
                } else if (content instanceof SFLabelList.LabelItemQrcode) {
                    drawQrcode((SFLabelList.LabelItemQrcode) content, canvas, paint, printParam);
                } else {
                    continue;
                }
            } catch (Exception e) {
                exception = e;
                CommonUtils.logException("label bitmap util labelItem:" + content + ", exception:", e);
            }
        }
        if (null != exception) {
            throw sneakyThrow(exception);
        }
    }

    /**
     * Returns the current date and time moved by the given number of days. Negative values go into
     * the past, and zero returns now. The time of day is kept.
     */
    public static Date getDateAfterDays(int days) {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DAY_OF_MONTH, days);
        return calendar.getTime();
    }

    /**
     * Creates the bitmap for a multi-product label. This follows the same sizing, offset, rotation
     * and background-save steps as createLabelBitmap, but without price and weight checks.
     */
    public static Bitmap createMultiLabelBitmap(List<String> pluPrintData, List<SFLabelBitmapParam> listPrintParam, SFLabelList.Label label) {
        int labelWidth = label.width;
        int labelHeight = label.height;

        // Each side is enlarged by the magnitude of the label offset. For example, x = 20 with
        // width 400 gives a 420 px wide bitmap, and the translate below shifts all drawing by that
        // offset.
        Bitmap labelBitmap = Bitmap.createBitmap(Math.abs(label.x) + labelWidth, Math.abs(label.y) + labelHeight, Bitmap.Config.ARGB_8888);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        Canvas canvas = new Canvas(labelBitmap);
        // The bitmap starts fully transparent in ARGB_8888, so it is filled white before any item
        // is drawn.
        canvas.drawColor(Color.WHITE);
        canvas.translate(label.x, label.y);
        drawLabelItems(canvas, paint, pluPrintData, listPrintParam, label);
        //处理旋转90/180/270/360
        if (0 != label.rotation) {
            // Any non-zero angle replaces the drawn bitmap with a rotated copy sized to the
            // rotated bounds.
            labelBitmap = LabelBitmapUtil.rotateBitmap(labelBitmap, label.rotation);
        }
        final Bitmap finalMultiBitmap = labelBitmap;
        // The save runs on the shared executor after this method may already have returned. The
        // same bitmap object returned here is also handed to that task. The file name depends on
        // the label's rotation.
        AppGlobals.executor.execute(new Runnable() {
            @Override
            public void run() {
                if (0 == label.rotation) {
                    BitmapSaver.saveBitmapToPath(finalMultiBitmap, SFLabelConstants.DIR_SDCARD_ROOT + "/sftest/bitmap_multi.jpg", Bitmap.CompressFormat.JPEG);
                } else {
                    BitmapSaver.saveBitmapToPath(finalMultiBitmap, SFLabelConstants.DIR_SDCARD_ROOT + "/sftest/bitmap_multi_convert_" + label.rotation + ".jpg", Bitmap.CompressFormat.JPEG);
                }
            }
        });
        return labelBitmap;
    }

    /**
     * Validates the product, draws the label through drawLabelWithParam, and adds an oversize
     * marker when a price limit is exceeded. The bitmap is then rotated if needed, queued for a
     * background save, and returned. It is synchronized on the class together with the other
     * drawing entry points.
     */
    public static synchronized Bitmap createLabelBitmap(SFLabelBitmapParam printParam, SFLabelList.Label label) {
        int labelWidth = label.width;
        int labelHeight = label.height;

        SFLabelProductInfo productInfo = printParam.productInfo;
        // A total price of zero or less always fails. A weight of zero or less fails only for
        // items not priced per piece. The message comes from resources when an app context is
        // available, and from a fixed string otherwise.
        if (productInfo.totalPrice <= 0) {
            if (null != AppGlobals.appContext) {
                throw new RuntimeException(AppGlobals.appContext.getString(R.string.sf_label_print_message_invalid_total) + productInfo.totalPrice);
            } else {
                throw new RuntimeException("商品总价异常，请重新打印，总价：" + productInfo.totalPrice);
            }
        } else if (!SFLabelPriceUnit.PCS.equals(productInfo.productPriceUnit) && printParam.productInfo.weight <= 0) {
            if (null != AppGlobals.appContext) {
                throw new RuntimeException(AppGlobals.appContext.getString(R.string.sf_label_print_message_invalid_weight) + printParam.productInfo.weight);
            } else {
                throw new RuntimeException("商品状态异常，请重新打印，重量：" + printParam.productInfo.weight);
            }
        }
        CommonUtils.logDebug("label printer draw barcode labelItem:" + label);

        Bitmap labelBitmap = Bitmap.createBitmap(Math.abs(label.x) + labelWidth, Math.abs(label.y) + labelHeight, Bitmap.Config.ARGB_8888);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        Canvas canvas = new Canvas(labelBitmap);
        canvas.drawColor(Color.WHITE);
        canvas.translate(label.x, label.y);

        drawLabelWithParam(canvas, paint, printParam, label);
        double maxTotalLimited = printParam.labelParamInfo.maxTotalPriceLimit;
        // A limit of zero or less turns the check off. For example, a limit of 500 with a total of
        // 650 draws the marker.
        if (maxTotalLimited > 0 && maxTotalLimited < printParam.productInfo.totalPrice) {
            //超过限制金额画一个大圈
            canvas.save();
            paint.setTextSize(44);
            // Stroke style draws the marker text as outlines. Together with CENTER alignment, it
            // makes baseX the horizontal middle of the text.
            paint.setStyle(Paint.Style.STROKE);
            paint.setTextAlign(Paint.Align.CENTER);
            Paint.FontMetrics fontMetrics = paint.getFontMetrics();
            // This is the same baseline-centring formula as in drawAlignedText, applied to the
            // middle of the bitmap's height.
            float baseY = (canvas.getHeight() / 2) + (fontMetrics.bottom - fontMetrics.top) / 2 - fontMetrics.bottom;
            float textWidth = paint.measureText("大货物");
            float baseX = canvas.getWidth() / 2;
            canvas.drawText("大货物", baseX, baseY, paint);
            // The circle's radius is half the text width plus 2 px, so the circle just clears both
            // ends of the text.
            canvas.drawCircle(baseX, canvas.getHeight() / 2, textWidth / 2 + 2, paint);
            canvas.restore();
        }
        //处理旋转90/180/270/360
        if (0 != label.rotation) {
            labelBitmap = LabelBitmapUtil.rotateBitmap(labelBitmap, label.rotation);
        }
        final Bitmap finalLabelBitmap = labelBitmap;
        AppGlobals.executor.execute(new Runnable() {
            @Override
            public void run() {
                if (0 == label.rotation) {
                    BitmapSaver.saveBitmapToPath(finalLabelBitmap, SFLabelConstants.DIR_SDCARD_ROOT + "/sftest/bitmap.jpg", Bitmap.CompressFormat.JPEG);
                } else {
                    BitmapSaver.saveBitmapToPath(finalLabelBitmap, SFLabelConstants.DIR_SDCARD_ROOT + "/sftest/bitmap_convert_" + label.rotation + ".jpg", Bitmap.CompressFormat.JPEG);
                }
            }
        });
        return labelBitmap;
    }

    // 不声明受检异常而原样抛出
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T {
        // The unchecked cast is erased at runtime, so the original throwable is thrown unchanged,
        // checked or not. The method never returns normally; its return type only lets callers
        // write "throw sneakyThrow(e)" as a terminating statement.
        throw (T) throwable;
    }

}
