/*
 * Holds a PLU with its name and pinyin, and compares beans by all three values.
 */
package com.mitator.mealrecognition.mvp.businessbean;

import java.util.Objects;

/**
 * 商品名的拼音，用于按拼音检索商品
 */
public class ProductPinYin {

    public int plu;
    public String name;
    public String pinyin;

    public ProductPinYin(int plu, String name, String pinyin) {
        this.plu = plu;
        this.name = name;
        this.pinyin = pinyin;
    }

    public int getPlu() {
        return plu;
    }

    public String getName() {
        return name;
    }

    public String getPinyin() {
        return pinyin;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof ProductPinYin)) {
            return false;
        }
        ProductPinYin that = (ProductPinYin) o;
        // Objects.equals treats two null names as equal, so (5, null, "x") equals (5, null, "x").
        // A different pinyin for the same PLU makes two beans unequal.
        return plu == that.plu && Objects.equals(name, that.name) && Objects.equals(pinyin, that.pinyin);
    }

    @Override
    public int hashCode() {
        // Hashes the same three fields as equals, so equal beans share a hash. Because the fields
        // are public and mutable, they must not change while the bean is in a hashed collection.
        return Objects.hash(plu, name, pinyin);
    }
}
