/*
 * Decodes an Aclas LS PLU record into typed fields. The code and prefix come out as hex text, the
 * name as GB2312, and price and weight as decimal numbers parsed from hex text. Department, type,
 * flag, level and status come from single bytes, and the expiry time is counted in minutes from
 * 2000-01-01. The whole decode runs in one try block, so the first exception stops it, leaves the
 * remaining fields at null or 0 and only prints a stack trace. The expiry calculation goes through
 * the static BASE_CALENDAR, which every instance shares.
 */
package com.fensaza.plu;

import com.fensaza.util3.Logger;
import com.fensaza.aclas.plu.AclasPluConverter;
import com.fensaza.aclas.plu.DataTransLog;
import com.fensaza.aclas.plu.JsonUtils;

import java.nio.ByteBuffer;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * PLU商品信息解析封装实体（Aclas LS）
 */
public class AclasLSPluInfo {
    /**
     * Static and mutable: each constructor call resets it and then adds minutes to it, so the
     * reset must come first for every record to count from the same base.
     */
    public static final Calendar BASE_CALENDAR = Calendar.getInstance(Locale.CHINA);
    /**
     * 条码代码
     */
    public String code;
    /**
     * 商品名称
     */
    public String name;
    /**
     * 商品价格
     */
    public int price;
    /**
     * 部门
     */
    public int department;
    /**
     * 商品类型
     */
    public int type;
    /**
     * 商品属性标记
     */
    public int flag;
    /**
     * 条形码前缀值
     */
    public String lfCode;
    /**
     * 重量
     */
    public double weight;
    /**
     * 分级单价
     */
    public int level;
    /**
     * 状态
     */
    public int status;
    /**
     * 过期时间
     */
    public String expireDate;

    /**
     * The highest index read is 87, so a record shorter than 88 bytes throws
     * ArrayIndexOutOfBoundsException at the first out-of-range copy, which the outer catch
     * swallows.
     */
    public AclasLSPluInfo(byte[] data) {
        try {
            byte[] codeBytes = new byte[4];
            System.arraycopy(data, 1, codeBytes, 0, 4);
            code = AclasPluConverter.bytesToHex(codeBytes);

            byte[] nameBytes = new byte[41];
            System.arraycopy(data, 5, nameBytes, 0, 41);
            // Trim drops spaces and NULs at both ends. The brace substitution happens only near
            // the end, so a failure in between leaves braces in the name.
            name = new String(nameBytes, "GB2312").trim();

            byte[] priceBytes = new byte[4];
            System.arraycopy(data, 46, priceBytes, 0, 4);
            // A NumberFormatException here ends the decode with code and name already set and
            // price still 0.
            price = Integer.parseInt(AclasPluConverter.bytesToHex(priceBytes));

            byte[] departmentBytes = new byte[1];
            System.arraycopy(data, 50, departmentBytes, 0, 1);
            // A byte of 0x23 gives 3. For bytes 0x80 and up, only the low nibble is kept too; for
            // example, 0x93 gives 3.
            department = departmentBytes[0] & 0x0F;

            byte[] typeBytes = new byte[1];
            System.arraycopy(data, 51, typeBytes, 0, 1);
            // Masking keeps the range 0–255, while flag below keeps the signed byte, so a byte of
            // 0x80 gives type 128 but flag -128.
            type = (typeBytes[0] & 0xFF);

            byte[] flagBytes = new byte[1];
            System.arraycopy(data, 52, flagBytes, 0, 1);
            flag = flagBytes[0];

            byte[] lfCodeBytes = new byte[1];
            System.arraycopy(data, 53, lfCodeBytes, 0, 1);
            lfCode = AclasPluConverter.bytesToHex(lfCodeBytes);

            byte[] weightBytes = new byte[3];
            System.arraycopy(data, 56, weightBytes, 0, 3);
            // If the text is 001500, the weight is 1500 / 1000.0 = 1.5.
            weight = Integer.parseInt(AclasPluConverter.bytesToHex(weightBytes)) / 1000.0;

            byte[] levelBytes = new byte[1];
            System.arraycopy(data, 55, levelBytes, 0, 1);
            // Kept signed, so bytes from 0x80 upward give negative levels.
            level = levelBytes[0];

            byte[] accountBytes = new byte[8];
            System.arraycopy(data, 59, accountBytes, 0, 8);
            String accountNo = AclasPluConverter.bytesToHex(accountBytes);

            byte[] reservedBytesA = new byte[1];  //reserved
            byte[] reservedBytesB = new byte[1];   //reserved

            byte[] fillBytes = new byte[1];  //reserved
            byte[] timeBytes = new byte[4];  //过期时间
            byte[] plusBytes2 = new byte[1];
            byte[] fillBytes2 = new byte[1];  //reserved

            System.arraycopy(data, 67, reservedBytesA, 0, 1);
            System.arraycopy(data, 68, reservedBytesB, 0, 1);

            System.arraycopy(data, 73, fillBytes, 0, 1);
            System.arraycopy(data, 74, plusBytes2, 0, 1);
            System.arraycopy(data, 75, fillBytes2, 0, 1);

            byte[] fill3 = new byte[1];
            byte[] fill4 = new byte[1];
            byte[] fill5 = new byte[1];
            byte[] type2 = new byte[1];   //reserved
            byte[] departmentBytes2 = new byte[1];
            byte[] plusBytes = new byte[1];
            byte[] reservedBytes4 = new byte[3]; //reserved
            System.arraycopy(data, 76, fill3, 0, 1);
            System.arraycopy(data, 77, fill4, 0, 1);
            System.arraycopy(data, 78, fill5, 0, 1);
            System.arraycopy(data, 79, type2, 0, 1);
            System.arraycopy(data, 80, departmentBytes2, 0, 1);
            System.arraycopy(data, 81, plusBytes, 0, 1);
            // Byte 81 is stored signed, just as flag and level are.
            status = plusBytes[0];
            System.arraycopy(data, 82, fillBytes, 0, 1);
            System.arraycopy(data, 85, reservedBytes4, 0, 3);

            // The result is not stored, but text that is not valid base 16 throws here and ends
            // the decode before the expiry date and the name substitution.
            Integer.parseInt(AclasPluConverter.bytesToHex(reservedBytes4), 16);

            System.arraycopy(data, 69, timeBytes, 0, 4);

            SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmm", Locale.CHINA);
            // Month 0 is January. Resetting here stops the minutes added for an earlier record
            // from carrying over.
            BASE_CALENDAR.set(2000, 0, 1, 0, 0, 0);

            // 过期时间为自 2000-01-01 00:00 起的分钟数
            int timeMillis = ByteBuffer.wrap(timeBytes).getInt();
            // getInt reads the four bytes big-endian and signed. For example, 527040, the number
            // of minutes in leap year 2000, lands the calendar on 2001-01-01 00:00.
            BASE_CALENDAR.add(Calendar.MINUTE, timeMillis);

            String formatDate = sdf.format(BASE_CALENDAR.getTime());
            if (formatDate.length() == 12) {
                int year = Integer.parseInt(formatDate.substring(0, 4));
                int month = Integer.parseInt(formatDate.substring(4, 6));
                int day = Integer.parseInt(formatDate.substring(6, 8));
                int hour = Integer.parseInt(formatDate.substring(8, 10));
                int minute = Integer.parseInt(formatDate.substring(10, 12));
                // expireDate is set only for dates after year 2000. For example, 1440 minutes
                // gives 2000-01-02, so expireDate stays null.
                if (year > 2000) {
                    // Date counts years from 1900 and months from 0, hence the offsets. For
                    // example, 2001-01-01 00:00 becomes the expireDate 2001-01-01 00:00:00.
                    Date expireAt = new Date(year - 1900, month - 1, day, hour, minute, 0);
                    SimpleDateFormat expirationDateformat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
                    expireDate = expirationDateformat.format(expireAt);  //过期时间
                    formatDate = expirationDateformat.format(expireAt);
                }
            }

            // '{' and '}' to '(' and ')'
            name = name.replace('{', '(');
            name = name.replace('}', ')');

            SimpleDateFormat dataTransLogFormat = DataTransLog.DATA_TRANS_LOG_FORMAT;
            try {
                Logger.info("aclas ls pluinfo info AclasLSPluInfo, data:" + JsonUtils.toJson(data)
                        + ", price:" + price
                        + ", name:" + getName());

            } catch (Exception e) {

                e.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public String getName() {
        return name;
    }
}
