package com.briletro.print.escpos;

import android.graphics.Bitmap;

import com.briletro.print.io.InterfaceAPI;
import com.briletro.print.utils.PrintImageUtils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;

/**
 * ESC/POS commands of the thermal printer, sent over the connected InterfaceAPI. The sending
 * methods return 0 on success and -1 when the command could not be sent.
 */
public class PrinterAPI {
    private static volatile PrinterAPI instance;
    private InterfaceAPI io;

    public static PrinterAPI getInstance() {
        if (instance == null) {
            synchronized (PrinterAPI.class) {
                if (instance == null) instance = new PrinterAPI();
            }
        }
        return instance;
    }

    /**
     * Opens the port; 0 on success, else the port's code.
     */
    public synchronized int connect(InterfaceAPI io) {
        if (this.io != null && this.io != io) this.io.closeDevice();
        this.io = io;
        return io.openDevice();
    }

    public synchronized int disconnect() {
        if (io == null) return 0;
        int ret = io.closeDevice();
        io = null;
        return ret;
    }

    public synchronized Boolean isConnect() {
        return io != null && io.isOpen();
    }

    public synchronized int sendOrder(byte[] cmd) {
        if (!isConnect()) return -1;
        return io.writeBuffer(cmd, 0, cmd.length) == cmd.length ? 0 : -1;
    }

    public synchronized int readIO(byte[] buffer, int offset, int length, int timeout) {
        if (!isConnect()) return -1;
        return io.readBuffer(buffer, offset, length, timeout);
    }

    /**
     * 0 normal, -1 no reply in time, -2 not connected, -8 read failed, -5 printer fault (cover open,
     * cutter or unrecoverable error, DLE EOT 2/3), -3 paper out (DLE EOT 4).
     */
    public synchronized int getStatus() {
        if (!isConnect()) return -2;
        int paper = query(new byte[]{0x10, 0x04, 0x04});
        if (paper < 0) return paper;
        if ((paper & 0x60) != 0) return -3;
        int offline = query(new byte[]{0x10, 0x04, 0x02});
        if (offline < 0) return offline;
        int error = query(new byte[]{0x10, 0x04, 0x03});
        if (error < 0) return error;
        if ((offline & 0x04) != 0 || (error & 0x6C) != 0) return -5;
        return 0;
    }

    /**
     * The printer model ID (GS I 1), or "" when it gives none.
     */
    public synchronized String getPrinterType() {
        int id = query(new byte[]{0x1D, 0x49, 0x01});
        return id < 0 ? "" : String.valueOf(id);
    }

    /**
     * The firmware version (GS I 65: '_', the text, NUL), or "" when it gives none.
     */
    public synchronized String getPrinterVersion() {
        if (sendOrder(new byte[]{0x1D, 0x49, 0x41}) != 0) return "";
        ByteArrayOutputStream text = new ByteArrayOutputStream();
        byte[] b = new byte[1];
        while (io.readBuffer(b, 0, 1, 1000) == 1 && b[0] != 0) {
            if (b[0] != '_' || text.size() > 0) text.write(b[0]);
        }
        return text.toString();
    }

    /**
     * Drawer connector pin 3 (DLE EOT 1 bit 2): 0 LOW, 1 HIGH, -1 no reply.
     */
    public synchronized int getSwitch1Value() {
        int status = query(new byte[]{0x10, 0x04, 0x01});
        return status < 0 ? -1 : (status >> 2) & 1;
    }

    /**
     * Drawer kick-out connector status (GS r 2 bit 0): 0 LOW, 1 HIGH, -1 no reply.
     */
    public synchronized int getSwitch2Value() {
        int status = query(new byte[]{0x1D, 0x72, 0x02});
        return status < 0 ? -1 : status & 1;
    }

    /**
     * ESC @.
     */
    public int init() {
        return sendOrder(new byte[]{0x1B, 0x40});
    }

    /**
     * Feeds to the print start position, at the tear-off line (GS FF).
     */
    public int feedToStartPos() {
        return sendOrder(new byte[]{0x1D, 0x0C});
    }

    /**
     * GS L: left margin nL + nH * 256 dots.
     */
    public int setLeftMargin(int nL, int nH) {
        return sendOrder(new byte[]{0x1D, 0x4C, (byte) nL, (byte) nH});
    }

    /**
     * ESC a: 0 left, 1 centre, 2 right.
     */
    public int setAlignMode(int mode) {
        return sendOrder(new byte[]{0x1B, 0x61, (byte) mode});
    }

    public int printRasterBitmap(Bitmap bitmap) throws IOException {
        if (bitmap == null) throw new IOException("bitmap is null");
        return sendOrder(PrintImageUtils.parseBmpToByte(bitmap));
    }

    /**
     * The text and a line feed; with cutpaper, feed and cut (GS V 66 0).
     */
    public int printString(String str, String encoding, boolean cutpaper) throws UnsupportedEncodingException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] text = str.getBytes(encoding);
        out.write(text, 0, text.length);
        out.write(0x0A);
        if (cutpaper) {
            out.write(0x1D);
            out.write(0x56);
            out.write(66);
            out.write(0);
        }
        return sendOrder(out.toByteArray());
    }

    /**
     * GS w: module width 2 to 6.
     */
    public int setBarCodeWidth(int width) {
        return sendOrder(new byte[]{0x1D, 0x77, (byte) width});
    }

    /**
     * GS h: height 1 to 255 dots.
     */
    public int setBarCodeHeight(int height) {
        return sendOrder(new byte[]{0x1D, 0x68, (byte) height});
    }

    /**
     * GS k m n data, m = 65 + format (0 UPC-A, 1 UPC-E, 2 EAN13, 3 EAN8, 4 CODE39, 5 ITF, 6 CODABAR,
     * 7 CODE93, 8 CODE128; CODE128 data without a code set gets "{B"). length is the data's length
     * in characters.
     */
    public int printBarCode(int format, int length, String data) throws UnsupportedEncodingException {
        if (format < 0 || format > 8 || data == null || length != data.length()) return -1;
        String content = format == 8 && !data.startsWith("{") ? "{B" + data : data;
        byte[] bytes = content.getBytes("GBK");
        if (bytes.length > 255) return -1;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(0x1D);
        out.write(0x6B);
        out.write(65 + format);
        out.write(bytes.length);
        out.write(bytes, 0, bytes.length);
        return sendOrder(out.toByteArray());
    }

    /**
     * QR code (GS ( k): module size w dots (1 to 16), error correction H when ql, else L.
     */
    public int printQRCode(String content, int w, boolean ql) throws UnsupportedEncodingException {
        byte[] data = content.getBytes("UTF-8");
        int len = data.length + 3;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] model = {0x1D, 0x28, 0x6B, 0x04, 0x00, 0x31, 0x41, 0x32, 0x00};
        byte[] size = {0x1D, 0x28, 0x6B, 0x03, 0x00, 0x31, 0x43, (byte) Math.max(1, Math.min(w, 16))};
        byte[] level = {0x1D, 0x28, 0x6B, 0x03, 0x00, 0x31, 0x45, (byte) (ql ? 0x33 : 0x30)};
        byte[] store = {0x1D, 0x28, 0x6B, (byte) (len & 0xFF), (byte) ((len >> 8) & 0xFF), 0x31, 0x50, 0x30};
        byte[] print = {0x1D, 0x28, 0x6B, 0x03, 0x00, 0x31, 0x51, 0x30};
        out.write(model, 0, model.length);
        out.write(size, 0, size.length);
        out.write(level, 0, level.length);
        out.write(store, 0, store.length);
        out.write(data, 0, data.length);
        out.write(print, 0, print.length);
        return sendOrder(out.toByteArray());
    }

    /**
     * Prints the self-test page (GS ( A).
     */
    public int selfTestPage() {
        return sendOrder(new byte[]{0x1D, 0x28, 0x41, 0x02, 0x00, 0x00, 0x02});
    }

    /**
     * Recovers from an error and clears the buffers (DLE ENQ 2).
     */
    public int resetPrinter() {
        return sendOrder(new byte[]{0x10, 0x05, 0x02});
    }

    /**
     * Sends a status request and reads its one-byte reply: the byte, -2 not connected, -8 read
     * failed, -1 no reply within 1000 ms.
     */
    private int query(byte[] cmd) {
        if (!isConnect()) return -2;
        if (sendOrder(cmd) != 0) return -8;
        byte[] b = new byte[1];
        int n = io.readBuffer(b, 0, 1, 1000);
        if (n < 0) return -8;
        if (n == 0) return -1;
        return b[0] & 0xFF;
    }
}
