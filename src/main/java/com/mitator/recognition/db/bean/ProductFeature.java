/*
 * Holds one learned sample of a product: a numeric id, the product code, a name, two float
 * vectors, the model version string that produced them and a timestamp, all reached through plain
 * getters and setters.
 */
package com.mitator.recognition.db.bean;

import java.io.Serializable;

/**
 * 一条学习特征：128维特征与中间特征，属于一个商品号
 */
public class ProductFeature implements Serializable {
    private long featureId;
    private String productCode;
    private String name;
    /**
     * The setters store the given arrays by reference, so later changes to a caller's array show
     * through this object.
     */
    private float[] feature;
    private float[] midFeature;
    /**
     * Compared with the current model version to decide whether a product's features must be
     * extracted again.
     */
    private String modelVersion;
    private long timeStamp;

    public long getFeatureId() {
        return featureId;
    }

    public void setFeatureId(long featureId) {
        this.featureId = featureId;
    }

    public String getProductCode() {
        return productCode;
    }

    public void setProductCode(String productCode) {
        this.productCode = productCode;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public float[] getFeature() {
        return feature;
    }

    public void setFeature(float[] feature) {
        this.feature = feature;
    }

    public float[] getMidFeature() {
        return midFeature;
    }

    public void setMidFeature(float[] midFeature) {
        this.midFeature = midFeature;
    }

    public String getModelVersion() {
        return modelVersion;
    }

    public void setModelVersion(String modelVersion) {
        this.modelVersion = modelVersion;
    }

    public long getTimeStamp() {
        return timeStamp;
    }

    public void setTimeStamp(long timeStamp) {
        this.timeStamp = timeStamp;
    }
}
