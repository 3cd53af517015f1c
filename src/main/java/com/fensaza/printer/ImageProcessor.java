package com.fensaza.printer;

import android.graphics.Bitmap;
import android.graphics.Color;

import java.io.ByteArrayOutputStream;

/**
 * Turns a bitmap into printer dots and ESC/POS image commands for PosPrinter. dots[y * width + x]
 * is true where a dot prints.
 */
public class ImageProcessor {
    public static Bitmap scaleBitmap(Bitmap bitmap, int width, int height) {
        if (bitmap.getWidth() == width && bitmap.getHeight() == height) return bitmap;
        return Bitmap.createScaledBitmap(bitmap, width, height, true);
    }

    /**
     * Grey level 0 (black) to 255 (white) of each ARGB pixel; transparent pixels count as white.
     */
    public static byte[] toGrayscale(int[] pixels) {
        byte[] gray = new byte[pixels.length];
        for (int i = 0; i < pixels.length; i++) {
            int c = pixels[i];
            int g = Color.alpha(c) <= 127 ? 255 : (Color.red(c) * 299 + Color.green(c) * 587 + Color.blue(c) * 114) / 1000;
            gray[i] = (byte) g;
        }
        return gray;
    }

    /**
     * A dot wherever the grey level is below 128.
     */
    public static void threshold(int width, int height, byte[] gray, boolean[] dots) {
        for (int i = 0; i < width * height; i++) {
            dots[i] = (gray[i] & 0xFF) < 128;
        }
    }

    /**
     * Floyd-Steinberg error diffusion.
     */
    public static void dither(int width, int height, byte[] gray, boolean[] dots) {
        int[] g = new int[width * height];
        for (int i = 0; i < g.length; i++) g[i] = gray[i] & 0xFF;
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                int i = y * width + x;
                int now = g[i] < 128 ? 0 : 255;
                dots[i] = now == 0;
                int err = g[i] - now;
                if (x + 1 < width) g[i + 1] += err * 7 / 16;
                if (y + 1 < height) {
                    if (x > 0) g[i + width - 1] += err * 3 / 16;
                    g[i + width] += err * 5 / 16;
                    if (x + 1 < width) g[i + width + 1] += err / 16;
                }
            }
        }
    }

    /**
     * The dots as raster rows: height rows of (width + 7) / 8 bytes, most significant bit first.
     */
    public static byte[] toRasterData(int width, int height, boolean[] dots) {
        int bytesPerRow = (width + 7) / 8;
        byte[] data = new byte[bytesPerRow * height];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                if (dots[y * width + x]) data[y * bytesPerRow + x / 8] |= (byte) (0x80 >> (x % 8));
            }
        }
        return data;
    }

    /**
     * GS v 0 m: the dots as one raster image; mode 0 normal, 1 double width, 2 double height,
     * 3 both.
     */
    public static byte[] toRasterCommand(boolean[] dots, int width, int mode) {
        int height = dots.length / width;
        int bytesPerRow = (width + 7) / 8;
        byte[] data = toRasterData(width, height, dots);
        byte[] cmd = new byte[8 + data.length];
        cmd[0] = 0x1D;
        cmd[1] = 0x76;
        cmd[2] = 0x30;
        cmd[3] = (byte) mode;
        cmd[4] = (byte) (bytesPerRow & 0xFF);
        cmd[5] = (byte) ((bytesPerRow >> 8) & 0xFF);
        cmd[6] = (byte) (height & 0xFF);
        cmd[7] = (byte) ((height >> 8) & 0xFF);
        System.arraycopy(data, 0, cmd, 8, data.length);
        return cmd;
    }

    /**
     * ESC * 33: the dots in bands of 24 rows (24-dot double density), each band followed by
     * ESC J 24 to feed exactly its height; line spacing is set to 0 for the image.
     */
    public static byte[] toBitImageCommand(boolean[] dots, int width) {
        int height = dots.length / width;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (int band = 0; band < height; band += 24) {
            out.write(0x1B);
            out.write(0x2A);
            out.write(33);
            out.write(width & 0xFF);
            out.write((width >> 8) & 0xFF);
            for (int x = 0; x < width; x++) {
                for (int k = 0; k < 3; k++) {
                    int b = 0;
                    for (int bit = 0; bit < 8; bit++) {
                        int y = band + k * 8 + bit;
                        if (y < height && dots[y * width + x]) b |= 0x80 >> bit;
                    }
                    out.write(b);
                }
            }
            out.write(0x1B);
            out.write(0x4A);
            out.write(24);
        }
        return out.toByteArray();
    }
}
