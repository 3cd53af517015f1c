package com.fensaza.helper;

import android.graphics.Bitmap;
import android.graphics.Matrix;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Product and feature images: scaling, saving, and reading the stored encrypted images
 * (.sfjpg/.ept): a 16-byte IV followed by the image bytes in AES/CBC/PKCS5Padding.
 */
public class ImageUtils2 {

    public static final String IMAGE_CIPHER = "AES/CBC/PKCS5Padding";
    public static final int IV_LENGTH = 16;

    public static Bitmap scaleBitmap(Bitmap src, float scaleX, float scaleY) {
        if (src == null) {
            return null;
        }
        Matrix matrix = new Matrix();
        matrix.postScale(scaleX, scaleY);
        return Bitmap.createBitmap(src, 0, 0, src.getWidth(), src.getHeight(), matrix, true);
    }

    /**
     * Writes the bitmap to file (creating its folder); recycles it afterwards when asked.
     */
    public static boolean saveBitmapWithQuality(Bitmap bitmap, File file, Bitmap.CompressFormat format, int quality, boolean recycle) {
        if (bitmap == null || bitmap.isRecycled() || file == null) {
            return false;
        }
        File parent = file.getParentFile();
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        boolean saved = false;
        try (OutputStream out = new FileOutputStream(file)) {
            saved = bitmap.compress(format, quality, out);
        } catch (IOException e) {
            e.printStackTrace();
        }
        if (recycle && !bitmap.isRecycled()) {
            bitmap.recycle();
        }
        return saved;
    }

    /**
     * The plain image bytes of an encrypted image file; null when it can't be read.
     */
    public static byte[] decryptImageToBytes(File file) {
        try {
            byte[] data = readAll(file);
            if (data.length <= IV_LENGTH) {
                return null;
            }
            Cipher cipher = imageCipher(Cipher.DECRYPT_MODE, Arrays.copyOfRange(data, 0, IV_LENGTH));
            return cipher.doFinal(data, IV_LENGTH, data.length - IV_LENGTH);
        } catch (IOException | GeneralSecurityException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * The cipher of the stored images, for the given mode and IV.
     */
    public static Cipher imageCipher(int mode, byte[] iv) throws GeneralSecurityException {
        byte[] key = Arrays.copyOf(MessageDigest.getInstance("SHA-256").digest("sfjpg".getBytes(StandardCharsets.UTF_8)), 16);
        Cipher cipher = Cipher.getInstance(IMAGE_CIPHER);
        cipher.init(mode, new SecretKeySpec(key, "AES"), new IvParameterSpec(iv));
        return cipher;
    }

    public static byte[] readAll(File file) throws IOException {
        try (InputStream in = new FileInputStream(file)) {
            byte[] data = new byte[(int) file.length()];
            int offset = 0;
            while (offset < data.length) {
                int read = in.read(data, offset, data.length - offset);
                if (read < 0) {
                    break;
                }
                offset += read;
            }
            return offset == data.length ? data : Arrays.copyOf(data, offset);
        }
    }
}
