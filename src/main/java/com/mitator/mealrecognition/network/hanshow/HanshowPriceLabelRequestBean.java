/*
 * Batch update request for price labels: a batch number, two store codes and the product list. It
 * only holds data and does not check the batch size.
 */
package com.mitator.mealrecognition.network.hanshow;

import java.util.List;

/**
 * 汉朔电子价签的批量更新请求，一批最多 800 个商品
 */
public class HanshowPriceLabelRequestBean {

    private String batchNo;
    private String customerStoreCode;
    private String storeCode;
    /**
     * setItems accepts a list of any size, so callers must split larger product sets into several
     * requests.
     */
    private List<HanshowPriceLabelProduct> items;

    public String getBatchNo() {
        return batchNo;
    }

    public void setBatchNo(String batchNo) {
        this.batchNo = batchNo;
    }

    public String getCustomerStoreCode() {
        return customerStoreCode;
    }

    public void setCustomerStoreCode(String customerStoreCode) {
        this.customerStoreCode = customerStoreCode;
    }

    public String getStoreCode() {
        return storeCode;
    }

    public void setStoreCode(String storeCode) {
        this.storeCode = storeCode;
    }

    public List<HanshowPriceLabelProduct> getItems() {
        return items;
    }

    public void setItems(List<HanshowPriceLabelProduct> items) {
        this.items = items;
    }
}
