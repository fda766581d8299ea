/*
 * Builds one DAO per entity for a single session. Each DAO gets its own clone of the config that
 * DaoMaster registered, with an identity scope of the requested type. The DAO is then registered
 * against its entity class, so the session's generic calls, such as insert with an entity, find
 * the right DAO.
 */
package com.torronex.dao.gen;

import com.torronex.db.user.Login;
import com.torronex.db.user.User;
import com.torronex.http.entity.SearchItem;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * Holds one DAO per entity, sharing the session's identity scope.
 */
public class DaoSession extends AbstractDaoSession {

    private final DaoConfig loginDaoConfig;
    private final DaoConfig userDaoConfig;
    private final DaoConfig searchItemDaoConfig;

    private final LoginDao loginDao;
    private final UserDao userDao;
    private final SearchItemDao searchItemDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // Cloning keeps the identity scope on this session's copy, so two sessions from one master
        // never share cached entities; get returns null for a DAO class that DaoMaster did not
        // register.
        loginDaoConfig = daoConfigMap.get(LoginDao.class).clone();
        loginDaoConfig.initIdentityScope(type);

        userDaoConfig = daoConfigMap.get(UserDao.class).clone();
        userDaoConfig.initIdentityScope(type);

        searchItemDaoConfig = daoConfigMap.get(SearchItemDao.class).clone();
        searchItemDaoConfig.initIdentityScope(type);

        loginDao = new LoginDao(loginDaoConfig, this);
        userDao = new UserDao(userDaoConfig, this);
        searchItemDao = new SearchItemDao(searchItemDaoConfig, this);

        // Maps the entity class to its DAO; the generic session methods look the DAO up here by
        // the entity's class.
        registerDao(Login.class, loginDao);
        registerDao(User.class, userDao);
        registerDao(SearchItem.class, searchItemDao);
    }

    public LoginDao getLoginDao() {
        return loginDao;
    }

    public UserDao getUserDao() {
        return userDao;
    }

    public SearchItemDao getSearchItemDao() {
        return searchItemDao;
    }
}
