/*
 * Holds MarketProductBean rows in greenDAO through a shared instance created on first use.
 * Products are found and deleted by PluNo, saved one at a time or as a list in one transaction,
 * counted, or wiped with clear. queryAll, put and updateProduct reach the same DAO operations as
 * getAll and save.
 */
package com.fensaza.cache;

import com.fensaza.common.ToastUtil;
import com.mitator.fresh_v3.R;
import com.mitator.mealrecognition.config.AppMethods;
import com.mitator.mealrecognition.db.greendao.DaoSession;
import com.mitator.mealrecognition.db.greendao.MarketProductBeanDao;
import com.mitator.mealrecognition.mvp.businessbean.MarketProductBean;

import java.util.ArrayList;
import java.util.List;

import com.fensaza.database.GreenDaoManager;

/**
 * 商品数据库
 */

public class MarketProductStore {
    public MarketProductBeanDao dao;

    public static MarketProductStore instance;

    public static final Object lock = new Object();

    public static MarketProductStore getInstance() {
        synchronized (lock) {
            if (instance == null) {
                instance = new MarketProductStore();
            }
        }
        return instance;
    }

    public MarketProductStore() {
        DaoSession daoSession = GreenDaoManager.getDaoSession();
        if (daoSession == null) {
            GreenDaoManager.initGreenDao();
            daoSession = GreenDaoManager.getDaoSession();
        }
        dao = daoSession.getMarketProductBeanDao();
    }

    /**
     * 获取所有数据
     */
    public List<MarketProductBean> getAll() {
        if (dao == null) {
            return null;
        }
        return dao.loadAll();
    }

    /**
     * 清空所有数据
     */
    public void clear() {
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
    public synchronized void removeByPluNo(int pluNo) {
        // unique() returns null when the PluNo is absent, in which case nothing is deleted; more
        // than one match makes greenDAO throw.
        MarketProductBean product = dao.queryBuilder().where(MarketProductBeanDao.Properties.PluNo.eq(pluNo)).build().unique();
        if (product != null) {
            dao.delete(product);
        }
    }

    /**
     * 删除数据
     */
    public synchronized void remove(ArrayList<MarketProductBean> productArrayList) {
        // deleteInTx removes the whole list in a single transaction, matching rows by their keys.
        dao.deleteInTx(productArrayList);
    }

    /**
     * 获取一条数据
     */
    public MarketProductBean getByPluNo(int pluNo) {
        // Returns null when no product has this PluNo.
        return dao.queryBuilder().where(MarketProductBeanDao.Properties.PluNo.eq(pluNo)).build().unique();
    }

    /**
     * 获取数量
     */
    public int count() {
        long count = 0;
        try {
            // On error the count stays 0 and the exception is logged; the long result is narrowed
            // to int for callers.
            count = dao.count();
        } catch (Throwable e) {
            AppMethods.logException("market product db get count exception:", e);
        }
        return (int) count;
    }

    /**
     * 保存一条数据
     */
    public void save(MarketProductBean marketProductBean) {
        if (dao != null) {
            dao.insertOrReplace(marketProductBean);
        }
    }

    /**
     * 批量保存
     */
    public void saveAll(List<MarketProductBean> marketProductBeanList) {
        if (dao != null) {
            // Writes the whole list in one transaction, overwriting rows whose keys already exist.
            dao.insertOrReplaceInTx(marketProductBeanList);
        }
    }

    /**
     * 保存
     */
    public void put(MarketProductBean product) {
        // Same insert-or-replace as save, but without the null check on dao.
        dao.insertOrReplace(product);
    }

    public List<MarketProductBean> queryAll() {
        return getAll();
    }

    public void updateProduct(MarketProductBean product) {
        // Updating goes through insert-or-replace, so a product not yet stored is inserted.
        save(product);
    }
}
