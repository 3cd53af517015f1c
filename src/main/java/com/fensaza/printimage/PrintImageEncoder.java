/*
 * Turns an Android bitmap into printer raster bytes in two stages. First, ditherToBits or
 * toThresholdBits packs the image into a 1-bit-per-dot raster, with a set bit meaning black and
 * the most significant bit as the leftmost dot, and records bytesPerRow and height for the later
 * stage. convertBitmap picks that stage by ditherMode. It then uses compressMode to return the
 * bits bare, wrap them in one GS v 0 header, LZO-compress and wrap them, or pass them to
 * encodeRows. encodeRows splits the raster into GS v 0 blocks and ESC J feeds for long blank runs,
 * sharing the firstColumn/lastColumn crop range with buildRasterBlocks, which resets it after each
 * block.
 */
package com.fensaza.printimage;

import HPRTAndroidSDK.HPRTPrinterHelper;

import LZO_Compress.LZOCompress;

import android.graphics.Bitmap;
import android.graphics.Color;

import java.util.ArrayList;
import java.util.List;

public class PrintImageEncoder {
    /**
     * Raster width in bytes and height in dots, written by ditherToBits or toThresholdBits and
     * read by wrapRaster, encodeRows and wrapCompressed, so a bits-producing method must run
     * first.
     */
    public int bytesPerRow = 0;
    public int height = 0;
    /**
     * Non-zero makes convertBitmap use ditherToBits; zero selects toThresholdBits.
     */
    public byte ditherMode = 1;
    /**
     * Copied into the mode byte of every block header written by buildRasterBlocks.
     */
    public byte printMode = 0;
    /**
     * Selects convertBitmap output: 0 row encoding, 1 single raster header, 2 bare bits, any other
     * value LZO plus wrapCompressed.
     */
    public byte compressMode = 0;
    /**
     * Inclusive byte-column crop range for buildRasterBlocks; encodeRows updates it per non-blank
     * row and buildRasterBlocks resets both to 0.
     */
    public int firstColumn = 0;
    public int lastColumn = 0;

    // Prefixes the raster with a GS v 0 header (width in bytes, height in dots).
    public final byte[] wrapRaster(byte[] bits) {
        try {
            byte[] data = new byte[bits.length + 8];
            data[0] = 29;
            data[1] = 118;
            data[2] = 48;
            data[3] = 0;
            int rowBytes = this.bytesPerRow;
            // Width and height go out low byte first; e.g. bytesPerRow 300 gives 44 then 1.
            data[4] = (byte) (rowBytes % 256);
            data[5] = (byte) ((rowBytes / 256) % 256);
            int heightDots = this.height;
            data[6] = (byte) (heightDots % 256);
            data[7] = (byte) ((heightDots / 256) % 256);
            for (int k = 0; k < bits.length; k++) {
                data[k + 8] = bits[k];
            }
            return data;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    // Grayscale conversion followed by error-diffusion dithering into a 1-bit raster.
    public final byte[] ditherToBits(Bitmap bmp) {
        int threshold;
        int width = bmp.getWidth();
        int height = bmp.getHeight();
        try {
            // Rounds up to whole bytes: width 10 gives 2 bytes, the last 6 bits of each row
            // staying 0 as padding.
            int bytesPerRow = (width + 7) >> 3;
            this.height = height;
            this.bytesPerRow = bytesPerRow;
            int pixelSize = width * height;
            int raster = bytesPerRow * height;
            int[] pixelBuf = new int[pixelSize];
            bmp.getPixels(pixelBuf, 0, width, 0, 0, width, height);
            int offset = 0;
            int writePos = 0;
            while (offset < pixelSize) {
                int pix = pixelBuf[offset];
                // Weighted luminance with weights summing to 1 and alpha ignored, so it stays
                // within 0..255 and the byte cast plus mask keep it unchanged.
                int gray = (int) ((Color.red(pix) * 0.29891d) + (Color.green(pix) * 0.58661d) + (Color.blue(pix) * 0.11448d));
                pixelBuf[writePos] = ((byte) gray) & 0xff;
                offset++;
                writePos++;
            }
            // Floyd–Steinberg pass in row-major order: each pixel snaps to 0 or 255 and its error
            // goes 7/16 right, 3/16 down-left, 5/16 down and 1/16 down-right, with edge checks so
            // no error wraps into another row.
            for (int r = 0; r < height; r++) {
                int rowIdx = r * width;
                int curIdx = rowIdx;
                for (int c = 0; c < width; c++) {
                    int pix2 = pixelBuf[curIdx];
                    if (pix2 > 128) {
                        threshold = 255;
                    } else {
                        threshold = 0;
                    }
                    int err = pixelBuf[curIdx] - threshold;
                    pixelBuf[curIdx] = threshold;
                    if (c < width - 1) {
                        pixelBuf[curIdx + 1] = (int) (err * 0.4375d) + pixelBuf[curIdx + 1];
                    }
                    if (r < height - 1) {
                        if (c > 0) {
                            pixelBuf[(curIdx + width) - 1] = (int) (err * 0.1875d) + pixelBuf[(curIdx + width) - 1];
                        }
                        pixelBuf[curIdx + width] = (int) (err * 0.3125d) + pixelBuf[curIdx + width];
                        if (c < width - 1) {
                            pixelBuf[curIdx + width + 1] = (int) (err * 0.0625d) + pixelBuf[curIdx + width + 1];
                        }
                    }
                    curIdx++;
                }
            }
            byte[] out = new byte[raster];
            for (int y = 0; y < height; y++) {
                int cur = y * width;
                int outIdx = y * bytesPerRow;
                int acc = 0;
                for (int x = 0; x < width; x++) {
                    int bit = x % 8;
                    int srcCur = cur + 1;
                    // Every pixel is now 0 or 255; those at 0 are black and set their bit, most
                    // significant first, e.g. x 9 sets 0x40 in the row's second byte.
                    if (pixelBuf[cur] <= 128) {
                        acc |= 128 >> bit;
                    }
                    // A byte is stored after its eighth pixel or at the row's last pixel, so a
                    // partial final byte keeps its low bits clear and each row starts on a fresh
                    // byte.
                    if (bit == 7 || x == width - 1) {
                        out[outIdx] = (byte) acc;
                        outIdx++;
                        acc = 0;
                    }
                    cur = srcCur;
                }
            }
            return out;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public byte[] convertBitmap(Bitmap bmp, int mode) {
        try {
            // mode is only handed to encodeRows, where 300 selects the 300-dpi feed scale.
            byte[] bits = this.ditherMode > 0 ? ditherToBits(bmp) : toThresholdBits(bmp);
            byte b = this.compressMode;
            if (b == 0) {
                return encodeRows(bits, mode);
            }
            if (b == 1) {
                return wrapRaster(bits);
            }
            if (b == 2) {
                return bits;
            }
            // Any other compressMode LZO-compresses the bits, logs the sizes and hex data, then
            // keeps only the first outLen[0] bytes the compressor reports.
            HPRTPrinterHelper.isWriteLog = true;
            HPRTPrinterHelper.isHex = true;
            byte[] outData = new byte[bits.length];
            HPRTPrinterHelper.logcat("图片原始大小：" + bits.length);
            int[] outLen = new int[1];
            int compressedSize = new LZOCompress().lzoCompressData(bits, bits.length, outData, outLen, new byte[64000]);
            HPRTPrinterHelper.logcat("图片压缩后大小：" + outLen[0] + "outData:" + outData.length + "result:" + compressedSize);
            HPRTPrinterHelper.logcat("data:" + HPRTPrinterHelper.bytetohex(outData));
            byte[] trimmed = new byte[outLen[0]];
            for (int i = 0; i < outLen[0]; i++) {
                trimmed[i] = outData[i];
            }
            return wrapCompressed(trimmed);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    // Emits the collected rows, cropped to [firstColumn, lastColumn], as GS v 0 raster blocks of up to 2300 rows.
    public final byte[] buildRasterBlocks(List<byte[]> blocks) {
        try {
            // Rows are cropped to bytes firstColumn..lastColumn inclusive; each block holds at
            // most 2300 rows behind an 8-byte header.
            int width = (this.lastColumn - this.firstColumn) + 1;
            int height = blocks.size();
            int numBlocksOut = height / 2300;
            // E.g. 2500 rows of width 10 need one full block and one of 200 rows, two headers, so
            // 25000 + 16 bytes; an empty list yields an empty array.
            byte[] resultBuffer = new byte[height * width + (height % 2300 > 0 ? numBlocksOut + 1 : numBlocksOut) * 8];
            int outPos = 0;
            int srcRow = 0;
            while (srcRow < height) {
                int bound = srcRow + 2300;
                int blockRows = bound < height ? 2300 : height - srcRow;
                // Every block before the last holds exactly 2300 rows, so block n starts at n *
                // (2300 * width + 8); in the example the second header sits at 23008.
                int headerAt = outPos * (2300 * width + 8);
                byte[] dst = resultBuffer;
                dst[headerAt] = 29;
                dst[headerAt + 1] = 118;
                dst[headerAt + 2] = 48;
                dst[headerAt + 3] = this.printMode;
                dst[headerAt + 4] = (byte) (width % 256);
                outPos++;
                dst[headerAt + 5] = (byte) ((width / 256) % 256);
                dst[headerAt + 6] = (byte) (blockRows % 256);
                dst[headerAt + 7] = (byte) ((blockRows / 256) % 256);
                while (srcRow < bound && srcRow < height) {
                    // srcRow - (bound - 2300) is the row's index inside the current block.
                    System.arraycopy(blocks.get(srcRow), this.firstColumn, dst, headerAt + 8 + (width * (srcRow - (bound - 2300))), width);
                    srcRow++;
                }
                srcRow = bound;
            }
            // Reset so the next group of rows builds its own crop range.
            this.firstColumn = 0;
            this.lastColumn = 0;
            return resultBuffer;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    // Replaces blank rows with ESC J paper-feed commands.
    public final byte[] buildFeedChunks(List<byte[]> rows, int dpi) {
        try {
            // One ESC J n per slice of up to 240 blank rows with n = rows * 8 / lineDots: 240 rows
            // give 240, or 160 at dpi 300, and 50 leftover rows give 50 or 33.
            int lineDots = 8;
            if (dpi == 300) {
                lineDots = 12;
            }
            List<byte[]> out = new ArrayList<>();
            int size = rows.size();
            for (int i = 0; i < size; i += 240) {
                byte[] chunk = new byte[3];
                chunk[0] = 27;
                chunk[1] = 74;
                if (size - i > 240) {
                    chunk[2] = (byte) ((240 * 8) / lineDots);
                } else {
                    chunk[2] = (byte) (((size - i) * 8) / lineDots);
                }
                out.add(chunk);
            }
            return concat(out);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public final byte[] encodeRows(byte[] bits, int mode) {
        try {
            List<byte[]> result = new ArrayList<>();
            List<byte[]> pendingRows = new ArrayList<>();
            List<byte[]> whiteRows = new ArrayList<>();
            // Copies each packed row and notes whether any byte is non-zero and the column of the
            // rightmost such byte.
            for (int y = 0; y < this.height; y++) {
                int bpr = this.bytesPerRow;
                int stripe = bpr * y;
                byte[] row = new byte[bpr];
                boolean allWhite = true;
                int minCol = 0;
                int maxCol = 0;
                for (int col = 0; col < this.bytesPerRow; col++) {
                    byte pix = bits[stripe + col];
                    if (pix != 0) {
                        if (col == 0) {
                            minCol = 0;
                        } else if (minCol > maxCol) {
                            minCol = maxCol;
                        }
                        allWhite = false;
                        maxCol = col;
                    }
                    row[col] = pix;
                }
                if (!allWhite) {
                    int first = this.firstColumn;
                    if (first != 0 && first < minCol) {
                        minCol = first;
                    }
                    this.firstColumn = minCol;
                    int last = this.lastColumn;
                    // lastColumn only grows, so the crop covers the widest non-blank row since the
                    // last reset.
                    if (last < maxCol) {
                        last = maxCol;
                    }
                    this.lastColumn = last;
                    int whiteCount = whiteRows.size();
                    if (whiteCount > 0) {
                        // A blank run over 24 rows ends the pending block and becomes feeds; e.g.
                        // 10 inked, 30 blank, 5 inked rows give a 10-row block, a 30-row feed and
                        // then a 5-row block, while with 20 blank rows all 35 stay raster.
                        if (whiteCount > 24) {
                            if (pendingRows.size() > 0) {
                                result.add(buildRasterBlocks(pendingRows));
                                // buildRasterBlocks zeroed the crop range, so it is restored from
                                // the current row, which opens the next block.
                                this.firstColumn = minCol;
                                this.lastColumn = maxCol;
                            }
                            result.add(buildFeedChunks(whiteRows, mode));
                            pendingRows = new ArrayList<>();
                        } else {
                            pendingRows.addAll(whiteRows);
                        }
                        whiteRows = new ArrayList<>();
                    }
                    pendingRows.add(row);
                    // Pending blocks are flushed at 100 rows.
                    if (pendingRows.size() >= 100) {
                        result.add(buildRasterBlocks(pendingRows));
                        pendingRows = new ArrayList<>();
                    }
                } else {
                    whiteRows.add(row);
                }
            }
            // The trailing blank run follows the same 24-row rule; with no blank tail the pending
            // rows are flushed, and an empty pending list adds an empty array.
            int whiteCount2 = whiteRows.size();
            if (whiteCount2 > 0) {
                if (whiteCount2 > 24) {
                    if (pendingRows.size() > 0) {
                        result.add(buildRasterBlocks(pendingRows));
                    }
                    result.add(buildFeedChunks(whiteRows, mode));
                } else {
                    pendingRows.addAll(whiteRows);
                    result.add(buildRasterBlocks(pendingRows));
                }
            } else {
                result.add(buildRasterBlocks(pendingRows));
            }
            return concat(result);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    // GS v 0 header followed by the 4-byte little-endian length of the compressed data.
    public final byte[] wrapCompressed(byte[] bits) {
        try {
            // Twelve header bytes: GS v 0 with mode byte 48, width and height as in wrapRaster,
            // then the compressed length.
            byte[] data = new byte[bits.length + 12];
            data[0] = 29;
            data[1] = 118;
            data[2] = 48;
            data[3] = 48;
            int rowBytes = this.bytesPerRow;
            data[4] = (byte) (rowBytes % 256);
            data[5] = (byte) ((rowBytes / 256) % 256);
            int heightDots = this.height;
            data[6] = (byte) (heightDots % 256);
            data[7] = (byte) ((heightDots / 256) % 256);
            // Length low byte first; e.g. 70000 gives 0x70, 0x11, 0x01, 0x00.
            byte[] sizeBytes = {(byte) (bits.length & 0xff), (byte) ((bits.length >> 8) & 0xff), (byte) ((bits.length >> 16) & 0xff), (byte) ((bits.length >> 24) & 0xff)};
            for (int k = 0; k < 4; k++) {
                data[k + 8] = sizeBytes[k];
            }
            for (int k = 0; k < bits.length; k++) {
                data[k + 12] = bits[k];
            }
            return data;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public final byte[] toThresholdBits(Bitmap bmp) {
        try {
            int width = bmp.getWidth();
            int height = bmp.getHeight();
            this.height = height;
            // Rounds width up to a multiple of 8: 10 becomes 16, giving 2 bytes per row.
            int width2 = width % 8 == 0 ? width : (width / 8) * 8;
            if (width % 8 != 0) {
                width2 += 8;
            }
            int width3 = width2;
            this.bytesPerRow = width3 / 8;
            int raster = this.bytesPerRow * height;
            byte[] blockBuf = new byte[raster];
            for (int i = 0; i < raster; i++) {
                blockBuf[i] = 0;
            }
            int out = 0;
            for (int y = 0; y < height; y++) {
                int[] pix = new int[width];
                // Reads one row at a time into a width-long buffer.
                bmp.getPixels(pix, 0, width, 0, y, width, 1);
                int shiftCount = 0;
                for (int x = 0; x < width; x++) {
                    // shiftCount runs 1..8 within a byte; the ninth pixel advances out and
                    // restarts at 1, so a byte's first pixel maps to bit 0x80.
                    shiftCount++;
                    if (shiftCount > 8) {
                        out++;
                        shiftCount = 1;
                    }
                    int rgb = pix[x];
                    // Opaque white (-1) is skipped; other pixels set their bit when the plain RGB
                    // average is below 128, alpha ignored.
                    if (rgb != -1) {
                        int color = (Color.red(rgb) + Color.green(rgb) + Color.blue(rgb)) / 3;
                        if (color < 128) {
                            blockBuf[out] = (byte) (blockBuf[out] | ((byte) (1 << (8 - shiftCount))));
                        }
                    }
                }
                // Jumps to the next row's first byte, so row padding bits stay 0.
                out = (y + 1) * this.bytesPerRow;
            }
            return blockBuf;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Joins the chunks in list order into one array sized by their total length; an empty list
     * gives an empty array.
     */
    public byte[] concat(List<byte[]> src) {
        int totalLength = 0;
        for (byte[] c : src) {
            totalLength += c.length;
        }
        byte[] dst = new byte[totalLength];
        int pos = 0;
        for (byte[] chunk : src) {
            System.arraycopy(chunk, 0, dst, pos, chunk.length);
            pos += chunk.length;
        }
        return dst;
    }
}
