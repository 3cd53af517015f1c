/*
 * The body that SFFreshEdgeClient.uploadExceptionTask posts for one flagged sale. It holds
 * identifiers for the transaction, store, device and operator, the weighed product with its
 * weight, price and amount, and a list of detail entries that each name one exception. Gson writes
 * each field under a JSON key of the same name, so renaming a field changes what the server
 * receives. The class does no checks and stores every value exactly as it is set.
 */
package com.mitator.lossprevent.network;

import java.io.Serializable;
import java.util.List;

/**
 * 防损异常任务：一次称重销售中被标记的异常，重量单位克，金额单位分
 */
public class SFExceptionTaskBean implements Serializable {
    /**
     * The String fields may stay null, and with Gson's default settings a null field is left out
     * of the JSON instead of being sent as null.
     */
    private String transactionID;
    private String requestId;
    private String storeNo;
    private String storeName;
    private String licenseNo;
    private String deviceNo;
    private String serialNumber;
    private String posNo;
    private String productNo;
    private String productVersion;
    private String plu;
    private String name;
    /**
     * These are long here, whereas SFScaleTransactionReportReq keeps weight as int and price and
     * amount as BigDecimal, so the two beans do not share field types.
     */
    private long weight;
    private long price;
    private long amount;
    /**
     * A free string, unlike the SFPriceUnitType enum used by transaction items, so any value,
     * including null, is accepted and sent as set.
     */
    private String priceUnit;
    private String operator;
    private String operatorName;
    private String group;
    private String commType;
    /**
     * As primitive longs, an unset recordTime, weight, price or amount is sent as 0, not left out
     * the way null String fields are.
     */
    private long recordTime;
    /**
     * An unset list is omitted from the JSON, while an empty list is sent as [].
     */
    private List<SFExceptionTaskDetailVO> taskDetailVOList;

    public String getTransactionID() {
        return transactionID;
    }

    public void setTransactionID(String transactionID) {
        this.transactionID = transactionID;
    }

    public String getRequestId() {
        return requestId;
    }

    public void setRequestId(String requestId) {
        this.requestId = requestId;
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

    public String getPosNo() {
        return posNo;
    }

    public void setPosNo(String posNo) {
        this.posNo = posNo;
    }

    public String getProductNo() {
        return productNo;
    }

    public void setProductNo(String productNo) {
        this.productNo = productNo;
    }

    public String getProductVersion() {
        return productVersion;
    }

    public void setProductVersion(String productVersion) {
        this.productVersion = productVersion;
    }

    public String getPlu() {
        return plu;
    }

    public void setPlu(String plu) {
        this.plu = plu;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public long getWeight() {
        return weight;
    }

    public void setWeight(long weight) {
        this.weight = weight;
    }

    public long getPrice() {
        return price;
    }

    public void setPrice(long price) {
        this.price = price;
    }

    public long getAmount() {
        return amount;
    }

    public void setAmount(long amount) {
        this.amount = amount;
    }

    public String getPriceUnit() {
        return priceUnit;
    }

    public void setPriceUnit(String priceUnit) {
        this.priceUnit = priceUnit;
    }

    public String getOperator() {
        return operator;
    }

    public void setOperator(String operator) {
        this.operator = operator;
    }

    public String getOperatorName() {
        return operatorName;
    }

    public void setOperatorName(String operatorName) {
        this.operatorName = operatorName;
    }

    public String getGroup() {
        return group;
    }

    public void setGroup(String group) {
        this.group = group;
    }

    public String getCommType() {
        return commType;
    }

    public void setCommType(String commType) {
        this.commType = commType;
    }

    public long getRecordTime() {
        return recordTime;
    }

    public void setRecordTime(long recordTime) {
        this.recordTime = recordTime;
    }

    public List<SFExceptionTaskDetailVO> getTaskDetailVOList() {
        return taskDetailVOList;
    }

    /**
     * Keeps the caller's list itself, so entries the caller adds to it before the upload runs are
     * sent too.
     */
    public void setTaskDetailVOList(List<SFExceptionTaskDetailVO> taskDetailVOList) {
        this.taskDetailVOList = taskDetailVOList;
    }
}
