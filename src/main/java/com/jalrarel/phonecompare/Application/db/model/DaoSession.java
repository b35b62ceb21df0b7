/*
 * Gives each session its own set of the six DAOs, each with a private copy of the config the
 * DaoMaster registered. The constructor clones every config, sets up its identity scope for the
 * requested type, builds the DAO on that copy and registers it under its entity class. clear
 * empties those caches without touching the tables.
 */
package com.jalrarel.phonecompare.Application.db.model;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

public class DaoSession extends AbstractDaoSession {

    private final DaoConfig cacheDataDaoConfig;
    private final DaoConfig optionDaoConfig;
    private final DaoConfig userDaoConfig;
    private final DaoConfig favProductDaoConfig;
    private final DaoConfig questionDaoConfig;
    private final DaoConfig recentSearchHistoryDaoConfig;

    private final CacheDataDao cacheDataDao;
    private final OptionDao optionDao;
    private final UserDao userDao;
    private final FavProductDao favProductDao;
    private final QuestionDao questionDao;
    private final RecentSearchHistoryDao recentSearchHistoryDao;

    /**
     * type decides how entities are cached; newSession passes IdentityScopeType.Session by
     * default.
     */
    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // Cloning keeps this session's identity cache apart from other sessions made from the same
        // DaoMaster; get returns null, and clone then throws, if the DAO class was not registered
        // there.
        cacheDataDaoConfig = daoConfigMap.get(CacheDataDao.class).clone();
        cacheDataDaoConfig.initIdentityScope(type);

        optionDaoConfig = daoConfigMap.get(OptionDao.class).clone();
        optionDaoConfig.initIdentityScope(type);

        userDaoConfig = daoConfigMap.get(UserDao.class).clone();
        userDaoConfig.initIdentityScope(type);

        favProductDaoConfig = daoConfigMap.get(FavProductDao.class).clone();
        favProductDaoConfig.initIdentityScope(type);

        questionDaoConfig = daoConfigMap.get(QuestionDao.class).clone();
        questionDaoConfig.initIdentityScope(type);

        recentSearchHistoryDaoConfig = daoConfigMap.get(RecentSearchHistoryDao.class).clone();
        recentSearchHistoryDaoConfig.initIdentityScope(type);

        cacheDataDao = new CacheDataDao(cacheDataDaoConfig, this);
        optionDao = new OptionDao(optionDaoConfig, this);
        userDao = new UserDao(userDaoConfig, this);
        favProductDao = new FavProductDao(favProductDaoConfig, this);
        questionDao = new QuestionDao(questionDaoConfig, this);
        recentSearchHistoryDao = new RecentSearchHistoryDao(recentSearchHistoryDaoConfig, this);

        // Maps the entity class to its DAO, so the session's generic methods that take an entity
        // can find the right DAO.
        registerDao(CacheData.class, cacheDataDao);
        registerDao(Option.class, optionDao);
        registerDao(User.class, userDao);
        registerDao(FavProduct.class, favProductDao);
        registerDao(Question.class, questionDao);
        registerDao(RecentSearchHistory.class, recentSearchHistoryDao);
    }
    
    /**
     * Drops cached objects from every identity scope, so the next load reads fresh rows from the
     * database.
     */
    public void clear() {
        cacheDataDaoConfig.clearIdentityScope();
        optionDaoConfig.clearIdentityScope();
        userDaoConfig.clearIdentityScope();
        favProductDaoConfig.clearIdentityScope();
        questionDaoConfig.clearIdentityScope();
        recentSearchHistoryDaoConfig.clearIdentityScope();
    }

    public CacheDataDao getCacheDataDao() {
        return cacheDataDao;
    }

    public OptionDao getOptionDao() {
        return optionDao;
    }

    public UserDao getUserDao() {
        return userDao;
    }

    public FavProductDao getFavProductDao() {
        return favProductDao;
    }

    public QuestionDao getQuestionDao() {
        return questionDao;
    }

    public RecentSearchHistoryDao getRecentSearchHistoryDao() {
        return recentSearchHistoryDao;
    }

}
