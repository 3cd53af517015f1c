package com.fensaza.record;

import com.fensaza.model.DataRecord;

/**
 * A traceability code record; formats without its data leave the fields empty.
 */
public class TraceRecord extends DataRecord {
    public String traceCode;
    public String payload;

    @Override
    public String toString() {
        return "TraceRecord{traceCode=" + traceCode + ", payload=" + payload + "}";
    }
}
