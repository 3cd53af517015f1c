/*
 * Holds fixed printer command byte sequences as public per-instance arrays that callers write to
 * the connection unchanged. No method here builds or validates them, and PosPrinter reads
 * initialize, carriageReturn and lineFeed. Because the arrays are public and mutable, changing an
 * element changes every later send that uses that instance's array.
 */
package com.fensaza.printer;

public class PrinterCommands {
    /**
     * Written unchanged by PosPrinter.initPrinter.
     */
    public byte[] initialize = new byte[]{(byte) 27, (byte) 64};
    public byte[] pageModeEnter = new byte[]{(byte) 27, (byte) 76};
    public byte[] cancelPageMode = new byte[]{(byte) 24};
    public byte[] formFeed = new byte[]{(byte) 12};
    public byte[] pageModePrint = new byte[]{(byte) 27, (byte) 12};
    public byte[] standardMode = new byte[]{(byte) 27, (byte) 83};
    public byte[] setMotionUnits = new byte[]{(byte) 29, (byte) 80, (byte) 0, (byte) 0};
    public byte[] selectCharset = new byte[]{(byte) 27, (byte) 82, (byte) 0};
    public byte[] selectCodePage = new byte[]{(byte) 27, (byte) 116, (byte) 0};
    /**
     * checkStatus sends carriageReturn and then this byte, joined into one two-byte write.
     */
    public byte[] lineFeed = new byte[]{(byte) 10};
    public byte[] carriageReturn = new byte[]{(byte) 13};
    public byte[] setLineSpacing = new byte[]{(byte) 27, (byte) 51, (byte) 0};
    public byte[] setCharSpacing = new byte[]{(byte) 27, (byte) 32, (byte) 0};
    public byte[] pulseDrawer = new byte[]{(byte) 16, (byte) 20, (byte) 1, (byte) 0, (byte) 1};
    /**
     * PosPrinter.cut does not read this field; it writes its own two-byte literal.
     */
    public byte[] cutPaper = new byte[]{(byte) 29, (byte) 86, (byte) 0};
    public byte[] cutPaperAndFeed = new byte[]{(byte) 29, (byte) 86, (byte) 66, (byte) 0};
    public byte[] setPrintWidth = new byte[]{(byte) 29, (byte) 87, (byte) 118, (byte) 2};
    public byte[] setAbsolutePosition = new byte[]{(byte) 27, (byte) 36, (byte) 0, (byte) 0};
    public byte[] justify = new byte[]{(byte) 27, (byte) 97, (byte) 0};
    public byte[] setCharSize = new byte[]{(byte) 29, (byte) 33, (byte) 0};
    public byte[] selectFont = new byte[]{(byte) 27, (byte) 77, (byte) 0};
    public byte[] setBold = new byte[]{(byte) 27, (byte) 69, (byte) 0};
    public byte[] setUnderline = new byte[]{(byte) 27, (byte) 45, (byte) 0};
    public byte[] setUpsideDown = new byte[]{(byte) 27, (byte) 123, (byte) 0};
    public byte[] setReverseColor = new byte[]{(byte) 29, (byte) 66, (byte) 0};
    public byte[] setRotation = new byte[]{(byte) 27, (byte) 86, (byte) 0};
    public byte[] selectPrintMode = new byte[]{(byte) 29, (byte) 47, (byte) 0};
    public byte[] printNvBitmap = new byte[]{(byte) 28, (byte) 112, (byte) 1, (byte) 0};
    public byte[] setHriPosition = new byte[]{(byte) 29, (byte) 72, (byte) 0};
    public byte[] setHriFont = new byte[]{(byte) 29, (byte) 102, (byte) 0};
    /**
     * Java bytes are signed, so a negative literal stores a byte value above 127; here -94 is the
     * byte 0xA2, 162 unsigned, as -80 in setPageArea is 176.
     */
    public byte[] setBarcodeHeight = new byte[]{(byte) 29, (byte) 104, (byte) -94};
    public byte[] setBarcodeWidth = new byte[]{(byte) 29, (byte) 119, (byte) 3};
    public byte[] printBarcode = new byte[]{(byte) 29, (byte) 107, (byte) 65, (byte) 12};
    public byte[] printBarcodeWithData = new byte[]{(byte) 29, (byte) 107, (byte) 97, (byte) 0, (byte) 2, (byte) 0, (byte) 0};
    /**
     * The longest array in the class, ten bytes.
     */
    public byte[] setPageArea = new byte[]{(byte) 27, (byte) 87, (byte) 0, (byte) 0, (byte) 0, (byte) 0, (byte) 72, (byte) 2, (byte) -80, (byte) 4};
    public byte[] setPrintDirection = new byte[]{(byte) 27, (byte) 84, (byte) 0};
    public byte[] setAbsoluteHorizontal = new byte[]{(byte) 29, (byte) 36, (byte) 0, (byte) 0};
    public byte[] setKanjiUnderline = new byte[]{(byte) 29, (byte) 92, (byte) 0, (byte) 0};
    public byte[] setRelativePosition = new byte[]{(byte) 28, (byte) 45, (byte) 0};
    public byte[] enableKanji = new byte[]{(byte) 28, (byte) 38};
    public byte[] setSlip = new byte[]{(byte) 27, (byte) 57, (byte) 1};
    /**
     * The four QR arrays share their first six bytes and differ only in the last two.
     */
    public byte[] setQrCodeModel = new byte[]{(byte) 29, (byte) 40, (byte) 107, (byte) 3, (byte) 0, (byte) 49, (byte) 67, (byte) 3};
    /**
     * L, M and Q end in the same byte and differ only in the seventh.
     */
    public byte[] setQrCodeErrorLevelL = new byte[]{(byte) 29, (byte) 40, (byte) 107, (byte) 3, (byte) 0, (byte) 49, (byte) 69, (byte) 48};
    public byte[] setQrCodeErrorLevelM = new byte[]{(byte) 29, (byte) 40, (byte) 107, (byte) 3, (byte) 0, (byte) 49, (byte) 80, (byte) 48};
    public byte[] setQrCodeErrorLevelQ = new byte[]{(byte) 29, (byte) 40, (byte) 107, (byte) 3, (byte) 0, (byte) 49, (byte) 81, (byte) 48};

    /**
     * Empty; the field initializers give each instance its own fresh arrays, so edits to one
     * instance's arrays do not reach another's.
     */
    public PrinterCommands() {
    }
}
