/*
 * Recognition settings plus the options the algorithm library reads. By default cropping is off,
 * the sample size is 640 by 480, forwardType is 0 and the customized model path is empty.
 */
package com.mitator.recognition.bean;

import com.mitator.recognition.SFAiFreshParam;
import com.mitator.recognition.config.KeepPublic;

/**
 * 传给算法库的完整参数，字段名由算法库读取，不可改名
 */
public class SFAiFreshSDKParam extends SFAiFreshParam implements KeepPublic {
    /** 是否按裁剪区域裁剪图片 */
    public boolean needCrop = false;
    /** 算法输入图片的宽高 */
    public int sampleWidth = 640;
    public int sampleHeight = 480;
    /** 推理方式 */
    public int forwardType = 0;
    /** 自定义模型文件路径，为空时不加载 */
    public String customizedModelFilePath = "";

    @Override
    public String toString() {
        // Includes the parent's thresholds and clear settings through super.toString().
        return "SFAiFreshSDKParam{" + super.toString() + ", needCrop=" + needCrop + ", sampleWidth=" + sampleWidth
                + ", sampleHeight=" + sampleHeight + ", forwardType=" + forwardType
                + ", customizedModelFilePath='" + customizedModelFilePath + "'}";
    }
}
