/*
 * The body that SFFreshEdgeClient.uploadTransaction sends: one transaction's store, device and
 * scale identifiers, plus a list of weighed items. Gson maps each field to a JSON key of the same
 * name, so renaming a field changes what the server receives. Items keep price and amount as
 * BigDecimal and the price unit as an SFPriceUnitType, which Gson writes as the constant's name,
 * for example "YUAN_KG".
 */
package com.mitator.lossprevent.network;

import com.mitator.lossprevent.enumation.SFPriceUnitType;
import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;

/**
 * 防损销售流水
 */
public class SFTransactionBean implements Serializable {
    private String transactionID;
    private String storeNo;
    private String storeName;
    private String licenseNo;
    private String deviceNo;
    private String serialNumber;
    private String scaleNo;
    /**
     * Left out of the JSON while null, because Gson's default settings skip null fields.
     */
    private List<SFScaleTransactionReportReq> data;

    public String getTransactionID() {
        return transactionID;
    }

    public void setTransactionID(String transactionID) {
        this.transactionID = transactionID;
    }

    public String getStoreNo() {
        return storeNo;
    }

    public void setStoreNo(String storeNo) {
        this.storeNo = storeNo;
    }

    public String getStoreName() {
        return storeName;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }

    public String getLicenseNo() {
        return licenseNo;
    }

    public void setLicenseNo(String licenseNo) {
        this.licenseNo = licenseNo;
    }

    public String getDeviceNo() {
        return deviceNo;
    }

    public void setDeviceNo(String deviceNo) {
        this.deviceNo = deviceNo;
    }

    public String getSerialNumber() {
        return serialNumber;
    }

    public void setSerialNumber(String serialNumber) {
        this.serialNumber = serialNumber;
    }

    public String getScaleNo() {
        return scaleNo;
    }

    public void setScaleNo(String scaleNo) {
        this.scaleNo = scaleNo;
    }

    public List<SFScaleTransactionReportReq> getData() {
        return data;
    }

    /**
     * Stores the given list itself, so changes the caller makes to it before the upload are sent
     * as well.
     */
    public void setData(List<SFScaleTransactionReportReq> data) {
        this.data = data;
    }

    /**
     * 流水中的一个商品：重量单位克（计件为件数*1000），价格与金额单位分
     */
    public static class SFScaleTransactionReportReq implements Serializable {
        private String name;
        private String plu;
        private String barcode;
        /**
         * An int, unlike SFExceptionTaskBean's long weight; under the piece rule a 3-piece sale is
         * stored as 3000.
         */
        private int weight;
        /**
         * BigDecimal holds fen exactly, and Gson writes it as a JSON number with its scale kept,
         * so new BigDecimal("1250") goes out as 1250.
         */
        private BigDecimal price;
        private BigDecimal amount;
        private SFPriceUnitType priceUnit;
        /**
         * A primitive long, so an unset weighing time is sent as 0 instead of being omitted.
         */
        private long weighingTime;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getPlu() {
            return plu;
        }

        public void setPlu(String plu) {
            this.plu = plu;
        }

        public String getBarcode() {
            return barcode;
        }

        public void setBarcode(String barcode) {
            this.barcode = barcode;
        }

        public int getWeight() {
            return weight;
        }

        public void setWeight(int weight) {
            this.weight = weight;
        }

        public BigDecimal getPrice() {
            return price;
        }

        public void setPrice(BigDecimal price) {
            this.price = price;
        }

        public BigDecimal getAmount() {
            return amount;
        }

        public void setAmount(BigDecimal amount) {
            this.amount = amount;
        }

        public SFPriceUnitType getPriceUnit() {
            return priceUnit;
        }

        public void setPriceUnit(SFPriceUnitType priceUnit) {
            this.priceUnit = priceUnit;
        }

        public long getWeighingTime() {
            return weighingTime;
        }

        public void setWeighingTime(long weighingTime) {
            this.weighingTime = weighingTime;
        }
    }
}
