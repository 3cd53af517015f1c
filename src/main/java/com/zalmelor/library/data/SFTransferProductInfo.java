/*
 * Holds one product as a flat bean of private fields with plain getters and setters. The empty
 * constructor leaves every field at its default, while the PluRecord constructor fills code, name,
 * prices, price units, department, group, fixed weight, discount flag and the sell-by date from a
 * binary record. Fields that constructor does not touch, such as barcode, label and nutrition
 * numbers, keep 0 or null, and the three print flags stay true.
 */
package com.zalmelor.library.data;

import android.text.TextUtils;

import com.fensaza.record.PluRecord;

/**
 * A product as a scale or PC program transferred it. Prices are in fen; price unit 0 is by weight,
 * 1 by piece. MarketProductBean is built from it.
 */
public class SFTransferProductInfo {
    /**
     * Numeric PLU key; the record constructor takes it from the record's id, which also backs code
     * when the record has no code text.
     */
    private int pluNo;
    /**
     * Product code as text; after the record constructor it is never null, since the last fallback
     * is the id turned to text.
     */
    private String code;
    private int barcodeNo;
    private String bestBeforeDate;
    private String bestBeforeDateFormat;
    private String bestBeforeDateUnit;
    private int deptNo;
    private boolean discountFlagA;
    private int etNo;
    private double fixWeight;
    private int groupNo;
    /**
     * The three print flags start true, so a product counts as printing best-before, packed and
     * sell-by dates until a setter turns one off.
     */
    private boolean printBestBeforeDate = true;
    private boolean printPackedDate = true;
    private boolean printSellByDate = true;
    /**
     * Boolean flag read by isSpecialPrice and written by setIsSpecialPrice; it is a separate field
     * from specialPriceValue below.
     */
    private boolean specialPrice;
    private boolean traceable;
    private int labelNoA;
    private int labelNoB;
    private int labelNoC;
    private String nameTextA;
    private String nameTextB;
    private int nutritionNo;
    private String packedDateFormat;
    private String packedDateUnit;
    private boolean priceChangeFlagA;
    /**
     * The record constructor maps unitType 0 to 0 and any nonzero unitType, e.g. 2, to 1.
     */
    private int priceUnitA;
    private int priceUnitB;
    private int safeHandingNo;
    private String sellByDate;
    private String sellByDateFormat;
    private String sellByDateUnit;
    /**
     * Amount of the special price, reached through getSpecialPrice and setSpecialPrice, not
     * through the boolean flag's accessors.
     */
    private double specialPriceValue;
    private String specialPriceEndDate;
    private String specialPriceStartDate;
    /**
     * Regular unit price; unitPriceB takes the member price when built from a record.
     */
    private int unitPriceA;
    private int unitPriceB;
    private String itemKilo;
    private String unitOfMeasureCode;

    public SFTransferProductInfo() {
    }

    /**
     * From a product record of a binary transfer packet. The PLU number is the record's id; the
     * name is the first of productName, name and description that is set; the unit price falls
     * back to price when unitPrice is 0.
     */
    public SFTransferProductInfo(PluRecord record) {
        this.pluNo = record.id;
        // Code falls back from numberA to codeA to the id as text; TextUtils.isEmpty treats null
        // and "" alike, so a record with id 42 and both codes empty gets code "42".
        if (!TextUtils.isEmpty(record.numberA)) {
            this.code = record.numberA;
        } else if (!TextUtils.isEmpty(record.codeA)) {
            this.code = record.codeA;
        } else {
            this.code = String.valueOf(record.id);
        }
        // If all three are empty, description is still copied, so nameTextA can end up null or
        // empty.
        if (!TextUtils.isEmpty(record.productName)) {
            this.nameTextA = record.productName;
        } else if (!TextUtils.isEmpty(record.name)) {
            this.nameTextA = record.name;
        } else {
            this.nameTextA = record.description;
        }
        // With unitPrice 0 and price 1280, unitPriceA becomes 1280; a record with both at 0 keeps
        // 0.
        this.unitPriceA = record.unitPrice != 0 ? record.unitPrice : record.price;
        this.unitPriceB = record.memberPrice;
        // Collapses unitType to the 0/1 scheme: 0 stays by weight, any other value, e.g. 3,
        // becomes by piece; the B price unit copies it so both prices share one unit.
        this.priceUnitA = record.unitType != 0 ? 1 : 0;
        this.priceUnitB = this.priceUnitA;
        this.deptNo = record.deptId;
        this.groupNo = record.groupId;
        this.fixWeight = record.fixedWeight;
        this.discountFlagA = record.discountFlag;
        // A positive shelfLife wins: e.g. 7 is stored as the text "7" and sellByDateUnit stays
        // null; otherwise the record's dateA and unitA are copied as they are.
        if (record.shelfLife > 0) {
            this.sellByDate = String.valueOf(record.shelfLife);
        } else {
            this.sellByDate = record.dateA;
            this.sellByDateUnit = record.unitA;
        }
        // The format comes from dateFormat1 in both branches.
        this.sellByDateFormat = record.dateFormat1;
    }

    public int getPluNo() {
        return pluNo;
    }

    public void setPluNo(int pluNo) {
        this.pluNo = pluNo;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public int getBarcodeNo() {
        return barcodeNo;
    }

    public void setBarcodeNo(int barcodeNo) {
        this.barcodeNo = barcodeNo;
    }

    public String getBestBeforeDate() {
        return bestBeforeDate;
    }

    public void setBestBeforeDate(String bestBeforeDate) {
        this.bestBeforeDate = bestBeforeDate;
    }

    public String getBestBeforeDateFormat() {
        return bestBeforeDateFormat;
    }

    public void setBestBeforeDateFormat(String bestBeforeDateFormat) {
        this.bestBeforeDateFormat = bestBeforeDateFormat;
    }

    public String getBestBeforeDateUnit() {
        return bestBeforeDateUnit;
    }

    public void setBestBeforeDateUnit(String bestBeforeDateUnit) {
        this.bestBeforeDateUnit = bestBeforeDateUnit;
    }

    public int getDeptNo() {
        return deptNo;
    }

    public void setDeptNo(int deptNo) {
        this.deptNo = deptNo;
    }

    public boolean isDiscountFlagA() {
        return discountFlagA;
    }

    public void setDiscountFlagA(boolean discountFlagA) {
        this.discountFlagA = discountFlagA;
    }

    public int getEtNo() {
        return etNo;
    }

    public void setEtNo(int etNo) {
        this.etNo = etNo;
    }

    /**
     * Copied from the record's fixedWeight when built from a record; no unit conversion is
     * applied.
     */
    public double getFixWeight() {
        return fixWeight;
    }

    public void setFixWeight(double fixWeight) {
        this.fixWeight = fixWeight;
    }

    public int getGroupNo() {
        return groupNo;
    }

    public void setGroupNo(int groupNo) {
        this.groupNo = groupNo;
    }

    public boolean isPrintBestBeforeDate() {
        return printBestBeforeDate;
    }

    public void setPrintBestBeforeDate(boolean printBestBeforeDate) {
        this.printBestBeforeDate = printBestBeforeDate;
    }

    public boolean isPrintPackedDate() {
        return printPackedDate;
    }

    public void setPrintPackedDate(boolean printPackedDate) {
        this.printPackedDate = printPackedDate;
    }

    public boolean isPrintSellByDate() {
        return printSellByDate;
    }

    public void setPrintSellByDate(boolean printSellByDate) {
        this.printSellByDate = printSellByDate;
    }

    public boolean isSpecialPrice() {
        return specialPrice;
    }

    /**
     * Writes the boolean flag; setSpecialPrice below writes the price amount instead.
     */
    public void setIsSpecialPrice(boolean specialPrice) {
        this.specialPrice = specialPrice;
    }

    public boolean isTraceable() {
        return traceable;
    }

    public void setTraceable(boolean traceable) {
        this.traceable = traceable;
    }

    /**
     * Label numbers stay 0 unless set through these setters; the record constructor leaves them
     * alone.
     */
    public int getLabelNoA() {
        return labelNoA;
    }

    public void setLabelNoA(int labelNoA) {
        this.labelNoA = labelNoA;
    }

    public int getLabelNoB() {
        return labelNoB;
    }

    public void setLabelNoB(int labelNoB) {
        this.labelNoB = labelNoB;
    }

    public int getLabelNoC() {
        return labelNoC;
    }

    public void setLabelNoC(int labelNoC) {
        this.labelNoC = labelNoC;
    }

    public String getNameTextA() {
        return nameTextA;
    }

    public void setNameTextA(String nameTextA) {
        this.nameTextA = nameTextA;
    }

    public String getNameTextB() {
        return nameTextB;
    }

    public void setNameTextB(String nameTextB) {
        this.nameTextB = nameTextB;
    }

    public int getNutritionNo() {
        return nutritionNo;
    }

    public void setNutritionNo(int nutritionNo) {
        this.nutritionNo = nutritionNo;
    }

    public String getPackedDateFormat() {
        return packedDateFormat;
    }

    public void setPackedDateFormat(String packedDateFormat) {
        this.packedDateFormat = packedDateFormat;
    }

    public String getPackedDateUnit() {
        return packedDateUnit;
    }

    public void setPackedDateUnit(String packedDateUnit) {
        this.packedDateUnit = packedDateUnit;
    }

    public boolean isPriceChangeFlagA() {
        return priceChangeFlagA;
    }

    public void setPriceChangeFlagA(boolean priceChangeFlagA) {
        this.priceChangeFlagA = priceChangeFlagA;
    }

    public int getPriceUnitA() {
        return priceUnitA;
    }

    public void setPriceUnitA(int priceUnitA) {
        this.priceUnitA = priceUnitA;
    }

    /**
     * Equals priceUnitA after the record constructor; only this setter makes the two differ.
     */
    public int getPriceUnitB() {
        return priceUnitB;
    }

    public void setPriceUnitB(int priceUnitB) {
        this.priceUnitB = priceUnitB;
    }

    public int getSafeHandingNo() {
        return safeHandingNo;
    }

    public void setSafeHandingNo(int safeHandingNo) {
        this.safeHandingNo = safeHandingNo;
    }

    /**
     * When built from a record, either the shelf life as digits or the record's dateA text,
     * depending on the branch taken.
     */
    public String getSellByDate() {
        return sellByDate;
    }

    public void setSellByDate(String sellByDate) {
        this.sellByDate = sellByDate;
    }

    public String getSellByDateFormat() {
        return sellByDateFormat;
    }

    public void setSellByDateFormat(String sellByDateFormat) {
        this.sellByDateFormat = sellByDateFormat;
    }

    public String getSellByDateUnit() {
        return sellByDateUnit;
    }

    public void setSellByDateUnit(String sellByDateUnit) {
        this.sellByDateUnit = sellByDateUnit;
    }

    /**
     * Returns specialPriceValue, the amount, not the boolean that isSpecialPrice reads.
     */
    public double getSpecialPrice() {
        return specialPriceValue;
    }

    public void setSpecialPrice(double specialPrice) {
        this.specialPriceValue = specialPrice;
    }

    public String getSpecialPriceEndDate() {
        return specialPriceEndDate;
    }

    public void setSpecialPriceEndDate(String specialPriceEndDate) {
        this.specialPriceEndDate = specialPriceEndDate;
    }

    public String getSpecialPriceStartDate() {
        return specialPriceStartDate;
    }

    public void setSpecialPriceStartDate(String specialPriceStartDate) {
        this.specialPriceStartDate = specialPriceStartDate;
    }

    public int getUnitPriceA() {
        return unitPriceA;
    }

    public void setUnitPriceA(int unitPriceA) {
        this.unitPriceA = unitPriceA;
    }

    /**
     * Holds the record's memberPrice after the record constructor.
     */
    public int getUnitPriceB() {
        return unitPriceB;
    }

    public void setUnitPriceB(int unitPriceB) {
        this.unitPriceB = unitPriceB;
    }

    public String getItemKilo() {
        return itemKilo;
    }

    public void setItemKilo(String itemKilo) {
        this.itemKilo = itemKilo;
    }

    public String getUnitOfMeasureCode() {
        return unitOfMeasureCode;
    }

    public void setUnitOfMeasureCode(String unitOfMeasureCode) {
        this.unitOfMeasureCode = unitOfMeasureCode;
    }

    @Override
    public String toString() {
        // Prints six fields only: number, code, name, A price, A price unit and A label.
        return "SFTransferProductInfo{pluNo=" + pluNo + ", code=" + code + ", nameTextA=" + nameTextA
                + ", unitPriceA=" + unitPriceA + ", priceUnitA=" + priceUnitA + ", labelNoA=" + labelNoA + '}';
    }
}
