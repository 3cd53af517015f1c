/*
 * Holds one product's data for printing a label as a serializable bean whose public fields callers
 * set directly: names, prices, weight, tare, count, identifiers, date and storage texts, and unit
 * flags. Most text fields start as empty strings, while name1 and code start null. toString joins
 * most of the fields into one line of text.
 */
package com.mitator.label_engine.library.bean;

import com.mitator.label_engine.library.config.SFLabelConstants;

import java.io.Serializable;

public class SFLabelProductInfo implements Serializable {

    /**
     * Defaults to NON_NATURAL_DAY (value 2) from
     * SFLabelConstants.ProductShelfLifeCalculationMethod; the other choice there is NATURAL_DAY
     * (value 1).
     */
    public int calculationMethod = SFLabelConstants.ProductShelfLifeCalculationMethod.NON_NATURAL_DAY;
    /**
     * Starts out priced by weight.
     */
    public SFLabelPriceUnit productPriceUnit = SFLabelPriceUnit.WEIGHT;
    public String name1;
    public String traceCode = "";
    public String name2 = "";
    public double totalPrice;
    public double unitPrice;
    public double unitPriceOriginal;
    public double unitPriceModified;
    public double weight;
    public double tareWeight;
    public double pcsCount;
    public String code;
    public int plu;
    public int appendNo;
    public int labelNo;
    public String priceUnitDes = "";
    public String weightUnitDes = "";
    public String sellByDate = "";
    public String storageConditions = "";
    /**
     * Both material date values start at -1 until a value is assigned.
     */
    public long bestDateMillsMaterial = -1;
    public long shelfLifeMillsMaterial = -1;
    //支持国标单位之 重量
    public boolean isGWeightUnit = false;
    /**
     * Sits alongside isGWeightUnit and is500GWeightUnit; all three flags start false.
     */
    public boolean isJinWeightUnit = false;
    public boolean is500GWeightUnit = false;
    /**
     * Member prices are kept as text that defaults to "0.0", unlike the double price fields above.
     */
    public String vipPrice = "0.0";
    public String vipPriceTotal = "0.0";
    public String unitString = "";

    @Override
    public String toString() {
        return "SFLabelProductInfo{" +
                "productPriceUnit=" + productPriceUnit +
                ", name1='" + name1 + '\'' +
                ", name2='" + name2 + '\'' +
                ", totalPrice=" + totalPrice +
                ", unitPrice=" + unitPrice +
                ", unitPriceOriginal=" + unitPriceOriginal +
                ", unitPriceModified=" + unitPriceModified +
                ", weight=" + weight +
                ", tareWeight=" + tareWeight +
                ", pcsCount=" + pcsCount +
                ", code='" + code + '\'' +
                ", plu=" + plu +
                ", appendNo=" + appendNo +
                ", labelNo=" + labelNo +
                ", priceUnitDes='" + priceUnitDes + '\'' +
                ", weightUnitDes='" + weightUnitDes + '\'' +
                ", sellByDate='" + sellByDate + '\'' +
                ", vipPrice='" + vipPrice + '\'' +
                ", vipPriceTotal='" + vipPriceTotal + '\'' +
                ", unitString='" + unitString + '\'' +
                ", calculationMethod=" + calculationMethod +
                '}';
    }
}
