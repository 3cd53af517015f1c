/*
 * Saves bitmaps through ImageUtils2 and turns a plain jpg into the encrypted sfjpg form by reading
 * the whole file, encrypting it with a fresh random IV and writing IV then ciphertext.
 */
package com.mitator.recognition.util;

import android.graphics.Bitmap;

import com.fensaza.helper.ImageUtils2;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.security.SecureRandom;

import javax.crypto.Cipher;

/**
 * 学习图片的保存与加密
 */
public class ImageFileUtil {

    public static boolean saveBitmap(Bitmap bitmap, File file, Bitmap.CompressFormat format, int quality, boolean recycle) {
        return ImageUtils2.saveBitmapWithQuality(bitmap, file, format, quality, recycle);
    }

    /**
     * 把jpg文件加密为sfjpg文件：16字节IV后接加密后的图片数据，由ImageUtils2.decryptImageToBytes读回
     */
    public static boolean convertToSfJpg(File jpgFile, File sfJpgFile) {
        try {
            byte[] data = ImageUtils2.readAll(jpgFile);
            byte[] iv = new byte[ImageUtils2.IV_LENGTH];
            // A new random IV per file means encrypting the same image twice gives different
            // output.
            new SecureRandom().nextBytes(iv);
            Cipher cipher = ImageUtils2.imageCipher(Cipher.ENCRYPT_MODE, iv);
            byte[] encrypted = cipher.doFinal(data);
            // The target is overwritten, not appended; on any failure false is returned and a
            // partly written target may remain.
            try (OutputStream os = new FileOutputStream(sfJpgFile, false)) {
                os.write(iv);
                os.write(encrypted);
            }
            return true;
        } catch (Exception e) {
            LogUtils.print("convert sfjpg exception:" + e.getMessage() + ", file:" + jpgFile);
            return false;
        }
    }
}
