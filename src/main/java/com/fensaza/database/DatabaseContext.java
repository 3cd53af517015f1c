/*
 * Sends every database file this context opens to a fixed directory under PathConstants.appDir
 * instead of the app's private database directory. getDatabasePath creates the directory and an
 * empty file when they are missing. Both openOrCreateDatabase overloads open that absolute path
 * directly, so greenDAO helpers built on this context read and write there.
 */
package com.fensaza.database;

import android.content.Context;
import android.content.ContextWrapper;
import android.database.DatabaseErrorHandler;
import android.database.sqlite.SQLiteDatabase;

import com.fensaza.config2.PathConstants;

import java.io.File;
import java.io.IOException;

public class DatabaseContext extends ContextWrapper {
    public static final String dbDirPath = PathConstants.appDir + "grdb/";

    public DatabaseContext(Context base) {
        super(base);
    }

    /**
     * 获得数据库路径
     * 如果不存在，创建数据库
     *
     */
    @Override
    public File getDatabasePath(String dbName) {
        //数据库所在目录
        String dbDir = dbDirPath;
        //数据库路径
        if (!new File(dbDir).exists()) {
            // mkdir creates only the last directory level, so PathConstants.appDir must already
            // exist or the file cannot be created below.
            new File(dbDir).mkdir();
        }
        String dbPath =  dbDir+  dbName;
        File dbFile = new File(dbPath);
        //判断数据库文件是否存在，若不存在则创建空文件
        if (!dbFile.exists()) {
            try {
                // A zero-length file is accepted by SQLite as a new empty database. An IOException
                // is only printed, and the same File is still returned.
                dbFile.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return dbFile;
    }


    /**
     * 在自定义目录中打开数据库
     *
     */
    @Override
    public SQLiteDatabase openOrCreateDatabase(String name, int mode,
                                               SQLiteDatabase.CursorFactory factory) {
        // mode and factory are not used; the database is opened by absolute path with no cursor
        // factory.
        return SQLiteDatabase.openOrCreateDatabase(getDatabasePath(name), null);

    }

    /**
     * 在自定义目录中打开数据库
     *
     */
    @Override
    public SQLiteDatabase openOrCreateDatabase(String name, int mode,
                                               SQLiteDatabase.CursorFactory factory, DatabaseErrorHandler errorHandler) {
        // errorHandler, mode and factory are all not used here, just as in the shorter overload.
        return SQLiteDatabase.openOrCreateDatabase(getDatabasePath(name), null);
    }

}
