package com.torronex.dao;

import com.torronex.common.kernel.BiKernel;
import com.torronex.dao.gen.DaoMaster;
import com.torronex.dao.gen.DaoSession;

import org.greenrobot.greendao.AbstractDao;

/**
 * Base of the table managers. All share one DaoSession over the app's SQLite database, opened on
 * first use with the application context that BiKernel holds.
 */
public abstract class AbstractDatabaseManager {

    private static final String DB_NAME = "compound.db";
    private static DaoSession daoSession;

    protected abstract AbstractDao getAbstractDao();

    protected static synchronized DaoSession getDaoSession() {
        if (daoSession == null) {
            DaoMaster.DevOpenHelper helper = new DaoMaster.DevOpenHelper(BiKernel.getInstance().getContext(), DB_NAME);
            daoSession = new DaoMaster(helper.getWritableDb()).newSession();
        }
        return daoSession;
    }
}
