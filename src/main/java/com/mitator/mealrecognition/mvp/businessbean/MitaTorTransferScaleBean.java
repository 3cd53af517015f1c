/*
 * Message with an integer command and a list of product rows. Each row carries a PLU, an item
 * number, a name, a price, a price type and a sale flag.
 */
package com.mitator.mealrecognition.mvp.businessbean;

import java.util.List;

/**
 * 传秤报文：cmd 100 为下发商品
 */
public class MitaTorTransferScaleBean {

    private int cmd;
    /**
     * Null until setData is called, so a message that has only cmd set has null data.
     */
    private List<Data> data;

    public int getCmd() {
        return cmd;
    }

    public void setCmd(int cmd) {
        this.cmd = cmd;
    }

    public List<Data> getData() {
        return data;
    }

    public void setData(List<Data> data) {
        this.data = data;
    }

    public static class Data {
        private String plu;
        private String itemNo;
        private String name;
        /**
         * The price is text, so callers must parse it; no number format is enforced here.
         */
        private String price;
        /**
         * PCS 计件，KGM 按千克，其他按 500g
         */
        private String priceType;
        /**
         * Starts true, so a row built with new stays sellable unless setCanSale(false) is called.
         */
        private boolean canSale = true;

        public String getPlu() {
            return plu;
        }

        public void setPlu(String plu) {
            this.plu = plu;
        }

        public String getItemNo() {
            return itemNo;
        }

        public void setItemNo(String itemNo) {
            this.itemNo = itemNo;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getPriceType() {
            return priceType;
        }

        public void setPriceType(String priceType) {
            this.priceType = priceType;
        }

        public boolean getCanSale() {
            return canSale;
        }

        public void setCanSale(boolean canSale) {
            this.canSale = canSale;
        }
    }
}
