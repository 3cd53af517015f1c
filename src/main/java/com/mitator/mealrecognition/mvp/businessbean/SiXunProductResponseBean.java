/*
 * Response holding a code, a message, a row count and a list of product rows. Each row keeps an
 * item number, a sub-number, a name, a price type, three prices, a spec type and valid days, all
 * as strings.
 */
package com.mitator.mealrecognition.mvp.businessbean;

import java.util.List;

/**
 * 思迅商品查询结果，code 为 0 时成功；rowCount 为本页行数
 */
public class SiXunProductResponseBean {

    private int code;
    private String message;
    private int rowCount;
    /**
     * Null until set. rowCount is a separate field rather than being derived from data.size(), so
     * the two values can differ.
     */
    private List<Data> data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public int getRowCount() {
        return rowCount;
    }

    public void setRowCount(int rowCount) {
        this.rowCount = rowCount;
    }

    public List<Data> getData() {
        return data;
    }

    public void setData(List<Data> data) {
        this.data = data;
    }

    public static class Data {

        /**
         * Field names use snake_case and differ from the camelCase names in
         * MitaTorTransferScaleBean.Data, so values are moved between the two types field by field.
         */
        private String item_no;
        private String item_subno;
        private String item_name;
        private String item_pricetype;
        /**
         * sale_price, spec_price and vip_price are separate strings, and nothing here picks
         * between them. Each must be parsed before any arithmetic, for example "12.50" to 12.50.
         */
        private String sale_price;
        private String spec_price;
        private String vip_price;
        private String spec_type;
        /**
         * Text like every other field in Data, so a day count must be parsed and checked for null.
         */
        private String valid_days;

        public String getItem_no() {
            return item_no;
        }

        public void setItem_no(String item_no) {
            this.item_no = item_no;
        }

        public String getItem_subno() {
            return item_subno;
        }

        public void setItem_subno(String item_subno) {
            this.item_subno = item_subno;
        }

        public String getItem_name() {
            return item_name;
        }

        public void setItem_name(String item_name) {
            this.item_name = item_name;
        }

        public String getItem_pricetype() {
            return item_pricetype;
        }

        public void setItem_pricetype(String item_pricetype) {
            this.item_pricetype = item_pricetype;
        }

        public String getSale_price() {
            return sale_price;
        }

        public void setSale_price(String sale_price) {
            this.sale_price = sale_price;
        }

        public String getSpec_price() {
            return spec_price;
        }

        public void setSpec_price(String spec_price) {
            this.spec_price = spec_price;
        }

        public String getVip_price() {
            return vip_price;
        }

        public void setVip_price(String vip_price) {
            this.vip_price = vip_price;
        }

        public String getSpec_type() {
            return spec_type;
        }

        public void setSpec_type(String spec_type) {
            this.spec_type = spec_type;
        }

        public String getValid_days() {
            return valid_days;
        }

        public void setValid_days(String valid_days) {
            this.valid_days = valid_days;
        }
    }
}
