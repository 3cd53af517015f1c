package com.zalmelor.library.data;

import com.fensaza.record.AccRecord;

/**
 * An additional text (ingredients, notes) of products, up to four lines, under its number.
 */
public class SFTransferAppendInfo {
    public int accNo;
    public String content1;
    public String content2;
    public String content3;
    public String content4;

    public SFTransferAppendInfo() {
    }

    /**
     * From a text record of a binary transfer packet: its code is the number, its lines the
     * contents; a record without lines gives its whole text as the first line.
     */
    public SFTransferAppendInfo(AccRecord record) {
        this.accNo = record.code != 0 ? record.code : record.recordId;
        String[] lines = record.lines;
        if (lines == null || lines.length == 0) {
            lines = new String[]{record.text};
        }
        this.content1 = lines.length > 0 ? lines[0] : null;
        this.content2 = lines.length > 1 ? lines[1] : null;
        this.content3 = lines.length > 2 ? lines[2] : null;
        this.content4 = lines.length > 3 ? lines[3] : null;
    }

    @Override
    public String toString() {
        return "SFTransferAppendInfo{accNo=" + accNo + ", content1=" + content1 + ", content2=" + content2
                + ", content3=" + content3 + ", content4=" + content4 + '}';
    }
}
