/*
 * Pairs one model output label with one product code; the native library accesses these fields by
 * name.
 */
package com.mitator.recognition.bean.jni;

import com.mitator.recognition.config.KeepAll;

/**
 * 模型标签与商品号的对应
 */
public class NativeLabel2Sku implements KeepAll {
    public int label;
    public String sku;

    public NativeLabel2Sku() {
    }

    public NativeLabel2Sku(int label, String sku) {
        this.label = label;
        this.sku = sku;
    }
}
