/*
 * Holds one PLU's fields as plain public values and maps them onto an SFTransferProductInfo for
 * transfer. Callers fill the fields, then call toTransferProductInfo, which returns null while
 * name1 is empty. weiUnit decides whether both the normal and the VIP price are sent as
 * weight-based (price unit 0) or per-piece (price unit 1).
 */
package com.fensaza.plu;

import android.text.TextUtils;

import com.zalmelor.library.data.SFTransferProductInfo;
import com.tbruyelle.aclas.AclasUnitType;

public class PluInfo {
    public int labelNoA;
    public int labelNoB;
    public int deptNo;
    public int groupNo;
    /**
     * plu code
     */
    public String pluNum = "";
    public int lfCode;
    public String name1 = "";
    public String name2 = "";
    public int packagePrice;

    public int price;
    public int vipPrice;
    public int shelfLifeDate;
    public String unitTxt = "";
    /**
     * sale unit; pcs units are priced per piece (price unit 1), the others by weight (price unit 0)
     */
    public AclasUnitType weiUnit = AclasUnitType.E_UNIT_KG;

    /**
     * price change flag
     */
    public Boolean isChangePrice;
    /**
     * discount flag
     */
    public Boolean isDiscount;

    public PluInfo() {
        // New records allow price change and discounting unless a caller clears these flags; both
        // are copied to the A flags of the product.
        isDiscount = isChangePrice = true;
    }

    /**
     * to transfer product
     *
     * @return product, or null when the name is empty
     */
    public SFTransferProductInfo toTransferProductInfo() {
        // A null or empty name1 yields null before any object is built, so callers must check the
        // result.
        if (TextUtils.isEmpty(name1)) return null;

        SFTransferProductInfo productInfo = new SFTransferProductInfo();
        productInfo.setPluNo(this.lfCode);
        productInfo.setCode(this.pluNum);
        // Only name1 is trimmed; name2 is passed as it stands.
        productInfo.setNameTextA(this.name1.trim());
        productInfo.setNameTextB(this.name2);
        productInfo.setPriceChangeFlagA(this.isChangePrice);
        productInfo.setDiscountFlagA(this.isDiscount);
        productInfo.setLabelNoA(this.labelNoA);
        productInfo.setLabelNoB(this.labelNoB);
        productInfo.setDeptNo(this.deptNo);
        productInfo.setGroupNo(this.groupNo);
        // The shelf-life number is sent as its decimal text, e.g. 7 becomes "7".
        productInfo.setSellByDate(String.valueOf(this.shelfLifeDate));
        // The unit is tested by value and then by name: 500G and KG map to 0, any unit whose text
        // contains pcs in any case maps to 1, and all others fall back to 0. The price value
        // itself is passed unchanged, e.g. KG with price 1250 gives unit 0 and price 1250.
        if (this.weiUnit == AclasUnitType.E_UNIT_500G || this.weiUnit == AclasUnitType.E_UNIT_KG) {// unit now is price_kg
            productInfo.setPriceUnitA(0);
            productInfo.setUnitPriceA(this.price);
        } else if (this.weiUnit.toString().toLowerCase().contains("pcs")) {// unit now is price
            productInfo.setPriceUnitA(1);
            productInfo.setUnitPriceA(this.price);
        } else {
            productInfo.setPriceUnitA(0);
            productInfo.setUnitPriceA(this.price);
        }

        // The VIP price goes to the B fields under the same unit rule as above.
        if (this.weiUnit == AclasUnitType.E_UNIT_500G || this.weiUnit == AclasUnitType.E_UNIT_KG) {// unit now is price_kg
            productInfo.setPriceUnitB(0);
            productInfo.setUnitPriceB(this.vipPrice);
        } else if (this.weiUnit.toString().toLowerCase().contains("pcs")) {// unit now is price
            productInfo.setPriceUnitB(1);
            productInfo.setUnitPriceB(this.vipPrice);
        } else {
            productInfo.setPriceUnitB(0);
            productInfo.setUnitPriceB(this.vipPrice);
        }
        return productInfo;
    }

    @Override
    public String toString() {
        return "AclasPluInfo{" +
                "lfCode=" + lfCode +
                ", packagePrice=" + packagePrice +
                ", price=" + price +
                ", vipPrice=" + vipPrice +
                ", shelfLifeDate=" + shelfLifeDate +
                ", pluNum='" + pluNum + '\'' +
                ", name1='" + name1 + '\'' +
                ", unitTxt='" + unitTxt + '\'' +
                ", weiUnit='" + weiUnit + '\'' +
                ", isChangePrice=" + isChangePrice +
                '}';
    }
}
