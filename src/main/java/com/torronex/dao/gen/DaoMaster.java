/*
 * Ties the login, user and search-history DAOs to one schema version. The constructor registers
 * each DAO class, which puts its config into the map that newSession hands to DaoSession.
 * OpenHelper creates all tables when the database file is first made, and DevOpenHelper drops and
 * re-creates them whenever the stored version differs from SCHEMA_VERSION. AbstractDatabaseManager
 * opens the database through DevOpenHelper and keeps one session from newSession().
 */
package com.torronex.dao.gen;

import android.content.Context;
import android.util.Log;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

/**
 * Opens the schema (version 1) and registers every DAO.
 */
public class DaoMaster extends AbstractDaoMaster {
    public static final int SCHEMA_VERSION = 1;

    /** Creates the tables of all DAOs. */
    public static void createAllTables(Database db, boolean ifNotExists) {
        // With ifNotExists true each statement gets IF NOT EXISTS, so tables already there are
        // left alone; onCreate passes false, so there an existing table makes the statement fail.
        LoginDao.createTable(db, ifNotExists);
        UserDao.createTable(db, ifNotExists);
        SearchItemDao.createTable(db, ifNotExists);
    }

    /** Drops the tables of all DAOs. */
    public static void dropAllTables(Database db, boolean ifExists) {
        LoginDao.dropTable(db, ifExists);
        UserDao.dropTable(db, ifExists);
        SearchItemDao.dropTable(db, ifExists);
    }

    public DaoMaster(Database db) {
        super(db, SCHEMA_VERSION);
        // DaoSession reads each config from the map by DAO class, so a DAO missing here leaves
        // that lookup null.
        registerDaoClass(LoginDao.class);
        registerDaoClass(UserDao.class);
        registerDaoClass(SearchItemDao.class);
    }

    public DaoSession newSession() {
        // With IdentityScopeType.Session each DAO keeps an identity scope, so loading the same key
        // twice in this session returns the cached object.
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }

    public DaoSession newSession(IdentityScopeType type) {
        return new DaoSession(db, type, daoConfigMap);
    }

    /**
     * Creates all tables when the database file is first made.
     */
    public static abstract class OpenHelper extends DatabaseOpenHelper {
        public OpenHelper(Context context, String name) {
            super(context, name, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(Database db) {
            Log.i("DaoMaster", "create tables, schema " + SCHEMA_VERSION);
            createAllTables(db, false);
        }
    }

    /** Upgrades by dropping and re-creating all tables: stored rows are lost. */
    public static class DevOpenHelper extends OpenHelper {
        public DevOpenHelper(Context context, String name) {
            super(context, name);
        }

        @Override
        public void onUpgrade(Database db, int oldVersion, int newVersion) {
            Log.i("DaoMaster", "upgrade schema " + oldVersion + " -> " + newVersion + ": tables re-created");
            dropAllTables(db, true);
            // By this point dropAllTables has removed every table, so the plain CREATE TABLE
            // statements in onCreate cannot collide.
            onCreate(db);
        }
    }
}
