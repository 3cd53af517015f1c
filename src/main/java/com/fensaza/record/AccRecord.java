/*
 * Holds one additional text record's codes, format bytes and text forms. The three setters each
 * replace lines, and toString shows only code, recordId and lines.
 */
package com.fensaza.record;

import com.fensaza.model.DataRecord;

import java.util.Arrays;

/**
 * An additional text (ingredients, notes) of a product, split into its lines.
 */
public class AccRecord extends DataRecord {
    public int code;
    public int recordId;
    public byte mode;
    public byte style;
    public byte type;
    public byte flags;
    public String text;
    public String rawText;
    public String summary;
    public String[] lines;

    /**
     * setLines, setParts and setText all store the caller's array itself, so later changes to it
     * show here.
     */
    public void setLines(String[] lines) {
        this.lines = lines;
    }

    public void setParts(String[] parts) {
        this.lines = parts;
    }

    public void setText(String[] lines) {
        this.lines = lines;
    }

    @Override
    public String toString() {
        return "AccRecord{code=" + code + ", recordId=" + recordId + ", lines=" + Arrays.toString(lines) + "}";
    }
}
