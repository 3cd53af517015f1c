/*
 * SQLite store of products the user gave feedback on, one row per product code, kept in the model
 * directory next to the learning database. A process-wide singleton opened with the application
 * context. Each save replaces any earlier row for the same code, and findProduct returns the
 * stored name and price.
 */
package com.mitator.recognition.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.mitator.recognition.bean.SFProductInfo;
import com.mitator.recognition.config.SFConstant;
import com.mitator.recognition.util.LogUtils;

import java.io.File;

/**
 * 反馈过的商品（商品号与名称），上传时用于填写候选商品的名称
 */
public class FeedbackDatabase extends SQLiteOpenHelper {
    private static FeedbackDatabase instance;

    private FeedbackDatabase(Context context) {
        // Passing an absolute path as the name makes SQLiteOpenHelper open the file there instead
        // of in the app's private databases folder.
        super(context.getApplicationContext(), SFConstant.getDbDir() + File.separator + "feedback_product.db", null, 1);
    }

    public static synchronized FeedbackDatabase getInstance(Context context) {
        if (instance == null) {
            instance = new FeedbackDatabase(context);
        }
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("create table if not exists feedback_product (p_code text primary key, p_name text, p_price real, p_time integer)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Only reruns the idempotent create, so an upgrade keeps existing rows and adds no
        // columns.
        onCreate(db);
    }

    public boolean saveProduct(SFProductInfo product) {
        if (product == null) {
            return false;
        }
        ContentValues values = new ContentValues();
        values.put("p_code", product.getCode());
        values.put("p_name", product.getName());
        values.put("p_price", product.getPrice());
        values.put("p_time", System.currentTimeMillis());
        // CONFLICT_REPLACE on the p_code primary key overwrites the earlier row and refreshes
        // p_time; the method returns false only when the insert reports -1.
        return getWritableDatabase().insertWithOnConflict("feedback_product", null, values, SQLiteDatabase.CONFLICT_REPLACE) != -1;
    }

    public SFProductInfo findProduct(String code) {
        // Any query failure is logged and treated as not found, returning null just like a missing
        // code.
        try (Cursor cursor = getReadableDatabase().rawQuery("select p_code, p_name, p_price from feedback_product where p_code = ?", new String[]{code})) {
            if (cursor.moveToFirst()) {
                SFProductInfo info = new SFProductInfo(cursor.getString(0), cursor.getString(1));
                info.setPrice(cursor.getDouble(2));
                return info;
            }
        } catch (Exception e) {
            LogUtils.print("feedback db find exception:" + e.getMessage());
        }
        return null;
    }

    public void clear() {
        getWritableDatabase().delete("feedback_product", null, null);
    }
}
