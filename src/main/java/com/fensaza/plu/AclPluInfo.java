/*
 * Splits a fixed-layout PLU record of at least 64 bytes into byte and byte-array fields by offset,
 * then logs the raw record with its decoded price and name.
 */
package com.fensaza.plu;

import com.fensaza.util3.Logger;
import com.fensaza.aclas.plu.AclasPluConverter;
import com.fensaza.aclas.plu.DataTransLog;
import com.fensaza.aclas.plu.JsonUtils;

import java.text.SimpleDateFormat;

import lombok.SneakyThrows;

/**
 * PLU商品信息解析封装实体（Acl）
 */
public class AclPluInfo {

    public byte[] nameBytes = new byte[36];  //0-35
    public byte[] headerBytes = new byte[3];  //36-38
    public byte flagA;  //39
    public byte flagB; //41
    public byte flagC; //42
    public byte[] priceBytes = new byte[4];  //43-46
    public byte flagD; //47
    public byte[] codeBytes = new byte[2]; //48-49
    public byte[] dateBytes = new byte[3];  //52-54
    public byte[] tailBytes = new byte[3];  //56-58
    public byte[] extraBytes = new byte[5];  //59-63


    /**
     * The highest index read is 63, so a shorter array throws ArrayIndexOutOfBoundsException out
     * of the constructor before anything is logged.
     */
    public AclPluInfo(byte[] data) {
        System.arraycopy(data, 0, nameBytes, 0, 36);
        System.arraycopy(data, 36, headerBytes, 0, 3);

        flagA = data[39];
        byte reservedByte = data[40];

        flagB = data[41];
        flagC = data[42];
        System.arraycopy(data, 43, priceBytes, 0, 4);
        flagD = data[47];
        System.arraycopy(data, 48, codeBytes, 0, 2);

        byte fillByte2 = data[50];  //可忽略值。
        byte fillByte3 = data[51]; //可忽略值。
        System.arraycopy(data, 52, dateBytes, 0, 3);
        byte reservedByte3 = data[55];
        System.arraycopy(data, 56, tailBytes, 0, 3);
        System.arraycopy(data, 59, extraBytes, 0, 5);

        SimpleDateFormat dataTransLogFormat = DataTransLog.DATA_TRANS_LOG_FORMAT;
        // An exception from getPrice or getName is caught here, so construction still completes
        // and only the log entry is lost.
        try {
                Logger.info("acl pluinfo info AclPluInfo, data:" + JsonUtils.toJson(data)
                        + ", pricedata:" + JsonUtils.toJson(priceBytes)
                        + ", price:" + getPrice()
                        + ", name:" + getName());
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @SneakyThrows
    public String getName() {
        // Only the first 30 of the 36 name bytes are decoded, and trim drops spaces and NULs at
        // both ends.
        byte[] inBytes = new byte[30];
        System.arraycopy(nameBytes, 0, inBytes, 0, 30);
        return new String(inBytes, "gb18030").trim();
    }

    public int getPrice() {
        // Parses the bytesToHex text of the four price bytes as base 10, so any letter in it
        // throws NumberFormatException; if the text is 00001250, the price is 1250.
        return Integer.parseInt(AclasPluConverter.bytesToHex(priceBytes));
    }
}
