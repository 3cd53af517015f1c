package com.mitator.recognition.inter;

import com.mitator.recognition.SFErrorCode;

/**
 * 学习数据库导入导出的进度回调
 */
public interface ProductFeatureProcessListener {
    /**
     * @param current 已处理的KB数
     * @param total   总KB数
     */
    void onProcess(int current, int total);

    void onFinish(SFErrorCode errorCode, String message);
}
