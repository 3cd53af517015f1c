/*
 * Writes an Android Bitmap to a file after checking that the target path can take it. saveBitmap
 * rejects empty bitmaps, accepts an existing regular file or creates missing parent directories
 * and an empty file, and only then compresses through a buffered stream. saveBitmapToPath turns a
 * path string into a File and delegates with quality 100 and no recycling. Both methods are static
 * synchronized, so saves in this class run one at a time on the class lock.
 */
package com.fensaza.crypto;

import android.graphics.Bitmap;

import com.fensaza.utils.CommonUtils;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class BitmapSaver {

    /**
     * Returns false for a null or zero-sized bitmap, a null file, an existing path that is not a
     * regular file, a parent that cannot be made, or a failed compression. When recycle is true
     * the bitmap is recycled after compressing, so the caller must not draw it afterwards.
     */
    public synchronized static boolean saveBitmap(Bitmap bitmap, File file, Bitmap.CompressFormat format, int quality, boolean recycle) {
        if (bitmap == null || bitmap.getWidth() == 0 || bitmap.getHeight() == 0) {
            return false;
        }
        boolean result = false;
        if (file != null) {
            // An existing regular file is reused; the FileOutputStream below opens it without
            // append, so its old contents are replaced.
            if (file.exists()) {
                result = file.isFile();
            } else {
                File parent = file.getParentFile();
                // A path with no parent component, such as a bare file name, leaves result false
                // and the save is refused.
                if (parent != null) {
                    if (parent.exists()) {
                        result = parent.isDirectory();
                    } else {
                        result = parent.mkdirs();
                    }
                }
                if (result) {
                    try {
                        // createNewFile reports false if the file appeared after the exists check,
                        // which also aborts the save.
                        result = file.createNewFile();
                    } catch (IOException e) {
                        e.printStackTrace();
                        result = false;
                    }
                }
            }
        }
        if (!result) {
            return false;
        }
        {
            System.out.println(bitmap.getWidth() + ", " + bitmap.getHeight());
            BufferedOutputStream os = null;
            try {
                try {
                    os = new BufferedOutputStream(new FileOutputStream(file));
                    // From here result reflects only whether compress succeeded; lossless formats
                    // such as PNG ignore quality.
                    result = bitmap.compress(format, quality, os);
                    if (recycle && !bitmap.isRecycled()) {
                        bitmap.recycle();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    result = false;
                }
            } finally {
                // The stream is closed in finally whether compression succeeded or threw.
                CommonUtils.PaddingUtils.closeQuietly(os);
            }
            return result;
        }
    }

    /**
     * A null or whitespace-only path becomes a null File, which saveBitmap rejects with false. The
     * inner synchronized block takes the same class lock the method already holds, so it adds no
     * further exclusion.
     */
    public synchronized static boolean saveBitmapToPath(Bitmap bitmap, String path, Bitmap.CompressFormat format){
        File file = null;
        if(isBlank(path)){
            file = null;
        }else{
            file = new File(path);
        }
        boolean ret = false;
        synchronized (BitmapSaver.class){
            ret = saveBitmap(bitmap, file, format, 100, false);
        }
        return ret;
    }

    // 为 null 或全部为空白字符
    private static boolean isBlank(String s) {
        // null skips the scan and counts as blank; the first non-whitespace character ends the
        // scan with false, so "  a" is not blank.
        if (s != null) {
            int length = s.length();
            for (int i = 0; i < length; i++) {
                if (!Character.isWhitespace(s.charAt(i))) {
                    return false;
                }
            }
        }
        return true;
    }
}
