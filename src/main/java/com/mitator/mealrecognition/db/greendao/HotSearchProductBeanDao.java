/*
 * Maps HotSearchProductBean objects, a product number plus a boolean flag, to a two-column SQLite
 * table. Unlike the autoincrement tables, the key is the entity's own int pluNo, so callers set it
 * before insert and insert never changes it.
 */
package com.mitator.mealrecognition.db.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.mitator.mealrecognition.mvp.businessbean.HotSearchProductBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "HOT_SEARCH_PRODUCT_BEAN".
 */
public class HotSearchProductBeanDao extends AbstractDao<HotSearchProductBean, Long> {

    public static final String TABLENAME = "HOT_SEARCH_PRODUCT_BEAN";

    /**
     * Properties of entity HotSearchProductBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * PLU_NO is INTEGER PRIMARY KEY, which makes it SQLite's row id; the flag is stored as 1
         * or 0.
         */
        public final static Property PluNo = new Property(0, int.class, "pluNo", true, "PLU_NO");
        public final static Property IsCollection = new Property(1, boolean.class, "isCollection", false, "IS_COLLECTION");
    }

    public HotSearchProductBeanDao(DaoConfig config) {
        super(config);
    }

    public HotSearchProductBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"HOT_SEARCH_PRODUCT_BEAN\" (" + //
                "\"PLU_NO\" INTEGER PRIMARY KEY NOT NULL ," + // 0: pluNo
                "\"IS_COLLECTION\" INTEGER NOT NULL);"); // 1: isCollection
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"HOT_SEARCH_PRODUCT_BEAN\"";
        db.execSQL(sql);
    }

    /**
     * Both fields are primitives and always bound, so there is no null handling; a plain insert of
     * a pluNo already in the table fails on the primary key.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, HotSearchProductBean entity) {
        stmt.clearBindings();
        stmt.bindLong(1, entity.getPluNo());
        stmt.bindLong(2, entity.getIsCollection() ? 1L : 0L);
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, HotSearchProductBean entity) {
        stmt.clearBindings();
        stmt.bindLong(1, entity.getPluNo());
        stmt.bindLong(2, entity.getIsCollection() ? 1L : 0L);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // No null check is needed, because the key column is NOT NULL.
        return cursor.getLong(offset + 0);
    }

    @Override
    public HotSearchProductBean readEntity(Cursor cursor, int offset) {
        // Any non-zero IS_COLLECTION reads as true.
        HotSearchProductBean entity = new HotSearchProductBean( //
                cursor.getInt(offset + 0), // pluNo
                cursor.getShort(offset + 1) != 0 // isCollection
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, HotSearchProductBean entity, int offset) {
        entity.setPluNo(cursor.getInt(offset + 0));
        entity.setIsCollection(cursor.getShort(offset + 1) != 0);
    }

    /**
     * The row id of an INTEGER PRIMARY KEY table equals the key column, so it already matches
     * pluNo and the entity is left as is.
     */
    @Override
    protected final Long updateKeyAfterInsert(HotSearchProductBean entity, long rowId) {
        return rowId;
    }

    @Override
    public Long getKey(HotSearchProductBean entity) {
        if (entity != null) {
            // Widens the int to the DAO's Long key type; for example, pluNo 42 becomes 42L.
            return (long) entity.getPluNo();
        } else {
            return null;
        }
    }

    /**
     * Always true: an int key is always present, even when it is 0, so no entity counts as unsaved
     * here.
     */
    @Override
    public boolean hasKey(HotSearchProductBean entity) {
        return true;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
