/*
 * Packs the product-image folder into a single zip in a hidden external-storage folder, and
 * unpacks such archives, reporting progress as sticky UnZipLearningEvent posts. startCompression
 * counts images on the calling thread, then zips the tree on one background thread through
 * zipDirectory, zipDirectoryRecursive and addFileToZip. unzipImages reads an archive on the
 * calling thread and writes entries through extractEntry: either all entries with progress events,
 * or only those whose name contains a keyword. totalCount is shared: each operation resets it and
 * uses it as its denominator.
 */
package com.fensaza.helper;

import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;

import com.blankj.utilcode.util.FileUtils;
import com.fensaza.common.ToastUtil;
import com.fensaza.event.UnZipLearningEvent;
import com.mitator.mealrecognition.config.AppMethods;
import com.mitator.mealrecognition.mvp.controller.EventBusManager;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipOutputStream;

public class ImageZipper {
    /**
     * Kept so that startCompression can refuse to start while a previous run is still alive.
     */
    public static Thread compressThread;
    public static final String[] imageExtensions = {".jpg", ".jpeg", ".png", ".sfjpg", ".ept"};
    public static final String sourceDir = AppMethods.getImageDir();
    public static final String mitatorDir = Environment.getExternalStorageDirectory().getAbsolutePath() + "/.acmevision/";
    public static int totalCount = 0; // 总数目
    public static int compressedCount = 0; // 已压缩完成数目
    public static int extractedCount = 0; // 已解压完成数目

    /**
     * Writes one archive entry under destDir and adds its File to saveFiles before creation is
     * attempted; returns false when the directory or file can't be created, which makes callers
     * stop their loops.
     */
    public static boolean extractEntry(File destDir, List<File> saveFiles, ZipFile zipFile, ZipEntry entry,
                                        String name) throws IOException {
        BufferedInputStream bis = null;
        BufferedOutputStream bos = null;
        Log.e("demouserIX","name: " + name);
        if (entry.isDirectory()) {

            // The directory name without its trailing slash is parsed as an integer and printed
            // back, so "007/" becomes "7/"; a non-numeric directory name throws
            // NumberFormatException out of this method.
            name = String.valueOf(Integer.valueOf(name.substring(0, name.length()-1))) + "/";

            Log.e("demouserIX","name1: " + name);
            File f = new File(destDir, name);
            saveFiles.add(f);
            return FileUtils.createOrExistsDir(f);
        } else {
            Log.e("demouserIX","name2: " + name);
            File f = new File(destDir, name);
            saveFiles.add(f);
            // Returns false without reading the entry when the target file can't be created.
            if(!FileUtils.createOrExistsFile(f)) return false;
            try {
                bis = new BufferedInputStream(zipFile.getInputStream(entry));
                bos = new BufferedOutputStream(new FileOutputStream(f));
                byte[] buf = new byte[1024 * 8];
                int len;
                while ((len = bis.read(buf)) != -1) {
                    bos.write(buf, 0, len);
                }
                return true;
            } finally {
                // Closing the buffered output flushes its last chunk to the file.
                if (bis != null) bis.close();
                if (bos != null) bos.close();
            }
        }
    }

    // 获取商品原图目录
    public static String getSourceDir() {
        return sourceDir;
    }

    // 获取压缩包存放目录
    public static String getMitatorDir() {
        return mitatorDir;
    }

    // 获取已经压缩完成的文件数量
    public static int getCompressedCount() {
        return compressedCount;
    }

    /**
     * @param startCount 开始压缩第几张
     */
    public static int zipDirectory(File sourceFolder, String parentFolder, ZipOutputStream zipOutputStream,
                                    int startCount) throws IOException {
        // startCount seeds the running image index; startCompression passes compressedCount, which
        // it has just reset to 0.
        int index = startCount;
        return zipDirectoryRecursive(sourceFolder, parentFolder, zipOutputStream, index);
    }

    /**
     * Returns the running index, which advances only for image files although every file is added;
     * subfolders recurse first and pass the index back up.
     */
    public static int zipDirectoryRecursive(File sourceFolder, String parentFolder, ZipOutputStream zipOutputStream,
                                             int index) throws IOException {
        int percentage;
        String message;
        for (File file : sourceFolder.listFiles()) {
            if (file.isDirectory()) {
                // The entry prefix grows as parent + "/" + name, so from the root prefix "" a
                // folder 12 becomes "/12".
                index = zipDirectoryRecursive(file, parentFolder + "/" + file.getName(), zipOutputStream, index);
            } else {
                if (isImageFile(file)) {
                    index++;
                }
                addFileToZip(parentFolder, file, zipOutputStream);
            }

            Log.e("当前压缩了的图片数量",index + "\t" + "总数量：" + totalCount);
            // Integer division: 3 images out of 8 gives 300 / 8 = 37. Folders and non-image files
            // leave index unchanged but still post the same percentage. totalCount is nonzero here
            // because startCompression starts no thread when it is 0.
            percentage = (index * 100) / totalCount;
            Log.e("当前进度条"," " + String.valueOf(percentage) + "%");
            message = "正在压缩 " +
                    AppMethods.formatPrice((index * 100) / totalCount ) + "%";
            // Every entry, the last one too, posts a progress event; the finished event is posted
            // once the archive has been closed.
            EventBusManager.postStickyEvent(new UnZipLearningEvent(index, totalCount, percentage, message, 1, false));

        }
        return index;
    }

    public static void addFileToZip(String parentFolder, File file, ZipOutputStream zipOutputStream) throws IOException {
        try (FileInputStream inputStream = new FileInputStream(file)) {
            // Backslashes in the prefix become slashes; with prefix "/12" a file a.jpg is stored
            // as "/12/a.jpg", and root files also get a leading slash.
            ZipEntry zipEntry = new ZipEntry(parentFolder.replace("\\", "/") + "/" + file.getName());
            zipOutputStream.putNextEntry(zipEntry);

            byte[] buffer = new byte[1024];
            int length;
            while ((length = inputStream.read(buffer)) != -1) {
                zipOutputStream.write(buffer, 0, length);
            }

            zipOutputStream.closeEntry();
        }
    }

    /**
     * Counts only image files, recursively; the result is the denominator for compression
     * progress.
     */
    public static int countImages(File directory) {
        int imageCount = 0;
        for (File file : directory.listFiles()) {
            if (file.isDirectory()) {
                imageCount += countImages(file);
            } else {
                if (isImageFile(file)) {
                    imageCount += 1;
                }
            }
        }
        return imageCount;
    }

    public static boolean isImageFile(File file) {
        // Lower-casing makes the suffix test case-insensitive, so "A.JPG" matches ".jpg".
        String fileName = file.getName().toLowerCase();

        // 检查文件是否是图片格式
        for (String extension : imageExtensions) {
            if (fileName.endsWith(extension)) {
                return true;
            }
        }
        return false;
    }


    /**
     * 通过关键字解压zip文件的某些文件
     */
    public static List<File> unzipImages(File archive, File destDir, String keyword) throws IOException {
        // Returns null for a null argument or an archive with no entries; otherwise returns the
        // directories and files extractEntry handled, up to the first failure.
        if (archive == null || destDir == null) return null;
        extractedCount = 0;
        totalCount = 0;
        List<File> saveFiles = new ArrayList<>();

        // 创建ZipFile对象，用于读取压缩文件
        ZipFile zipFile = new ZipFile(archive);
        ZipEntry entry;
        // 枚举压缩文件中的所有项
        Enumeration<?> enumeration = zipFile.entries();
        // 计算出文件总数
        totalCount = zipFile.size();

        System.out.println("图片总数量： " + totalCount);
        if (totalCount == 0) {
            ToastUtil.showLongToast("当前学习图片为空,无法生成压缩包(.acmevision/images)");
            // An empty archive posts a finished kind-2 event at 0% so that listeners can close
            // their progress display.
            EventBusManager.postStickyEvent(new UnZipLearningEvent(compressedCount, totalCount, 0, "", 2, true));
            zipFile.close();
            return null;
        }
        try {
            if (TextUtils.isEmpty(keyword)) {
                // 遍历所有项
                while (enumeration.hasMoreElements()) {
                    // Counted before the path check, so skipped entries still move progress; if
                    // the last entry is skipped, the completion event is posted in this branch
                    // instead.
                    extractedCount++;
                    // 获取下一项
                    entry = (ZipEntry) enumeration.nextElement();
                    String name = entry.getName().replace("\\", "/");
                    // Entries whose name contains "../" after backslash normalization are skipped
                    // rather than written.
                    if (name.contains("../")) {
                        Log.e("demouserI", "entryName: " + name + " is dangerous!");
                        if (extractedCount == totalCount) {
                            EventBusManager.postStickyEvent(new UnZipLearningEvent(extractedCount, totalCount, 100, "解压完成 100%", 2, true));
                            ToastUtil.showLongToast("学习数据解压成功,确定后将学习图片数据");
                        }
                        continue;
                    }

                    Log.i("demouserI", "AuthActivity unzipFileByKeyword 进度:" + extractedCount + ", size:" + totalCount);

                    // Example: with 4 entries the events read 25, 50, 75 and then the 100%
                    // completion; each event is posted before its entry is written, so 100%
                    // arrives just ahead of the last write.
                    int percentage = (extractedCount * 100) / totalCount;// 解压进度百分比
                    String message = "正在解压 " + AppMethods.formatPrice(percentage) + "%";
                    Log.e("当前进度条"," " + String.valueOf(percentage) + "%");
                    Log.e("ImageMatcher", "正在解压，当前第" + extractedCount + "图片");

                    if (extractedCount == totalCount) {

                        message = "解压完成 100%";
                        EventBusManager.postStickyEvent(new UnZipLearningEvent(extractedCount, totalCount, 100, message, 2, true));
                        ToastUtil.showLongToast("学习数据解压成功,确定后将学习图片数据");
                    } else {
                        EventBusManager.postStickyEvent(new UnZipLearningEvent(extractedCount, totalCount, percentage, message, 2, false));
                    }
                    // Stops at the first entry that can't be created; later entries are neither
                    // written nor reported.
                    if (!extractEntry(destDir, saveFiles, zipFile, entry, name)) {
                        break;
                    }
                }

            } else {
                // 遍历所有项
                while (enumeration.hasMoreElements()) {
                    entry = (ZipEntry) enumeration.nextElement();
                    String name = entry.getName().replace("\\", "/");
                    if (name.contains("../")) {
                        Log.e("demouserI", "entryName: " + name + " is dangerous!");
                        continue;
                    }
                    // With a keyword, only entries whose normalized name contains it are written,
                    // and no progress events are posted.
                    if (name.contains(keyword)) {
                        if (!extractEntry(destDir, saveFiles, zipFile, entry, name)) {
                            break;
                        }
                    }
                }
            }
        }
        finally {
            // Closed in finally so that the archive is released whether extraction finishes,
            // breaks or throws.
            zipFile.close();
        }
        return saveFiles;
    }

    public static void startCompression() throws IOException {
        // A second call while the worker is alive returns without doing anything.
        if (compressThread != null && compressThread.isAlive()) return;
        compressedCount = 0; // 已经压缩完成数目
        totalCount = 0;
        File outputDir = new File(mitatorDir);
        if (!outputDir.exists()) {
            outputDir.mkdirs();
        }
        File zipFile = new File(outputDir, "商品学习图库.zip");
        // Any old archive is deleted so that each run rebuilds it from scratch.
        if (zipFile.exists()) {
            zipFile.delete();
        }

        // Counting runs on the calling thread before the worker starts, so totalCount is fixed for
        // the whole run.
        totalCount = ImageZipper.countImages(new File(sourceDir));
        System.out.println("图片总数量： " + totalCount);
        if (totalCount == 0) {
            ToastUtil.showLongToast("当前学习图片为空,无法生成压缩包(.acmevision/images)");
            // With no images, no thread is started and a finished event at 0% is posted instead.
            EventBusManager.postStickyEvent(new UnZipLearningEvent(compressedCount, totalCount, 0, "", 2, true));
            return;
        }
        compressThread = new Thread(new Runnable() {
            @Override
            public void run() {

                try {
                    zipFile.createNewFile();
                    File sourceFolder = new File(sourceDir);
                    // This path string names the same file as zipFile, since both join mitatorDir
                    // and the archive name.
                    try (FileOutputStream fileOutputStream = new FileOutputStream(getMitatorDir() + "商品学习图库.zip");
                         ZipOutputStream zipOutputStream = new ZipOutputStream(fileOutputStream)) {
                        // 调用递归函数压缩目录
                        ImageZipper.zipDirectory(sourceFolder, "", zipOutputStream, ImageZipper.getCompressedCount());
                    }
                    // Posted only after try-with-resources has closed the zip stream, so the done
                    // event means the archive is complete; an IOException skips it.
                    EventBusManager.postStickyEvent(new UnZipLearningEvent(totalCount, totalCount, 100, "正在压缩 " + AppMethods.formatPrice(100) + "%", 1, true));
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        });
        compressThread.start();
    }
}
