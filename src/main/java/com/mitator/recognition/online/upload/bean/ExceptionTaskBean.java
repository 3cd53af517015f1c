/*
 * Carries one recorded exception event with the product, price, weight, operator and POS data tied
 * to it, plus a list of detail objects. Every accessor reads or writes its field directly with no
 * checks, conversion or copying, so nulls pass through and callers share any list they set or get.
 * The only other behaviour is a short text form for logging and a private stamp taken when the
 * instance is created.
 */
package com.mitator.recognition.online.upload.bean;

import com.mitator.fresh.data.collector.client.sdk.vo.ExceptionTaskDetailVO;
import com.mitator.recognition.bean.SFBaseEntity;

import java.util.List;

/**
 * Money and weight are boxed Long values, so each stays null until set. The class applies no unit
 * or scale to them, and priceUnit is a separate free-text field.
 */
public class ExceptionTaskBean extends SFBaseEntity {
    /**
     * 异常金额
     */
    private Long amount;
    private String commType;
    private String group;
    /**
     * 异常名称
     */
    private String name;
    /**
     * 操作者
     */
    private String operator;
    /**
     * 操作者名称
     */
    private String operatorName;
    /**
     * 原价
     */
    private Long originalPrice;
    /**
     * 相关的plu
     */
    private String plu;
    /**
     * pos编号
     */
    private String posNo;
    /**
     * 实际价格
     */
    private Long price;
    /**
     * 单位
     */
    private String priceUnit;
    /**
     * 异常时间
     */
    private Long recordTime;
    /**
     * 请求id
     */
    private String requestId;
    /**
     * 串号
     */
    private String serialNumber;
    /**
     * 相关商品任务详情
     */
    private List<ExceptionTaskDetailVO> taskDetailVOList;
    /**
     * 异常重量
     */
    private Long weight;
    /**
     * Filled once, when the instance is created, from the wall clock in milliseconds. Two beans
     * built within the same millisecond get the same value, and no setter here changes it.
     */
    private long taskId = System.currentTimeMillis();

    public Long getAmount() {
        return this.amount;
    }

    public String getCommType() {
        return this.commType;
    }

    public String getGroup() {
        return this.group;
    }

    public String getName() {
        return this.name;
    }

    public String getOperator() {
        return this.operator;
    }

    public String getOperatorName() {
        return this.operatorName;
    }

    public Long getOriginalPrice() {
        return this.originalPrice;
    }

    public String getPlu() {
        return this.plu;
    }

    public String getPosNo() {
        return this.posNo;
    }

    public Long getPrice() {
        return this.price;
    }

    public String getPriceUnit() {
        return this.priceUnit;
    }

    public Long getRecordTime() {
        return this.recordTime;
    }

    public String getRequestId() {
        return this.requestId;
    }

    public String getSerialNumber() {
        return this.serialNumber;
    }

    /**
     * Returns the stored list itself, so edits made through it change this bean.
     */
    public List<ExceptionTaskDetailVO> getTaskDetailVOList() {
        return this.taskDetailVOList;
    }

    public Long getWeight() {
        return this.weight;
    }

    public void setAmount(Long amount) {
        this.amount = amount;
    }

    public void setCommType(String commType) {
        this.commType = commType;
    }

    public void setGroup(String group) {
        this.group = group;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOperator(String operator) {
        this.operator = operator;
    }

    public void setOperatorName(String operatorName) {
        this.operatorName = operatorName;
    }

    public void setOriginalPrice(Long originalPrice) {
        this.originalPrice = originalPrice;
    }

    public void setPlu(String plu) {
        this.plu = plu;
    }

    public void setPosNo(String posNo) {
        this.posNo = posNo;
    }

    public void setPrice(Long price) {
        this.price = price;
    }

    public void setPriceUnit(String priceUnit) {
        this.priceUnit = priceUnit;
    }

    public void setRecordTime(Long recordTime) {
        this.recordTime = recordTime;
    }

    public void setRequestId(String requestId) {
        this.requestId = requestId;
    }

    public void setSerialNumber(String serialNumber) {
        this.serialNumber = serialNumber;
    }

    /**
     * Keeps the caller's list reference rather than a copy, and null is accepted.
     */
    public void setTaskDetailVOList(List<ExceptionTaskDetailVO> taskDetailVOList) {
        this.taskDetailVOList = taskDetailVOList;
    }

    public void setWeight(Long weight) {
        this.weight = weight;
    }

    @Override
    public String toString() {
        // Prints eight fields, with requestId labelled as id, and leaves out the operator, POS,
        // serial, time, type, group, detail and task-id data. Unset fields appear as null: for
        // example, requestId r1 with no name gives ExBean{id='r1', ..., name='null', ...}.
        return "ExBean{id='" + this.requestId + "', plu='" + this.plu + "', name='" + this.name + "', amount=" + this.amount + ", weight=" + this.weight + ", price=" + this.price + ", originalPrice=" + this.originalPrice + ", priceUnit='" + this.priceUnit + "'}";
    }
}
