/*
 * Maps User objects to the USER table, which has 28 TEXT columns and a text ID key that the caller
 * supplies. On write, every getter goes into one array in column order, and only its non-null
 * entries are bound. On read, a User is rebuilt either through the 28-argument constructor or by
 * setting each field on an existing object. Since the key comes from the entity, insert leaves it
 * as it is. The Properties ordinals, the CREATE TABLE column list, the values array and both
 * readEntity methods must all keep the same order.
 */
package com.torronex.dao.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.torronex.db.user.User;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.database.StandardDatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "USER": the logged-in user, keyed by its user id.
 */
public class UserDao extends AbstractDao<User, String> {

    public static final String TABLENAME = "USER";

    /** Columns of User, for queries. */
    public static class Properties {
        /**
         * Id is the only property with the primary-key flag, matching the PRIMARY KEY NOT NULL
         * constraint on the ID column; its ordinal 0 is also its slot in the values array and its
         * cursor index.
         */
        public final static Property Id = new Property(0, String.class, "id", true, "ID");
        /**
         * The third argument is the Java field name and the fifth is the column name, so for
         * example the field accountId is queried as ACCOUNT_ID.
         */
        public final static Property Password = new Property(1, String.class, "password", false, "PASSWORD");
        public final static Property SessionId = new Property(2, String.class, "sessionId", false, "SESSION_ID");
        /**
         * Every property is a String, so ordering or range conditions on any of these columns
         * compare text, where "10" sorts before "9".
         */
        public final static Property AccountId = new Property(3, String.class, "accountId", false, "ACCOUNT_ID");
        public final static Property Name = new Property(4, String.class, "name", false, "NAME");
        public final static Property Photopath = new Property(5, String.class, "photopath", false, "PHOTOPATH");
        public final static Property Photothumbpath = new Property(6, String.class, "photothumbpath", false, "PHOTOTHUMBPATH");
        public final static Property ClassId = new Property(7, String.class, "classId", false, "CLASS_ID");
        public final static Property StudentId = new Property(8, String.class, "studentId", false, "STUDENT_ID");
        public final static Property UserExamCount = new Property(9, String.class, "userExamCount", false, "USER_EXAM_COUNT");
        public final static Property Branchcode = new Property(10, String.class, "branchcode", false, "BRANCHCODE");
        public final static Property Platformid = new Property(11, String.class, "platformid", false, "PLATFORMID");
        public final static Property Platformname = new Property(12, String.class, "platformname", false, "PLATFORMNAME");
        public final static Property Platformcategory = new Property(13, String.class, "platformcategory", false, "PLATFORMCATEGORY");
        public final static Property Domain = new Property(14, String.class, "domain", false, "DOMAIN");
        public final static Property Firstpage = new Property(15, String.class, "firstpage", false, "FIRSTPAGE");
        public final static Property Isallowplay = new Property(16, String.class, "isallowplay", false, "ISALLOWPLAY");
        public final static Property Code = new Property(17, String.class, "code", false, "CODE");
        public final static Property UserType = new Property(18, String.class, "userType", false, "USER_TYPE");
        public final static Property AluStudentId = new Property(19, String.class, "aluStudentId", false, "ALU_STUDENT_ID");
        public final static Property TeacherId = new Property(20, String.class, "teacherId", false, "TEACHER_ID");
        public final static Property Dimension = new Property(21, String.class, "dimension", false, "DIMENSION");
        public final static Property Graduatestatus = new Property(22, String.class, "graduatestatus", false, "GRADUATESTATUS");
        public final static Property Signstatus = new Property(23, String.class, "signstatus", false, "SIGNSTATUS");
        public final static Property Iscomplete = new Property(24, String.class, "iscomplete", false, "ISCOMPLETE");
        public final static Property Isend = new Property(25, String.class, "isend", false, "ISEND");
        public final static Property Referer = new Property(26, String.class, "referer", false, "REFERER");
        /**
         * Iswalker, at ordinal 27, is the last column. A new property would take ordinal 28 and
         * must also be added at the end of the table, the values array and both readEntity
         * methods. SCHEMA_VERSION must be raised too, because onCreate runs only for a new
         * database file; DevOpenHelper then re-creates the table.
         */
        public final static Property Iswalker = new Property(27, String.class, "iswalker", false, "ISWALKER");
    }

    public UserDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists false, as onCreate passes it, the statement fails if USER already
        // exists.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // Because ID is TEXT PRIMARY KEY NOT NULL, inserting a User whose id is null fails, and a
        // plain insert with an id already stored also fails, while insertOrReplace overwrites that
        // row; the other 27 columns accept NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"USER\" (" +
                "\"ID\" TEXT PRIMARY KEY NOT NULL," + // 0: id
                "\"PASSWORD\" TEXT," + // 1: password
                "\"SESSION_ID\" TEXT," + // 2: sessionId
                "\"ACCOUNT_ID\" TEXT," + // 3: accountId
                "\"NAME\" TEXT," + // 4: name
                "\"PHOTOPATH\" TEXT," + // 5: photopath
                "\"PHOTOTHUMBPATH\" TEXT," + // 6: photothumbpath
                "\"CLASS_ID\" TEXT," + // 7: classId
                "\"STUDENT_ID\" TEXT," + // 8: studentId
                "\"USER_EXAM_COUNT\" TEXT," + // 9: userExamCount
                "\"BRANCHCODE\" TEXT," + // 10: branchcode
                "\"PLATFORMID\" TEXT," + // 11: platformid
                "\"PLATFORMNAME\" TEXT," + // 12: platformname
                "\"PLATFORMCATEGORY\" TEXT," + // 13: platformcategory
                "\"DOMAIN\" TEXT," + // 14: domain
                "\"FIRSTPAGE\" TEXT," + // 15: firstpage
                "\"ISALLOWPLAY\" TEXT," + // 16: isallowplay
                "\"CODE\" TEXT," + // 17: code
                "\"USER_TYPE\" TEXT," + // 18: userType
                "\"ALU_STUDENT_ID\" TEXT," + // 19: aluStudentId
                "\"TEACHER_ID\" TEXT," + // 20: teacherId
                "\"DIMENSION\" TEXT," + // 21: dimension
                "\"GRADUATESTATUS\" TEXT," + // 22: graduatestatus
                "\"SIGNSTATUS\" TEXT," + // 23: signstatus
                "\"ISCOMPLETE\" TEXT," + // 24: iscomplete
                "\"ISEND\" TEXT," + // 25: isend
                "\"REFERER\" TEXT," + // 26: referer
                "\"ISWALKER\" TEXT);"); // 27: iswalker
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists true, dropping a table that is not there does nothing; DevOpenHelper
        // passes true, so an upgrade also works when USER was never created.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"USER\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, User entity) {
        // Null entries are skipped in the loop below, so if the statement is reused, a cleared
        // slot is what makes them NULL instead of the previous user's value.
        stmt.clearBindings();
        // Entry i is bound as parameter i + 1, so getId() at index 0 fills ID and getIswalker() at
        // index 27 fills ISWALKER; if two entries were swapped, each value would be stored in the
        // other's column without any error.
        String[] values = {
                entity.getId(),
                entity.getPassword(),
                entity.getSessionId(),
                entity.getAccountId(),
                entity.getName(),
                entity.getPhotopath(),
                entity.getPhotothumbpath(),
                entity.getClassId(),
                entity.getStudentId(),
                entity.getUserExamCount(),
                entity.getBranchcode(),
                entity.getPlatformid(),
                entity.getPlatformname(),
                entity.getPlatformcategory(),
                entity.getDomain(),
                entity.getFirstpage(),
                entity.getIsallowplay(),
                entity.getCode(),
                entity.getUserType(),
                entity.getAluStudentId(),
                entity.getTeacherId(),
                entity.getDimension(),
                entity.getGraduatestatus(),
                entity.getSignstatus(),
                entity.getIscomplete(),
                entity.getIsend(),
                entity.getReferer(),
                entity.getIswalker()
        };
        // For a user with only the id "a" and the name "b" set, only parameters 1 and 5 are bound;
        // every other column is written as NULL.
        for (int i = 0; i < values.length; i++) {
            if (values[i] != null) {
                stmt.bindString(i + 1, values[i]);
            }
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, User entity) {
        // Wraps the raw SQLite statement so both overloads share the binding loop above.
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // The key is the ID column at offset, or null when the cursor holds NULL there; offset is
        // non-zero when the user columns follow other columns in the row.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }

    @Override
    public User readEntity(Cursor cursor, int offset) {
        // Argument i is read from column offset + i, so with offset 0 column 4 (NAME) becomes the
        // fifth argument, and the argument order must stay equal to the column order.
        User entity = new User(
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // password
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // sessionId
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // accountId
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // name
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // photopath
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // photothumbpath
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // classId
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // studentId
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // userExamCount
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // branchcode
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // platformid
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // platformname
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // platformcategory
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // domain
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // firstpage
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // isallowplay
            cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17), // code
            cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18), // userType
            cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19), // aluStudentId
            cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20), // teacherId
            cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21), // dimension
            cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22), // graduatestatus
            cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23), // signstatus
            cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24), // iscomplete
            cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25), // isend
            cursor.isNull(offset + 26) ? null : cursor.getString(offset + 26), // referer
            cursor.isNull(offset + 27) ? null : cursor.getString(offset + 27) // iswalker
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, User entity, int offset) {
        // Fills an existing User in place and sets each of the 28 fields, so a NULL column clears
        // that field instead of keeping its old value.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setPassword(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setSessionId(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setAccountId(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setName(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setPhotopath(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setPhotothumbpath(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setClassId(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setStudentId(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setUserExamCount(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setBranchcode(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setPlatformid(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setPlatformname(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setPlatformcategory(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setDomain(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setFirstpage(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setIsallowplay(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setCode(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        entity.setUserType(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
        entity.setAluStudentId(cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19));
        entity.setTeacherId(cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20));
        entity.setDimension(cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21));
        entity.setGraduatestatus(cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22));
        entity.setSignstatus(cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23));
        entity.setIscomplete(cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24));
        entity.setIsend(cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25));
        entity.setReferer(cursor.isNull(offset + 26) ? null : cursor.getString(offset + 26));
        entity.setIswalker(cursor.isNull(offset + 27) ? null : cursor.getString(offset + 27));
    }

    @Override
    protected final String updateKeyAfterInsert(User entity, long rowId) {
        // ID is a TEXT key, so SQLite's rowId is not the key and is ignored here; the entity keeps
        // the id it was inserted with.
        return entity.getId();
    }

    @Override
    public String getKey(User entity) {
        if (entity != null) {
            // getKey accepts a null entity and returns null for it, while hasKey below reads
            // getId() directly and needs a non-null entity.
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(User entity) {
        // A User whose id is null has no key; since ID is NOT NULL, such an object cannot be
        // inserted as it is.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
