/*
 * Stores DataAcquisitionBean rows in greenDAO through a shared instance that is created on first
 * use and takes its DAO from GreenDaoManager, offering single saves, a full load and deletion by
 * action name.
 */
package com.fensaza.cache;

import com.mitator.mealrecognition.db.greendao.DaoSession;
import com.mitator.mealrecognition.db.greendao.DataAcquisitionBeanDao;
import com.mitator.mealrecognition.mvp.businessbean.DataAcquisitionBean;

import java.util.List;

import com.fensaza.database.GreenDaoManager;

/**
 * 数据采集数据库
 */

public class DataAcquisitionStore {
    public DataAcquisitionBeanDao dao;

    public static DataAcquisitionStore instance;

    public static final Object lock = new Object();


    public static DataAcquisitionStore getInstance() {
        synchronized (lock) {
            if (instance == null) {
                instance = new DataAcquisitionStore();
            }
        }
        return instance;
    }

    public DataAcquisitionStore() {
        // If GreenDaoManager has not built a session yet, it is initialised first and the session
        // is fetched again.
        DaoSession daoSession = GreenDaoManager.getDaoSession();
        if (daoSession == null) {
            GreenDaoManager.initGreenDao();
            daoSession = GreenDaoManager.getDaoSession();
        }
        dao = daoSession.getDataAcquisitionBeanDao();
    }

    /**
     * 删除特定条目
     */
    public synchronized void deleteByActionName(String actionName) {
        // Builds a bulk DELETE on ActionName that runs directly against the table, without
        // detaching matching beans from greenDAO's identity scope, so beans already loaded may
        // still be held there.
        dao.queryBuilder().where(DataAcquisitionBeanDao.Properties.ActionName.eq(actionName)).
                buildDelete().executeDeleteWithoutDetachingEntities();
    }

    /**
     * 保存一条数据
     */
    public void save(DataAcquisitionBean dataAcquisitionBean) {
        if (dao != null) {
            // insertOrReplace overwrites a row with the same key, so saving one bean twice leaves
            // a single row.
            dao.insertOrReplace(dataAcquisitionBean);
        }
    }

    /**
     * 获取所有数据
     */
    public List<DataAcquisitionBean> getAll() {
        if (dao == null) {
            return null;
        }
        return dao.loadAll();
    }

}
