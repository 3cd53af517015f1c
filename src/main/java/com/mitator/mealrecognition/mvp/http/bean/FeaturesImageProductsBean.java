/*
 * Plain mutable holder pairing a product's plu and name with an image count; it has no logic, and
 * imageSize stays 0 until set.
 */
package com.mitator.mealrecognition.mvp.http.bean;

/**
 * 上传学习图片的商品：imageSize 为本次要上传的图片张数
 */
public class FeaturesImageProductsBean {

    private String plu;
    private String name;
    private int imageSize;

    public String getPlu() {
        return plu;
    }

    public void setPlu(String plu) {
        this.plu = plu;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getImageSize() {
        return imageSize;
    }

    public void setImageSize(int imageSize) {
        this.imageSize = imageSize;
    }
}
