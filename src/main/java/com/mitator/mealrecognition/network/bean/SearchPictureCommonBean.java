/*
 * Holds the pictures found by a name search, each with its pixel size, three URLs of different
 * sizes and a title; the class only holds data.
 */
package com.mitator.mealrecognition.network.bean;

import java.util.List;

/**
 * 按名称搜索到的商品图片
 */
public class SearchPictureCommonBean {

    /**
     * Stays null until it is assigned, so check it before iterating.
     */
    public List<SearchPictureItem> items;

    public static class SearchPictureItem {
        public int width;
        public int height;
        /**
         * 缩略图
         */
        public String thumbUrl;
        /**
         * 中等尺寸图
         */
        public String middleURL;
        /**
         * 原图
         */
        public String objURL;
        public String title;
    }
}
