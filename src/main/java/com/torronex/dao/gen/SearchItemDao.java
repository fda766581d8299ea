/*
 * Maps SearchItem objects to the SEARCH_ITEM table, keyed by the integer _id column. On insert, a
 * null ID is left unbound, so SQLite assigns the row id, and updateKeyAfterInsert writes that id
 * back onto the entity. readKey and both readEntity methods read the key and the name from a
 * cursor starting at a given offset.
 */
package com.torronex.dao.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.torronex.http.entity.SearchItem;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.database.StandardDatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "SEARCH_ITEM": the search history, newest with the highest id.
 */
public class SearchItemDao extends AbstractDao<SearchItem, Long> {

    public static final String TABLENAME = "SEARCH_ITEM";

    /** Columns of SearchItem, for queries. */
    public static class Properties {
        /**
         * Ordinal 0 and the true flag make this the primary key; the Java field is ID, but the
         * column is named _id.
         */
        public final static Property ID = new Property(0, Long.class, "ID", true, "_id");
        public final static Property Name = new Property(1, String.class, "name", false, "NAME");
    }

    public SearchItemDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // AUTOINCREMENT makes SQLite pick an id larger than any ever used in this table, even
        // after deletes, so ordering by _id follows the order of insertion.
        db.execSQL("CREATE TABLE " + constraint + "\"SEARCH_ITEM\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT," + // 0: ID
                "\"NAME\" TEXT);"); // 1: name
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"SEARCH_ITEM\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, SearchItem entity) {
        stmt.clearBindings();

        Long ID = entity.getID();
        // A null ID stays unbound and is inserted as NULL, which the INTEGER PRIMARY KEY column
        // replaces with a new row id; an ID that is set is written as given.
        if (ID != null) {
            stmt.bindLong(1, ID);
        }

        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, SearchItem entity) {
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public SearchItem readEntity(Cursor cursor, int offset) {
        SearchItem entity = new SearchItem(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // ID
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1) // name
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, SearchItem entity, int offset) {
        entity.setID(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
    }

    @Override
    protected final Long updateKeyAfterInsert(SearchItem entity, long rowId) {
        // rowId is the id SQLite assigned. For example, it is 12 when the highest id ever used was
        // 11. Storing it on the entity lets later update and delete calls find the row by key.
        entity.setID(rowId);
        return rowId;
    }

    @Override
    public Long getKey(SearchItem entity) {
        if (entity != null) {
            return entity.getID();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(SearchItem entity) {
        // Unlike getKey, this reads entity.getID() without a null check, so the entity passed in
        // must not be null.
        return entity.getID() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
