/*
 * Holds the single greenDAO session for the product database and manages a test-database marker
 * file. initGreenDao opens an encrypted database through DatabaseContext and MigrationOpenHelper,
 * so the file sits in dbDirPath and schema upgrades keep their data. The marker file's existence
 * and ProductCache.testDbEnabled are set together by setTestDbEnabled.
 */
package com.fensaza.database;

import android.content.Context;

import com.blankj.utilcode.util.FileUtils;
import com.fensaza.helper.FragmentNavigator;
import com.mitator.check.jni.ImageProc;
import com.mitator.mealrecognition.App;
import com.mitator.mealrecognition.config.AppMethods;
import com.mitator.mealrecognition.config.AppTest;
import com.mitator.mealrecognition.config.ProductCache;
import com.mitator.mealrecognition.db.greendao.DaoMaster;
import com.mitator.mealrecognition.db.greendao.DaoSession;

import java.io.File;

import org.greenrobot.greendao.database.Database;

public class GreenDaoManager {
    public static String productDbName = "sf_products_db.db";
    public static String testDbName = "testdb";

    public static final Object lock = new Object();
    /**
     * This stays null until initGreenDao succeeds, so getDaoSession can return null before that or
     * after a failed init.
     */
    public static DaoSession daoSession;

    public static void copyBaseTestProductDb(Context context) {
        try {
            // The test database is copied only when FragmentNavigator.isCnVersion is true. Any
            // exception is logged and swallowed.
            if (!FragmentNavigator.isCnVersion()) {
                AppMethods.logInfo("GreenDaoManager copyBaseTestProductDB no cn, return");
                return;
            }
            AppMethods.logInfo("auth activity copyBaseTestProductDB :");
            AppTest.copyTestProductDb(context);
            setTestDbEnabled(true);

        } catch (Exception e) {
            AppMethods.logInfo("auth activity copyBaseTestProductDB exception:" + e.getMessage());

        }

    }


    /**
     * synchronized together with the null check builds the session at most once. A failure leaves
     * daoSession null, so a later call tries again.
     */
    public synchronized static void initGreenDao() {
        if (daoSession != null) return;
        try {
            File productDb = new File(DatabaseContext.dbDirPath, productDbName);
            // The file's existence is logged before the helper opens it, because getDatabasePath
            // creates the file if it is missing.
            AppMethods.logInfo("green dao manager initGreenDao db file:" + productDb.exists());

            Context context = new DatabaseContext(App.getAppContext());
            MigrationOpenHelper helper = new MigrationOpenHelper(context, productDbName, null);
            String dbKey = ImageProc.getTag(App.getAppContext());
            // The key comes from ImageProc.getTag, and opening with it runs
            // MigrationOpenHelper.onUpgrade when the stored schema version is older.
            Database db = helper.getEncryptedWritableDb(dbKey);

            daoSession = new DaoMaster(db).newSession();
        } catch (Throwable e) {
            AppMethods.logException("GreenDaoManager initGreenDao exception:", e);

        }
    }


    public static DaoSession getDaoSession() {
        return daoSession;
    }

    public static boolean isTestDbExists(){
        File productDb = new File(DatabaseContext.dbDirPath, testDbName);
        return productDb.exists();
    }
    /**
     * The flag and the marker file change together; true creates the file if it is absent, and
     * false deletes it. isTestDbExists checks the same file.
     */
    public static void setTestDbEnabled(boolean enabled) {
        ProductCache.testDbEnabled = enabled;

        File productDb = new File(DatabaseContext.dbDirPath, testDbName);

        if (enabled) {
            FileUtils.createOrExistsFile(productDb);
        } else {
            FileUtils.delete(productDb);

        }
    }

}
