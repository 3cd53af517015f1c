/*
 * One product for an electronic price label, built only through the static converter from a
 * MarketProductBean; every value ends up as a string and is read through getters.
 */
package com.mitator.mealrecognition.network.hanshow;

import com.mitator.mealrecognition.mvp.businessbean.MarketProductBean;

/**
 * 汉朔电子价签上显示的商品
 */
public class HanshowPriceLabelProduct {

    private String sku;
    private String itemName;
    private String price1;
    private String unit;
    private String plu;

    /**
     * sku 为商品编码，价格为元，保留两位小数
     */
    public static HanshowPriceLabelProduct convertProduct(MarketProductBean productBean) {
        HanshowPriceLabelProduct product = new HanshowPriceLabelProduct();
        product.sku = productBean.getCode();
        product.itemName = productBean.getNameTextA();
        // Locale.ROOT keeps the decimal separator a dot whatever the device locale; e.g. 12.5
        // becomes "12.50" and 3.456 becomes "3.46".
        product.price1 = String.format(java.util.Locale.ROOT, "%.2f", productBean.getPriceYuan());
        product.unit = productBean.getPriceUnitDesA();
        product.plu = String.valueOf(productBean.getPluNo());
        return product;
    }

    public String getSku() {
        return sku;
    }

    public String getItemName() {
        return itemName;
    }

    public String getPrice1() {
        return price1;
    }

    public String getUnit() {
        return unit;
    }

    public String getPlu() {
        return plu;
    }
}
