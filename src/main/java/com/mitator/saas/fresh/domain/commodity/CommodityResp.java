/*
 * Serializable incoming product record exposing code, name, PLU, prices, price unit and sale flag
 * through getters only.
 */
package com.mitator.saas.fresh.domain.commodity;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * 云端下发的商品，价格单位分
 */
public class CommodityResp implements Serializable {
    private String code;
    private String name;
    private String plu;
    private BigDecimal price;
    private BigDecimal originalPrice;
    private String priceUnit;
    /**
     * Boxed Boolean: it may be null when not provided, so unboxing it without a check can throw.
     */
    private Boolean saleFlag;

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }

    public String getPlu() {
        return plu;
    }

    public BigDecimal getPrice() {
        return price;
    }

    public BigDecimal getOriginalPrice() {
        return originalPrice;
    }

    public String getPriceUnit() {
        return priceUnit;
    }

    public Boolean getSaleFlag() {
        return saleFlag;
    }
}
