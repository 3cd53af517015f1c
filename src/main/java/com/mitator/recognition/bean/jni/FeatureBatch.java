/*
 * One chunk of a batched feature load, with overall totals, its index, size and features.
 */
package com.mitator.recognition.bean.jni;

import com.mitator.recognition.config.KeepAll;

/**
 * 分批加载特征时的一批
 */
public class FeatureBatch implements KeepAll {
    public int total;
    public int totalBatch;
    public int batchIndex;
    public int batchSize;
    public NativeFeature[] nativeFeatures;
}
