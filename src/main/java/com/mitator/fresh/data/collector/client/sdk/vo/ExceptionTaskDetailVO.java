/*
 * One detail of an exception task, as a type name and a content text; ExceptionTaskVO carries a
 * list of these.
 */
package com.mitator.fresh.data.collector.client.sdk.vo;

import java.io.Serializable;

/**
 * 一条异常明细：类型（ExceptionType的名称）与json内容
 */
public class ExceptionTaskDetailVO implements Serializable {
    /**
     * Holds an ExceptionType constant's name, e.g. ExceptionType.peel.name() gives "peel"; as a
     * plain String it is not checked against the enum.
     */
    private String exceptionType;
    private String content;

    public String getExceptionType() {
        return exceptionType;
    }

    public void setExceptionType(String exceptionType) {
        this.exceptionType = exceptionType;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    /**
     * 异常类型
     */
    public enum ExceptionType {
        key_products,
        mark,
        peel,
        price_adjustment,
        discount
    }
}
