/*
 * Serializable read-only product record from the edge service, with code, name, department, PLU,
 * price, sale and flag fields, label number and date fields, all exposed through getters.
 */
package com.mitator.saas.fresh.domain.edge;

import java.io.Serializable;

/**
 * 边缘服务下发的商品
 */
public class EdgeProductBean implements Serializable {
    private String code;
    private String name;
    private int deptCode;
    private String plu;
    private String priceUnit;
    /**
     * The price is kept as text, unlike the BigDecimal prices of the commodity classes, so callers
     * must parse it.
     */
    private String price;
    private boolean canSale;
    /**
     * The flags are plain ints whose values this class does not interpret.
     */
    private int changePriceFlag;
    private int discountFlag;
    private int labelNo;
    private String packedDate;
    private String sellBydDate;
    private String sellBydDateUnit;

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }

    public int getDeptCode() {
        return deptCode;
    }

    public String getPlu() {
        return plu;
    }

    public String getPriceUnit() {
        return priceUnit;
    }

    public String getPrice() {
        return price;
    }

    public boolean isCanSale() {
        return canSale;
    }

    public int getChangePriceFlag() {
        return changePriceFlag;
    }

    public int getDiscountFlag() {
        return discountFlag;
    }

    public int getLabelNo() {
        return labelNo;
    }

    public String getPackedDate() {
        return packedDate;
    }

    public String getSellBydDate() {
        return sellBydDate;
    }

    public String getSellBydDateUnit() {
        return sellBydDateUnit;
    }
}
