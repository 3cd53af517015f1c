/*
 * Request to look up product images. It declares the store and device fields itself instead of
 * extending FreshSyncBaseEntity, adds a store id, and lists the products as FreshImageVM. It has
 * only setters, so it is built on the client and read by the serialiser.
 */
package com.mitator.fresh.image.client.sdk.vo;

import java.io.Serializable;
import java.util.List;

/**
 * 按商品查询图片的请求
 */
public class FreshImageReq implements Serializable {
    /**
     * Exists only here, not in FreshSyncBaseEntity.
     */
    private String storeId;
    private String storeNo;
    private String storeName;
    private String licenseNo;
    private String deviceNo;
    private String productNo;
    private String productVersion;
    private String clientIp;
    private List<FreshImageVM> products;

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }

    public void setStoreNo(String storeNo) {
        this.storeNo = storeNo;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }

    public void setLicenseNo(String licenseNo) {
        this.licenseNo = licenseNo;
    }

    public void setDeviceNo(String deviceNo) {
        this.deviceNo = deviceNo;
    }

    public void setProductNo(String productNo) {
        this.productNo = productNo;
    }

    public void setProductVersion(String productVersion) {
        this.productVersion = productVersion;
    }

    public void setClientIp(String clientIp) {
        this.clientIp = clientIp;
    }

    public void setProducts(List<FreshImageVM> products) {
        this.products = products;
    }
}
