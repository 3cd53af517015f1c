/*
 * Builds TSC label commands in an in-memory buffer and sends them over an IDeviceConnection.
 * Setting and drawing calls append GBK-encoded lines ending in CRLF to label. For a bitmap, they
 * append a text header followed by raw row bytes. print appends PRINT, empties the buffer and
 * sends the whole label in one sendData call, while feed writes straight to the connection.
 * printBitmap turns pixels into a dot mask through threshold or dither, and both use gray.
 */
package com.fensaza.posprinter;

import android.graphics.Bitmap;
import android.graphics.Color;

import net.posprinter.IDeviceConnection;
import net.posprinter.model.AlgorithmType;

import java.io.ByteArrayOutputStream;
import java.nio.charset.Charset;

/**
 * TSC label commands for one connection. The setting and drawing calls collect a label; print sends
 * it. Sizes and positions are in dots.
 */
public class PosPrinter {
    public final IDeviceConnection connection;
    /**
     * Shared by every setting and drawing call until print resets it; nothing reaches the printer
     * until print sends it.
     */
    public final ByteArrayOutputStream label = new ByteArrayOutputStream();

    public PosPrinter(IDeviceConnection connection) {
        this.connection = connection;
    }

    public PosPrinter setLabelSize(int width, int height) {
        return command("SIZE " + width + " dot," + height + " dot");
    }

    /**
     * Clears the printer's image buffer (CLS).
     */
    public PosPrinter clearBuffer() {
        return command("CLS");
    }

    /**
     * Moves the label's origin (REFERENCE).
     */
    public PosPrinter setOffset(int x, int y) {
        return command("REFERENCE " + x + "," + y);
    }

    /**
     * Draws the bitmap at (x, y), scaled to width dots, with the TSC BITMAP mode (0 overwrite,
     * 1 OR, 2 XOR). One bit per dot, row by row; 0 prints.
     */
    public PosPrinter printBitmap(int x, int y, int mode, int width, Bitmap bitmap, AlgorithmType algorithm) {
        Bitmap bmp = bitmap;
        if (width > 0 && width != bitmap.getWidth()) {
            // Height keeps the aspect ratio with integer division, so 400x300 at width 200 gives
            // 150 rows; Math.max keeps at least one row when the result rounds to 0.
            bmp = Bitmap.createScaledBitmap(bitmap, width, Math.max(1, bitmap.getHeight() * width / bitmap.getWidth()), true);
        }
        int w = bmp.getWidth();
        int h = bmp.getHeight();
        boolean[] dots = algorithm == AlgorithmType.Dithering ? dither(bmp) : threshold(bmp);
        // Rounds up to whole bytes, so 203 dots need 26 bytes, and the 5 unused bits of the last
        // byte stay 1 from the fill.
        int bytesPerRow = (w + 7) / 8;
        byte[] head = ("BITMAP " + x + "," + y + "," + bytesPerRow + "," + h + "," + mode + ",").getBytes(Charset.forName("GBK"));
        label.write(head, 0, head.length);
        for (int row = 0; row < h; row++) {
            byte[] line = new byte[bytesPerRow];
            // Each row starts all ones and the loop clears one bit per dot, most significant bit
            // first; for example, column 9 clears 0x40 of byte 1.
            java.util.Arrays.fill(line, (byte) 0xFF);
            for (int col = 0; col < w; col++) {
                if (dots[row * w + col]) line[col / 8] &= (byte) ~(0x80 >> (col % 8));
            }
            label.write(line, 0, line.length);
        }
        label.write('\r');
        label.write('\n');
        return this;
    }

    /**
     * Ends the label with PRINT and sends it.
     */
    public PosPrinter print(int copies) {
        command("PRINT 1," + copies);
        byte[] data = label.toByteArray();
        // The reset comes before sending, so the buffer is already empty for the next label
        // whatever sendData does.
        label.reset();
        connection.sendData(data);
        return this;
    }

    /**
     * Feeds one blank label (FORMFEED).
     */
    public void feed() {
        connection.sendData("FORMFEED\r\n".getBytes(Charset.forName("GBK")));
    }

    private PosPrinter command(String command) {
        byte[] data = (command + "\r\n").getBytes(Charset.forName("GBK"));
        label.write(data, 0, data.length);
        return this;
    }

    private static int gray(int color) {
        // Pixels with alpha of at most 127 count as white. Otherwise the grey level is a weighted
        // sum in thousandths: pure red gives 255*299/1000 = 76, which is below 128 and so prints
        // as a dot.
        if (Color.alpha(color) <= 127) return 255;
        return (Color.red(color) * 299 + Color.green(color) * 587 + Color.blue(color) * 114) / 1000;
    }

    private static boolean[] threshold(Bitmap bmp) {
        int w = bmp.getWidth();
        int h = bmp.getHeight();
        boolean[] dots = new boolean[w * h];
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                dots[y * w + x] = gray(bmp.getPixel(x, y)) < 128;
            }
        }
        return dots;
    }

    private static boolean[] dither(Bitmap bmp) {
        int w = bmp.getWidth();
        int h = bmp.getHeight();
        int[] g = new int[w * h];
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                g[y * w + x] = gray(bmp.getPixel(x, y));
            }
        }
        boolean[] dots = new boolean[w * h];
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                int i = y * w + x;
                int old = g[i];
                // Error goes only to pixels not yet visited (right, and the next row) in 7, 3, 5
                // and 1 sixteenths, with truncating division. For example, grey 100 gives err 100
                // and adds 43, 18, 31 and 6. Values may leave 0-255, since only the comparison
                // with 128 reads them.
                int now = old < 128 ? 0 : 255;
                dots[i] = now == 0;
                int err = old - now;
                if (x + 1 < w) g[i + 1] += err * 7 / 16;
                if (y + 1 < h) {
                    if (x > 0) g[i + w - 1] += err * 3 / 16;
                    g[i + w] += err * 5 / 16;
                    if (x + 1 < w) g[i + w + 1] += err / 16;
                }
            }
        }
        return dots;
    }
}
