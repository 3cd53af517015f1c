/*
 * Product list reply with a string result code, a message and a version, plus items that carry
 * code, name, category, price and unit as strings and the sale flag, price-change flag and valid
 * days as ints. Every field is a plain getter and setter pair, with no validation.
 */
package com.mitator.mealrecognition.network.dns.unionpay;

import java.util.List;

/**
 * 银联价签的商品列表
 */
public class UnionPayPluResponse {

    private String code;
    private String msg;
    /**
     * Shares its name with the request's ver field, which that request's comment describes as the
     * last synced version.
     */
    private String ver;
    /**
     * Null until set; a null list and an empty list are different cases for callers.
     */
    private List<ElePluInfoListBean> elePluInfoList;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getVer() {
        return ver;
    }

    public void setVer(String ver) {
        this.ver = ver;
    }

    public List<ElePluInfoListBean> getElePluInfoList() {
        return elePluInfoList;
    }

    public void setElePluInfoList(List<ElePluInfoListBean> elePluInfoList) {
        this.elePluInfoList = elePluInfoList;
    }

    public static class ElePluInfoListBean {
        private String pluCode;
        private String pluName;
        private String pluCategory;
        /**
         * The price arrives as text, so it must be parsed before any arithmetic, e.g. "12.50" has
         * to become the number 12.5 first.
         */
        private String pluPrice;
        private String unit;
        /**
         * Both flags are ints whose meaning this class does not fix; callers interpret them.
         */
        private int saleFlag;
        private int changePriceFlag;
        private int validDays;

        public String getPluCode() {
            return pluCode;
        }

        public void setPluCode(String pluCode) {
            this.pluCode = pluCode;
        }

        public String getPluName() {
            return pluName;
        }

        public void setPluName(String pluName) {
            this.pluName = pluName;
        }

        public String getPluCategory() {
            return pluCategory;
        }

        public void setPluCategory(String pluCategory) {
            this.pluCategory = pluCategory;
        }

        public String getPluPrice() {
            return pluPrice;
        }

        public void setPluPrice(String pluPrice) {
            this.pluPrice = pluPrice;
        }

        public String getUnit() {
            return unit;
        }

        public void setUnit(String unit) {
            this.unit = unit;
        }

        public int getSaleFlag() {
            return saleFlag;
        }

        public void setSaleFlag(int saleFlag) {
            this.saleFlag = saleFlag;
        }

        public int getChangePriceFlag() {
            return changePriceFlag;
        }

        public void setChangePriceFlag(int changePriceFlag) {
            this.changePriceFlag = changePriceFlag;
        }

        public int getValidDays() {
            return validDays;
        }

        public void setValidDays(int validDays) {
            this.validDays = validDays;
        }
    }
}
