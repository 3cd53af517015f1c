/*
 * Builds one database session over seven entity types. The constructor takes a shared map of
 * per-DAO configuration and gives each DAO its own copy, with an identity scope of the requested
 * type. It then creates each DAO over that copy and this session, and registers it under its
 * entity class. The session keeps those configs and DAOs for its whole life: the getters hand out
 * the same DAO instances, and clear() empties every identity scope at once without touching stored
 * rows. Configs must be ready before the DAOs are built, and the DAOs before they are registered.
 */
package com.mitator.mealrecognition.db.greendao;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

import com.mitator.mealrecognition.mvp.businessbean.MarketProductBean;
import com.mitator.mealrecognition.mvp.businessbean.AccBean;
import com.mitator.mealrecognition.mvp.businessbean.TraceCodeBean;
import com.mitator.mealrecognition.mvp.businessbean.HotSearchProductBean;
import com.mitator.mealrecognition.mvp.businessbean.DataAcquisitionBean;
import com.mitator.mealrecognition.mvp.businessbean.MarketProductGroupBean;
import com.mitator.mealrecognition.mvp.businessbean.MarketProductGroupDetailBean;

/**
 * {@inheritDoc}
 *
 * @see org.greenrobot.greendao.AbstractDaoSession
 */
public class DaoSession extends AbstractDaoSession {

    /**
     * Per-session copies of each DAO's configuration; each holds that DAO's identity scope, which
     * is why clear() works on these rather than on the DAOs.
     */
    private final DaoConfig marketProductBeanDaoConfig;
    private final DaoConfig accBeanDaoConfig;
    private final DaoConfig traceCodeBeanDaoConfig;
    private final DaoConfig hotSearchProductBeanDaoConfig;
    private final DaoConfig dataAcquisitionBeanDaoConfig;
    private final DaoConfig marketProductGroupBeanDaoConfig;
    private final DaoConfig marketProductGroupDetailBeanDaoConfig;

    /**
     * One DAO per entity type, each built over the matching config above and bound to this
     * session; final, so they never change after construction.
     */
    private final MarketProductBeanDao marketProductBeanDao;
    private final AccBeanDao accBeanDao;
    private final TraceCodeBeanDao traceCodeBeanDao;
    private final HotSearchProductBeanDao hotSearchProductBeanDao;
    private final DataAcquisitionBeanDao dataAcquisitionBeanDao;
    private final MarketProductGroupBeanDao marketProductGroupBeanDao;
    private final MarketProductGroupDetailBeanDao marketProductGroupDetailBeanDao;

    /**
     * The map must hold an entry for all seven DAO classes: a missing one makes get return null
     * and the clone call throw NullPointerException. One map can feed many sessions, because each
     * session clones what it reads.
     */
    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        marketProductBeanDaoConfig = daoConfigMap.get(MarketProductBeanDao.class).clone();
        // Sets up the identity scope on the clone only, so sessions made from the same map keep
        // separate entity caches of the kind chosen by type.
        marketProductBeanDaoConfig.initIdentityScope(type);

        accBeanDaoConfig = daoConfigMap.get(AccBeanDao.class).clone();
        accBeanDaoConfig.initIdentityScope(type);

        traceCodeBeanDaoConfig = daoConfigMap.get(TraceCodeBeanDao.class).clone();
        traceCodeBeanDaoConfig.initIdentityScope(type);

        hotSearchProductBeanDaoConfig = daoConfigMap.get(HotSearchProductBeanDao.class).clone();
        hotSearchProductBeanDaoConfig.initIdentityScope(type);

        dataAcquisitionBeanDaoConfig = daoConfigMap.get(DataAcquisitionBeanDao.class).clone();
        dataAcquisitionBeanDaoConfig.initIdentityScope(type);

        marketProductGroupBeanDaoConfig = daoConfigMap.get(MarketProductGroupBeanDao.class).clone();
        marketProductGroupBeanDaoConfig.initIdentityScope(type);

        marketProductGroupDetailBeanDaoConfig = daoConfigMap.get(MarketProductGroupDetailBeanDao.class).clone();
        marketProductGroupDetailBeanDaoConfig.initIdentityScope(type);

        // Built only after every config has its identity scope, because each DAO is created over
        // its finished config; passing this ties the DAO to the session that registers it below.
        marketProductBeanDao = new MarketProductBeanDao(marketProductBeanDaoConfig, this);
        accBeanDao = new AccBeanDao(accBeanDaoConfig, this);
        traceCodeBeanDao = new TraceCodeBeanDao(traceCodeBeanDaoConfig, this);
        hotSearchProductBeanDao = new HotSearchProductBeanDao(hotSearchProductBeanDaoConfig, this);
        dataAcquisitionBeanDao = new DataAcquisitionBeanDao(dataAcquisitionBeanDaoConfig, this);
        marketProductGroupBeanDao = new MarketProductGroupBeanDao(marketProductGroupBeanDaoConfig, this);
        marketProductGroupDetailBeanDao = new MarketProductGroupDetailBeanDao(marketProductGroupDetailBeanDaoConfig, this);

        // Maps each entity class to its DAO, so session-wide calls that take an entity, such as
        // insert or delete, can pick the DAO from the entity's class.
        registerDao(MarketProductBean.class, marketProductBeanDao);
        registerDao(AccBean.class, accBeanDao);
        registerDao(TraceCodeBean.class, traceCodeBeanDao);
        registerDao(HotSearchProductBean.class, hotSearchProductBeanDao);
        registerDao(DataAcquisitionBean.class, dataAcquisitionBeanDao);
        registerDao(MarketProductGroupBean.class, marketProductGroupBeanDao);
        registerDao(MarketProductGroupDetailBean.class, marketProductGroupDetailBeanDao);
    }

    /**
     * Empties the cached entities of all seven identity scopes. Database rows stay as they are,
     * and later loads build fresh objects from the database instead of returning cached ones.
     */
    public void clear() {
        marketProductBeanDaoConfig.clearIdentityScope();
        accBeanDaoConfig.clearIdentityScope();
        traceCodeBeanDaoConfig.clearIdentityScope();
        hotSearchProductBeanDaoConfig.clearIdentityScope();
        dataAcquisitionBeanDaoConfig.clearIdentityScope();
        marketProductGroupBeanDaoConfig.clearIdentityScope();
        marketProductGroupDetailBeanDaoConfig.clearIdentityScope();
    }

    public MarketProductBeanDao getMarketProductBeanDao() {
        return marketProductBeanDao;
    }

    public AccBeanDao getAccBeanDao() {
        return accBeanDao;
    }

    public TraceCodeBeanDao getTraceCodeBeanDao() {
        return traceCodeBeanDao;
    }

    public HotSearchProductBeanDao getHotSearchProductBeanDao() {
        return hotSearchProductBeanDao;
    }

    public DataAcquisitionBeanDao getDataAcquisitionBeanDao() {
        return dataAcquisitionBeanDao;
    }

    public MarketProductGroupBeanDao getMarketProductGroupBeanDao() {
        return marketProductGroupBeanDao;
    }

    public MarketProductGroupDetailBeanDao getMarketProductGroupDetailBeanDao() {
        return marketProductGroupDetailBeanDao;
    }

}
