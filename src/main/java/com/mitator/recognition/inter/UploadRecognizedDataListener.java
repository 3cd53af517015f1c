package com.mitator.recognition.inter;

/**
 * 识别数据上传的进度回调，在上传线程中调用
 */
public interface UploadRecognizedDataListener {
    /**
     * @param current 已上传条数
     * @param total   本次要上传的条数
     */
    void onProcess(int current, int total);

    void onFinish(boolean success, String message);
}
