/*
 * Keeps TraceCodeBean rows in greenDAO behind a shared instance created on first use; records are
 * written in bulk, read all at once, deleted as a list or wiped with clear.
 */
package com.fensaza.cache;

import com.fensaza.common.ToastUtil;
import com.mitator.fresh_v3.R;
import com.mitator.mealrecognition.config.AppMethods;
import com.mitator.mealrecognition.db.greendao.DaoSession;
import com.mitator.mealrecognition.db.greendao.TraceCodeBeanDao;
import com.mitator.mealrecognition.mvp.businessbean.TraceCodeBean;

import java.util.ArrayList;
import java.util.List;

import com.fensaza.database.GreenDaoManager;

/**
 * 追溯码数据库
 */

public class TraceCodeStore {
    public TraceCodeBeanDao dao;

    public static TraceCodeStore instance;

    public static final Object lock = new Object();


    /**
     * The lock ensures concurrent first callers create only one store; every later call returns
     * the same instance.
     */
    public static TraceCodeStore getInstance() {
        synchronized (lock) {
            if (instance == null) {
                instance = new TraceCodeStore();
            }
        }
        return instance;
    }

    public TraceCodeStore() {
        // When GreenDaoManager has not created a session, it is initialised and the session is
        // fetched once more before the DAO is taken from it.
        DaoSession daoSession = GreenDaoManager.getDaoSession();
        if (daoSession == null) {
            GreenDaoManager.initGreenDao();
            daoSession = GreenDaoManager.getDaoSession();
        }
        dao = daoSession.getTraceCodeBeanDao();
    }

    /**
     * 清空所有数据
     */
    public void clear() {
        // Failures from deleteAll are caught and shown to the user as a short toast with the
        // localized failure text and the exception message.
        Throwable throwable = null;
        try {
            dao.deleteAll();
        } catch (Throwable e) {
            throwable = e;
        }
        if (throwable != null) {
            ToastUtil.showShortToast(AppMethods.getStringRes(R.string.operation_failed) + throwable.getMessage());
        }
    }

    /**
     * 删除数据
     */
    public synchronized void remove(ArrayList<TraceCodeBean> traceCodeBeanArrayList) {
        // Synchronized on the store; a single transaction deletes every bean in the list by its
        // key.
        dao.deleteInTx(traceCodeBeanArrayList);
    }

    /**
     * 批量保存
     */
    public void saveAll(List<TraceCodeBean> traceCodeBeanList) {
        if (dao != null) {
            // One transaction writes the whole list, and a row with an existing key is replaced
            // rather than duplicated.
            dao.insertOrReplaceInTx(traceCodeBeanList);
        }
    }

    /**
     * 获取所有数据
     */
    public List<TraceCodeBean> getAll() {
        if (dao == null) {
            return null;
        }
        return dao.loadAll();
    }

}
