package com.mitator.recognition.config;

import android.content.Context;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 识别SDK的全局字段
 */
public class SFFields {
    /**
     * 云端服务地址（授权、上传、模型升级），以"/"结尾。默认指向本机，可由系统属性sf.cloud.url或应用设置改写
     */
    public static String IP_MITATOR = System.getProperty("sf.cloud.url", "http://127.0.0.1:18080/");

    /** 应用上下文，SFAiFreshManager.getInstance时设置，用于错误信息本地化 */
    public static Context context;

    /** 反馈等耗时任务 */
    public static ExecutorService ThreadPoolTasks = Executors.newSingleThreadExecutor();
    /** 特征加载 */
    public static ExecutorService ThreadPoolLoadData = Executors.newSingleThreadExecutor();
    /** 数据上传 */
    public static ExecutorService ThreadPoolUpload = Executors.newSingleThreadExecutor();
    /** 图片保存 */
    public static ExecutorService ThreadPoolSaveImage = Executors.newSingleThreadExecutor();
}
