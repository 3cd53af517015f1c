/*
 * Loads the newest customized model when a version is stored under sp_mv_cs and the model file
 * exists; otherwise it only logs. The load result code is logged. Catching Throwable also covers
 * Errors such as UnsatisfiedLinkError, which are logged rather than thrown.
 */
package com.mitator.recognition;

import android.text.TextUtils;

import com.mitator.recognition.config.SFConstant;
import com.mitator.recognition.config.SFMethods;
import com.mitator.recognition.util.LogUtils;

import java.io.File;

/**
 * 初始化后加载在线升级下载的自定义模型（版本记录在sp_mv_cs中）
 */
class ModelInitThread extends Thread {
    private final SFAiFreshManagerImpl manager;

    ModelInitThread(SFAiFreshManagerImpl manager) {
        this.manager = manager;
    }

    @Override
    public void run() {
        try {
            // The empty default means a missing key is treated as no customized model.
            String version = SFMethods.getModelVersionSP(manager.context).getString("sp_mv_cs", "");
            File file = new File(SFConstant.getNewestCustomizedModelFile());
            if (TextUtils.isEmpty(version) || !file.exists()) {
                LogUtils.print("model init, no customized model, version:" + version);
                return;
            }
            int res = manager.loadCustomizedModel(file.getAbsolutePath());
            LogUtils.print("model init, load customized model:" + version + ", res:" + res);
        } catch (Throwable e) {
            LogUtils.print("model init exception:" + e.getMessage());
        }
    }
}
