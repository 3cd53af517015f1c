/*
 * Carries one B-plus item and maps it onto an SFTransferProductInfo. The mapping puts the first
 * price's unit of measure into both itemKilo and UnitOfMeasureCode, and turns traceID into a
 * yes/no traceable flag.
 */
package com.tbruyelle.tld.databean.bplus;

import android.text.TextUtils;

import com.zalmelor.library.data.SFTransferProductInfo;

/**
 * A B-plus item as ItemXmlParser writes it to JSON. Prices are in fen.
 */
public class BPlusPluBean {
    public String pluNo;
    public String itemNo;
    public String nameTextA;
    public String nameTextB;
    public int labelNoA;
    public int labelNoB;
    public int labelNoC;
    public int unitPriceA;
    public int unitPriceB;
    public int priceUnitA;
    public int priceUnitB;
    /**
     * The UnitOfMeasureCode of the first and second price.
     */
    public String itemKilo;
    public String itemKiloB;
    public int etNo;
    public int accNo;
    public int traceID;
    public String packedDate;
    public String packedDateFormat;
    public String sellByDate;
    public String sellByDateFormat;
    public String bestBeforeDate;
    public String bestBeforeDateFormat;

    /**
     * @return the product to write, or null when the item has no valid PLU number
     */
    public SFTransferProductInfo convertToWritePluBean() {
        if (TextUtils.isEmpty(pluNo)) {
            return null;
        }
        // Trims before parsing, so " 12 " gives 12; text that is not a whole number throws
        // NumberFormatException instead of returning null.
        int plu = Integer.parseInt(pluNo.trim());
        // Zero and negative numbers count as no PLU, the same as an empty one.
        if (plu <= 0) {
            return null;
        }
        SFTransferProductInfo info = new SFTransferProductInfo();
        info.setPluNo(plu);
        // The code is the item number when present, else the PLU text without surrounding spaces.
        info.setCode(TextUtils.isEmpty(itemNo) ? pluNo.trim() : itemNo);
        info.setNameTextA(nameTextA);
        info.setNameTextB(nameTextB);
        info.setLabelNoA(labelNoA);
        info.setLabelNoB(labelNoB);
        info.setLabelNoC(labelNoC);
        info.setUnitPriceA(unitPriceA);
        info.setUnitPriceB(unitPriceB);
        info.setPriceUnitA(priceUnitA);
        info.setPriceUnitB(priceUnitB);
        info.setItemKilo(itemKilo);
        info.setUnitOfMeasureCode(itemKilo);
        info.setEtNo(etNo);
        // Any positive traceID, such as 5, gives traceable true; 0 or below gives false.
        info.setTraceable(traceID > 0);
        info.setSellByDate(sellByDate);
        info.setSellByDateFormat(sellByDateFormat);
        info.setBestBeforeDate(bestBeforeDate);
        info.setBestBeforeDateFormat(bestBeforeDateFormat);
        info.setPackedDateFormat(packedDateFormat);
        return info;
    }
}
