package com.rt.printerlibrary.cmd;

import android.graphics.Bitmap;

import com.rt.printerlibrary.exception.SdkException;
import com.rt.printerlibrary.setting.BitmapSetting;
import com.rt.printerlibrary.setting.CommonSetting;

import java.io.ByteArrayOutputStream;

/**
 * ESC/POS commands of receipt printers.
 */
public class EscCmd extends Cmd {
    /**
     * ESC @: initialise the printer.
     */
    @Override
    public byte[] getHeaderCmd() {
        return new byte[]{0x1B, 0x40};
    }

    /**
     * A receipt has no label settings; left alignment (ESC a 0).
     */
    @Override
    public byte[] getCommonSettingCmd(CommonSetting commonSetting) {
        return new byte[]{0x1B, 0x61, 0x00};
    }

    /**
     * The bitmap as a raster image (GS v 0), shifted right by the print position's x.
     */
    @Override
    public byte[] getBitmapCmd(BitmapSetting bitmapSetting, Bitmap bitmap) throws SdkException {
        if (bitmap == null) throw new SdkException("bitmap is null");
        Bitmap bmp = limitWidth(bitmap, bitmapSetting.getBimtapLimitWidth());
        int left = bitmapSetting.getPrintPostion() == null ? 0 : Math.max(bitmapSetting.getPrintPostion().x, 0);
        int width = bmp.getWidth() + left;
        int height = bmp.getHeight();
        int bytesPerRow = (width + 7) / 8;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(0x1D);
        out.write(0x76);
        out.write(0x30);
        out.write(0x00);
        out.write(bytesPerRow & 0xFF);
        out.write((bytesPerRow >> 8) & 0xFF);
        out.write(height & 0xFF);
        out.write((height >> 8) & 0xFF);
        for (int y = 0; y < height; y++) {
            byte[] row = new byte[bytesPerRow];
            for (int x = 0; x < bmp.getWidth(); x++) {
                if (isDark(bmp.getPixel(x, y))) {
                    int px = x + left;
                    row[px / 8] |= (byte) (0x80 >> (px % 8));
                }
            }
            out.write(row, 0, row.length);
        }
        return out.toByteArray();
    }

    /**
     * A receipt is printed as it is sent; copies are sent again by the caller.
     */
    @Override
    public byte[] getPrintCopies(int copies) throws SdkException {
        return new byte[0];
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
