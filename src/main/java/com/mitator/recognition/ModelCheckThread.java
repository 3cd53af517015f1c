/*
 * Logs the contents of the model folder: each file's name and size in bytes, plus the current
 * model file name from SFConstant. Nothing is changed. A missing, unreadable or empty folder, for
 * which listFiles gives null or an empty array, and any exception are only logged.
 */
package com.mitator.recognition;

import com.mitator.recognition.config.SFConstant;
import com.mitator.recognition.util.LogUtils;

import java.io.File;

/**
 * 检查模型目录，记录模型文件与大小
 */
class ModelCheckThread extends Thread {
    private final SFAiFreshManagerImpl manager;

    ModelCheckThread(SFAiFreshManagerImpl manager) {
        this.manager = manager;
    }

    @Override
    public void run() {
        try {
            File[] files = new File(SFConstant.getModelDir()).listFiles();
            if (files == null || files.length == 0) {
                LogUtils.print("model check, model dir is empty");
                return;
            }
            StringBuilder builder = new StringBuilder();
            for (File file : files) {
                builder.append(file.getName()).append(':').append(file.length()).append(", ");
            }
            // The list keeps a trailing ", ", e.g. "a.sfm:1024, b.enc:2048, ".
            LogUtils.print("model check, current:" + SFConstant.readCurrentModelFileName(false) + ", files:" + builder);
        } catch (Exception e) {
            LogUtils.print("model check exception:" + e.getMessage());
        }
    }
}
