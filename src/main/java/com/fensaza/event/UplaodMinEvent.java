/*
 * Mutable holder for a list of MarketProductBean and an upload flag. The constructor takes the
 * flag first and the list second, the reverse of the field order; toString prints the list's own
 * toString inside quotes.
 */
package com.fensaza.event;

import com.mitator.mealrecognition.mvp.businessbean.MarketProductBean;

import java.util.List;

public class UplaodMinEvent {
    public List<MarketProductBean> productBeanList;
    public boolean isUpload;

    public UplaodMinEvent(boolean isUpload, List<MarketProductBean> productBeanList) {
        this.isUpload = isUpload;
        this.productBeanList=productBeanList;
    }

    @Override
    public String toString() {
        return "UplaodMinEvent{" +
                " productBeanList='" + productBeanList + '\'' +
                " isUpload='" + isUpload + '\'' +
                '}';
    }
}
