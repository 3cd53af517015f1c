/*
 * Runs one pass when transaction processing starts. It removes tasks older than the retention
 * period, removes dated folders under the loss-prevent directory, and loads the remaining stored
 * tasks into the shared queue as retry tasks. Expired rows are deleted before loading so that they
 * are never queued. An exception in any step skips the steps after it and is logged.
 */
package com.fensaza.taskqueue;

import android.content.Context;
import android.database.Cursor;

import com.fensaza.logging.FileLogger;
import com.fensaza.logging.StoragePaths;
import com.fensaza.task.DbRetryTask;
import com.fensaza.taskdb.TaskDatabase;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

/**
 * 生产者线程：从数据库加载未完成任务入队，并清理过期任务
 */
public class ProducerThread extends Thread {
    public Context context = null;
    /**
     * The constructor always replaces this default with the caller's value.
     */
    public int retentionDays = 2;
    public TaskQueue queue = null;

    public ProducerThread(Context context, TaskQueue queue, int retentionDays) {
        this.context = context;
        this.retentionDays = retentionDays;

        this.queue = queue;
    }

    @Override
    public void run() {
        try {
            // 1. 删除过期任务
            deleteExpiredTasks();

            // 2. 删除过期日期目录
            deleteExpiredDateFolders();

            // 3. 将数据库中未完成任务重新入队
            enqueuePendingTasks();

        } catch (Exception e) {
            FileLogger.log("Error in producer thread: " + e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * 从数据库加载任务到内存队列，重试次数达到上限的任务直接删除
     */
    public final void enqueuePendingTasks() {
        TaskDatabase taskDatabase = TaskDatabase.getInstance(context);
        Cursor cursor = taskDatabase.queryPending();

        if (cursor == null) return;

        try {
            if (cursor.moveToFirst()) {
                do {
                    long id = cursor.getLong(cursor.getColumnIndex("id"));
                    int retryCount = cursor.getInt(cursor.getColumnIndex("retry_count"));

                    // Rows with 20 or more retries are deleted instead of queued. In a do-while,
                    // continue still evaluates moveToNext, so the loop goes on to the next row.
                    if (retryCount >= 20) {
                        FileLogger.log("Task exceeded max retry count: " + id);
                        taskDatabase.deleteById(id);
                        continue;
                    }

                    // Builds the task from the cursor's current row. The row stays in the database
                    // and is removed only by the task's own handling or by expiry.
                    DbRetryTask task = DbRetryTask.fromCursor(context, cursor);
                    queue.enqueue(task);
                    FileLogger.log("Task loaded from DB: " + id);
                } while (cursor.moveToNext());
            }
        } catch (Exception e) {
            // An exception stops loading the remaining rows, but rows already queued stay queued.
            // The finally block closes the cursor either way.
            FileLogger.log("loaded from DB exception: " + e.getMessage());
        } finally {
            cursor.close();
        }
    }


    /**
     * 删除过期文件夹（yyyyMMdd 格式）
     */
    public final void deleteExpiredDateFolders() {
        // Folders get one extra day beyond tasks. With retentionDays 2, the cutoff is 72 hours
        // ago. A folder name parses to local midnight of its date, so the folder goes once that
        // midnight is more than 72 hours back.
        long expireTime = System.currentTimeMillis() - TimeUnit.DAYS.toMillis(retentionDays + 1);
        String root = StoragePaths.getLossPreventDir();
        File baseDir = new File(root);

        if (!baseDir.exists() || !baseDir.isDirectory()) return;

        File[] folders = baseDir.listFiles();
        if (folders == null) return;

        for (File folder : folders) {
            if (!folder.isDirectory()) continue;

            String name = folder.getName();
            // Only names of exactly eight digits are considered. SimpleDateFormat is lenient by
            // default, so an out-of-range month or day rolls over instead of throwing.
            if (!name.matches("\\d{8}")) continue;

            try {
                SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd", Locale.getDefault());
                long folderTime = sdf.parse(name).getTime();
                if (folderTime < expireTime) {
                    deleteRecursively(folder);
                    FileLogger.log("ExpiredCleanupDeleted expired folder: " + name);
                }
            } catch (Exception e) {
                FileLogger.log("ExpiredCleanupInvalid date folder: " + name + e.getMessage());
            }
        }
    }

    /**
     * 删除过期任务
     */
    public final void deleteExpiredTasks() {
        // Tasks use exactly retentionDays, one day less than the folders.
        long expireTime = System.currentTimeMillis() - TimeUnit.DAYS.toMillis(retentionDays);
        TaskDatabase db = TaskDatabase.getInstance(context);
        int deleted = db.deleteOlderThan(expireTime);
        if (deleted > 0) {
            FileLogger.log("Removed " + deleted + " expired tasks (older than " + retentionDays + " days)");
        }
    }

    /**
     * 递归删除文件夹
     */
    public final void deleteRecursively(File file) {
        // File.delete removes only empty directories, so children are deleted first, depth first.
        if (file.isDirectory()) {
            File[] children = file.listFiles();
            if (children != null) {
                for (File child : children) {
                    deleteRecursively(child);
                }
            }
        }
        file.delete();
    }
}
