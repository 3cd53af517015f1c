/*
 * Maps AccBean entities to the ACC_BEAN table for greenDAO. createTable and dropTable manage the
 * schema, the two bindValues methods write an entity into a prepared statement, and readKey and
 * the two readEntity methods read a cursor row back. Column positions follow the Properties
 * ordinals, 0 for accNo through 4 for content4, and every read and bind uses that order. Statement
 * parameters are one higher than the ordinals because they count from 1. The primary key is the
 * entity's own accNo, so hasKey is always true.
 */
package com.mitator.mealrecognition.db.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.mitator.mealrecognition.mvp.businessbean.AccBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "ACC_BEAN".
 */
public class AccBeanDao extends AbstractDao<AccBean, Long> {

    public static final String TABLENAME = "ACC_BEAN";

    /**
     * Properties of entity AccBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The fourth argument marks accNo as the primary key. It is an int in the entity and is
         * widened to the DAO's Long key type.
         */
        public final static Property AccNo = new Property(0, int.class, "accNo", true, "ACC_NO");
        public final static Property Content1 = new Property(1, String.class, "content1", false, "CONTENT1");
        public final static Property Content2 = new Property(2, String.class, "content2", false, "CONTENT2");
        public final static Property Content3 = new Property(3, String.class, "content3", false, "CONTENT3");
        public final static Property Content4 = new Property(4, String.class, "content4", false, "CONTENT4");
    }

    public AccBeanDao(DaoConfig config) {
        super(config);
    }

    public AccBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists set, a repeat call does nothing instead of failing because the table
        // already exists.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // In SQLite, an INTEGER PRIMARY KEY column is the rowid. The four content columns have no
        // NOT NULL and may hold NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"ACC_BEAN\" (" + //
                "\"ACC_NO\" INTEGER PRIMARY KEY NOT NULL ," + // 0: accNo
                "\"CONTENT1\" TEXT ," + // 1: content1
                "\"CONTENT2\" TEXT ," + // 2: content2
                "\"CONTENT3\" TEXT ," + // 3: content3
                "\"CONTENT4\" TEXT);"); // 4: content4
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"ACC_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, AccBean entity) {
        // The statement is reused across entities, so clearBindings must run first. A null content
        // is then skipped and its parameter stays NULL, instead of keeping the previous entity's
        // value.
        stmt.clearBindings();
        stmt.bindLong(1, entity.getAccNo());
        String vContent1 = entity.getContent1();
        if (vContent1 != null) {
            stmt.bindString(2, vContent1);
        }
        String vContent2 = entity.getContent2();
        if (vContent2 != null) {
            stmt.bindString(3, vContent2);
        }
        String vContent3 = entity.getContent3();
        if (vContent3 != null) {
            stmt.bindString(4, vContent3);
        }
        String vContent4 = entity.getContent4();
        if (vContent4 != null) {
            stmt.bindString(5, vContent4);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, AccBean entity) {
        stmt.clearBindings();
        stmt.bindLong(1, entity.getAccNo());
        String vContent1 = entity.getContent1();
        if (vContent1 != null) {
            stmt.bindString(2, vContent1);
        }
        String vContent2 = entity.getContent2();
        if (vContent2 != null) {
            stmt.bindString(3, vContent2);
        }
        String vContent3 = entity.getContent3();
        if (vContent3 != null) {
            stmt.bindString(4, vContent3);
        }
        String vContent4 = entity.getContent4();
        if (vContent4 != null) {
            stmt.bindString(5, vContent4);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the cursor row, so the same code works
        // when the row also holds other columns.
        return cursor.getLong(offset + 0);
    }

    @Override
    public AccBean readEntity(Cursor cursor, int offset) {
        // Each text column is checked with isNull so that SQL NULL becomes Java null. accNo is
        // read with getInt without a check because its column is NOT NULL.
        AccBean entity = new AccBean( //
                cursor.getInt(offset + 0), // accNo
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // content1
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // content2
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // content3
                cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4) // content4
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, AccBean entity, int offset) {
        // Refreshes an existing instance in place, using the same column order as the constructor
        // call above.
        entity.setAccNo(cursor.getInt(offset + 0));
        entity.setContent1(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setContent2(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setContent3(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setContent4(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
    }

    @Override
    protected final Long updateKeyAfterInsert(AccBean entity, long rowId) {
        // The returned rowId is the new key. It equals ACC_NO because that column is the table's
        // rowid.
        return rowId;
    }

    @Override
    public Long getKey(AccBean entity) {
        // A null entity yields a null key; otherwise accNo is widened, so accNo 7 gives 7L.
        if (entity != null) {
            return (long) entity.getAccNo();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(AccBean entity) {
        // accNo is a primitive int and always holds a value, 0 included, so every entity counts as
        // keyed.
        return true;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
