/*
 * One process-wide SQLiteOpenHelper for a single table keyed by the pair vid and bitrate. A row is
 * inserted with zero progress; progress and file size then change through separate updates. getAll
 * rebuilds PolyvDownloadInfo objects in insertion order. Every statement binds its values as
 * arguments rather than building SQL text.
 */
package com.easefun.polyvsdk.database;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.easefun.polyvsdk.bean.PolyvDownloadInfo;

import java.util.LinkedList;

/**
 * Holds downloadlist.db, the video download list: one row per vid and bitrate, with the bytes done
 * (percent) and the bytes of the file (total).
 */
public class PolyvDownloadSQLiteHelper extends SQLiteOpenHelper {

    private static final String DATABASENAME = "downloadlist.db";

    private static final int VERSION = 1;

    /**
     * Created lazily by getInstance from the application context, so an Activity passed in is not
     * held.
     */
    private static PolyvDownloadSQLiteHelper sqLiteHelper = null;

    private PolyvDownloadSQLiteHelper(Context context) {
        super(context, DATABASENAME, null, VERSION);
    }

    public static PolyvDownloadSQLiteHelper getInstance(Context context) {
        if (sqLiteHelper == null) {
            synchronized (PolyvDownloadSQLiteHelper.class) {
                // Checked again inside the lock, so two threads racing on first use still create
                // only one helper.
                if (sqLiteHelper == null) {
                    sqLiteHelper = new PolyvDownloadSQLiteHelper(context.getApplicationContext());
                }
            }
        }
        return sqLiteHelper;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Because of the composite primary key, a second insert of the same vid and bitrate throws
        // from execSQL; isAdd reports whether the pair is already present.
        db.execSQL("create table if not exists downloadlist(vid varchar(100),title varchar(200),duration varchar(20),"
                + "filesize integer default 0,bitrate integer,percent integer default 0,total integer default 0,primary key (vid,bitrate))");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Any version change drops the table and the stored list with it.
        db.execSQL("drop table if exists downloadlist");
        onCreate(db);
    }

    public void insert(PolyvDownloadInfo info) {
        // percent and total take their column defaults of 0.
        getWritableDatabase().execSQL("insert into downloadlist(vid,title,duration,filesize,bitrate) values(?,?,?,?,?)",
                new Object[]{info.getVid(), info.getTitle(), info.getDuration(), info.getFilesize(), info.getBitrate()});
    }

    public void delete(PolyvDownloadInfo info) {
        getWritableDatabase().execSQL("delete from downloadlist where vid=? and bitrate=?",
                new Object[]{info.getVid(), info.getBitrate()});
    }

    /** Stores the progress: percent bytes done of total. */
    public void update(PolyvDownloadInfo info, long percent, long total) {
        getWritableDatabase().execSQL("update downloadlist set percent=?,total=? where vid=? and bitrate=?",
                new Object[]{percent, total, info.getVid(), info.getBitrate()});
    }

    public void updatefilesize(PolyvDownloadInfo info, long filesize, String duration) {
        getWritableDatabase().execSQL("update downloadlist set filesize=?,duration=? where vid=? and bitrate=?",
                new Object[]{filesize, duration, info.getVid(), info.getBitrate()});
    }

    public boolean isAdd(PolyvDownloadInfo info) {
        Cursor cursor = getWritableDatabase().rawQuery("select vid from downloadlist where vid=? and bitrate=?",
                new String[]{info.getVid(), String.valueOf(info.getBitrate())});
        try {
            // Only the presence of a row matters; no column is read.
            return cursor.getCount() > 0;
        } finally {
            cursor.close();
        }
    }

    /** Every download, in the order they were added. */
    public LinkedList<PolyvDownloadInfo> getAll() {
        LinkedList<PolyvDownloadInfo> list = new LinkedList<>();
        Cursor cursor = getWritableDatabase().rawQuery(
                "select vid,title,duration,filesize,bitrate,percent,total from downloadlist order by rowid", null);
        try {
            while (cursor.moveToNext()) {
                // The constructor takes vid, duration, filesize, bitrate, title, hence the indexes
                // 0, 2, 3, 4, 1.
                PolyvDownloadInfo info = new PolyvDownloadInfo(cursor.getString(0), cursor.getString(2),
                        cursor.getLong(3), cursor.getInt(4), cursor.getString(1));
                info.setPercent(cursor.getLong(5));
                info.setTotal(cursor.getLong(6));
                list.addLast(info);
            }
        } finally {
            cursor.close();
        }
        return list;
    }
}
