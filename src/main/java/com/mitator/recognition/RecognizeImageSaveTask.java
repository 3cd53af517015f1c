/*
 * Writes the given bitmap as a quality-85 JPEG to the single path from getRecognizeImagePath; the
 * save result is ignored.
 */
package com.mitator.recognition;

import android.graphics.Bitmap;

import com.mitator.recognition.util.ImageFileUtil;

import java.io.File;

/**
 * 保存最近一次识别的裁剪图片
 */
class RecognizeImageSaveTask implements Runnable {
    private final SFAiFreshManagerImpl manager;
    private final Bitmap bitmap;

    RecognizeImageSaveTask(SFAiFreshManagerImpl manager, Bitmap bitmap) {
        this.manager = manager;
        this.bitmap = bitmap;
    }

    @Override
    public void run() {
        ImageFileUtil.saveBitmap(bitmap, new File(SFAiFreshManagerImpl.getRecognizeImagePath()), Bitmap.CompressFormat.JPEG, 85, false);
    }
}
