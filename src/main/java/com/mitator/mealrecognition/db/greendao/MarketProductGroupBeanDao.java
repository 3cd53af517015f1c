/*
 * Stores MarketProductGroupBean objects as rows of a two-column SQLite table, an auto-assigned id
 * plus a unique name, through greenDAO's AbstractDao. The static createTable and dropTable manage
 * the table itself. AbstractDao calls the overridden hooks to bind fields into statements, rebuild
 * beans from cursor rows and copy new row ids back. Properties ordinals, CREATE columns, bind
 * indexes and cursor offsets must all keep the same order.
 */
package com.mitator.mealrecognition.db.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.mitator.mealrecognition.mvp.businessbean.MarketProductGroupBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "MARKET_PRODUCT_GROUP_BEAN".
 */
public class MarketProductGroupBeanDao extends AbstractDao<MarketProductGroupBean, Long> {

    public static final String TABLENAME = "MARKET_PRODUCT_GROUP_BEAN";

    /**
     * Properties of entity MarketProductGroupBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 matches the first created column and bind index 1, and true marks it as the
         * primary key.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Name = new Property(1, String.class, "name", false, "NAME");
    }

    public MarketProductGroupBeanDao(DaoConfig config) {
        super(config);
    }

    public MarketProductGroupBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // Because NAME is UNIQUE, inserting a second group with an existing name fails with a
        // constraint error, while SQLite still allows several rows whose name is NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"MARKET_PRODUCT_GROUP_BEAN\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"NAME\" TEXT UNIQUE);"); // 1: name
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"MARKET_PRODUCT_GROUP_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, MarketProductGroupBean entity) {
        // Clearing first means a null field stays unbound and is written as NULL, not as a value
        // left from an earlier entity, so a null id lets SQLite assign the next AUTOINCREMENT id.
        stmt.clearBindings();
        Long vId = entity.getId();
        if (vId != null) {
            stmt.bindLong(1, vId);
        }
        String vName = entity.getName();
        if (vName != null) {
            stmt.bindString(2, vName);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, MarketProductGroupBean entity) {
        stmt.clearBindings();
        Long vId = entity.getId();
        if (vId != null) {
            stmt.bindLong(1, vId);
        }
        String vName = entity.getName();
        if (vName != null) {
            stmt.bindString(2, vName);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the row: 0 for a plain query, or for
        // example 3 when other columns come first, which makes column 3 the id and column 4 the
        // name.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public MarketProductGroupBean readEntity(Cursor cursor, int offset) {
        MarketProductGroupBean entity = new MarketProductGroupBean( //
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1) // name
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, MarketProductGroupBean entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
    }

    @Override
    protected final Long updateKeyAfterInsert(MarketProductGroupBean entity, long rowId) {
        // The assigned row id is written into the bean, so later updates and deletes of the same
        // object find its row.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(MarketProductGroupBean entity) {
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(MarketProductGroupBean entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
