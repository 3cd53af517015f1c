/*
 * Persists MarketProductGroupBean rows through greenDAO via a shared instance created on first
 * use; callers save groups one at a time, read them all with getAll or its alias queryAllGroups,
 * and wipe the table with clear.
 */
package com.fensaza.cache;

import com.fensaza.common.ToastUtil;
import com.mitator.fresh_v3.R;
import com.mitator.mealrecognition.config.AppMethods;
import com.mitator.mealrecognition.db.greendao.DaoSession;
import com.mitator.mealrecognition.db.greendao.MarketProductGroupBeanDao;
import com.mitator.mealrecognition.mvp.businessbean.MarketProductGroupBean;

import java.util.List;

import com.fensaza.database.GreenDaoManager;

/**
 * 商品分组数据库
 */

public class MarketProductGroupStore {
    public MarketProductGroupBeanDao dao;

    public static MarketProductGroupStore instance;

    public static final Object lock = new Object();


    /**
     * The null check and creation both run under the lock, so concurrent first calls produce one
     * store.
     */
    public static MarketProductGroupStore getInstance() {
        synchronized (lock) {
            if (instance == null) {
                instance = new MarketProductGroupStore();
            }
        }
        return instance;
    }

    public MarketProductGroupStore() {
        DaoSession daoSession = GreenDaoManager.getDaoSession();
        if (daoSession == null) {
            GreenDaoManager.initGreenDao();
            daoSession = GreenDaoManager.getDaoSession();
        }
        dao = daoSession.getMarketProductGroupBeanDao();
    }

    /**
     * 清空所有数据
     */
    public void clear() {
        // A failing deleteAll is not rethrown; the localized failure text plus the exception
        // message is shown as a short toast.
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
     * 保存一条数据
     */
    public void save(MarketProductGroupBean marketProductGroupBean) {
        if (dao != null) {
            dao.insertOrReplace(marketProductGroupBean);
        }
    }

    /**
     * 获取所有数据
     */
    public List<MarketProductGroupBean> getAll() {
        // Returns null rather than an empty list when no DAO is set, so callers handle both a null
        // and an empty result.
        if (dao == null) {
            return null;
        }
        return dao.loadAll();
    }

    public List<MarketProductGroupBean> queryAllGroups() {
        return getAll();
    }
}
