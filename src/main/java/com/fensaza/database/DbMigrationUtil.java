/*
 * Upgrades greenDAO tables while keeping their rows. migrate makes sure each table exists, copies
 * it into a TEMP table, drops it, and recreates it from the DAO's current schema. It then copies
 * back only the columns that both the old copy and the new schema share. Table creation and
 * dropping go through callDaoStatic, which reflects on each DAO's static createTable and dropTable
 * methods. DaoConfig supplies the table name and property columns that each DAO class declares.
 */
package com.fensaza.database;

import android.database.Cursor;
import android.text.TextUtils;

import io.reactivex.annotations.NonNull;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * 数据库迁移统一类
 */

public final class DbMigrationUtil {

    /**
     * 创建表
     */
    public static void createTables(Database db, boolean ifNotExists, @NonNull Class<? extends AbstractDao<?, ?>>... daoClasses) {
        String methodName = "createTable";
        // The boolean is passed straight to createTable; true adds IF NOT EXISTS to the statement.
        callDaoStatic(db, methodName, ifNotExists, daoClasses);
    }

    /**
     * 删除表
     */
    public static void dropTables(Database db, boolean ifExists, @NonNull Class<? extends AbstractDao<?, ?>>... daoClasses) {
        String methodName = "dropTable";
        callDaoStatic(db, methodName, ifExists, daoClasses);
    }

    /**
     * 创建所有表
     */
    public static void createAllTables(Database db, Class<? extends AbstractDao<?, ?>>... daoClasses) {
        // IF NOT EXISTS matters here: migrate calls this first, so an entity that is new in this
        // version gets a table before backupTablesToTemp selects from it.
        createTables(db, true, daoClasses);
    }

    /**
     * 创建表临时表备份数据
     */
    public static void backupTablesToTemp(Database db, Class<? extends AbstractDao<?, ?>>... daoClasses) {
        for (int i = 0; i < daoClasses.length; i++) {
            DaoConfig daoConfig = new DaoConfig(db, daoClasses[i]);

            String tableName = daoConfig.tablename;
            String tempTableName = daoConfig.tablename.concat("_TEMP");

            StringBuilder createTableStringBuilder = new StringBuilder();
            // A TEMP table lives only on the current connection and goes away when it closes, so
            // the whole migration must run on one connection.
            createTableStringBuilder.append("CREATE TEMP TABLE ").append(tempTableName);
            createTableStringBuilder.append(" AS ");
            createTableStringBuilder.append("SELECT * FROM ").append(tableName).append(";");
            db.execSQL(createTableStringBuilder.toString());
        }
    }

    /**
     * 升级数据库
     */
    public static void migrate(Database db, Class<? extends AbstractDao<?, ?>>... daoClasses) {
        // The order is required. Backing up before the drop keeps the rows, and recreating with
        // false (no IF NOT EXISTS) is safe because the table was just dropped.
        createAllTables(db, daoClasses);
        backupTablesToTemp(db, daoClasses);
        dropTables(db, true, daoClasses);

        createTables(db, false, daoClasses);
        restoreTablesFromTemp(db, daoClasses);
    }

    /**
     * 获取指定表格数据库存中存在的字段
     */
    public static List<String> getColumnNames(Database db, String tableName) {
        List<String> columnNames = new ArrayList<>();
        Cursor cursor = null;
        try {
            // limit 0 returns no rows but still reports the column list, so no table data is read.
            cursor = db.rawQuery("SELECT * FROM " + tableName + " limit 0", null);
            if (cursor != null && cursor.getColumnCount() > 0) {
                // Arrays.asList gives a fixed-size list. Callers only read it. On any error the
                // empty ArrayList is returned, which makes restore skip the insert.
                columnNames = Arrays.asList(cursor.getColumnNames());
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return columnNames;
    }

    /**
     * 调用表静态方法
     */
    public static void callDaoStatic(Database db, String methodName, boolean ifExists, @NonNull Class<? extends AbstractDao<?, ?>>... daoClasses) {
        // An empty varargs array does nothing.
        if (daoClasses.length < 1) return;

        try {
            for (Class cls : daoClasses) {
                // Only a method declared on the class itself with the exact parameters (Database,
                // boolean) is found, and it is invoked as static with a null receiver.
                Method method =
                        cls.getDeclaredMethod(methodName, new Class[]{Database.class, boolean.class});
                method.invoke(null, db, ifExists);
            }
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
    }

    /**
     * 恢复数据和临时表数据
     */
    public static void restoreTablesFromTemp(Database db, Class<? extends AbstractDao<?, ?>>... daoClasses) {
        for (int i = 0; i < daoClasses.length; i++) {
            DaoConfig daoConfig = new DaoConfig(db, daoClasses[i]);

            String tableName = daoConfig.tablename;
            String tempTableName = daoConfig.tablename.concat("_TEMP");
            // These are the columns the table had before the upgrade, read from its temp copy.
            List<String> beforeNewFields = getColumnNames(db, tempTableName);
            ArrayList<String> properties = new ArrayList<>(beforeNewFields.size());

            // The kept columns are those in both the new schema and the old copy. For example, old
            // columns A and B with new columns A, B and C give "A,B", and C takes its default in
            // every restored row.
            for (int j = 0; j < daoConfig.properties.length; j++) {
                String columnName = daoConfig.properties[j].columnName;
                if (beforeNewFields.contains(columnName)) {
                    properties.add(columnName);
                }
            }

            // With no shared column the insert is skipped, and the recreated table stays empty.
            if (properties.size() > 0) {
                final String columnSQL = TextUtils.join(",", properties);
                StringBuilder insertTableStringBuilder = new StringBuilder();
                insertTableStringBuilder.append("INSERT INTO ").append(tableName).append(" (");
                insertTableStringBuilder.append(columnSQL);
                insertTableStringBuilder.append(") SELECT ");
                insertTableStringBuilder.append(columnSQL).append(" FROM ").append(tempTableName).append(";");
                db.execSQL(insertTableStringBuilder.toString());
            }
            StringBuilder dropTableStringBuilder = new StringBuilder();
            dropTableStringBuilder.append("DROP TABLE ").append(tempTableName);
            // The temp table is dropped even when nothing was copied, so the next migration's
            // CREATE TEMP TABLE does not clash with it.
            db.execSQL(dropTableStringBuilder.toString());
        }
    }
}
