/*
 * Serializable holder that pairs a trace number with its trace code. It can be filled field by
 * field, from both values at once, or copied from an SFTransferTraceCodeInfo.
 */
package com.mitator.mealrecognition.mvp.businessbean;

import com.zalmelor.library.data.SFTransferTraceCodeInfo;

import java.io.Serializable;

/**
 * 追溯码：商品的营养号（nutritionNo）指向追溯号，打印标签时取出追溯码
 */
public class TraceCodeBean implements Serializable {

    /**
     * 追溯号
     */
    public int traceNo;
    /**
     * 追溯码
     */
    public String traceCode;

    public TraceCodeBean() {
    }

    /**
     * Copies both fields straight across, so passing null throws a NullPointerException on the
     * first field access.
     */
    public TraceCodeBean(SFTransferTraceCodeInfo info) {
        this.traceNo = info.traceNo;
        this.traceCode = info.traceCode;
    }

    public TraceCodeBean(int traceNo, String traceCode) {
        this.traceNo = traceNo;
        this.traceCode = traceCode;
    }

    public int getTraceNo() {
        return traceNo;
    }

    public void setTraceNo(int traceNo) {
        this.traceNo = traceNo;
    }

    public String getTraceCode() {
        return traceCode;
    }

    public void setTraceCode(String traceCode) {
        this.traceCode = traceCode;
    }
}
