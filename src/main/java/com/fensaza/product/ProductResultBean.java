/*
 * Collects market products along with a type code and a search text. The list is kept as a
 * CopyOnWriteArrayList, so it can be iterated while other threads add to it.
 */
package com.fensaza.product;

import com.mitator.mealrecognition.mvp.businessbean.MarketProductBean;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class ProductResultBean {
    public List<MarketProductBean> products = new CopyOnWriteArrayList<>();
    public int type = 32;
    public String searchText = "";

    /**
     * 将商品添加到结果列表中
     */
    public void addProduct(MarketProductBean product) {
        products.add(product);
    }

    public ProductResultBean() {
    }

    public List<MarketProductBean> getProducts() {
        return products;
    }

    /**
     * 非 CopyOnWriteArrayList 时复制为 CopyOnWriteArrayList 保存
     */
    public void setProducts(List<MarketProductBean> result) {
        // A list already of that type is kept by reference, so later changes made through the
        // caller's reference show here. Any other list is copied, and a null argument makes the
        // copy constructor throw NullPointerException.
        if (result instanceof CopyOnWriteArrayList)
            this.products = result;
        else
            this.products = new CopyOnWriteArrayList<>(result);
    }

    @Override
    public String toString() {
        return "ProductResultBean{" +
                "type=" + type +
                ", searchText='" + searchText + '\'' +
                ", result='" + ((products == null) ? "null" : products.size()) + '\'' +
                '}';
    }
}
