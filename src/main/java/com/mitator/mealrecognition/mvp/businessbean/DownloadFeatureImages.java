/*
 * Pairs one PLU string with a list of image strings; both stay null until set.
 */
package com.mitator.mealrecognition.mvp.businessbean;

import java.util.List;

/**
 * 云端下发的商品学习图片，每项为一张 Base64 图片
 */
public class DownloadFeatureImages {

    private String plu;
    /**
     * Holds one entry per image, and an empty list means the PLU has no images.
     */
    private List<String> images;

    public String getPlu() {
        return plu;
    }

    public void setPlu(String plu) {
        this.plu = plu;
    }

    public List<String> getImages() {
        return images;
    }

    public void setImages(List<String> images) {
        this.images = images;
    }
}
