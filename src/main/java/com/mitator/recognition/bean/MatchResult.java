/*
 * One candidate product with its similarity score; toString gives e.g. {A01:0.87}.
 */
package com.mitator.recognition.bean;

import java.io.Serializable;

/**
 * 一个候选商品：商品号与相似度
 */
public class MatchResult implements Serializable {
    public String code;
    public float score;

    public MatchResult() {
    }

    public MatchResult(String code, float score) {
        this.code = code;
        this.score = score;
    }

    @Override
    public String toString() {
        return "{" + code + ":" + score + "}";
    }
}
