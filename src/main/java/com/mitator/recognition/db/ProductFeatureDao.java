/*
 * Singleton SQLiteOpenHelper over the learning database. It stores feature vectors per product as
 * little-endian float blobs, plus the ignored-product list, the basic and snacks label-to-sku maps
 * and an ordered recent-sku list. Feature ids come from current milliseconds, made strictly
 * increasing within the process, so ordering by feature_id follows save order and drives the
 * newest-first queries and trimming. Static query helpers take an explicit SQLiteDatabase, while
 * instance methods open the helper's own; several write paths replace whole tables inside a
 * transaction.
 */
package com.mitator.recognition.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.mitator.recognition.bean.SFProductInfo;
import com.mitator.recognition.bean.jni.NativeLabel2Sku;
import com.mitator.recognition.config.SFConstant;
import com.mitator.recognition.db.bean.ProductFeature;
import com.mitator.recognition.util.LogUtils;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 学习数据库（feature_v12.db）：特征表feature、忽略商品表ignore_product、
 * 基础与特色模型的label2sku表、最近商品表recent_sku
 */
public class ProductFeatureDao extends SQLiteOpenHelper {
    private static final int VERSION = 1;
    private static ProductFeatureDao instance;
    /**
     * The last id handed out by nextFeatureId; it lives only in memory, so after a restart ids
     * continue from the clock alone.
     */
    private long lastFeatureId;

    private ProductFeatureDao(Context context) {
        // The file path comes from SFConstant's built-in feature file name, not from
        // readCurrentFeatureFile, so a different name in the version file does not change what
        // opens here.
        super(context.getApplicationContext(), SFConstant.getNewestFeatureFile(), null, VERSION);
    }

    public static synchronized ProductFeatureDao getInstance(Context context) {
        if (instance == null) {
            instance = new ProductFeatureDao(context);
        }
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("create table if not exists feature (feature_id integer primary key, product_code text, name text,"
                + " feature blob, mid_feature blob, model_version text, time_stamp integer)");
        db.execSQL("create index if not exists idx_feature_code on feature(product_code)");
        db.execSQL("create table if not exists ignore_product (p_code text primary key, p_name text, p_price real)");
        // Composite keys let one label map to several skus and one sku appear under several
        // labels, while an exact duplicate pair is replaced.
        db.execSQL("create table if not exists basic_label_sku (basic_label integer, basic_sku text, primary key(basic_label, basic_sku))");
        db.execSQL("create table if not exists snacks_label_sku (snacks_label integer, snacks_sku text, primary key(snacks_label, snacks_sku))");
        db.execSQL("create table if not exists recent_sku (sku text primary key, position integer)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Only reruns the idempotent creates, so existing tables and rows are kept.
        onCreate(db);
    }

    /**
     * Packs 4 bytes per float, little-endian; e.g. 512 floats give a 2048-byte blob, and null
     * stays null so the column is stored as NULL.
     */
    public static byte[] toBytes(float[] data) {
        if (data == null) {
            return null;
        }
        ByteBuffer buffer = ByteBuffer.allocate(data.length * 4).order(ByteOrder.LITTLE_ENDIAN);
        // Writing through the float view fills the backing array without moving the ByteBuffer's
        // position, and array() then returns all the bytes.
        buffer.asFloatBuffer().put(data);
        return buffer.array();
    }

    public static float[] toFloats(byte[] data) {
        if (data == null) {
            return null;
        }
        // Integer division drops trailing bytes that do not make a whole float, e.g. a 10-byte
        // blob yields 2 floats; an empty blob yields an empty array.
        float[] result = new float[data.length / 4];
        ByteBuffer.wrap(data).order(ByteOrder.LITTLE_ENDIAN).asFloatBuffer().get(result);
        return result;
    }

    /**
     * getColumnIndexOrThrow makes any query that lacks one of these columns throw, so callers must
     * select every column, as the select * queries do.
     */
    private static ProductFeature read(Cursor cursor) {
        ProductFeature feature = new ProductFeature();
        feature.setFeatureId(cursor.getLong(cursor.getColumnIndexOrThrow("feature_id")));
        feature.setProductCode(cursor.getString(cursor.getColumnIndexOrThrow("product_code")));
        feature.setName(cursor.getString(cursor.getColumnIndexOrThrow("name")));
        feature.setFeature(toFloats(cursor.getBlob(cursor.getColumnIndexOrThrow("feature"))));
        // A NULL blob, as left by removeMidFeatures, becomes a null array.
        feature.setMidFeature(toFloats(cursor.getBlob(cursor.getColumnIndexOrThrow("mid_feature"))));
        feature.setModelVersion(cursor.getString(cursor.getColumnIndexOrThrow("model_version")));
        feature.setTimeStamp(cursor.getLong(cursor.getColumnIndexOrThrow("time_stamp")));
        return feature;
    }

    private static List<ProductFeature> query(SQLiteDatabase db, String sql, String[] args) {
        ArrayList<ProductFeature> list = new ArrayList<>();
        // Unlike most instance methods, this does not catch: exceptions reach the caller, and
        // try-with-resources closes the cursor first.
        try (Cursor cursor = db.rawQuery(sql, args)) {
            while (cursor.moveToNext()) {
                list.add(read(cursor));
            }
        }
        return list;
    }

    public static List<ProductFeature> findByProductCode(SQLiteDatabase db, String productCode) {
        return query(db, "select * from feature where product_code = ? order by feature_id", new String[]{productCode});
    }

    /**
     * Runs one query per code and concatenates the results in the given order; a null list gives
     * an empty list, and codes with no rows add nothing.
     */
    public static List<ProductFeature> findByProductCodes(SQLiteDatabase db, List<String> codes) {
        ArrayList<ProductFeature> list = new ArrayList<>();
        if (codes == null) {
            return list;
        }
        for (String code : codes) {
            list.addAll(findByProductCode(db, code));
        }
        return list;
    }

    /**
     * 特征id为0时用当前毫秒时间，同一毫秒内依次递增
     */
    public boolean saveFeature(ProductFeature feature) {
        if (feature == null) {
            return false;
        }
        try {
            // A nonzero id is kept as given, so saving with an existing id replaces that row;
            // generated ids and times are written back into the caller's object.
            if (feature.getFeatureId() == 0) {
                feature.setFeatureId(nextFeatureId());
            }
            if (feature.getTimeStamp() == 0) {
                feature.setTimeStamp(System.currentTimeMillis());
            }
            ContentValues values = new ContentValues();
            values.put("feature_id", feature.getFeatureId());
            values.put("product_code", feature.getProductCode());
            values.put("name", feature.getName());
            values.put("feature", toBytes(feature.getFeature()));
            values.put("mid_feature", toBytes(feature.getMidFeature()));
            values.put("model_version", feature.getModelVersion());
            values.put("time_stamp", feature.getTimeStamp());
            // Replaces on the feature_id key, so a repeated id overwrites the row; any exception
            // is logged and reported as false.
            return getWritableDatabase().insertWithOnConflict("feature", null, values, SQLiteDatabase.CONFLICT_REPLACE) != -1;
        } catch (Exception e) {
            LogUtils.print("feature dao save exception:" + e.getMessage());
            return false;
        }
    }

    /**
     * synchronized so that concurrent saves never receive the same id. Example: two calls in
     * millisecond 1000 return 1000 then 1001, a later call at 1001 returns 1002, and a clock
     * moving backwards still yields lastFeatureId + 1.
     */
    private synchronized long nextFeatureId() {
        long id = Math.max(System.currentTimeMillis(), lastFeatureId + 1);
        lastFeatureId = id;
        return id;
    }

    public boolean saveFeatures(List<ProductFeature> features) {
        if (features == null) {
            return false;
        }
        // saveFeature fetches the writable database again and gets this same cached connection, so
        // its inserts join this transaction.
        SQLiteDatabase db = getWritableDatabase();
        db.beginTransaction();
        try {
            boolean result = true;
            for (ProductFeature feature : features) {
                // &= keeps looping after a failure: a failed row turns the result false, but the
                // other rows still commit because the transaction is marked successful regardless.
                result &= saveFeature(feature);
            }
            db.setTransactionSuccessful();
            return result;
        } finally {
            db.endTransaction();
        }
    }

    public boolean deleteProductFeature(String productCode) {
        try {
            // Success means no exception was thrown, even when no rows matched.
            getWritableDatabase().delete("feature", "product_code = ?", new String[]{productCode});
            return true;
        } catch (Exception e) {
            LogUtils.print("feature dao delete exception:" + e.getMessage());
            return false;
        }
    }

    /**
     * Leaves ignore_product intact; clearIgnoreProducts handles that table.
     */
    public boolean clearAllData() {
        try {
            SQLiteDatabase db = getWritableDatabase();
            db.delete("feature", null, null);
            db.delete("basic_label_sku", null, null);
            db.delete("snacks_label_sku", null, null);
            db.delete("recent_sku", null, null);
            return true;
        } catch (Exception e) {
            LogUtils.print("feature dao clear exception:" + e.getMessage());
            return false;
        }
    }

    public int getFeatureCount() {
        try (Cursor cursor = getReadableDatabase().rawQuery("select count(*) from feature", null)) {
            // An empty table still returns one row holding 0, and errors also yield 0, so 0 cannot
            // tell an empty table from a failure.
            return cursor.moveToFirst() ? cursor.getInt(0) : 0;
        } catch (Exception e) {
            LogUtils.print("feature dao count exception:" + e.getMessage());
            return 0;
        }
    }

    public boolean hasFeature(String productCode) {
        try (Cursor cursor = getReadableDatabase().rawQuery("select count(*) from feature where product_code = ?", new String[]{productCode})) {
            return cursor.moveToFirst() && cursor.getInt(0) > 0;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * 最新的limit条特征
     */
    public List<ProductFeature> loadFeatures(int limit) {
        try {
            // A larger feature_id means a later save, so descending order puts the newest first;
            // query errors give an empty list.
            return query(getReadableDatabase(), "select * from feature order by feature_id desc limit ?", new String[]{String.valueOf(limit)});
        } catch (Exception e) {
            LogUtils.print("feature dao load exception:" + e.getMessage());
            return new ArrayList<>();
        }
    }

    /**
     * Groups all features by product code, with each list in ascending feature_id order; a null
     * product code becomes the HashMap's null key, and query errors propagate.
     */
    public HashMap<String, List<ProductFeature>> getAllFeatures() {
        HashMap<String, List<ProductFeature>> map = new HashMap<>();
        for (ProductFeature feature : query(getReadableDatabase(), "select * from feature order by feature_id", null)) {
            List<ProductFeature> list = map.get(feature.getProductCode());
            if (list == null) {
                list = new ArrayList<>();
                map.put(feature.getProductCode(), list);
            }
            list.add(feature);
        }
        return map;
    }

    public HashMap<String, List<ProductFeature>> getFeatureMap() {
        return getAllFeatures();
    }

    /**
     * Deletes one row per positive id, without a transaction; ids of 0 or below are skipped, and
     * the result is true whenever ids is non-null.
     */
    public boolean removeFeatures(long[] ids) {
        if (ids == null) {
            return false;
        }
        SQLiteDatabase db = getWritableDatabase();
        for (long id : ids) {
            if (id > 0) {
                db.delete("feature", "feature_id = ?", new String[]{String.valueOf(id)});
            }
        }
        return true;
    }

    /**
     * 删除商品的全部特征
     */
    public boolean removeFeatures(ArrayList<String> productCodes) {
        // Combines the per-code results, so one failed delete turns the result false while the
        // other codes are still deleted.
        boolean result = true;
        for (String code : productCodes) {
            result &= deleteProductFeature(code);
        }
        return result;
    }

    /**
     * 只保留最新的maxCount条特征
     *
     * @return 删除的条数
     */
    public int removeExceedFeatures(int maxCount) {
        // The subquery keeps the maxCount largest ids and deletes the rest; e.g. 120 rows with
        // maxCount 100 delete the 20 oldest. It is not wrapped in try, so errors reach the caller.
        return getWritableDatabase().delete("feature",
                "feature_id not in (select feature_id from feature order by feature_id desc limit ?)",
                new String[]{String.valueOf(maxCount)});
    }

    /**
     * 清除中间特征（模型变更后中间特征失效）
     */
    public boolean removeMidFeatures() {
        try {
            ContentValues values = new ContentValues();
            // Sets mid_feature to NULL on every row while keeping the final feature, so read()
            // then yields a null mid-feature array.
            values.putNull("mid_feature");
            getWritableDatabase().update("feature", values, null, null);
            return true;
        } catch (Exception e) {
            LogUtils.print("feature dao remove mid exception:" + e.getMessage());
            return false;
        }
    }

    /**
     * Replaces the whole ignore list in one transaction, so the delete and the inserts commit
     * together or not at all; duplicate codes keep the last entry.
     */
    public void saveIgnoreProducts(List<SFProductInfo> products) {
        SQLiteDatabase db = getWritableDatabase();
        db.beginTransaction();
        try {
            db.delete("ignore_product", null, null);
            for (SFProductInfo product : products) {
                ContentValues values = new ContentValues();
                values.put("p_code", product.getCode());
                values.put("p_name", product.getName());
                values.put("p_price", product.getPrice());
                db.insertWithOnConflict("ignore_product", null, values, SQLiteDatabase.CONFLICT_REPLACE);
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    public void clearIgnoreProducts() {
        getWritableDatabase().delete("ignore_product", null, null);
    }

    public void saveBasicLabel2Sku(NativeLabel2Sku label2Sku) {
        if (label2Sku == null) {
            return;
        }
        ContentValues values = new ContentValues();
        values.put("basic_label", label2Sku.label);
        values.put("basic_sku", label2Sku.sku);
        // Adds a single pair without clearing anything; call clearBasicLabel2Sku first to rebuild
        // the whole map.
        getWritableDatabase().insertWithOnConflict("basic_label_sku", null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    public void clearBasicLabel2Sku() {
        getWritableDatabase().delete("basic_label_sku", null, null);
    }

    /**
     * 特色模型的映射整体替换
     */
    public void saveSnacksLabel2Skus(NativeLabel2Sku[] label2Skus) {
        SQLiteDatabase db = getWritableDatabase();
        db.beginTransaction();
        try {
            // Clears and then refills in one transaction; a null array leaves the table empty.
            db.delete("snacks_label_sku", null, null);
            if (label2Skus != null) {
                for (NativeLabel2Sku label2Sku : label2Skus) {
                    ContentValues values = new ContentValues();
                    values.put("snacks_label", label2Sku.label);
                    values.put("snacks_sku", label2Sku.sku);
                    db.insertWithOnConflict("snacks_label_sku", null, values, SQLiteDatabase.CONFLICT_REPLACE);
                }
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    public void saveRecentSkus(ArrayList<String> skus) {
        SQLiteDatabase db = getWritableDatabase();
        db.beginTransaction();
        try {
            // Stores the list order in position so loadRecentSkus can return the same order; a
            // repeated sku keeps only its last position.
            db.delete("recent_sku", null, null);
            for (int i = 0; i < skus.size(); i++) {
                ContentValues values = new ContentValues();
                values.put("sku", skus.get(i));
                values.put("position", i);
                db.insertWithOnConflict("recent_sku", null, values, SQLiteDatabase.CONFLICT_REPLACE);
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    public ArrayList<String> loadRecentSkus() {
        ArrayList<String> list = new ArrayList<>();
        // Returns skus sorted by stored position; errors are logged, and the entries read before
        // the error are returned.
        try (Cursor cursor = getReadableDatabase().rawQuery("select sku from recent_sku order by position", null)) {
            while (cursor.moveToNext()) {
                list.add(cursor.getString(0));
            }
        } catch (Exception e) {
            LogUtils.print("feature dao load recent exception:" + e.getMessage());
        }
        return list;
    }
}
