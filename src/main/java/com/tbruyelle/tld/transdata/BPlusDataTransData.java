package com.tbruyelle.tld.transdata;

import java.util.List;

/**
 * One B-plus transfer as JSON: its header and its list of beans (products, texts).
 */
public class BPlusDataTransData<T> {
    public InHeaderBean inHeader;
    public List<T> beanList;

    /**
     * scaleType "BPLUS"; dataType "PLU" or an additional text type; controlType "WRITE" or
     * "DELETE"; pageNum the number of beans.
     */
    public static class InHeaderBean {
        public String scaleType;
        public String dataType;
        public String controlType;
        public int pageNum;
    }
}
