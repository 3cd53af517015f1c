/*
 * Feature vectors the native library asks to persist, with their product code and name.
 */
package com.mitator.recognition.bean.jni;

import com.mitator.recognition.config.KeepAll;

/**
 * 算法库要求保存的一条特征
 */
public class NativeSaveFeature implements KeepAll {
    public float[] feature;
    public float[] mid_feature;
    public String realSku;
    public String name;
}
