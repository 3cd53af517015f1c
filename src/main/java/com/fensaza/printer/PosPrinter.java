/*
 * Sends byte commands to a USB printer through a UsbIoBase connection and reports whether they
 * went out. Every public command method returns false at once if the connection is closed, and
 * otherwise holds the connection's ioLock for its whole exchange. Exceptions are logged and yield
 * false, while other Throwables release the lock and are rethrown. printBitmap first turns the
 * image into one-bit dots, and sendWithRetry also reads a one-byte reply.
 */
package com.fensaza.printer;

import android.graphics.Bitmap;
import android.util.Log;

import com.fensaza.usbio.UsbIoBase;

import csnprint_compress_libs_api.CompressLib;

public class PosPrinter {
    /**
     * Replaced through setConnection; because the field is public, callers can also swap it
     * directly.
     */
    public UsbIoBase connection = new UsbIoBase();
    /**
     * Supplies the initialize, carriage-return and line-feed sequences used below.
     */
    public PrinterCommands commands = new PrinterCommands();

    public UsbIoBase getConnection() {
        return this.connection;
    }

    public boolean checkStatus() {
        if (!this.connection.isOpen()) {
            return false;
        }
        boolean written = false;
        // The lock is released after the catch on the normal and Exception paths, and inside the
        // Throwable branch before the rethrow, so each path unlocks once.
        this.connection.ioLock.lock();
        try {
            // Carriage return followed by line feed, sent as two bytes in one write.
            byte[] concatenate = concatenate(new byte[][]{this.commands.carriageReturn, this.commands.lineFeed});
            if (this.connection.write(concatenate, 0, concatenate.length) == concatenate.length) {
                written = true;
            }
        } catch (Exception e) {
            Log.i("Pos", e.toString());
        } catch (Throwable throwable) {
            this.connection.ioLock.unlock();
            throw throwable;
        }
        this.connection.ioLock.unlock();
        return written;
    }

    public boolean cut() {
        if (!this.connection.isOpen()) {
            return false;
        }
        boolean written = false;
        this.connection.ioLock.lock();
        try {
            // Sends its own two-byte literal rather than one of the cut arrays in PrinterCommands.
            byte[] command = {(byte) 27, (byte) 105};
            if (this.connection.write(command, 0, command.length) == command.length) {
                written = true;
            }
        } catch (Exception e) {
            Log.i("Pos", e.toString());
        } catch (Throwable throwable) {
            this.connection.ioLock.unlock();
            throw throwable;
        }
        this.connection.ioLock.unlock();
        return written;
    }

    public boolean printBitmap(Bitmap bitmap, int width, int ditherMode, int commandMode) {
        if (!this.connection.isOpen()) {
            return false;
        }
        boolean written = false;
        this.connection.ioLock.lock();
        try {
            // width rounded up to a multiple of 8 pixels
            int paddedWidth = ((width + 7) / 8) * 8;
            // Keeps the aspect ratio at the padded width; e.g. a 200x100 bitmap with width 380
            // pads to 384 and gets height 100*384/200 = 192.
            int height = (bitmap.getHeight() * paddedWidth) / bitmap.getWidth();
            int pixelCount = paddedWidth * height;
            int[] pixels = new int[pixelCount];
            // The scaled pixels are read row by row with stride paddedWidth, so they fill the
            // pixels array exactly.
            ImageProcessor.scaleBitmap(bitmap, paddedWidth, height).getPixels(pixels, 0, paddedWidth, 0, 0, paddedWidth, height);
            byte[] gray = ImageProcessor.toGrayscale(pixels);
            boolean[] dots = new boolean[pixelCount];
            // Mode 0 picks plain thresholding, and any other value picks dithering.
            if (ditherMode == 0) {
                ImageProcessor.threshold(paddedWidth, height, gray, dots);
            } else {
                ImageProcessor.dither(paddedWidth, height, gray, dots);
            }
            // commandMode 1 builds a bit-image command, 2 packs raster data and compresses it
            // through CompressLib, and any other value builds an uncompressed raster command.
            byte[] command = commandMode != 1 ? commandMode != 2 ? ImageProcessor.toRasterCommand(dots, paddedWidth, 0) : CompressLib.RasterImageToCompressCmd(paddedWidth, height, ImageProcessor.toRasterData(paddedWidth, height, dots)) : ImageProcessor.toBitImageCommand(dots, paddedWidth);
            if (this.connection.write(command, 0, command.length) == command.length) {
                written = true;
            }
        } catch (Exception e) {
            Log.i("Pos", e.toString());
        } catch (Throwable throwable) {
            this.connection.ioLock.unlock();
            throw throwable;
        }
        this.connection.ioLock.unlock();
        return written;
    }

    public boolean initPrinter() {
        if (!this.connection.isOpen()) {
            return false;
        }
        boolean written = false;
        this.connection.ioLock.lock();
        try {
            byte[] command = this.commands.initialize;
            if (this.connection.write(command, 0, command.length) == command.length) {
                written = true;
            }
        } catch (Exception e) {
            Log.i("Pos", e.toString());
        } catch (Throwable throwable) {
            this.connection.ioLock.unlock();
            throw throwable;
        }
        this.connection.ioLock.unlock();
        return written;
    }

    public boolean sendWithRetry(byte[] status, int timeout, int retries) {
        if (!this.connection.isOpen()) {
            return false;
        }
        boolean received = false;
        this.connection.ioLock.lock();
        try {
            byte[] command = {(byte) 29, (byte) 114, (byte) 1};
            while (true) {
                // Counts down from retries to 0 inclusive, so retries = 2 makes three attempts and
                // a negative value makes none.
                int remaining = retries - 1;
                if (retries < 0) {
                    break;
                }
                this.connection.clear();
                // A one-byte read into status[0] within timeout marks success, but the loop does
                // not stop on success, so every remaining attempt still runs and may read into
                // status[0] again.
                if (this.connection.write(command, 0, 3) == 3 && this.connection.read(status, 0, 1, timeout) == 1) {
                    received = true;
                }
                retries = remaining;
            }
        } catch (Exception e) {
            Log.i("Pos", e.toString());
        } catch (Throwable throwable) {
            this.connection.ioLock.unlock();
            throw throwable;
        }
        this.connection.ioLock.unlock();
        return received;
    }

    /**
     * A null argument keeps the current connection.
     */
    public void setConnection(UsbIoBase usbIoBase) {
        if (usbIoBase != null) {
            this.connection = usbIoBase;
        }
    }

    /**
     * Sums all lengths first, then copies each array's bytes in order into one result; an empty
     * outer array gives an empty result.
     */
    public final byte[] concatenate(byte[][] arrays) {
        int total = 0;
        for (int i = 0; i < arrays.length; i++) {
            total += arrays[i].length;
        }
        byte[] result = new byte[total];
        int offset = 0;
        for (int i = 0; i < arrays.length; i++) {
            for (int j = 0; j < arrays[i].length; j++) {
                result[offset] = arrays[i][j];
                offset++;
            }
        }
        return result;
    }
}
