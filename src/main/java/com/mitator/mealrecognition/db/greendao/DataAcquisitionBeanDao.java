/*
 * Maps DataAcquisitionBean objects to rows of one SQLite table and back. createTable and dropTable
 * manage the table. On writes, greenDAO calls bindValues to fill an insert or update statement; on
 * reads, readEntity builds or refills an entity from a cursor row. A row's key is the
 * autoincrement _id: it is null until insert, and then updateKeyAfterInsert writes the new row id
 * back into the entity. The Properties ordinals fix the column order, and every method here counts
 * on it.
 */
package com.mitator.mealrecognition.db.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.mitator.mealrecognition.mvp.businessbean.DataAcquisitionBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "DATA_ACQUISITION_BEAN".
 */
public class DataAcquisitionBeanDao extends AbstractDao<DataAcquisitionBean, Long> {

    public static final String TABLENAME = "DATA_ACQUISITION_BEAN";

    /**
     * Properties of entity DataAcquisitionBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal is the column's place in the table: readers use cursor offset plus ordinal, and
         * binders use parameter ordinal plus one, so ActionName (1) is read at offset + 1 and
         * bound at 2. Id is boxed so it can stay null before insert.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property ActionName = new Property(1, String.class, "actionName", false, "ACTION_NAME");
        public final static Property ActionValue = new Property(2, String.class, "actionValue", false, "ACTION_VALUE");
        public final static Property ActionExectueType = new Property(3, String.class, "actionExectueType", false, "ACTION_EXECTUE_TYPE");
        /**
         * Held as a Java boolean but stored in an INTEGER NOT NULL column as 1 or 0.
         */
        public final static Property IsUpload = new Property(4, boolean.class, "isUpload", false, "IS_UPLOAD");
        public final static Property ActionCreateTime = new Property(5, long.class, "actionCreateTime", false, "ACTION_CREATE_TIME");
        public final static Property ProductN0 = new Property(6, String.class, "productN0", false, "PRODUCT_N0");
        public final static Property License = new Property(7, String.class, "license", false, "LICENSE");
        public final static Property DeviceNo = new Property(8, String.class, "deviceNo", false, "DEVICE_NO");
        public final static Property AppVersion = new Property(9, String.class, "appVersion", false, "APP_VERSION");
    }

    public DataAcquisitionBeanDao(DaoConfig config) {
        super(config);
    }

    public DataAcquisitionBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists false, running this against an existing table makes execSQL fail.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // Column order here must match the Properties ordinals. _id is INTEGER PRIMARY KEY
        // AUTOINCREMENT, so SQLite picks a new id when none is given and does not reuse the ids of
        // deleted rows.
        db.execSQL("CREATE TABLE " + constraint + "\"DATA_ACQUISITION_BEAN\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"ACTION_NAME\" TEXT ," + // 1: actionName
                "\"ACTION_VALUE\" TEXT ," + // 2: actionValue
                "\"ACTION_EXECTUE_TYPE\" TEXT ," + // 3: actionExectueType
                "\"IS_UPLOAD\" INTEGER NOT NULL ," + // 4: isUpload
                "\"ACTION_CREATE_TIME\" INTEGER NOT NULL ," + // 5: actionCreateTime
                "\"PRODUCT_N0\" TEXT ," + // 6: productN0
                "\"LICENSE\" TEXT ," + // 7: license
                "\"DEVICE_NO\" TEXT ," + // 8: deviceNo
                "\"APP_VERSION\" TEXT);"); // 9: appVersion
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"DATA_ACQUISITION_BEAN\"";
        db.execSQL(sql);
    }

    /**
     * Fills a prepared insert or update statement from entity. Null strings and a null id are left
     * unbound, which SQLite treats as NULL; the two primitive fields are always bound, matching
     * their NOT NULL columns.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, DataAcquisitionBean entity) {
        // The statement is reused across entities, so without clearing, a field that is null now
        // would keep the value bound for the previous entity.
        stmt.clearBindings();
        Long vId = entity.getId();
        // A null id stays NULL, letting AUTOINCREMENT assign the key on insert.
        if (vId != null) {
            stmt.bindLong(1, vId);
        }
        String vActionName = entity.getActionName();
        if (vActionName != null) {
            stmt.bindString(2, vActionName);
        }
        String vActionValue = entity.getActionValue();
        if (vActionValue != null) {
            stmt.bindString(3, vActionValue);
        }
        String vActionExectueType = entity.getActionExectueType();
        if (vActionExectueType != null) {
            stmt.bindString(4, vActionExectueType);
        }
        // true is stored as 1 and false as 0.
        stmt.bindLong(5, entity.getIsUpload() ? 1L : 0L);
        stmt.bindLong(6, entity.getActionCreateTime());
        String vProductN0 = entity.getProductN0();
        if (vProductN0 != null) {
            stmt.bindString(7, vProductN0);
        }
        String vLicense = entity.getLicense();
        if (vLicense != null) {
            stmt.bindString(8, vLicense);
        }
        String vDeviceNo = entity.getDeviceNo();
        if (vDeviceNo != null) {
            stmt.bindString(9, vDeviceNo);
        }
        String vAppVersion = entity.getAppVersion();
        if (vAppVersion != null) {
            stmt.bindString(10, vAppVersion);
        }
    }

    /**
     * Same binding for the platform SQLiteStatement type; both overloads must change together, or
     * rows written through one path will differ from rows written through the other.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, DataAcquisitionBean entity) {
        stmt.clearBindings();
        Long vId = entity.getId();
        if (vId != null) {
            stmt.bindLong(1, vId);
        }
        String vActionName = entity.getActionName();
        if (vActionName != null) {
            stmt.bindString(2, vActionName);
        }
        String vActionValue = entity.getActionValue();
        if (vActionValue != null) {
            stmt.bindString(3, vActionValue);
        }
        String vActionExectueType = entity.getActionExectueType();
        if (vActionExectueType != null) {
            stmt.bindString(4, vActionExectueType);
        }
        stmt.bindLong(5, entity.getIsUpload() ? 1L : 0L);
        stmt.bindLong(6, entity.getActionCreateTime());
        String vProductN0 = entity.getProductN0();
        if (vProductN0 != null) {
            stmt.bindString(7, vProductN0);
        }
        String vLicense = entity.getLicense();
        if (vLicense != null) {
            stmt.bindString(8, vLicense);
        }
        String vDeviceNo = entity.getDeviceNo();
        if (vDeviceNo != null) {
            stmt.bindString(9, vDeviceNo);
        }
        String vAppVersion = entity.getAppVersion();
        if (vAppVersion != null) {
            stmt.bindString(10, vAppVersion);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Returns null when _id is NULL, so a missing key is not confused with 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public DataAcquisitionBean readEntity(Cursor cursor, int offset) {
        // Arguments follow the constructor's parameter order, which must stay in step with the
        // ordinals. offset lets the entity's columns start after other columns in the same cursor;
        // with offset 3, for example, actionName comes from column 4. Any non-zero IS_UPLOAD reads
        // as true.
        DataAcquisitionBean entity = new DataAcquisitionBean( //
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // actionName
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // actionValue
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // actionExectueType
                cursor.getShort(offset + 4) != 0, // isUpload
                cursor.getLong(offset + 5), // actionCreateTime
                cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // productN0
                cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // license
                cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // deviceNo
                cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9) // appVersion
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, DataAcquisitionBean entity, int offset) {
        // Refills an existing instance instead of creating one, overwriting every field, id
        // included, with the row's values.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setActionName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setActionValue(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setActionExectueType(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setIsUpload(cursor.getShort(offset + 4) != 0);
        entity.setActionCreateTime(cursor.getLong(offset + 5));
        entity.setProductN0(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setLicense(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setDeviceNo(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setAppVersion(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
    }

    @Override
    protected final Long updateKeyAfterInsert(DataAcquisitionBean entity, long rowId) {
        // Because _id is INTEGER PRIMARY KEY, the row id SQLite reports after insert is the new
        // _id, so it is stored in the entity and returned as the key.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(DataAcquisitionBean entity) {
        // A null entity gives a null key rather than an exception.
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(DataAcquisitionBean entity) {
        // False for an entity not yet inserted; unlike getKey, a null entity here throws
        // NullPointerException.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // True, since the entity has setters for every column, so readEntity can refresh an
        // existing instance in place.
        return true;
    }

}
