/*
 * Holds twelve nullable display flags, all false by default, with plain getters and setters. A
 * second set of accessors reads and writes the same fields under permission names, so both views
 * share storage. toJsonSample builds a fresh instance with a fixed pattern of flags and serializes
 * it with Gson, and toJsonString returns that sample whatever this instance holds. The is…Allowed
 * checks turn a flag into a primitive boolean, treating null as false.
 */
package com.fensaza.product;

import com.google.gson.Gson;

public class ProductFlags {
    /**
     * Boxed, so setters accept null; the plain getters then return null, while the is…Allowed
     * checks read it as false.
     */
    public Boolean showName = false;
    public Boolean showCode = false;
    public Boolean showWeight = false;
    public Boolean showPrice = false;
    /**
     * showUnit has no getter and no permission alias and is written only by setShowUnit; Gson
     * still serializes it because Gson reads fields.
     */
    public Boolean showUnit = false;
    public Boolean showTare = false;
    public Boolean showDiscount = false;
    public Boolean showTotal = false;
    public Boolean showBarcode = false;
    public Boolean showOrigin = false;
    public Boolean showDate = false;
    public Boolean showQrCode = false;

    public Boolean getShowOrigin() {
        return showOrigin;
    }

    public Boolean getShowDate() {
        return showDate;
    }

    public Boolean getShowTotal() {
        return showTotal;
    }

    public Boolean getShowPrice() {
        return showPrice;
    }

    public Boolean getShowWeight() {
        return showWeight;
    }

    public Boolean getShowCode() {
        return showCode;
    }

    public Boolean getShowTare() {
        return showTare;
    }

    public Boolean getShowBarcode() {
        return showBarcode;
    }

    public Boolean getShowName() {
        return showName;
    }

    public Boolean getShowDiscount() {
        return showDiscount;
    }

    public Boolean getShowQrCode() {
        return showQrCode;
    }

    /**
     * Ignores this instance and builds a new one. Name, code, weight, price, tare, discount,
     * total, barcode and QR code are true; unit, origin and date are false. Gson then serializes
     * its fields, so every call returns the same string.
     */
    public String toJsonSample(){
        ProductFlags flags = new ProductFlags();
        flags.setShowName(true);
        flags.setShowCode(true);
        flags.setShowWeight(true);
        flags.setShowPrice(true);
        flags.setShowUnit(false);
        flags.setShowTare(true);
        flags.setShowDiscount(true);
        flags.setShowTotal(true);
        flags.setShowBarcode(true);
        flags.setShowOrigin(false);
        flags.setShowQrCode(true);
        flags.setShowDate(false);
        return new Gson().toJson(flags);
    }

    public ProductFlags() {
    }

    public void setShowName(Boolean showName) {
        this.showName = showName;
    }

    public void setShowCode(Boolean showCode) {
        this.showCode = showCode;
    }

    public void setShowWeight(Boolean showWeight) {
        this.showWeight = showWeight;
    }

    public void setShowPrice(Boolean showPrice) {
        this.showPrice = showPrice;
    }

    public void setShowUnit(Boolean showUnit) {
        this.showUnit = showUnit;
    }

    public void setShowTare(Boolean showTare) {
        this.showTare = showTare;
    }

    public void setShowDiscount(Boolean showDiscount) {
        this.showDiscount = showDiscount;
    }

    public void setShowTotal(Boolean showTotal) {
        this.showTotal = showTotal;
    }

    public void setShowBarcode(Boolean showBarcode) {
        this.showBarcode = showBarcode;
    }

    public void setShowOrigin(Boolean showOrigin) {
        this.showOrigin = showOrigin;
    }

    public void setShowDate(Boolean showDate) {
        this.showDate = showDate;
    }

    public void setShowQrCode(Boolean showQrCode) {
        this.showQrCode = showQrCode;
    }

    // The user permission screen names the same flags after the actions they allow.

    public Boolean getProductTare() {
        // Each permission alias maps to one display flag: productTare to showName, prepackage to
        // showCode, overWeightProduct to showWeight, multiProductByOneQcode to showPrice, and
        // permanentlyChangePrice to showTare. tempChangePrice maps to showDiscount,
        // modifyAmountAction to showTotal, priceDiscount to showBarcode,
        // quickSwitchingWeightAndPcs to showOrigin, tempStopRecognize to showQrCode, and
        // copyTheWeightMeasurementProductLabel to showDate. Writing either name changes both.
        return getShowName();
    }

    public void setProductTare(Boolean value) {
        setShowName(value);
    }

    public Boolean getPrepackage() {
        return getShowCode();
    }

    public void setPrepackage(Boolean value) {
        setShowCode(value);
    }

    public Boolean getOverWeightProduct() {
        return getShowWeight();
    }

    public void setOverWeightProduct(Boolean value) {
        setShowWeight(value);
    }

    public Boolean getMultiProductByOneQcode() {
        return getShowPrice();
    }

    public void setMultiProductByOneQcode(Boolean value) {
        setShowPrice(value);
    }

    public Boolean getPermanentlyChangePrice() {
        return getShowTare();
    }

    public void setPermanentlyChangePrice(Boolean value) {
        setShowTare(value);
    }

    public Boolean getTempChangePrice() {
        return getShowDiscount();
    }

    public void setTempChangePrice(Boolean value) {
        setShowDiscount(value);
    }

    public Boolean getModifyAmountAction() {
        return getShowTotal();
    }

    public void setModifyAmountAction(Boolean value) {
        setShowTotal(value);
    }

    public Boolean getPriceDiscount() {
        return getShowBarcode();
    }

    public void setPriceDiscount(Boolean value) {
        setShowBarcode(value);
    }

    public Boolean getQuickSwitchingWeightAndPcs() {
        return getShowOrigin();
    }

    public void setQuickSwitchingWeightAndPcs(Boolean value) {
        setShowOrigin(value);
    }

    public Boolean getTempStopRecognize() {
        return getShowQrCode();
    }

    public void setTempStopRecognize(Boolean value) {
        setShowQrCode(value);
    }

    public Boolean getCopyTheWeightMeasurementProductLabel() {
        return getShowDate();
    }

    public void setCopyTheWeightMeasurementProductLabel(Boolean value) {
        setShowDate(value);
    }

    /** The stored default of a permission set. */
    public String toJsonString() {
        // Through the sample, the stored default turns on productTare, prepackage,
        // overWeightProduct, multiProductByOneQcode, permanentlyChangePrice, tempChangePrice,
        // modifyAmountAction, priceDiscount and tempStopRecognize. It turns
        // quickSwitchingWeightAndPcs and copyTheWeightMeasurementProductLabel off.
        return toJsonSample();
    }

    // The settings read each permission as a check.

    public boolean isProductTareAllowed() {
        // Boolean.TRUE.equals gives false for both null and FALSE without unboxing; eight of the
        // eleven permission aliases have such a check.
        return Boolean.TRUE.equals(getProductTare());
    }

    public boolean isPrepackageAllowed() {
        return Boolean.TRUE.equals(getPrepackage());
    }

    public boolean isOverWeightProductAllowed() {
        return Boolean.TRUE.equals(getOverWeightProduct());
    }

    public boolean isMultiProductByOneQcodeAllowed() {
        return Boolean.TRUE.equals(getMultiProductByOneQcode());
    }

    public boolean isPermanentlyChangePriceAllowed() {
        return Boolean.TRUE.equals(getPermanentlyChangePrice());
    }

    public boolean isTempChangePriceAllowed() {
        return Boolean.TRUE.equals(getTempChangePrice());
    }

    public boolean isModifyAmountAllowed() {
        return Boolean.TRUE.equals(getModifyAmountAction());
    }

    public boolean isPriceDiscountAllowed() {
        return Boolean.TRUE.equals(getPriceDiscount());
    }
}
