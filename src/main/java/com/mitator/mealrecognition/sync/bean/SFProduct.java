/*
 * Plain data holder for one product received through the sync interface. Every field has a getter
 * and setter that do no checks, so any value, null strings included, is stored exactly as given.
 */
package com.mitator.mealrecognition.sync.bean;

/**
 * 同步接口传来的商品
 */
public class SFProduct {

    public enum PriceUnit {
        /**
         * 称重
         */
        KG,
        /**
         * 计件
         */
        PCS
    }

    /**
     * Stays 0 if never set, because an int has no null; the String fields below stay null instead.
     */
    private int plu;
    private String code;
    private String name;
    /**
     * 单价，单位分
     */
    private int price;
    /**
     * Defaults to KG, so a product whose unit is never set is treated as weighed.
     */
    private PriceUnit priceUnit = PriceUnit.KG;
    /**
     * Defaults to true, so a product can be sold unless something explicitly sets this to false.
     */
    private boolean canSale = true;
    /**
     * Defaults to false, unlike canSale.
     */
    private boolean priceChangeFlag;
    private String labelNo;
    /**
     * Held as a plain String, so no unit or format is enforced here.
     */
    private String shelfLife;
    /**
     * The four appendInfo fields are free-text slots; this class gives them no meaning or checks.
     */
    private String appendInfo1;
    private String appendInfo2;
    private String appendInfo3;
    private String appendInfo4;

    public int getPlu() {
        return plu;
    }

    public void setPlu(int plu) {
        this.plu = plu;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getPrice() {
        return price;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public PriceUnit getPriceUnit() {
        return priceUnit;
    }

    public void setPriceUnit(PriceUnit priceUnit) {
        this.priceUnit = priceUnit;
    }

    public boolean isCanSale() {
        return canSale;
    }

    public void setCanSale(boolean canSale) {
        this.canSale = canSale;
    }

    public boolean isPriceChangeFlag() {
        return priceChangeFlag;
    }

    public void setPriceChangeFlag(boolean priceChangeFlag) {
        this.priceChangeFlag = priceChangeFlag;
    }

    public String getLabelNo() {
        return labelNo;
    }

    public void setLabelNo(String labelNo) {
        this.labelNo = labelNo;
    }

    public String getShelfLife() {
        return shelfLife;
    }

    public void setShelfLife(String shelfLife) {
        this.shelfLife = shelfLife;
    }

    public String getAppendInfo1() {
        return appendInfo1;
    }

    public void setAppendInfo1(String appendInfo1) {
        this.appendInfo1 = appendInfo1;
    }

    public String getAppendInfo2() {
        return appendInfo2;
    }

    public void setAppendInfo2(String appendInfo2) {
        this.appendInfo2 = appendInfo2;
    }

    public String getAppendInfo3() {
        return appendInfo3;
    }

    public void setAppendInfo3(String appendInfo3) {
        this.appendInfo3 = appendInfo3;
    }

    public String getAppendInfo4() {
        return appendInfo4;
    }

    public void setAppendInfo4(String appendInfo4) {
        this.appendInfo4 = appendInfo4;
    }
}
