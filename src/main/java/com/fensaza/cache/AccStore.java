/*
 * Keeps AccBean records in a greenDAO table behind one shared store: getInstance builds it on
 * first use, the constructor borrows the DaoSession from GreenDaoManager, and every method then
 * works through that single dao field.
 */
package com.fensaza.cache;

import com.fensaza.common.ToastUtil;
import com.mitator.fresh_v3.R;
import com.mitator.mealrecognition.config.AppMethods;
import com.mitator.mealrecognition.db.greendao.AccBeanDao;
import com.mitator.mealrecognition.db.greendao.DaoSession;
import com.mitator.mealrecognition.mvp.businessbean.AccBean;

import java.util.ArrayList;
import java.util.List;

import com.fensaza.database.GreenDaoManager;

/**
 * acc数据库
 */

public class AccStore {
    public AccBeanDao dao;

    public static AccStore instance;

    public static final Object lock = new Object();


    /**
     * The check and the creation run inside the lock, so concurrent first callers end up with one
     * store and later calls return the same object.
     */
    public static AccStore getInstance() {
        synchronized (lock) {
            if (instance == null) {
                instance = new AccStore();
            }
        }
        return instance;
    }

    public AccStore() {
        // When no session exists yet, GreenDaoManager is initialised here and asked again, so the
        // store can be requested before any other database use.
        DaoSession daoSession = GreenDaoManager.getDaoSession();
        if (daoSession == null) {
            GreenDaoManager.initGreenDao();
            daoSession = GreenDaoManager.getDaoSession();
        }
        dao = daoSession.getAccBeanDao();
    }

    /**
     * 清空所有数据
     */
    public void clear() {
        // A failed delete is not rethrown; its message is appended to the localized failure text
        // and shown as a short toast.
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
    public synchronized void remove(ArrayList<AccBean> accList) {
        dao.deleteInTx(accList);
    }

    /**
     * 批量保存
     */
    public void saveAll(List<AccBean> accBeanList) {
        if (dao != null) {
            dao.insertOrReplaceInTx(accBeanList);
        }
    }

    /**
     * 获取所有数据
     */
    public List<AccBean> getAll() {
        if (dao == null) {
            return null;
        }
        return dao.loadAll();
    }

}
