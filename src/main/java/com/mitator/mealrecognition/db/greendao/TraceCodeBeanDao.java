/*
 * Stores TraceCodeBean objects through greenDAO's AbstractDao in a SQLite table keyed by the
 * bean's own int traceNo, with a nullable trace code string. The key always comes from the bean,
 * so binding, reading and key handling never deal with a null key. createTable and dropTable
 * manage the table, and the overridden hooks bind and read columns in the order the table declares
 * them.
 */
package com.mitator.mealrecognition.db.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.mitator.mealrecognition.mvp.businessbean.TraceCodeBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "TRACE_CODE_BEAN".
 */
public class TraceCodeBeanDao extends AbstractDao<TraceCodeBean, Long> {

    public static final String TABLENAME = "TRACE_CODE_BEAN";

    /**
     * Properties of entity TraceCodeBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The int type means traceNo can never be null, which is why the key methods below skip
         * null checks.
         */
        public final static Property TraceNo = new Property(0, int.class, "traceNo", true, "TRACE_NO");
        public final static Property TraceCode = new Property(1, String.class, "traceCode", false, "TRACE_CODE");
    }

    public TraceCodeBeanDao(DaoConfig config) {
        super(config);
    }

    public TraceCodeBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // As an INTEGER PRIMARY KEY, TRACE_NO is SQLite's row id itself, so inserting a traceNo
        // that already exists fails unless the statement replaces the row.
        db.execSQL("CREATE TABLE " + constraint + "\"TRACE_CODE_BEAN\" (" + //
                "\"TRACE_NO\" INTEGER PRIMARY KEY NOT NULL ," + // 0: traceNo
                "\"TRACE_CODE\" TEXT);"); // 1: traceCode
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"TRACE_CODE_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, TraceCodeBean entity) {
        stmt.clearBindings();
        // traceNo is always bound because it cannot be null, and a bean left at the default 0 is
        // stored with key 0.
        stmt.bindLong(1, entity.getTraceNo());
        String vTraceCode = entity.getTraceCode();
        if (vTraceCode != null) {
            stmt.bindString(2, vTraceCode);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, TraceCodeBean entity) {
        stmt.clearBindings();
        stmt.bindLong(1, entity.getTraceNo());
        String vTraceCode = entity.getTraceCode();
        if (vTraceCode != null) {
            stmt.bindString(2, vTraceCode);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // TRACE_NO is NOT NULL, so the key is read without an isNull check.
        return cursor.getLong(offset + 0);
    }

    @Override
    public TraceCodeBean readEntity(Cursor cursor, int offset) {
        TraceCodeBean entity = new TraceCodeBean( //
                cursor.getInt(offset + 0), // traceNo
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1) // traceCode
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, TraceCodeBean entity, int offset) {
        entity.setTraceNo(cursor.getInt(offset + 0));
        entity.setTraceCode(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
    }

    @Override
    protected final Long updateKeyAfterInsert(TraceCodeBean entity, long rowId) {
        // The row id equals TRACE_NO here, and the bean already holds that value, so nothing is
        // copied back.
        return rowId;
    }

    @Override
    public Long getKey(TraceCodeBean entity) {
        if (entity != null) {
            // The int is widened to the DAO's Long key type, so traceNo 7 becomes 7L.
            return (long) entity.getTraceNo();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(TraceCodeBean entity) {
        // Every bean counts as keyed, since a primitive traceNo is always present.
        return true;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
