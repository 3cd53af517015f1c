/*
 * Maps one model output label to several product codes at once, unlike NativeLabel2Sku's single
 * code.
 */
package com.mitator.recognition.bean.jni;

import com.mitator.recognition.config.KeepAll;

/**
 * 模型标签与多个商品号的对应
 */
public class NativeLabel2Skus implements KeepAll {
    public int label;
    public String[] skus;

    public NativeLabel2Skus() {
    }

    public NativeLabel2Skus(int label, String[] skus) {
        this.label = label;
        this.skus = skus;
    }
}
