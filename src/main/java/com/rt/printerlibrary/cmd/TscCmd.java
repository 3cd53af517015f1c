/*
 * Builds TSC label commands as text lines ending in CR LF, encoded with the inherited
 * chartsetName. A job appends getCommonSettingCmd first, then bitmaps, then getPrintCopies. The
 * settings end with CLS, which clears the image buffer, so a bitmap sent before it would be lost.
 * The header and end commands are empty, so appending them adds nothing.
 */
package com.rt.printerlibrary.cmd;

import android.graphics.Bitmap;

import com.rt.printerlibrary.bean.LableSizeBean;
import com.rt.printerlibrary.exception.SdkException;
import com.rt.printerlibrary.setting.BitmapSetting;
import com.rt.printerlibrary.setting.CommonSetting;

import java.io.ByteArrayOutputStream;

/**
 * TSC commands of label printers.
 */
public class TscCmd extends Cmd {
    /**
     * Label sensor calibration (GAPDETECT).
     */
    public static byte[] getLabelPrnStudy() {
        // This static method uses the platform's default charset, not chartsetName; the command is
        // plain ASCII either way.
        return "GAPDETECT\r\n".getBytes();
    }

    @Override
    public byte[] getHeaderCmd() {
        return new byte[0];
    }

    /**
     * SIZE, GAP, SPEED and DIRECTION of the label, then CLS to clear the image buffer.
     */
    @Override
    public byte[] getCommonSettingCmd(CommonSetting commonSetting) {
        StringBuilder sb = new StringBuilder();
        LableSizeBean size = commonSetting.getLableSizeBean();
        // Without a size no SIZE line is sent at all.
        if (size != null) sb.append("SIZE ").append(size.width).append(" mm,").append(size.height).append(" mm\r\n");
        // GAP is always sent, with an offset of 0 mm.
        sb.append("GAP ").append(commonSetting.getLabelGap()).append(" mm,0 mm\r\n");
        if (commonSetting.getSpeedEnum() != null) sb.append("SPEED ").append(commonSetting.getSpeedEnum().getValue()).append("\r\n");
        if (commonSetting.getPrintDirection() != null) sb.append("DIRECTION ").append(commonSetting.getPrintDirection().getValue()).append("\r\n");
        sb.append("CLS\r\n");
        return text(sb.toString());
    }

    /**
     * BITMAP x,y,width in bytes,height,0,data: one bit per dot, row by row, 0 prints.
     */
    @Override
    public byte[] getBitmapCmd(BitmapSetting bitmapSetting, Bitmap bitmap) throws SdkException {
        if (bitmap == null) throw new SdkException("bitmap is null");
        Bitmap bmp = limitWidth(bitmap, bitmapSetting.getBimtapLimitWidth());
        // With no position set, the bitmap is placed at 0,0.
        int x = bitmapSetting.getPrintPostion() == null ? 0 : bitmapSetting.getPrintPostion().x;
        int y = bitmapSetting.getPrintPostion() == null ? 0 : bitmapSetting.getPrintPostion().y;
        // Each row is rounded up to whole bytes. A width of 203 dots gives (203+7)/8 = 26 bytes,
        // and 5 bits of the last byte are padding.
        int bytesPerRow = (bmp.getWidth() + 7) / 8;
        int height = bmp.getHeight();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // The header is text, and the raw row bytes follow straight after its final comma; the CR
        // LF written after the data ends the command.
        byte[] head = text("BITMAP " + x + "," + y + "," + bytesPerRow + "," + height + ",0,");
        out.write(head, 0, head.length);
        for (int row = 0; row < height; row++) {
            byte[] line = new byte[bytesPerRow];
            // Every bit starts at 1 so that white pixels and padding bits do not print. A dark
            // pixel clears its own bit: column 10 clears mask 0x20 in byte 1.
            java.util.Arrays.fill(line, (byte) 0xFF);
            for (int col = 0; col < bmp.getWidth(); col++) {
                if (isDark(bmp.getPixel(col, row))) line[col / 8] &= (byte) ~(0x80 >> (col % 8));
            }
            out.write(line, 0, line.length);
        }
        out.write('\r');
        out.write('\n');
        return out.toByteArray();
    }

    @Override
    public byte[] getPrintCopies(int copies) throws SdkException {
        // A count below 1 throws before any bytes are made.
        if (copies < 1) throw new SdkException("copies must be at least 1: " + copies);
        // This prints one set with copies labels of it, so 3 copies gives "PRINT 1,3".
        return text("PRINT 1," + copies + "\r\n");
    }

    @Override
    public byte[] getEndCmd() {
        return new byte[0];
    }

    @Override
    public byte[] getLFCRCmd() {
        return new byte[]{0x0D, 0x0A};
    }
}
