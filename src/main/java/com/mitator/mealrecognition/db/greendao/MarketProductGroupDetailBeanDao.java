/*
 * Stores MarketProductGroupDetailBean objects as rows of a three-column SQLite table through
 * greenDAO's AbstractDao: an auto-assigned id, a group name and a PLU string. createTable and
 * dropTable manage the table. AbstractDao calls the overridden hooks to bind bean fields into
 * statements in column order, rebuild beans from cursor rows and store new row ids in the bean.
 * Properties ordinals, CREATE columns, bind indexes 1 to 3 and cursor offsets 0 to 2 must stay in
 * step.
 */
package com.mitator.mealrecognition.db.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.mitator.mealrecognition.mvp.businessbean.MarketProductGroupDetailBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "MARKET_PRODUCT_GROUP_DETAIL_BEAN".
 */
public class MarketProductGroupDetailBeanDao extends AbstractDao<MarketProductGroupDetailBean, Long> {

    public static final String TABLENAME = "MARKET_PRODUCT_GROUP_DETAIL_BEAN";

    /**
     * Properties of entity MarketProductGroupDetailBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property GroupName = new Property(1, String.class, "groupName", false, "GROUP_NAME");
        public final static Property Plu = new Property(2, String.class, "plu", false, "PLU");
    }

    public MarketProductGroupDetailBeanDao(DaoConfig config) {
        super(config);
    }

    public MarketProductGroupDetailBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // Neither GROUP_NAME nor PLU has a UNIQUE, NOT NULL or foreign-key constraint, so several
        // rows may repeat the same pair and nothing ties a group name to another table.
        db.execSQL("CREATE TABLE " + constraint + "\"MARKET_PRODUCT_GROUP_DETAIL_BEAN\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"GROUP_NAME\" TEXT ," + // 1: groupName
                "\"PLU\" TEXT);"); // 2: plu
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"MARKET_PRODUCT_GROUP_DETAIL_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, MarketProductGroupDetailBean entity) {
        // Clearing first means any null field stays unbound and is written as NULL, not as a value
        // left from an earlier entity, and a null id lets SQLite assign a new AUTOINCREMENT id.
        stmt.clearBindings();
        Long vId = entity.getId();
        if (vId != null) {
            stmt.bindLong(1, vId);
        }
        String vGroupName = entity.getGroupName();
        if (vGroupName != null) {
            stmt.bindString(2, vGroupName);
        }
        String vPlu = entity.getPlu();
        if (vPlu != null) {
            stmt.bindString(3, vPlu);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, MarketProductGroupDetailBean entity) {
        stmt.clearBindings();
        Long vId = entity.getId();
        if (vId != null) {
            stmt.bindLong(1, vId);
        }
        String vGroupName = entity.getGroupName();
        if (vGroupName != null) {
            stmt.bindString(2, vGroupName);
        }
        String vPlu = entity.getPlu();
        if (vPlu != null) {
            stmt.bindString(3, vPlu);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public MarketProductGroupDetailBean readEntity(Cursor cursor, int offset) {
        // Columns are read from offset onward in creation order, so with offset 2 the id comes
        // from column 2, groupName from 3 and plu from 4, and NULL columns become null fields.
        MarketProductGroupDetailBean entity = new MarketProductGroupDetailBean( //
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // groupName
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2) // plu
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, MarketProductGroupDetailBean entity, int offset) {
        // Refills an existing bean in place from the same column positions instead of allocating a
        // new one.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setGroupName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setPlu(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
    }

    @Override
    protected final Long updateKeyAfterInsert(MarketProductGroupDetailBean entity, long rowId) {
        // Copying the new row id into the bean lets later updates and deletes find the inserted
        // row.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(MarketProductGroupDetailBean entity) {
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(MarketProductGroupDetailBean entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
