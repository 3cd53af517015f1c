/*
 * Body of DCService.syncExceptionalTasks: the device fields inherited from FreshSyncBaseEntity
 * plus one task's product, weighing, price, checkout and operator fields and a list of details.
 * Only getters exist, so the values come from deserialisation and are never set in this class.
 * Every number is a boxed Long and may be null.
 */
package com.mitator.fresh.data.collector.client.sdk.vo;

import java.util.List;

/**
 * 一条防损异常任务的同步请求，重量单位克，金额单位分
 */
public class ExceptionTaskVO extends FreshSyncBaseEntity {
    private String requestId;
    private String plu;
    private String name;
    /**
     * Grams, e.g. 1250 for 1.25 kg.
     */
    private Long weight;
    /**
     * Fen, e.g. 1299 for 12.99; originalPrice and amount use the same unit.
     */
    private Long price;
    private Long originalPrice;
    private Long amount;
    private String priceUnit;
    private String posNo;
    private String serialNumber;
    private String operator;
    private String operatorName;
    private String group;
    private String commType;
    private Long recordTime;
    /**
     * Each entry pairs an ExceptionType name with its content; one task can hold several types at
     * once.
     */
    private List<ExceptionTaskDetailVO> taskDetailVOList;

    public String getRequestId() {
        return requestId;
    }

    public String getPlu() {
        return plu;
    }

    public String getName() {
        return name;
    }

    public Long getWeight() {
        return weight;
    }

    public Long getPrice() {
        return price;
    }

    public Long getOriginalPrice() {
        return originalPrice;
    }

    public Long getAmount() {
        return amount;
    }

    public String getPriceUnit() {
        return priceUnit;
    }

    public String getPosNo() {
        return posNo;
    }

    public String getSerialNumber() {
        return serialNumber;
    }

    public String getOperator() {
        return operator;
    }

    public String getOperatorName() {
        return operatorName;
    }

    public String getGroup() {
        return group;
    }

    public String getCommType() {
        return commType;
    }

    public Long getRecordTime() {
        return recordTime;
    }

    public List<ExceptionTaskDetailVO> getTaskDetailVOList() {
        return taskDetailVOList;
    }
}
