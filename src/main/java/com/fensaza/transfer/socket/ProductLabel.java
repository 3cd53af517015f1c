/*
 * Holds the text fields that the socket handler cuts from one product record and maps them onto
 * SFTransferProductInfo. Code, label number and unit price go through Logger.toInt before they are
 * stored, and the code is also kept as text.
 */
package com.fensaza.transfer.socket;

import com.fensaza.util3.Logger;
import com.zalmelor.library.data.SFTransferProductInfo;

public class ProductLabel {
    public String code;
    public int sequence;
    public String labelNo;
    public String sellByDate;
    public String priceUnitFlag;
    public String unitPrice;
    public String nameText;

    public ProductLabel(int sequence, String code, String unitPrice, String priceUnitFlag, String sellByDate, String qualitySellBy, String labelNo, String nameText) {
        this.sequence = sequence;
        this.code = code;
        this.unitPrice = unitPrice;
        this.priceUnitFlag = priceUnitFlag;
        this.sellByDate = sellByDate;
        this.labelNo = labelNo;
        this.nameText = nameText;
    }

    public SFTransferProductInfo toProductInfo() {
        SFTransferProductInfo info = new SFTransferProductInfo();
        // The PLU number passes -1 to toInt, while the label number and unit price pass 0.
        info.setPluNo(Logger.toInt(code, -1));
        info.setCode(String.valueOf(code));
        info.setNameTextA(nameText);
        info.setLabelNoA(Logger.toInt(labelNo, 0));
        info.setSellByDate(sellByDate);
        info.setUnitPriceA(Logger.toInt(unitPrice, 0));
        // Only a flag that toInt reads as 1 gives price unit 1; every other result, including the
        // default 0, gives 0.
        if (Logger.toInt(priceUnitFlag, 0) == 1) {
            info.setPriceUnitA(1);
        } else {
            info.setPriceUnitA(0);
        }
        return info;
    }
}
