/*
 * Converts raw PLU records in several scale record layouts into one common PluInfo, and answers
 * incoming transfer packets by writing a reply to a stream. writePacket reads the leading bytes of
 * each packet and writes an empty, zero-padded or echoing reply. For one packet type it also
 * decodes a 128-byte record through convertAclasLSPluInfo and reports the result through the
 * static transferCallback. The converters share the helpers below: most numeric fields are turned
 * into hex digits that are then parsed as decimal, and two-byte little-endian fields go through
 * readUnsignedShort.
 */
package com.fensaza.aclas.plu;

import com.fensaza.protocol.DjService;
import com.fensaza.plu.Aclas2PluInfo;
import com.fensaza.plu.AclasLSPluInfo;
import com.fensaza.plu.AclPluInfo;
import com.fensaza.plu.NewRlsPluInfo;
import com.fensaza.plu.PluInfo;
import com.fensaza.plu.PluRecord;
import com.fensaza.util3.Logger;
import com.fensaza.scale.frame.ScaleStatusFrame;
import com.fensaza.scale.frame.StopCommand;
import com.tbruyelle.aclas.AclasEventType;
import com.tbruyelle.aclas.AclasUnitType;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class AclasPluConverter {
    /**
     * Shared by every caller of writePacket. It is checked for null before each use, so while it
     * is null, decoded records are simply not reported.
     */
    public static DjService.Callback transferCallback;

    /**
     * Null or empty input is returned as is. Otherwise, runs of toStrip are removed from both ends
     * and then whitespace is trimmed. For example, "\0\0ab \0" becomes "ab " after stripping and
     * "ab" after the trim.
     */
    public static String stripChar(String input, char toStrip) {
        boolean hasText = false;
        if (input != null && !input.isEmpty()) {
            hasText = true;
        }
        if (!hasText) {
            return input;
        }
        StringBuilder builder = new StringBuilder(input);
        while (builder.length() > 0 && builder.charAt(0) == toStrip) {
            builder.deleteCharAt(0);
        }
        while (builder.length() > 0 && builder.charAt(builder.length() - 1) == toStrip) {
            builder.deleteCharAt(builder.length() - 1);
        }
        return builder.toString().trim();
    }

    /**
     * Writes two lowercase hex digits per byte, in array order. The 0xff mask stops negative bytes
     * from sign-extending, so {0x0A, (byte) 0xF3} gives "0af3". An empty array gives an empty
     * string.
     */
    public static String bytesToHex(byte[] bytes) {
        StringBuffer buffer = new StringBuffer();
        int length = bytes.length;
        for (int i = 0; i < length; i++) {
            String hex = Integer.toHexString(bytes[i] & 0xff);
            if (hex.length() < 2) {
                buffer.append(0);
            }
            buffer.append(hex);
        }
        return buffer.toString();
    }

    /**
     * Formats each byte as two lowercase hex digits, in the same way as bytesToHex.
     */
    public static String toHexString(byte[] bytes) {
        StringBuffer buffer = new StringBuffer();
        int length = bytes.length;
        for (int i = 0; i < length; i++) {
            String hex = Integer.toHexString(bytes[i] & 0xff);
            if (hex.length() < 2) {
                buffer.append(0);
            }
            buffer.append(hex);
        }
        return buffer.toString().replaceFirst("", "");
    }

    /**
     * Splits the short into its low byte and then its high byte, so readUnsignedShort rebuilds the
     * same 16 bits as an unsigned value. For example, (short) -2, which is 0xFFFE, becomes 65534.
     */
    public static int decodeShort(short logShort) {
        int i = 0;
        byte[] bytes = new byte[]{(byte) logShort, (byte) (logShort >> 8)};
        try {
            return readUnsignedShort(bytes);
        } catch (Exception e) {
            e.printStackTrace();
            return i;
        }
    }

    /**
     * Chooses the reply from the leading bytes. The first test already reads five bytes, so a
     * shorter array throws, and any failure is rethrown unchecked through sneakyThrow. A packet
     * that matches no branch gets no reply at all.
     */
    public static void writePacket(byte[] bytes, ByteArrayOutputStream packet, String fileName) {
        try {
            int i = 0;
            byte[] result;
            // This five-byte signature is the same one isKnownHeader checks. Writing a zero-length
            // array leaves the stream unchanged.
            if (bytes[0] == 65 && bytes[1] == 67 && bytes[2] == 76 && bytes[3] == 65 && bytes[4] == 83) {
                result = new byte[0];
                packet.write(result);
                return;
            }
            // This is the ten-byte signature that isKnownHeader also checks, and it gets the same
            // empty reply.
            if (bytes[0] == 3 && bytes[1] == 5 && bytes[2] == 1 && bytes[3] == 4 && bytes[4] == 12 && bytes[5] == 4 && bytes[6] == 3 && bytes[7] == 4 && bytes[8] == 1 && bytes[9] == 4) {
                result = new byte[0];
                packet.write(result);
                return;
            }
            // Echoes the first three bytes in a 256-byte reply; the other 253 bytes stay zero.
            if (bytes[0] == -86 && bytes[5] == 113 && bytes[6] == 3) {
                result = new byte[256];
                result[0] = bytes[0];
                result[1] = bytes[1];
                result[2] = bytes[2];
                packet.write(result);
                return;
            }
            // Builds a 260-byte reply: the four echoed header bytes followed by 256 zero bytes.
            if (bytes[0] == -83) {
                ArrayList<Byte> arrayList = new ArrayList<>();
                arrayList.add(Byte.valueOf(bytes[0]));
                arrayList.add(Byte.valueOf(bytes[1]));
                arrayList.add(Byte.valueOf(bytes[2]));
                arrayList.add(Byte.valueOf(bytes[3]));
                for (int j = 0; j < 256; j++) {
                    arrayList.add(Byte.valueOf((byte) 0));
                }
                arrayList.size();
                result = new byte[arrayList.size()];
                for (Byte value : arrayList) {
                    result[i] = value.byteValue();
                    i++;
                }
                packet.write(result);
                return;
            }
            if (bytes[0] == -51) {
                result = new byte[0];
                packet.write(result);
                return;
            }
            // Echoes three bytes in a 131-byte reply; the other 128 bytes are zero.
            if (bytes[0] == -81) {
                result = new byte[131];
                result[0] = bytes[0];
                result[1] = bytes[1];
                result[2] = bytes[2];
                packet.write(result);
                return;
            }
            // Takes the first 128 bytes as one record. A shorter packet makes arraycopy throw,
            // which goes to the outer catch. Conversion or callback failures are printed and
            // swallowed, so the five-byte acknowledgement below is still written.
            if (bytes[0] == -49) {
                result = new byte[128];
                System.arraycopy(bytes, 0, result, 0, 128);
                try {
                    PluInfo aclasPluInfo = convertAclasLSPluInfo(new AclasLSPluInfo(result));
                    SimpleDateFormat format = DataTransLog.timestampFormat;
                    Logger.debug("aclas ls prodocol convert2PluInfo dj product aclasPluInfo:" + aclasPluInfo);
                    // The record is reported before the transfer-finished notice, and that notice
                    // passes false together with fileName.
                    if (transferCallback != null) {
                        transferCallback.onPluReceived(aclasPluInfo, AclasEventType.EVENT_PLU);
                    }
                    if (transferCallback != null) {
                        transferCallback.onTransferFinished(false, fileName);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // The acknowledgement is the lead byte followed by bytes 1 to 4 of the record.
                packet.write(new byte[]{-49, result[1], result[2], result[3], result[4]});
            }
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    /**
     * lfCode and deptNo fall back to 0 when their digits do not parse. price has no such guard, so
     * a price byte holding a hex letter throws NumberFormatException out of this method.
     */
    public static PluInfo convertPluRecord(PluRecord plu) {
        PluInfo info = new PluInfo();
        try {
            // Hex digits are read as decimal: {0x00, 0x12, 0x34} gives "001234", which parses to
            // 1234. A byte such as 0x1A gives "1a", the parse fails and lfCode becomes 0.
            info.lfCode = Integer.parseInt(bytesToHex(plu.vipPriceBytes));
        } catch (Exception e) {
            e.printStackTrace();
            info.lfCode = 0;
        }
        info.name1 = plu.getName();
        info.pluNum = toHexString(plu.lfCodeBytes);
        info.vipPrice = plu.packageFlag & 0xff;
        try {
            // One byte is read as up to two decimal digits, so 0x25 gives 25. Integer.toHexString
            // does not pad, so 0x05 gives "5", which is 5, while 0x0B gives "b", fails and falls
            // back to 0.
            info.deptNo = Integer.parseInt(Integer.toHexString(plu.priceFlag & 0xff));
        } catch (Exception e2) {
            e2.printStackTrace();
            info.deptNo = 0;
        }
        info.price = Integer.parseInt(bytesToHex(plu.priceBytes));
        // Little-endian: {0x10, 0x01} is 0x0110, which is 272.
        info.shelfLifeDate = readUnsignedShort(plu.shelfLifeBytes);
        info.isChangePrice = true;
        info.isDiscount = true;
        // Only the low four bits choose the unit. The values 8, 13, 14 and 15 match no case and
        // leave weiUnit unset here.
        switch (plu.priceUnitFlag & 15) {
            case (byte) 0:
                info.weiUnit = AclasUnitType.E_UNIT_50G;
                break;
            case (byte) 1:
                info.weiUnit = AclasUnitType.E_UNIT_G;
                break;
            case (byte) 2:
                info.weiUnit = AclasUnitType.E_UNIT_10G;
                break;
            case (byte) 3:
                info.weiUnit = AclasUnitType.E_UNIT_100G;
                break;
            case (byte) 4:
                info.weiUnit = AclasUnitType.E_UNIT_KG;
                break;
            case (byte) 5:
                info.weiUnit = AclasUnitType.E_UNIT_OZ;
                break;
            case (byte) 6:
                info.weiUnit = AclasUnitType.E_UNIT_LB;
                break;
            case (byte) 7:
                info.weiUnit = AclasUnitType.E_UNIT_500G;
                break;
            case (byte) 9:
            case (byte) 10:
            case (byte) 11:
            case (byte) 12:
                info.weiUnit = AclasUnitType.E_UNIT_PCS;
                break;
        }
        return info;
    }

    /**
     * Works like convertPluRecord, but also fills name2 and takes the shelf life from flagBytes.
     * Any failure here, including an unparsable price, is rethrown unchecked.
     */
    public static PluInfo convertNewRlsPluInfo(NewRlsPluInfo plu) {
        try {
            // Stays 0 unless flagBytes holds exactly two bytes, and in that case shelfLifeDate
            // ends up 0.
            short shelfLife = 0;
            PluInfo info = new PluInfo();
            try {
                info.lfCode = Integer.parseInt(bytesToHex(plu.pluNumBytes));
            } catch (Exception e) {
                e.printStackTrace();
                info.lfCode = 0;
            }
            info.name1 = plu.getName();
            info.name2 = new String(plu.data, "").trim();
            info.pluNum = toHexString(plu.lfCodeBytes);
            info.vipPrice = plu.flagA & 0xff;
            try {
                info.deptNo = Integer.parseInt(Integer.toHexString(plu.department & 0xff));
            } catch (Exception e2) {
                e2.printStackTrace();
                info.deptNo = 0;
            }
            info.isChangePrice = true;
            info.isDiscount = true;
            info.price = Integer.parseInt(bytesToHex(plu.priceBytes));
            Integer.parseInt(bytesToHex(plu.reserveBytes));
            switch (plu.flagB & 15) {
                case (byte) 0:
                    info.weiUnit = AclasUnitType.E_UNIT_50G;
                    break;
                case (byte) 1:
                    info.weiUnit = AclasUnitType.E_UNIT_G;
                    break;
                case (byte) 2:
                    info.weiUnit = AclasUnitType.E_UNIT_10G;
                    break;
                case (byte) 3:
                    info.weiUnit = AclasUnitType.E_UNIT_100G;
                    break;
                case (byte) 4:
                    info.weiUnit = AclasUnitType.E_UNIT_KG;
                    break;
                case (byte) 5:
                    info.weiUnit = AclasUnitType.E_UNIT_OZ;
                    break;
                case (byte) 6:
                    info.weiUnit = AclasUnitType.E_UNIT_LB;
                    break;
                case (byte) 7:
                    info.weiUnit = AclasUnitType.E_UNIT_500G;
                    break;
                case (byte) 9:
                case (byte) 10:
                case (byte) 11:
                case (byte) 12:
                    info.weiUnit = AclasUnitType.E_UNIT_PCS;
                    break;
            }
            byte[] flagBytes = plu.flagBytes;
            if (flagBytes != null && flagBytes.length == 2) {
                // Signed little-endian: {0x2C, 0x01} gives 300, while {0x00, 0x80} gives -32768.
                shelfLife = (short) ((flagBytes[0] & 0xff) | ((flagBytes[1] & 0xff) << 8));
            }
            // A negative value, which means the top bit of flagBytes[1] is set, leaves
            // shelfLifeDate unassigned and only logs a warning.
            if (shelfLife >= 0) {
                info.shelfLifeDate = shelfLife;
            } else {
                Logger.warn("暂不支持按小时设置保质期");
            }
            return info;
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    /**
     * Besides the fields the other converters fill, this one sets groupNo, the two label numbers,
     * packagePrice, unitTxt, and the change-price and discount flags from the record's flag bytes.
     * lfCode is the only guarded parse, so price, groupNo, packagePrice and labelNoB throw on
     * digits that are not decimal.
     */
    public static PluInfo convertAclas2PluInfo(Aclas2PluInfo plu) {
        PluInfo info = new PluInfo();
        try {
            info.lfCode = Integer.parseInt(bytesToHex(plu.serialBytes));
        } catch (Exception e) {
            e.printStackTrace();
            info.lfCode = 0;
        }
        // Appends the high nibble and then the low nibble, each as a decimal number. So 0x37 gives
        // "37", while 0xAB gives "10" followed by "11", which is "1011".
        byte[] deptBcd = new byte[]{plu.flagC};
        StringBuffer buffer = new StringBuffer(2);
        for (int i = 0; i < 1; i++) {
            buffer.append((byte) ((deptBcd[i] & 240) >>> 4));
            buffer.append((byte) (deptBcd[i] & 15));
        }
        String deptDigits = buffer.toString();
        if (deptDigits.substring(0, 1).equalsIgnoreCase("")) {
            deptDigits = deptDigits.substring(1);
        }
        info.deptNo = Logger.parseInt(deptDigits, 0);
        // Combines flagD as the low byte and flagE as the high byte, then reads the hex digits as
        // decimal. For example, flagD 0x34 and flagE 0x12 give 0x1234, then "1234", then 1234.
        info.groupNo = Integer.parseInt(Integer.toHexString((plu.flagD & 0xff) + (plu.flagE & 0xff) * 256));
        info.pluNum = toHexString(plu.codeBytes);
        info.vipPrice = plu.flagF;
        info.labelNoA = plu.flagG;
        info.name1 = plu.getName();
        String name2 = "";
        try {
            name2 = new String(plu.itemBytes, "").replace("", "").trim();
        } catch (Exception e2) {
            e2.printStackTrace();
        }
        info.name2 = name2;
        try {
            new String(plu.detailBytes, "").replace("", "").trim();
        } catch (Exception e22) {
            e22.printStackTrace();
        }
        info.price = Integer.parseInt(bytesToHex(plu.priceBytes));
        // Any flagH value without a case, including 4 and 8, keeps this kilogram default. The
        // switch uses the whole byte, not the low four bits.
        AclasUnitType aclasUnitType = AclasUnitType.E_UNIT_KG;
        switch (plu.flagH) {
            case (byte) 0:
                aclasUnitType = AclasUnitType.E_UNIT_50G;
                break;
            case (byte) 1:
                aclasUnitType = AclasUnitType.E_UNIT_G;
                break;
            case (byte) 2:
                aclasUnitType = AclasUnitType.E_UNIT_10G;
                break;
            case (byte) 3:
                aclasUnitType = AclasUnitType.E_UNIT_100G;
                break;
            case (byte) 5:
                aclasUnitType = AclasUnitType.E_UNIT_OZ;
                break;
            case (byte) 6:
                aclasUnitType = AclasUnitType.E_UNIT_LB;
                break;
            case (byte) 7:
                aclasUnitType = AclasUnitType.E_UNIT_500G;
                break;
            case (byte) 9:
            case (byte) 10:
            case (byte) 11:
            case (byte) 12:
            case (byte) 13:
                aclasUnitType = AclasUnitType.E_UNIT_PCS;
                break;
        }
        info.weiUnit = aclasUnitType;
        // The round trip through the short cast and decodeShort gives back the unsigned
        // little-endian value: {0x2C, 0x01} gives 300.
        info.shelfLifeDate = decodeShort((short) readUnsignedShort(plu.countBytes));
        // A clear bit 0 of flagI allows price changes. Any nonzero flagJ enables discount.
        info.isChangePrice = (plu.flagI & 1) == 0;
        info.isDiscount = plu.flagJ != 0;
        info.packagePrice = Integer.parseInt(bytesToHex(plu.tailBytes));
        Integer.parseInt(bytesToHex(plu.bytesA));
        bytesToHex(plu.dateBytes);
        Integer.parseInt(bytesToHex(plu.bodyBytes));
        String unitText = "";
        try {
            unitText = new String(plu.bytesD, "").trim().replace("", "");
        } catch (Exception e3) {
            e3.printStackTrace();
        }
        info.unitTxt = unitText;
        info.labelNoB = Integer.parseInt(bytesToHex(plu.extraBytes));
        return info;
    }

    /**
     * The fields arrive already decoded. A code that is not numeric makes Integer.parseInt throw,
     * and unitTxt takes the enum constant name, for example "E_UNIT_KG".
     */
    public static PluInfo convertAclasLSPluInfo(AclasLSPluInfo plu) {
        PluInfo info = new PluInfo();
        info.lfCode = Integer.parseInt(plu.code);
        info.deptNo = plu.department;
        info.pluNum = plu.code;
        info.vipPrice = plu.flag;
        info.name1 = plu.name;
        info.price = plu.price;
        // Unmatched type values, including 4, keep this kilogram default.
        AclasUnitType aclasUnitType = AclasUnitType.E_UNIT_KG;
        switch (plu.type) {
            case (byte) 0:
                aclasUnitType = AclasUnitType.E_UNIT_50G;
                break;
            case (byte) 1:
                aclasUnitType = AclasUnitType.E_UNIT_G;
                break;
            case (byte) 2:
                aclasUnitType = AclasUnitType.E_UNIT_10G;
                break;
            case (byte) 3:
                aclasUnitType = AclasUnitType.E_UNIT_100G;
                break;
            case (byte) 5:
                aclasUnitType = AclasUnitType.E_UNIT_OZ;
                break;
            case (byte) 6:
                aclasUnitType = AclasUnitType.E_UNIT_LB;
                break;
            case (byte) 7:
                aclasUnitType = AclasUnitType.E_UNIT_500G;
                break;
            case (byte) 8:
                aclasUnitType = AclasUnitType.E_UNIT_KG;
                break;
            case (byte) 9:
            case (byte) 10:
            case (byte) 11:
            case (byte) 12:
            case (byte) 13:
                aclasUnitType = AclasUnitType.E_UNIT_PCS;
                break;
        }
        info.weiUnit = aclasUnitType;
        info.shelfLifeDate = plu.status;
        info.unitTxt = aclasUnitType.name();
        return info;
    }

    /**
     * Unlike convertPluRecord, the deptNo parse has no fallback, so a flagD such as 0x0B throws.
     * The switch uses the whole flagB byte, so any value without a case, including 8, leaves
     * weiUnit unset.
     */
    public static PluInfo convertAclPluInfo(AclPluInfo plu) {
        PluInfo info = new PluInfo();
        try {
            info.lfCode = Integer.parseInt(bytesToHex(plu.extraBytes));
        } catch (Exception e) {
            e.printStackTrace();
            info.lfCode = 0;
        }
        info.name1 = plu.getName();
        info.pluNum = toHexString(plu.dateBytes);
        info.vipPrice = plu.flagA & 0xff;
        info.deptNo = Integer.parseInt(Integer.toHexString(plu.flagD & 0xff));
        info.price = Integer.parseInt(bytesToHex(plu.priceBytes));
        info.shelfLifeDate = readUnsignedShort(plu.tailBytes);
        info.isChangePrice = true;
        info.isDiscount = true;
        switch (plu.flagB) {
            case (byte) 0:
                info.weiUnit = AclasUnitType.E_UNIT_50G;
                break;
            case (byte) 1:
                info.weiUnit = AclasUnitType.E_UNIT_G;
                break;
            case (byte) 2:
                info.weiUnit = AclasUnitType.E_UNIT_10G;
                break;
            case (byte) 3:
                info.weiUnit = AclasUnitType.E_UNIT_100G;
                break;
            case (byte) 4:
                info.weiUnit = AclasUnitType.E_UNIT_KG;
                break;
            case (byte) 5:
                info.weiUnit = AclasUnitType.E_UNIT_OZ;
                break;
            case (byte) 6:
                info.weiUnit = AclasUnitType.E_UNIT_LB;
                break;
            case (byte) 7:
                info.weiUnit = AclasUnitType.E_UNIT_500G;
                break;
            case (byte) 9:
            case (byte) 10:
            case (byte) 11:
            case (byte) 12:
                info.weiUnit = AclasUnitType.E_UNIT_PCS;
                break;
        }
        return info;
    }

    /**
     * Builds a 20-byte frame in ByteBuffer's default big-endian order. It holds an 8-byte header
     * (command code, parameters, then five zero bytes) and a 12-byte status block (status code,
     * data, then zero shorts). If the fields do not fit their block, put throws
     * BufferOverflowException, and space they leave unused stays zero.
     */
    public static byte[] buildFrame(StopCommand header, ScaleStatusFrame data) {
        byte[] headerBytes = ByteBuffer.allocate(8).put(header.commandCode).put(header.commandParams).put((byte) 0).putInt(0).array();
        byte[] statusBytes = ByteBuffer.allocate(12).put(data.status.getCode()).put(data.data).putShort((short) 0).putShort((short) 0).putShort((short) 0).putShort((short) 0).array();
        return ByteBuffer.allocate(headerBytes.length + statusBytes.length).put(headerBytes).put(statusBytes).array();
    }

    /**
     * Gives the same frame as buildFrame.
     */
    public static byte[] buildCommandFrame(StopCommand header, ScaleStatusFrame data) {
        return buildFrame(header, data);
    }

    /**
     * Returns the same result as convertPluRecord.
     */
    public static PluInfo toPluInfo(PluRecord plu) {
        return convertPluRecord(plu);
    }

    /**
     * Returns exactly what toHexString returns.
     */
    public static String toHexStringTrimmed(byte[] bytes) {
        return toHexString(bytes);
    }

    /**
     * buffer[0] is the low byte and buffer[1] the high byte, so the result is 0 to 65535, for
     * example {0xFF, 0xFF} gives 65535. At least two bytes are needed.
     */
    public static int readUnsignedShort(byte[] buffer) {
        return (((buffer[1] & 0xff) << 8) | (buffer[0] & 0xff)) & 65535;
    }

    /**
     * A header of 5 to 9 bytes is compared with the short signature, and one of 10 or more bytes
     * with the long one. A copy left all zero cannot match, so a long header that starts with the
     * short signature is not recognised by that test. An empty array throws on header[0].
     */
    public static boolean isKnownHeader(byte[] header) {
        byte[] headerStart = new byte[5];
        byte[] knownStart = new byte[]{65, 67, 76, 65, 83};
        byte[] header2 = new byte[10];
        byte[] knownHeader = new byte[]{3, 5, 1, 4, 12, 4, 3, 4, 1, 4};
        if (header.length >= 5 && header.length < 10) {
            System.arraycopy(header, 0, headerStart, 0, headerStart.length);
        }
        if (header.length >= 10) {
            System.arraycopy(header, 0, header2, 0, header2.length);
        }
        // -49 is the same lead byte that writePacket decodes as a record.
        if (Arrays.equals(headerStart, knownStart) || Arrays.equals(header2, knownHeader) || header[0] == -49) {
            return true;
        }
        return false;
    }

    /**
     * Consumes exactly size bytes and advances the buffer's position; BufferUnderflowException is
     * thrown if fewer remain. The bytes are decoded as GBK, then NULs and whitespace are stripped.
     */
    public static String readString(ByteBuffer buffer, int size) {
        try {
            byte[] bytes = new byte[size];
            buffer.get(bytes);
            return stripChar(new String(bytes, "GBK").replace("", ""), '\0');
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    /**
     * Reads size 16-bit units, which is size * 2 bytes, in the source buffer's byte order and
     * rewrites them big-endian. The "Unicode" (UTF-16) decoder honours a byte-order mark and
     * otherwise reads big-endian. For example, a little-endian source holding 41 00 becomes 00 41,
     * which decodes to 'A'.
     */
    public static String readUnicodeString(ByteBuffer buffer, int size) {
        try {
            ByteBuffer int8Buffer = ByteBuffer.allocate(size * 2).order(ByteOrder.BIG_ENDIAN);
            for (int i = 0; i < size; i++) {
                int8Buffer.putShort(buffer.getShort());
            }
            return stripChar(new String(int8Buffer.array(), "Unicode").replace("", ""), '\0');
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    /**
     * Created on first use by getExecutor and shared by every caller.
     */
    public static ExecutorService executor;

    /**
     * Creates a cached thread pool on the first call and returns that same pool afterwards; a pool
     * assigned to executor directly is returned as is.
     */
    public static ExecutorService getExecutor() {
        if (executor == null) {
            executor = Executors.newCachedThreadPool();
        }
        return executor;
    }

    /**
     * Null entries are skipped, and a failing close is printed without stopping the loop, so later
     * closeables are still closed.
     */
    public static void closeQuietly(Closeable... closeables) {
        if (closeables.length == 0) {
            return;
        }

        for (Closeable closeable : closeables) {
            try {
                if (closeable != null) {
                    closeable.close();
                }
            } catch (Throwable tr) {
                tr.printStackTrace();
            }
        }
    }

    /**
     * Adds the first length bytes with wraparound modulo 256: {0x80, 0x90} gives 0x110, kept as
     * 0x10. A length of zero or less gives 0, and a length longer than the array throws.
     */
    public static byte sumBytes(byte[] bytes, int length) {
        byte sum = 0;
        int i = 0;
        int len = length;
        while (len > 0) {
            sum = (byte) (sum + bytes[i]);
            i++;
            len--;
        }
        return sum;
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast is erased, so the original throwable propagates unchanged. The RuntimeException
        // return type only lets callers write "throw sneakyThrow(t)" so that the compiler sees
        // that path end.
        throw (T) thrown;
    }
}
