/*
 * Splits a raw PLU record of at least 64 bytes into fixed byte slices and decodes the name and
 * price from them on demand. The constructor copies each slice by offset and logs the decoded
 * values. getName and getPrice read only the copied slices, so they return the same result on
 * every call.
 */
package com.fensaza.plu;

import com.fensaza.aclas.plu.AclasPluConverter;
import com.fensaza.aclas.plu.DataTransLog;
import com.fensaza.aclas.plu.JsonUtils;
import com.fensaza.util3.Logger;

import java.text.SimpleDateFormat;

/**
 * raw plu record
 */
public class PluRecord {
    /**
     * bytes 0-35, the name is in the first 30
     */
    public byte[] data = new byte[36];
    /**
     * bytes 36-38
     */
    public byte[] packagePriceBytes = new byte[3];
    /**
     * byte 39
     */
    public byte packageFlag;
    /**
     * byte 41
     */
    public byte priceUnitFlag;
    /**
     * byte 42
     */
    public byte weightFlag;
    /**
     * bytes 43-46, price
     */
    public byte[] priceBytes = new byte[4];
    /**
     * byte 47
     */
    public byte priceFlag;
    /**
     * bytes 48-49
     */
    public byte[] flagBytes = new byte[2];
    /**
     * bytes 52-54
     */
    public byte[] lfCodeBytes = new byte[3];
    /**
     * bytes 56-58
     */
    public byte[] shelfLifeBytes = new byte[3];
    /**
     * bytes 59-63
     */
    public byte[] vipPriceBytes = new byte[5];

    public PluRecord(byte[] data) {
        // A source shorter than 64 bytes makes one of these copies throw IndexOutOfBoundsException
        // before the object exists.
        System.arraycopy(data, 0, this.data, 0, 36);
        System.arraycopy(data, 36, packagePriceBytes, 0, 3);
        packageFlag = data[39];
        byte gaugeFlag = data[40];
        priceUnitFlag = data[41];
        weightFlag = data[42];
        System.arraycopy(data, 43, priceBytes, 0, 4);
        priceFlag = data[47];
        System.arraycopy(data, 48, flagBytes, 0, 2);
        byte groupFlag = data[50];
        byte linkFlag = data[51];
        System.arraycopy(data, 52, lfCodeBytes, 0, 3);
        byte ncodeFlag = data[55];
        System.arraycopy(data, 56, shelfLifeBytes, 0, 3);
        System.arraycopy(data, 59, vipPriceBytes, 0, 5);
        SimpleDateFormat format = DataTransLog.DATE_FORMAT;

        try {
            // Decoding here only feeds the log; any failure, such as a bad price digit, is printed
            // and does not stop construction.
            Logger.debug("rls pluinfo info RlsPluInfo" + ", data:" + JsonUtils.toJson(data) + ", pricedata:" + JsonUtils.toJson(priceBytes) + ", price:" + this.getPrice() + ", name:" + this.getName());
        } catch (Exception ignore) {
            ignore.printStackTrace();
        }
    }

    public String getName() {
        try {
            byte[] target = new byte[30];
            System.arraycopy(data, 0, target, 0, 30);
            // The name is GB18030 text in the first 30 bytes; trim removes leading and trailing
            // characters up to U+0020, NUL padding included.
            return new String(target, "gb18030").trim();
        } catch (Throwable e) {
            // Any decoding failure, checked or not, reaches the caller unwrapped.
            throw sneakyThrow(e);
        }
    }

    public int getPrice() {
        // The hex text of the four price bytes is parsed as base-10, so each nibble must be a
        // digit: 00 00 12 50 gives 1250, while a nibble A-F makes parseInt throw
        // NumberFormatException.
        return Integer.parseInt(AclasPluConverter.bytesToHex(priceBytes));
    }

    // rethrows any throwable, checked ones included, without wrapping it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

}
