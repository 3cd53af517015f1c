package com.briletro.print.utils;

import android.graphics.Bitmap;
import android.graphics.Color;

/**
 * Turns a bitmap into the printer's image command.
 */
public class PrintImageUtils {
    /**
     * GS v 0: the bitmap as one raster image; opaque pixels darker than mid grey print.
     */
    public static byte[] parseBmpToByte(Bitmap bitmap) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int bytesPerRow = (width + 7) / 8;
        byte[] cmd = new byte[8 + bytesPerRow * height];
        cmd[0] = 0x1D;
        cmd[1] = 0x76;
        cmd[2] = 0x30;
        cmd[3] = 0x00;
        cmd[4] = (byte) (bytesPerRow & 0xFF);
        cmd[5] = (byte) ((bytesPerRow >> 8) & 0xFF);
        cmd[6] = (byte) (height & 0xFF);
        cmd[7] = (byte) ((height >> 8) & 0xFF);
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                int c = bitmap.getPixel(x, y);
                int gray = (Color.red(c) * 299 + Color.green(c) * 587 + Color.blue(c) * 114) / 1000;
                if (Color.alpha(c) > 127 && gray < 128) cmd[8 + y * bytesPerRow + x / 8] |= (byte) (0x80 >> (x % 8));
            }
        }
        return cmd;
    }
}
