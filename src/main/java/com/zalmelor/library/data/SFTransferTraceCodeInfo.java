package com.zalmelor.library.data;

import com.fensaza.record.TraceRecord;

/**
 * A traceability code under its number.
 */
public class SFTransferTraceCodeInfo {
    public int traceNo;
    public String traceCode;

    public SFTransferTraceCodeInfo() {
    }

    public SFTransferTraceCodeInfo(int traceNo, String traceCode) {
        this.traceNo = traceNo;
        this.traceCode = traceCode;
    }

    /**
     * From a trace record of a binary transfer packet. The record carries its number as the
     * leading digits of its code; a code without them gives number 0.
     */
    public SFTransferTraceCodeInfo(TraceRecord record) {
        this.traceCode = record.traceCode != null ? record.traceCode.trim() : null;
        int i = 0;
        while (traceCode != null && i < traceCode.length() && Character.isDigit(traceCode.charAt(i))) {
            i++;
        }
        try {
            this.traceNo = i > 0 ? Integer.parseInt(traceCode.substring(0, Math.min(i, 9))) : 0;
        } catch (NumberFormatException e) {
            this.traceNo = 0;
        }
    }

    @Override
    public String toString() {
        return "SFTransferTraceCodeInfo{traceNo=" + traceNo + ", traceCode=" + traceCode + '}';
    }
}
