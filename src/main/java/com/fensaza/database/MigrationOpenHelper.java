/*
 * Opens the greenDAO database through DaoMaster.DevOpenHelper. Both onUpgrade overloads are
 * overridden to run DbMigrationUtil.migrate over the seven listed DAO classes, so rows in shared
 * columns survive a schema change. Every upgrade runs the full migration whatever the old and new
 * versions are, and those versions are only logged.
 */
package com.fensaza.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.mitator.mealrecognition.config.AppMethods;
import com.mitator.mealrecognition.db.greendao.AccBeanDao;
import com.mitator.mealrecognition.db.greendao.DaoMaster;
import com.mitator.mealrecognition.db.greendao.DataAcquisitionBeanDao;
import com.mitator.mealrecognition.db.greendao.HotSearchProductBeanDao;
import com.mitator.mealrecognition.db.greendao.MarketProductBeanDao;
import com.mitator.mealrecognition.db.greendao.MarketProductGroupBeanDao;
import com.mitator.mealrecognition.db.greendao.MarketProductGroupDetailBeanDao;
import com.mitator.mealrecognition.db.greendao.TraceCodeBeanDao;

import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.StandardDatabase;

public class MigrationOpenHelper extends DaoMaster.DevOpenHelper {


    public MigrationOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
        super(context, name, factory);
    }

    @Override
    public void onUpgrade(Database db, int oldVersion, int newVersion) {
        // Only the DAO classes listed here are migrated. An entity added later must be listed in
        // both overloads, or its table is neither created nor updated on upgrade.
        DbMigrationUtil.migrate(db,  MarketProductBeanDao.class, AccBeanDao.class, TraceCodeBeanDao.class,
                HotSearchProductBeanDao.class, DataAcquisitionBeanDao.class, MarketProductGroupBeanDao.class,MarketProductGroupDetailBeanDao.class);
        AppMethods.logInfo("MyDevOpenHelper onUpgrade 2 oldversion:" + oldVersion + ", new:" + newVersion);

    }


    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int oldVersion, int newVersion) {
        // StandardDatabase wraps the raw SQLiteDatabase so that this path runs the same
        // Database-based migration as the other overload.
        DbMigrationUtil.migrate(new StandardDatabase(sqLiteDatabase), MarketProductBeanDao.class, AccBeanDao.class, TraceCodeBeanDao.class,
                HotSearchProductBeanDao.class, DataAcquisitionBeanDao.class, MarketProductGroupBeanDao.class,MarketProductGroupDetailBeanDao.class);
        AppMethods.logInfo("MyDevOpenHelper onUpgrade 22 oldversion:" + oldVersion + ", new:" + newVersion);

    }
}
