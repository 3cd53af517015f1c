/*
 * Parses a scale's product transfer payload into SFTransferProductInfo objects. An 8-byte header
 * carries a little-endian total length, and entries are walked from offset 8. Each entry has a
 * little-endian length at offset 6, BCD fields at fixed offsets, and a length-prefixed GB2312 name
 * at offset 88. A static instance is created lazily and cleared by reset. buildRequestBytes builds
 * the request frame with command code 30.
 */
package com.fensaza.scale;

import com.fensaza.scale.frame.ScaleStatusFrame;
import com.fensaza.scale.frame.StopCommand;
import com.fensaza.util3.Logger;
import com.fensaza.aclas.plu.AclasPluConverter;
import com.fensaza.aclas.plu.JsonUtils;
import com.zalmelor.library.data.SFTransferProductInfo;

import java.io.UnsupportedEncodingException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ScaleProductParser {

    public static ScaleProductParser instance;

    /**
     * The instance is created on the first call; after reset, the next call creates a new one.
     */
    public static ScaleProductParser getInstance() {
        ScaleProductParser current = instance;
        if (current == null) {
            current = new ScaleProductParser();
            instance = current;
        }
        return current;
    }

    /**
     * Ends a transfer: the next one starts with a new parser.
     */
    public void reset() {
        instance = null;
    }

    public List<SFTransferProductInfo> parseProductList(final byte[] data) {
        final List<SFTransferProductInfo> result = new ArrayList<>();

        if (data == null || data.length < 8) {
            throw new IllegalArgumentException("Invalid input parameters");
        }

        int preCount = parseBcdValue(data, 0, 1);
        byte frameType = data[3];

        int lengthPos = 4;
        ByteBuffer lengthBuffer = ByteBuffer.wrap(data, lengthPos, 4);
        lengthBuffer.order(ByteOrder.LITTLE_ENDIAN);
        int totalLength = lengthBuffer.getInt();

        Logger.log("scale get header.totalLength : " + totalLength);
        Logger.log("scale get data.length : " + data.length);

        int pos = lengthPos + 4; // start from 8
        // totalLength is measured from the start of the array, header included, and is capped at
        // the array size; for example, totalLength 8 yields no entries.
        int end = Math.min(totalLength, data.length);

        while (pos < end) {

            Logger.log("scale get pos  2: " + pos);
            // Each entry must hold at least 92 bytes, which covers the fixed fields up to the four
            // bytes at offset 88.
            if (pos + 92 > data.length) {
                throw new IllegalArgumentException("Data length overflow");
            }
            ByteBuffer lenBuf = ByteBuffer.wrap(data, pos + 6, 2);
            lenBuf.order(ByteOrder.LITTLE_ENDIAN);
            short entryLength = lenBuf.getShort();

            Logger.log("scale get entryLength  2: " + entryLength);

            // A length of zero is accepted; the loop still advances by at least 8 each time, so it
            // terminates.
            if (entryLength < 0) {
                throw new IllegalArgumentException("Invalid entry length");
            }

            SFTransferProductInfo product = new SFTransferProductInfo();

            int pluNo = parseBcdValue(data, pos + 8, 4);
            product.setPluNo(pluNo);
            product.setUnitPriceA(parseBcdValue(data, pos + 13, 4));
            product.setPriceUnitA(parseBcdValue(data, pos + 12, 1));

            // Leading zeros are lost; for example, 0x01 0x05 gives "105", not "0105".
            String dateStr = bcdToString(data, pos + 28, 2);
            product.setSellByDate(dateStr);

            product.setLabelNoA(parseBcdValue(data, pos + 70, 1));

            String codeStr = bcdToString(data, pos + 39, 4);
            product.setCode(codeStr);

            String flagStr = bcdToString(data, pos + 51, 1);
            // Any flag value other than "0", including values from nibbles above 9, sets the flag.
            product.setPriceChangeFlagA(!"0".equals(flagStr));

            int textStart = pos + 88;

            String product_name = "";

            if (textStart < 0 || textStart + 4 > data.length) {
                throw new IllegalArgumentException("Invalid input parameters");
            }

            ByteBuffer lenBuf2 = ByteBuffer.wrap(data, textStart, 2);
            lenBuf2.order(ByteOrder.LITTLE_ENDIAN);
            // The mask reads the length as unsigned.
            int entryLenText = lenBuf2.getShort() & 0xFFFF;

            if (entryLenText == 0) {
                product_name = "";
            } else {
                // The start moves past the two-byte length and then two more bytes, and the length
                // is reduced by 2 to match. For example, a length of 10 at offset 88 yields the
                // name from bytes 92 to 99.
                textStart += 2;
                if (entryLenText < 2 || textStart + entryLenText > data.length) {
                    throw new IllegalArgumentException("Data length overflow");
                }

                textStart = textStart + 2;
                entryLenText = entryLenText - 2;
                int textEnd = textStart + entryLenText;
                Logger.log("scale textStart : " + textStart + " textEnd: " + textEnd);

                // 提取产品名字符串
                byte[] textBytes = Arrays.copyOfRange(data, textStart, textEnd);
                try {
                    // If GB2312 is unsupported, the platform default charset is used.
                    product_name = new String(textBytes, "GB2312").trim();
                } catch (UnsupportedEncodingException e) {
                    product_name = new String(textBytes).trim();
                }
            }

            product.setNameTextA(product_name);

            result.add(product);

            // The entry length excludes the entry's own 8-byte header.
            pos = pos + entryLength + 8;
        }

        Logger.log("scale entry : " + JsonUtils.nullSerializingGson.toJson(result));

        return result;
    }

    /**
     * Each byte contributes two decimal digits; for example, {0x12, 0x34} gives 1234. Nibbles
     * above 9 are not rejected (0x1A gives 20), and more than four bytes can exceed the int range.
     */
    public static int parseBcdValue(byte[] buffer, int offset, int length) {
        int value = 0;
        for (int i = 0; i < length; ++i) {
            int currentByte = buffer[offset + i] & 255;
            value *= 100;
            value += (currentByte >> 4) * 10 + (currentByte & 15);
        }

        return value;
    }

    /**
     * Computes the same value as parseBcdValue and returns it as a decimal string, so leading zero
     * digits are dropped.
     */
    public static String bcdToString(byte[] buffer, int offset, int length) {
        int value = 0;
        for (int i = 0; i < length; ++i) {
            int currentByte = buffer[offset + i] & 255;
            value *= 100;
            value += (currentByte >> 4) * 10 + (currentByte & 15);
        }

        return String.valueOf(value);
    }

    public byte[] buildRequestBytes() {
        StopCommand baseCmd = new StopCommand();

        baseCmd.commandCode = 30;

        ScaleStatusFrame cmd = new ScaleStatusFrame();

        // The frame is built from the stop command carrying code 30 and an empty status frame.
        byte[] data = AclasPluConverter.buildFrame(baseCmd, cmd);

        return data;
    }
}
