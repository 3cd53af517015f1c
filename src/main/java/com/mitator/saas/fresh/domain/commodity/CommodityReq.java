/*
 * Serializable outgoing product record with identity, PLU, prices, sale flag, store and license
 * numbers and end-side audit fields, filled through setters only.
 */
package com.mitator.saas.fresh.domain.commodity;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * 上传到云端的商品，价格单位分
 */
public class CommodityReq implements Serializable {
    private String code;
    private String name;
    private String plu;
    /**
     * BigDecimal keeps both amounts exact, in the unit given by the class comment.
     */
    private BigDecimal price;
    private BigDecimal originalPrice;
    private String priceUnit;
    /**
     * A primitive, so an unset flag is false rather than null.
     */
    private boolean saleFlag;
    private String licenseNo;
    private String storeNo;
    /**
     * Creator and last modifier are free-form strings set by the caller.
     */
    private String endCreatedBy;
    private String endLastModifiedBy;
    /**
     * Primitive longs default to 0 when never set; this class does not fix their time unit.
     */
    private long endCreatedDate;
    private long endLastModifiedDate;

    public void setCode(String code) {
        this.code = code;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPlu(String plu) {
        this.plu = plu;
    }

    public void setPrice(BigDecimal price) {
        this.price = price;
    }

    public void setOriginalPrice(BigDecimal originalPrice) {
        this.originalPrice = originalPrice;
    }

    public void setPriceUnit(String priceUnit) {
        this.priceUnit = priceUnit;
    }

    public void setSaleFlag(boolean saleFlag) {
        this.saleFlag = saleFlag;
    }

    public void setLicenseNo(String licenseNo) {
        this.licenseNo = licenseNo;
    }

    public void setEndCreatedBy(String endCreatedBy) {
        this.endCreatedBy = endCreatedBy;
    }

    public void setEndLastModifiedBy(String endLastModifiedBy) {
        this.endLastModifiedBy = endLastModifiedBy;
    }

    public void setEndCreatedDate(long endCreatedDate) {
        this.endCreatedDate = endCreatedDate;
    }

    public void setEndLastModifiedDate(long endLastModifiedDate) {
        this.endLastModifiedDate = endLastModifiedDate;
    }

    public void setStoreNo(String storeNo) {
        this.storeNo = storeNo;
    }
}
