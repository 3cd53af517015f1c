/*
 * Runs after a successful feedback. It crops the image through the manager's recognition api and
 * trims the product's image folder. It then saves the crop as a quality-90 JPEG named by the
 * current time in milliseconds, converts it to an .sfjpg beside it and deletes the JPEG once
 * converted. Every failure is only logged.
 */
package com.mitator.recognition;

import android.graphics.Bitmap;

import com.mitator.recognition.bean.SFProductInfo;
import com.mitator.recognition.config.SFConstant;
import com.mitator.recognition.util.ImageFileUtil;
import com.mitator.recognition.util.LogUtils;

import java.io.File;

/**
 * 反馈成功后把裁剪后的图片存入商品的学习图片目录（sfjpg）
 */
class FeedbackImageSaveTask implements Runnable {
    private final SFAiFreshManagerImpl manager;
    private final SFProductInfo product;
    private final Bitmap image;

    FeedbackImageSaveTask(SFAiFreshManagerImpl manager, SFProductInfo product, Bitmap image) {
        this.manager = manager;
        this.product = product;
        this.image = image;
    }

    @Override
    public void run() {
        try {
            Bitmap cropped = SFAiFreshManagerImpl.getRecognitionApi(manager).getFeatureImage(image);
            if (cropped == null) {
                LogUtils.print("feedback image save, crop image is null");
                return;
            }
            // The product code is appended to getImageDir() with no separator added here.
            File imageDir = new File(SFConstant.getImageDir() + product.getCode());
            SFAiFreshManagerImpl.trimImageFolder(manager, imageDir);
            // E.g. a stamp of 12345 gives 12345.jpg, then 12345.sfjpg.
            String fileName = String.valueOf(System.currentTimeMillis());
            File jpg = new File(imageDir, fileName + ".jpg");
            // result carries through: false from saveBitmap skips the conversion, and the JPEG is
            // kept when conversion fails.
            boolean result = ImageFileUtil.saveBitmap(cropped, jpg, Bitmap.CompressFormat.JPEG, 90, false);
            if (result) {
                result = ImageFileUtil.convertToSfJpg(jpg, new File(imageDir, fileName + ".sfjpg"));
                if (result) {
                    jpg.delete();
                }
            }
            LogUtils.print("feedback image save result:" + result + ", code:" + product.getCode() + ", name:" + fileName);
        } catch (Exception e) {
            LogUtils.print("feedback image save exception:" + e.getMessage());
        }
    }
}
