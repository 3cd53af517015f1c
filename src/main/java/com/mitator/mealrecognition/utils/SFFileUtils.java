/*
 * File helpers for copying, moving, writing and deleting. The copy and write methods create
 * missing parent directories, overwrite existing targets and wrap IOException in
 * UncheckedIOException. transferFile tries a rename and falls back to copyFile followed by
 * deleting the source. Deletion goes through deleteRecursively, which removes a directory's
 * contents before the directory itself.
 */
package com.mitator.mealrecognition.utils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;

/**
 * 文件操作工具，读写失败时抛出 UncheckedIOException
 */
public class SFFileUtils {

    public static boolean createDirs(String dirPath) {
        File dir = new File(dirPath);
        // True when the path already is a directory or mkdirs created it. False when creation
        // fails, for example because a plain file occupies the path.
        return dir.isDirectory() || dir.mkdirs();
    }

    /**
     * 复制文件，目标所在目录不存在时先创建，已存在的目标被覆盖
     */
    public static void copyFile(File source, File target) {
        File parent = target.getParentFile();
        if (parent != null && !parent.exists()) {
            // If the parent cannot be created, opening the output stream below throws, which
            // surfaces as UncheckedIOException.
            parent.mkdirs();
        }
        try (InputStream in = new FileInputStream(source);
             OutputStream out = new FileOutputStream(target)) {
            byte[] buffer = new byte[8192];
            int len;
            // read returns -1 only at end of stream. Writing len bytes rather than the whole
            // buffer keeps the last partial chunk from adding stale bytes.
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            out.flush();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /**
     * 复制目录下的全部文件和子目录到目标目录
     */
    public static void copyDir(File sourceDir, File targetDir) {
        if (!targetDir.exists()) {
            targetDir.mkdirs();
        }
        File[] files = sourceDir.listFiles();
        // listFiles returns null when sourceDir is not a directory or cannot be read, and the copy
        // then stops quietly, leaving the target directory created above.
        if (files == null) {
            return;
        }
        for (File file : files) {
            File target = new File(targetDir, file.getName());
            if (file.isDirectory()) {
                // Each recursive call creates its target first, so subdirectories are recreated,
                // empty ones included.
                copyDir(file, target);
            } else {
                copyFile(file, target);
            }
        }
    }

    /**
     * 删除目录里的内容，目录本身保留
     */
    public static void clearDir(File dir) {
        File[] files = dir.listFiles();
        // A missing or unreadable dir leaves nothing to do. The dir itself is never deleted here.
        if (files == null) {
            return;
        }
        for (File file : files) {
            deleteRecursively(file);
        }
    }

    public static boolean deleteFile(String path) {
        File file = new File(path);
        if (!file.exists()) {
            return false;
        }
        // Returns whether the top entry was deleted, and false when the path does not exist.
        return deleteRecursively(file);
    }

    /**
     * 移动文件：先尝试重命名，跨分区时复制后删除源文件
     */
    public static void transferFile(File source, File target) {
        File parent = target.getParentFile();
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        if (target.exists()) {
            // The target is removed first, so an existing file is replaced whichever branch below
            // runs.
            target.delete();
        }
        // If copyFile throws, the delete below is skipped, so the source is kept rather than lost
        // after a partial copy.
        if (!source.renameTo(target)) {
            copyFile(source, target);
            source.delete();
        }
    }

    public static void writeBytesToFile(byte[] bytes, String path) {
        File file = new File(path);
        File parent = file.getParentFile();
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        try (OutputStream out = new FileOutputStream(file)) {
            out.write(bytes);
            out.flush();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /**
     * Children are deleted first because File.delete fails on a non-empty directory. Their results
     * are ignored, so the returned value reflects only the top entry.
     */
    private static boolean deleteRecursively(File file) {
        if (file.isDirectory()) {
            File[] children = file.listFiles();
            if (children != null) {
                for (File child : children) {
                    deleteRecursively(child);
                }
            }
        }
        return file.delete();
    }
}
