/*
 * Parses a NewRls PLU record into byte fields, then logs its name, prefix code, PLU number, price
 * and department. The constructor always runs parseData before logInfo. A null or short record
 * only logs a message and leaves every field zero, and getName then returns an empty string, since
 * trim removes NULs.
 */
package com.fensaza.plu;

import com.fensaza.util3.Logger;
import com.fensaza.aclas.plu.AclasPluConverter;
import com.fensaza.aclas.plu.DataTransLog;

import java.text.SimpleDateFormat;

import lombok.SneakyThrows;

/**
 * PLU商品信息解析封装实体（NewRls）
 */
public class NewRlsPluInfo {

    /**
     * Holds the first 72 bytes of the record; getName decodes only the first 30 of them.
     */
    public byte[] data = new byte[72];  //0-71
    public byte[] lfCodeBytes = new byte[3];  //72-74
    public byte[] pluNumBytes = new byte[5];  //75-79
    public byte flagA, flagB, department, flagC, flagD,flagE,flagF;
    public byte[] priceBytes = new byte[4];  //81-84
    public byte[] reserveBytes = new byte[3]; //87-89
    public byte[] flagBytes = new byte[2]; //90-91
    public byte[] tailBytes = new byte[3]; //93-95


    public NewRlsPluInfo(byte[] data) {
        parseData(data);
        logInfo();
    }

    @SneakyThrows
    public String getName() {
        byte[] bytes = new byte[30];
        System.arraycopy(data, 0, bytes, 0, 30);
        return new String(bytes,"gb18030").trim();
    }

    /**
     * 字节数组拆分，至少需要124字节
     * @param data 原始数据
     */
    public final void parseData(byte[] data) {
        // Requires 124 bytes although the highest index read is 99, so records of 100 to 123 bytes
        // are rejected as well.
        if (data != null && data.length >= 72 + 52) {
            System.arraycopy(data, 0, this.data, 0, 72);
            System.arraycopy(data, 72, lfCodeBytes, 0, 3);
            System.arraycopy(data, 75, pluNumBytes, 0, 5);
            flagA = data[80];
            System.arraycopy(data, 81, priceBytes, 0, 4);
            flagB = data[85];
            department = data[86];
            System.arraycopy(data, 87, reserveBytes, 0, 3);
            System.arraycopy(data, 90, flagBytes, 0, 2);
            flagC = data[92];
            System.arraycopy(data, 93, tailBytes, 0, 3);
            flagD = data[96];
            flagF = data[97];
            flagE = data[98];
            byte flagG = data[99];
        } else {
            Logger.info("NewRlsPluInfo: 数据长度不足" + (72 + 52) + "字节，解析失败");
        }
    }

    /**
     * 商品信息日志输出
     */
    public final void logInfo() {
        SimpleDateFormat dataTransLogFormat = DataTransLog.DATA_TRANS_LOG_FORMAT;
        try {
            // The price parse has no catch of its own, so its NumberFormatException drops the
            // whole log entry, while the prefix and department helpers fall back to 0.
            Logger.info("NewRlsPluInfo: \n"
                    + "name" + "=" + getName() + "\n"
                    + "lfcode" + "=" + lfCodeBytesToInt() + "\n"
                    + "pluNum" + "=" + AclasPluConverter.toHexStringTrimmed(pluNumBytes) + "\n"
                    + "price" + "=" + Integer.parseInt(AclasPluConverter.bytesToHex(priceBytes)) + "\n"
                    + "department" + "=" + departmentToInt()
            );
        } catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * lfcode 按十六进制文本解析，失败返回0
     * @return lfcode
     */
    private int lfCodeBytesToInt() {
        int res = 0;
        try {
            // If the text is 000012, the result is 12; any letter in it makes parseInt throw, and
            // 0 is returned.
            res = Integer.parseInt(AclasPluConverter.bytesToHex(lfCodeBytes));
        } catch (Exception e){
            e.printStackTrace();
        }
        return res;
    }

    /**
     * 部门按十六进制文本解析，失败返回0
     * @return 部门
     */
    private int departmentToInt() {
        int res = 0;
        try {
            // A byte of 0x12 gives "12" and so 12; a byte of 0x1A gives "1a", which throws, and 0
            // is returned.
            res = Integer.parseInt(Integer.toHexString(department & 0xff));
        } catch (Exception e){
            e.printStackTrace();
        }
        return res;
    }
}
