/*
 * Reply of a picture search: a list whose items hold the image size, three image URLs and an
 * encoded page title, all read through getters.
 */
package com.mitator.mealrecognition.network.bean.response;

import java.util.List;

/**
 * 图片搜索的结果
 */
public class SearchPictureResponseBD {

    /**
     * Null until it is set or filled from a reply, so callers should check it before iterating.
     */
    private List<DataItem> data;

    public List<DataItem> getData() {
        return data;
    }

    public void setData(List<DataItem> data) {
        this.data = data;
    }

    /**
     * Items expose only getters, and nothing in this class writes their private fields.
     */
    public static class DataItem {
        private int width;
        private int height;
        private String thumbURL;
        private String middleURL;
        private String objURL;
        private String fromPageTitleEnc;

        public int getWidth() {
            return width;
        }

        public int getHeight() {
            return height;
        }

        public String getThumbURL() {
            return thumbURL;
        }

        public String getMiddleURL() {
            return middleURL;
        }

        public String getObjURL() {
            return objURL;
        }

        public String getFromPageTitleEnc() {
            return fromPageTitleEnc;
        }
    }
}
