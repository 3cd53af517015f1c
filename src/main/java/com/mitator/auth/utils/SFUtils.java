/*
 * Provides file and digest helpers. md5 gives the lowercase hex digest of UTF-8 text. The write,
 * copy, move and asset-copy methods create missing parent directories and then overwrite the
 * target, and they share one 8 KB stream copy. delete, deleteDir and deleteAllInDir call one
 * another to remove a tree depth first, stopping at the first failure. I/O errors are logged
 * through LogUtils and reported as false, except in copyAssetsFile, which throws them to the
 * caller.
 */
package com.mitator.auth.utils;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

/**
 * 文件与摘要工具
 */
public class SFUtils {

    /**
     * 小写十六进制的MD5，输入为空时返回空串
     */
    public static String md5(String text) {
        if (text == null) {
            return "";
        }
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            byte[] bytes = digest.digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : bytes) {
                // Masking with 0xff makes the byte unsigned, so -1 prints as "ff"; the 16-byte
                // digest gives 32 characters.
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            LogUtils.print("sf utils md5 exception:" + e.getMessage());
            return "";
        }
    }

    /**
     * 把文本写入文件，父目录不存在时创建
     */
    public static boolean write2File(Context context, String content, String filePath) {
        File file = new File(filePath);
        File parent = file.getParentFile();
        if (parent != null && !parent.exists()) {
            // The result of mkdirs is not checked; if the directory is still missing,
            // FileOutputStream throws and the method returns false.
            parent.mkdirs();
        }
        // Passing false truncates any existing file, and try-with-resources closes the stream on
        // both paths.
        try (OutputStream os = new FileOutputStream(file, false)) {
            // Null content leaves an empty file and still returns true.
            if (content != null) {
                os.write(content.getBytes(StandardCharsets.UTF_8));
            }
            os.flush();
            return true;
        } catch (IOException e) {
            LogUtils.print("sf utils write file exception:" + e.getMessage() + ", file:" + filePath);
            return false;
        }
    }

    /**
     * 文件不存在也算成功
     */
    public static boolean deleteFile(File file) {
        if (file == null) {
            return false;
        }
        // True when nothing exists at the path or the delete succeeded.
        return !file.exists() || file.delete();
    }

    /**
     * 删除文件或整个目录
     */
    public static boolean delete(File file) {
        if (file == null) {
            return false;
        }
        // A path that does not exist is not a directory, so it goes to deleteFile, which returns
        // true.
        if (file.isDirectory()) {
            return deleteDir(file);
        }
        return deleteFile(file);
    }

    private static boolean deleteDir(File dir) {
        // The directory must be emptied first, because File.delete fails on a non-empty directory.
        if (!deleteAllInDir(dir)) {
            return false;
        }
        return dir.delete();
    }

    /**
     * 删除目录下的全部内容，保留目录本身
     */
    public static boolean deleteAllInDir(File dir) {
        // A null or missing directory counts as already empty; an existing plain file is a
        // failure.
        if (dir == null || !dir.exists()) {
            return true;
        }
        if (!dir.isDirectory()) {
            return false;
        }
        // listFiles returns null on an I/O error; this is treated as empty, and dir.delete in
        // deleteDir then decides the result.
        File[] files = dir.listFiles();
        if (files != null) {
            for (File f : files) {
                // Recursion goes through delete; the first entry that cannot be removed stops the
                // loop, and later entries are left in place.
                if (!delete(f)) {
                    return false;
                }
            }
        }
        return true;
    }

    public static boolean copyFile(File src, File dest) {
        if (src == null || !src.exists() || dest == null) {
            return false;
        }
        File parent = dest.getParentFile();
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        // Both streams are opened in one try-with-resources, so each is closed even if the copy
        // throws.
        try (InputStream is = new FileInputStream(src); OutputStream os = new FileOutputStream(dest, false)) {
            copy(is, os);
            return true;
        } catch (IOException e) {
            LogUtils.print("sf utils copy file exception:" + e.getMessage() + ", src:" + src);
            return false;
        }
    }

    /**
     * 先尝试重命名，失败时复制后删除源文件
     */
    public static boolean moveFile(File src, File dest) {
        if (src == null || !src.exists() || dest == null) {
            return false;
        }
        File parent = dest.getParentFile();
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        // When renaming fails, for example across file systems, the file is copied and the source
        // is then deleted. The && means the source is deleted only after a successful copy.
        if (src.renameTo(dest)) {
            return true;
        }
        return copyFile(src, dest) && src.delete();
    }

    /**
     * 把assets中的文件复制到目标路径
     */
    public static void copyAssetsFile(Context context, String assetName, String destPath) throws IOException {
        File dest = new File(destPath);
        File parent = dest.getParentFile();
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        // Exceptions from opening the asset or writing propagate to the caller, and both streams
        // are still closed.
        try (InputStream is = context.getAssets().open(assetName); OutputStream os = new FileOutputStream(dest, false)) {
            copy(is, os);
        }
    }

    private static void copy(InputStream is, OutputStream os) throws IOException {
        byte[] buffer = new byte[8192];
        int len;
        // read returns -1 at end of stream; the > 0 test ends the loop on that value.
        while ((len = is.read(buffer)) > 0) {
            os.write(buffer, 0, len);
        }
        os.flush();
    }
}
