/*
 * Splits a fixed-layout Aclas2 PLU record into public byte and byte-array fields by fixed offsets,
 * then logs the raw record with its decoded price and name. Three 40-byte text areas sit back to
 * back at offsets 13, 53 and 93, and getName decodes only the first. Bytes 270–275 are copied only
 * from records of at least 276 bytes. getName and getPrice read the arrays the constructor fills
 * and do not change them.
 */
package com.fensaza.plu;

import com.fensaza.util3.Logger;
import com.fensaza.aclas.plu.AclasPluConverter;
import com.fensaza.aclas.plu.DataTransLog;
import com.fensaza.aclas.plu.JsonUtils;

import java.text.SimpleDateFormat;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * PLU商品信息解析封装实体（Aclas2）
 */
public class Aclas2PluInfo {
    public byte[] header = new byte[3];
    public byte flagA, flagB;
    public byte[] serialBytes = new byte[8];

    public byte[] nameBytes = new byte[40], itemBytes = new byte[40], detailBytes = new byte[40];
    public byte flagC, flagD, flagE, flagF, flagG;
    /**
     * These six bytes give getPrice twelve characters of text, which is more digits than an int
     * can hold, so any value above 2147483647 throws NumberFormatException.
     */
    public byte[] priceBytes = new byte[6];
    public byte flagH, flagI;
    public byte[] codeBytes = new byte[4];
    public byte[] tailBytes = new byte[6],flagBytes = new byte[3];
    public byte flagJ;
    public byte[] dateBytes = new byte[4], countBytes = new byte[2];
    public byte[] timeBytes = new byte[4];
    public byte[] shortBytes = new byte[2];
    public byte[] lengthBytes = new byte[2];
    public byte[] checkBytes = new byte[2];
    public byte[] bodyBytes = new byte[4];
    public byte[] extraBytes = new byte[3];
    public byte[] endBytes = new byte[4];
    public byte[] bytesA = new byte[6], bytesB = new byte[6], bytesC = new byte[6];
    public byte flagK;
    public byte flagL;
    public byte[] bytesD = new byte[6];
    public byte[] bytesE = new byte[4];
    public byte flagM;
    public byte[] bytesF = new byte[2];
    public byte[] bytesG = new byte[6];

    /**
     * The highest index that is always read is 246, so an array shorter than 247 bytes makes the
     * constructor throw ArrayIndexOutOfBoundsException.
     */
    public Aclas2PluInfo(byte[] data) {
        System.arraycopy(data, 0, header, 0, 3);
        flagA = data[3];
        flagB = data[4];
        System.arraycopy(data, 5, serialBytes, 0, 8);

        System.arraycopy(data, 13, nameBytes, 0, 40);
        System.arraycopy(data, 53, itemBytes, 0, 40);
        System.arraycopy(data, 93, detailBytes, 0, 40);

        flagC = data[133];
        flagD = data[134];
        flagE = data[135];
        flagF = data[136];
        flagG = data[137];
        // 138-143, price = 6Bytes
        System.arraycopy(data, 138, priceBytes, 0, 6);

        byte fillStart = data[144];
        byte fillEnd = data[145];
        flagH = data[146];
        flagI = data[147];
        System.arraycopy(data, 148, codeBytes, 0, 4);

        byte tag2B = data[152];
        byte tag2C = data[153];
        byte tag2D = data[154];
        byte tag2E = data[155];
        byte tag2F = data[156];

        flagJ = data[157];
        byte tag2H = data[158];
        byte fill3C_1 = data[159];
        byte fill3C_2 = data[160];
        System.arraycopy(data, 161, tailBytes, 0, 6);
        System.arraycopy(data, 167, flagBytes, 0, 3);
        byte tag39 = data[170];
        System.arraycopy(data, 171, dateBytes, 0, 4);
        System.arraycopy(data, 175, countBytes, 0, 2);

        byte tag3B = data[177];
        byte tag2A = data[178];
        System.arraycopy(data, 179, timeBytes, 0, 4);
        System.arraycopy(data, 183, shortBytes, 0, 2);
        System.arraycopy(data, 185, lengthBytes, 0, 2);
        byte check1_1 =  data[187];
        byte check1_2 = data[188];
        byte check2_1 = data[189];
        byte check2_2 = data[190];
        System.arraycopy(data, 191, checkBytes, 0, 2);
        byte check3_1  = data[193];
        byte check3_2 = data[194];
        byte tag4E_1 = data[195];
        byte tag4E_2 = data[196];
        System.arraycopy(data, 197, bodyBytes, 0, 4);
        System.arraycopy(data, 201, extraBytes, 0, 3);
        System.arraycopy(data, 204, endBytes, 0, 4);

        byte tag5A_1 = data[208]; //not used
        byte tag5A_2 = data[209]; //not used
        byte tag5A_3 = data[210]; //not used
        byte tag5A_4 = data[211]; //not used

        System.arraycopy(data, 212, bytesA, 0, 6);
        System.arraycopy(data, 218, bytesB, 0, 6);
        System.arraycopy(data, 224, bytesC, 0, 6);
        flagK = data[230];
        flagL = data[231];
        byte reserved232 = data[232]; //not used
        System.arraycopy(data, 233, bytesD, 0, 6);
        System.arraycopy(data, 239, bytesE, 0, 4);
        flagM = data[243];
        System.arraycopy(data, 244, bytesF, 0, 2);
        byte reserved246 = data[246]; //not used

        // A record of 247 to 275 bytes leaves bytesG all zero. Bytes 247–269 are not read in
        // either case.
        if (data.length >= 276)
            System.arraycopy(data, 270, bytesG, 0, 6);

        SimpleDateFormat dataTransLogFormat = DataTransLog.DATA_TRANS_LOG_FORMAT;
        // An exception from getPrice, getName or the JSON calls is caught, so construction still
        // completes and only the log entry is lost.
        try {
            Logger.info("aclas 2 plu info Aclas2PluInfo, data:" + JsonUtils.toJson(data)
                    + ", price:" + JsonUtils.toJson(priceBytes)
                    + ", price2:" + getPrice()
                    + ", name:" + getName()
            );
        } catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Decodes as GB18030, drops NULs, then removes all whitespace, including inner spaces, and
     * "&nbsp;". For example, "Apple 500g" becomes "Apple500g".
     */
    public String getName() {
        String name = "";
        try {
            name = new String(nameBytes, "gb18030");
        } catch (Exception e){
            e.printStackTrace();
            // When decoding fails, this returns the empty initial value and skips the cleanup
            // below.
            return name;
        }
        // The pattern's \s does not match NUL, so this replace is what removes NULs lying between
        // characters; trim alone would only clear them at the ends.
        name = name.replace("\0", "");
        name = name.trim();

        Pattern p = Pattern.compile("\\s*|\t|\r|\n|&nbsp;");
        Matcher m = p.matcher(name);
        name = m.replaceAll("");
        return name;
    }

    public int getPrice() {
        // Same base-10 parse of the bytesToHex text as AclPluInfo uses; text 000000001250 gives
        // 1250.
        return Integer.parseInt(AclasPluConverter.bytesToHex(priceBytes));
    }

}
