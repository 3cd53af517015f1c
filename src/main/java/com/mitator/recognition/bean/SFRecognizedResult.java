/*
 * Serializable result of one recognition: the candidate matches, the final and intermediate
 * feature vectors and the cropped image, tied together by a request id.
 */
package com.mitator.recognition.bean;

import android.graphics.Bitmap;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 一次识别的结果：候选商品、特征与裁剪后的图片，requestId关联反馈与上传数据
 */
public class SFRecognizedResult implements Serializable {
    private String requestId;
    /**
     * Candidates as MatchResult entries; the getter returns this stored list itself, not a copy.
     */
    private ArrayList<MatchResult> matchResults;
    private float[] feature;
    private float[] midFeature;
    /**
     * Transient because Bitmap is not Serializable, so after deserialization this field is null.
     */
    private transient Bitmap image;

    public String getRequestId() {
        return requestId;
    }

    public void setRequestId(String requestId) {
        this.requestId = requestId;
    }

    public ArrayList<MatchResult> getMatchResults() {
        return matchResults;
    }

    public void setMatchResults(ArrayList<MatchResult> matchResults) {
        this.matchResults = matchResults;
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

    public Bitmap getImage() {
        return image;
    }

    public void setImage(Bitmap image) {
        this.image = image;
    }

    /**
     * Prints only the request id and the matches; the feature arrays and the image are omitted.
     */
    @Override
    public String toString() {
        return "SFRecognizedResult{requestId='" + requestId + "', matchResults=" + matchResults + "}";
    }
}
