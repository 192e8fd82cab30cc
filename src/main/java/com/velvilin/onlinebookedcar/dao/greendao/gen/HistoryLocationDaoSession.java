/*
 * Ties one database connection to a HistoryLocationDao with its own identity scope. The DAO is
 * registered under HistoryLocation.class so that greenDAO's generic session calls can reach it.
 */
package com.velvilin.onlinebookedcar.dao.greendao.gen;

import com.velvilin.onlinebookedcar.dao.HistoryLocation;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

import java.util.Map;

/**
 * greenDAO session of the history database; loadAll/insert of AbstractDaoSession reach the
 * HistoryLocation table through it.
 */
public class HistoryLocationDaoSession extends AbstractDaoSession {

    private final DaoConfig historyLocationDaoConfig;
    private final HistoryLocationDao historyLocationDao;

    public HistoryLocationDaoSession(Database db, IdentityScopeType type,
                                     Map<Class<? extends AbstractDao<?, ?>>, DaoConfig> daoConfigMap) {
        super(db);
        // The config is cloned so this session's identity scope is its own and is not shared
        // through the master's map with other sessions.
        historyLocationDaoConfig = daoConfigMap.get(HistoryLocationDao.class).clone();
        historyLocationDaoConfig.initIdentityScope(type);
        historyLocationDao = new HistoryLocationDao(historyLocationDaoConfig, this);
        // Registration lets generic AbstractDaoSession calls, which are keyed by entity class,
        // find this DAO.
        registerDao(HistoryLocation.class, historyLocationDao);
    }

    public HistoryLocationDao getHistoryLocationDao() {
        return historyLocationDao;
    }
}
