/*
 * Stores MarketProductGroupDetailBean rows in greenDAO through a shared instance created on first
 * use, supporting single saves, lookups by group name and a full clear; queryByGroupName simply
 * forwards to getByGroupName.
 */
package com.fensaza.cache;

import com.fensaza.common.ToastUtil;
import com.mitator.fresh_v3.R;
import com.mitator.mealrecognition.config.AppMethods;
import com.mitator.mealrecognition.db.greendao.DaoSession;
import com.mitator.mealrecognition.db.greendao.MarketProductGroupDetailBeanDao;
import com.mitator.mealrecognition.mvp.businessbean.MarketProductGroupDetailBean;

import java.util.List;

import com.fensaza.database.GreenDaoManager;

/**
 * 商品分组详情数据库
 */

public class MarketProductGroupDetailStore {
    public MarketProductGroupDetailBeanDao dao;

    public static MarketProductGroupDetailStore instance;

    public static final Object lock = new Object();


    /**
     * Creation happens inside the lock, so concurrent first callers share one store and later
     * calls return the same object.
     */
    public static MarketProductGroupDetailStore getInstance() {
        synchronized (lock) {
            if (instance == null) {
                instance = new MarketProductGroupDetailStore();
            }
        }
        return instance;
    }

    public MarketProductGroupDetailStore() {
        // If GreenDaoManager has no session yet, it is initialised here and the session is fetched
        // again.
        DaoSession daoSession = GreenDaoManager.getDaoSession();
        if (daoSession == null) {
            GreenDaoManager.initGreenDao();
            daoSession = GreenDaoManager.getDaoSession();
        }
        dao = daoSession.getMarketProductGroupDetailBeanDao();
    }

    /**
     * 获取一组数据
     */
    public List<MarketProductGroupDetailBean> getByGroupName(String groupName) {
        // Returns every detail row whose GroupName equals the argument; a name with no rows yields
        // an empty list.
        return dao.queryBuilder().where(MarketProductGroupDetailBeanDao.Properties.GroupName.eq(groupName)).build().list();
    }

    /**
     * 清空所有数据
     */
    public void clear() {
        // Errors from deleteAll are caught and reported only as a short toast made of the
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
     * 保存一条数据
     */
    public void save(MarketProductGroupDetailBean marketProductGroupDetailBean) {
        if (dao != null) {
            // insertOrReplace overwrites an existing row with the same key instead of adding a
            // second one.
            dao.insertOrReplace(marketProductGroupDetailBean);
        }
    }

    public List<MarketProductGroupDetailBean> queryByGroupName(String groupName) {
        return getByGroupName(groupName);
    }
}
