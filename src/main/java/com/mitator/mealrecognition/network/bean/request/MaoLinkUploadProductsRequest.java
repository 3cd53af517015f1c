/*
 * Body of a product upload, in which secret_id and sign travel with a list of goods; each entry is
 * built from a MarketProductBean by the static converter.
 */
package com.mitator.mealrecognition.network.bean.request;

import com.mitator.mealrecognition.mvp.businessbean.MarketProductBean;

import java.util.List;

/**
 * 猫链上传商品的请求
 */
public class MaoLinkUploadProductsRequest {

    public String secret_id;
    public String sign;
    public List<GoodsListBean> goods_list;

    public static class GoodsListBean {
        /**
         * 商品编码
         */
        public String goods_code;
        public String goods_name;
        /**
         * 单价，元
         */
        public double price;
        public String unit;
        public int plu;

        /**
         * Copies the bean's code, name A, price in yuan, price-unit description A and PLU number
         * into a new entry; every field is read from the bean, so a null bean throws.
         */
        public static GoodsListBean convertFromMarketProductBean(MarketProductBean bean) {
            GoodsListBean goods = new GoodsListBean();
            goods.goods_code = bean.getCode();
            goods.goods_name = bean.getNameTextA();
            goods.price = bean.getPriceYuan();
            goods.unit = bean.getPriceUnitDesA();
            goods.plu = bean.getPluNo();
            return goods;
        }
    }
}
