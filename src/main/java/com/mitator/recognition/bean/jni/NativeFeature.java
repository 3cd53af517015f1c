/*
 * A feature vector with its row id and product code, for native loading.
 */
package com.mitator.recognition.bean.jni;

import com.mitator.recognition.config.KeepAll;

/**
 * 交给算法库加载的一条特征
 */
public class NativeFeature implements KeepAll {
    public long id;
    public String sku;
    public float[] features;
}
