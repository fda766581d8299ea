/*
 * Maps Login objects to and from the three-column LOGIN table. bindValues writes the fields as
 * parameters 1 to 3 in column order and leaves null fields unbound, so they are stored as NULL.
 * readEntity reads them back from a cursor starting at a given offset. The table has no primary
 * key, so readKey, getKey and updateKeyAfterInsert all give null and hasKey is false.
 */
package com.torronex.dao.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.torronex.db.user.Login;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.database.StandardDatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "LOGIN": the stored account; it has no primary key.
 */
public class LoginDao extends AbstractDao<Login, Void> {

    public static final String TABLENAME = "LOGIN";

    /** Columns of Login, for queries. */
    public static class Properties {
        /**
         * The first argument is the column's index; it has to match the CREATE TABLE order and the
         * cursor offsets read in readEntity.
         */
        public final static Property Account = new Property(0, String.class, "account", false, "ACCOUNT");
        public final static Property Pass = new Property(1, String.class, "pass", false, "PASS");
        public final static Property SessionId = new Property(2, String.class, "sessionId", false, "SESSION_ID");
    }

    public LoginDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // None of the columns has a constraint, so any field may be NULL and the same account may
        // be stored in several rows.
        db.execSQL("CREATE TABLE " + constraint + "\"LOGIN\" (" +
                "\"ACCOUNT\" TEXT," + // 0: account
                "\"PASS\" TEXT," + // 1: pass
                "\"SESSION_ID\" TEXT);"); // 2: sessionId
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"LOGIN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, Login entity) {
        // Null fields are skipped below, so if the statement is reused, a skipped slot would keep
        // the last value bound to it without this clear.
        stmt.clearBindings();

        String account = entity.getAccount();
        if (account != null) {
            // Bind indexes start at 1, so column 0 (ACCOUNT) is parameter 1.
            stmt.bindString(1, account);
        }

        String pass = entity.getPass();
        if (pass != null) {
            stmt.bindString(2, pass);
        }

        String sessionId = entity.getSessionId();
        if (sessionId != null) {
            stmt.bindString(3, sessionId);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, Login entity) {
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public Void readKey(Cursor cursor, int offset) {
        return null;
    }

    @Override
    public Login readEntity(Cursor cursor, int offset) {
        // Column i is read at offset + i, which lets a Login be read from a row where other
        // columns come first; for example, with offset 4 the account comes from column 4 and the
        // session id from column 6.
        Login entity = new Login(
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // account
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // pass
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2) // sessionId
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, Login entity, int offset) {
        entity.setAccount(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setPass(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setSessionId(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
    }

    @Override
    protected final Void updateKeyAfterInsert(Login entity, long rowId) {
        // No primary key.
        return null;
    }

    @Override
    public Void getKey(Login entity) {
        return null;
    }

    @Override
    public boolean hasKey(Login entity) {
        return false;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
