/*
 * Stores transactions awaiting delivery in SQLite, one row per transaction ID. A few fields are
 * copied into their own columns, and the whole bean is kept as Gson JSON. One shared instance
 * comes from getInstance. Callers insert beans, read every row oldest first, record retries, and
 * delete rows by ID or by age. The database file sits in the loss-prevent storage directory rather
 * than in the app's default database folder.
 */
package com.fensaza.taskdb;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.fensaza.logging.StoragePaths;
import com.google.gson.Gson;
import com.mitator.lossprevent.network.SFTransactionBean;

import java.io.File;

public class TaskDatabase extends SQLiteOpenHelper {

    public static TaskDatabase instance;

    public TaskDatabase(Context ctx) {
        // An absolute path as the name makes SQLiteOpenHelper open that exact file. Raising the
        // version from 1 runs onUpgrade, which discards every stored task.
        super(ctx, databasePath(ctx), null, 1);
    }

    public static String databasePath(Context ctx) {
        String root = StoragePaths.getLossPreventDir();
        return new File(root, "loss_prevent.db").getAbsolutePath();
    }

    /**
     * Synchronized so that concurrent first calls build a single helper. After that, the ctx
     * argument is ignored.
     */
    public static synchronized TaskDatabase getInstance(Context ctx) {
        if (instance == null) {
            instance = new TaskDatabase(ctx);
        }
        return instance;
    }

    // ===== 创建表 =====
    @Override
    public void onCreate(SQLiteDatabase db) {

        // The UNIQUE constraint on transaction_id is what lets insert skip duplicates. create_time
        // holds epoch milliseconds, which deleteOlderThan compares against.
        String sql = "CREATE TABLE loss_prevent_tasks(" +
                "id INTEGER PRIMARY KEY AUTOINCREMENT," +

                // 业务ID（唯一）
                "transaction_id TEXT NOT NULL UNIQUE," +

                // 独立字段
                "store_name TEXT," +
                "store_no TEXT," +
                "license_no TEXT," +
                "device_no TEXT," +
                "serial_number TEXT," +
                "scale_no TEXT," +

                // 完整JSON
                "transaction_data TEXT NOT NULL," +

                "create_time INTEGER NOT NULL," +
                "retry_count INTEGER DEFAULT 0," +
                "last_retry_time INTEGER" +
                ");";

        db.execSQL(sql);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // 直接丢弃重建
        db.execSQL("DROP TABLE IF EXISTS loss_prevent_tasks");
        // Any version change drops the table with its pending rows and recreates it empty.
        onCreate(db);
    }

    // ===== 插入任务 =====
    public long insert(SFTransactionBean bean) {

        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues cv = new ContentValues();

        String json = new Gson().toJson(bean);

        cv.put("transaction_id", bean.getTransactionID());
        cv.put("store_name", bean.getStoreName());
        cv.put("store_no", bean.getStoreNo());
        cv.put("license_no", bean.getLicenseNo());
        cv.put("device_no", bean.getDeviceNo());
        cv.put("serial_number", bean.getSerialNumber());
        cv.put("scale_no", bean.getScaleNo());

        cv.put("transaction_data", json);

        cv.put("create_time", System.currentTimeMillis());
        // With CONFLICT_IGNORE, a second insert with an existing transaction_id leaves the stored
        // row and its retry_count untouched and returns -1. Otherwise the new row ID is returned.
        cv.put("retry_count", 0);

        // 防重复
        return db.insertWithOnConflict(
                "loss_prevent_tasks",
                null,
                cv,
                SQLiteDatabase.CONFLICT_IGNORE
        );
    }

    // ===== 查询未完成任务 =====
    public Cursor queryPending() {

        // Returns every row, whatever its retry count, oldest create_time first. The caller owns
        // the cursor and must close it.
        SQLiteDatabase db = this.getReadableDatabase();

        return db.query(
                "loss_prevent_tasks",
                null,
                null,
                null,
                null,
                null,
                "create_time ASC"
        );
    }

    // ===== 删除任务 =====
    public int deleteById(long id) {

        SQLiteDatabase db = this.getWritableDatabase();

        // Returns the number of rows removed, 0 when no row has that id.
        return db.delete(
                "loss_prevent_tasks",
                "id = ?",
                new String[]{String.valueOf(id)}
        );
    }

    // ===== 更新重试 =====
    public void updateRetryCount(long id, int retryCount) {

        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues cv = new ContentValues();
        cv.put("retry_count", retryCount);
        // Each call stamps the current time, so last_retry_time shows when the latest retry was
        // recorded.
        cv.put("last_retry_time", System.currentTimeMillis());

        db.update(
                "loss_prevent_tasks",
                cv,
                "id = ?",
                new String[]{String.valueOf(id)}
        );
    }

    // ===== 清理过期 =====
    public int deleteOlderThan(long time) {

        SQLiteDatabase db = this.getWritableDatabase();

        // The comparison is strict, in milliseconds; the producer passes now minus retentionDays
        // days.
        return db.delete(
                "loss_prevent_tasks",
                "create_time < ?",
                new String[]{String.valueOf(time)}
        );
    }
}
