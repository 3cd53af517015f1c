/*
 * Holds one additional-info number with four text fields. It can be built empty, from an
 * SFTransferAppendInfo, from another AccBean, or from explicit values, and it is Serializable so
 * it can be passed whole.
 */
package com.mitator.mealrecognition.mvp.businessbean;

import com.zalmelor.library.data.SFTransferAppendInfo;

import java.io.Serializable;

/**
 * 附加信息：按附加信息号保存四段内容，打印标签时按号取出
 */
public class AccBean implements Serializable {

    /**
     * 附加信息号
     */
    public int accNo;
    public String content1;
    public String content2;
    public String content3;
    public String content4;

    public AccBean() {
    }

    /**
     * Copies the five fields one by one; a null info throws NullPointerException on the first
     * field access.
     */
    public AccBean(SFTransferAppendInfo info) {
        this.accNo = info.accNo;
        this.content1 = info.content1;
        this.content2 = info.content2;
        this.content3 = info.content3;
        this.content4 = info.content4;
    }

    /**
     * Field-by-field copy. The strings are shared but immutable, so later setter calls on either
     * bean leave the other unchanged.
     */
    public AccBean(AccBean bean) {
        this.accNo = bean.accNo;
        this.content1 = bean.content1;
        this.content2 = bean.content2;
        this.content3 = bean.content3;
        this.content4 = bean.content4;
    }

    /**
     * Arguments follow the field order. For example, new AccBean(3, "a", "b", null, null) sets
     * accNo to 3 and leaves content3 and content4 null.
     */
    public AccBean(int accNo, String content1, String content2, String content3, String content4) {
        this.accNo = accNo;
        this.content1 = content1;
        this.content2 = content2;
        this.content3 = content3;
        this.content4 = content4;
    }

    public int getAccNo() {
        return accNo;
    }

    public void setAccNo(int accNo) {
        this.accNo = accNo;
    }

    public String getContent1() {
        return content1;
    }

    public void setContent1(String content1) {
        this.content1 = content1;
    }

    public String getContent2() {
        return content2;
    }

    public void setContent2(String content2) {
        this.content2 = content2;
    }

    public String getContent3() {
        return content3;
    }

    public void setContent3(String content3) {
        this.content3 = content3;
    }

    public String getContent4() {
        return content4;
    }

    public void setContent4(String content4) {
        this.content4 = content4;
    }
}
