package com.tbruyelle.tld.databean.bplus;

import com.zalmelor.library.data.SFTransferAppendInfo;

/**
 * A B-plus description (additional text) as ItemXmlParserV2 writes it to JSON: its number and up to
 * four lines.
 */
public class BPlusAccBean {
    public int accNo;
    public String content1;
    public String content2;
    public String content3;
    public String content4;

    public SFTransferAppendInfo convertToAccBean() {
        SFTransferAppendInfo info = new SFTransferAppendInfo();
        info.accNo = accNo;
        info.content1 = content1;
        info.content2 = content2;
        info.content3 = content3;
        info.content4 = content4;
        return info;
    }
}
