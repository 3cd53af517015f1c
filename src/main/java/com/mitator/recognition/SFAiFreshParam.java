/*
 * Recognition settings with both thresholds defaulting to 0.5. clearDataParam starts as a new
 * SFAiDataAutoClearParam, so it is null only if something reassigns it.
 */
package com.mitator.recognition;

import java.io.Serializable;

/**
 * 识别参数：相似度阈值与过期数据清理参数
 */
public class SFAiFreshParam implements Serializable {
    /** 候选商品的最低相似度 */
    public float compareThreshold = 0.5f;
    /** 基础模型的相似度阈值，0.99及以上时不使用基础模型 */
    public float baseThreshold = 0.5f;
    public SFAiDataAutoClearParam clearDataParam = new SFAiDataAutoClearParam();

    @Override
    public String toString() {
        return "compareThreshold=" + compareThreshold + ", baseThreshold=" + baseThreshold + ", clearDataParam=" + clearDataParam;
    }
}
