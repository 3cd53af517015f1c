/*
 * Filled in by the native library by field name, so renaming a field such as mid_feature breaks
 * that binding.
 */
package com.mitator.recognition.bean.jni;

import com.mitator.recognition.config.KeepAll;

/**
 * 算法库填写的识别结果，字段由算法库按名称写入
 */
public class NativeRecognizedResult implements KeepAll {
    public float[] feature;
    public float[] mid_feature;
    public NativeRecognizedProduct[] resultProducts;
    public NativeRecognizedProduct[] meanSimsResultProducts;

    /**
     * 候选商品
     */
    public static class NativeRecognizedProduct implements KeepAll {
        public String sku;
        public float score;

        /**
         * Prints as {sku:score}.
         */
        @Override
        public String toString() {
            return "{" + sku + ":" + score + "}";
        }
    }
}
