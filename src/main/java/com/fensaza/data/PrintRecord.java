/*
 * Mutable print record: a label, a timestamp, and an integer status that is 0 until setStatus
 * changes it.
 */
package com.fensaza.data;

import java.util.Date;

/**
 * 打印记录
 */
public class PrintRecord {
    public String label;
    public Date time;
    public int status = 0;

    public void setLabel(String label) {
        this.label = label;
    }

    public void setTime(Date time) {
        this.time = time;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
