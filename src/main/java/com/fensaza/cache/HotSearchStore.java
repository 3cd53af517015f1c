/*
 * Caches hot-search products in greenDAO and puts items whose collection flag is set ahead of the
 * rest. resetData, and saveAll which forwards to it, replace the whole table and move flagged
 * items to the front before writing. getAllSorted reads the rows back with the same ordering,
 * while getAll instead clears every flag and writes those rows back. getAll, clear, removeByPluNo,
 * resetData and getAllSorted synchronize on the store, so on one instance a rewrite and a read do
 * not interleave.
 */
package com.fensaza.cache;

import com.fensaza.event.LeftShowTagEvent;
import com.fensaza.common.ToastUtil;
import com.mitator.fresh_v3.R;
import com.mitator.mealrecognition.config.AppMethods;
import com.mitator.mealrecognition.db.greendao.DaoSession;
import com.mitator.mealrecognition.db.greendao.HotSearchProductBeanDao;
import com.mitator.mealrecognition.mvp.businessbean.HotSearchProductBean;
import com.mitator.mealrecognition.mvp.controller.EventBusManager;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import com.fensaza.database.GreenDaoManager;

/**
 * 热点搜索数据库
 */

public class HotSearchStore {
    public HotSearchProductBeanDao dao;

    public static HotSearchStore instance;

    public static final Object lock = new Object();


    public static HotSearchStore getInstance() {
        synchronized (lock) {
            if (instance == null) {
                instance = new HotSearchStore();
            }
        }
        return instance;
    }

    public HotSearchStore() {
        DaoSession daoSession = GreenDaoManager.getDaoSession();
        if (daoSession == null) {
            GreenDaoManager.initGreenDao();
            daoSession = GreenDaoManager.getDaoSession();
        }
        dao = daoSession.getHotSearchProductBeanDao();
    }

    /**
     * 获取所有数据，并清除收藏标记
     * 不需要再次的排序
     */
    public synchronized List<HotSearchProductBean> getAll() {
        // Starting from an empty list means a failure inside loadAll still returns an empty list;
        // a failure partway through returns the loaded list with only some flags cleared.
        List<HotSearchProductBean> list = new ArrayList<>();
        try {
            list = dao.loadAll();
            for (HotSearchProductBean hot : list) {
                if (hot.getIsCollection()) {
                    hot.setIsCollection(false);
                    // Each flagged item is written back one by one, so the stored rows lose the
                    // flag too, not just the returned beans.
                    dao.insertOrReplace(hot);
                }
            }
        } catch (Throwable throwable) {
            try {
                ToastUtil.showShortToast(AppMethods.getStringRes(R.string.operation_failed) + throwable.getMessage());
            } catch (Throwable ignored) {
            }
        }
        return list;
    }

    /**
     * 清空所有数据
     */
    public synchronized void clear() {
        Throwable throwable = null;
        try {
            dao.deleteAll();
            // The sticky event is posted only after deleteAll succeeds.
            EventBusManager.postStickyEvent(new LeftShowTagEvent(true));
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
        // unique() returns null when no row matches; greenDAO throws if several rows share the
        // PluNo.
        HotSearchProductBean hotSearchProductBean = dao.queryBuilder().where(HotSearchProductBeanDao.Properties.PluNo.eq(pluNo)).build().unique();
        if (hotSearchProductBean != null) {
            dao.delete(hotSearchProductBean);
        }
    }

    /**
     * 重新插入数据
     */
    public synchronized void resetData(List<HotSearchProductBean> hotSearchProductBeanList) {
        try {
            // The table is emptied first, so afterwards it holds only the given list; if any step
            // throws, the error is logged and not passed on.
            dao.deleteAll();
            List<HotSearchProductBean> tempList = new ArrayList<>();
            // Mutates the caller's list: flagged items are pulled out through the iterator and
            // then reinserted at index 0 in their original order, e.g. [A, B*, C, D*] becomes [B*,
            // D*, A, C].
            for (Iterator<HotSearchProductBean> it = hotSearchProductBeanList.iterator(); it.hasNext(); ) {
                HotSearchProductBean product = it.next();
                if (product.getIsCollection()) {
                    tempList.add(product);
                    it.remove();
                }
            }
            if (tempList.size() > 0) {
                hotSearchProductBeanList.addAll(0, tempList);
            }
            dao.insertOrReplaceInTx(hotSearchProductBeanList);
        } catch (Throwable e) {
            AppMethods.logException("hot search db resetData exception:", e);
        }
    }

    /**
     * 获取所有数据，并排序
     */
    public synchronized List<HotSearchProductBean> getAllSorted() {
        try {
            List<HotSearchProductBean> list = dao.loadAll();
            List<HotSearchProductBean> tempList = new ArrayList<>();
            // Removing at i and then decrementing i makes the loop re-examine the element that
            // shifted into slot i; the result has the same ordering resetData writes.
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i).getIsCollection()) {
                    tempList.add(list.get(i));
                    list.remove(i);
                    --i;
                }
            }
            if (tempList.size() > 0) {
                list.addAll(0, tempList);
            }
            return list;
        } catch (Throwable e) {
            AppMethods.logException("hot search db load all exception:", e);
            // On failure the caller gets an empty list, never null.
            return new ArrayList<>();
        }
    }

    public void saveAll(List<HotSearchProductBean> hotSearchProductBeanList) {
        resetData(hotSearchProductBeanList);
    }
}
