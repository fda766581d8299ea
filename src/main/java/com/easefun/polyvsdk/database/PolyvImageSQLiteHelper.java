/*
 * A process-wide SQLite helper for downloadlists.db that stores one row per bitrate value, with
 * vid, title, duration, sizes and a BLOB named total. Callers check isAdd before insert, then fill
 * in duration or filesize with the update methods, delete rows by vid, and read every row back
 * with getAll. The primary key is bitrate, not vid, so one vid can own several rows and isDownLoad
 * matches any of them. Changing VERSION drops the table and creates it again, which loses all
 * stored rows.
 */
package com.easefun.polyvsdk.database;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.easefun.polyvsdk.bean.PolyvDownloadInfos;

import java.util.LinkedList;

public class PolyvImageSQLiteHelper extends SQLiteOpenHelper {

	private PolyvImageSQLiteHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
		super(context, name, factory, version);
	}

	private static final String DATABASENAME = "downloadlists.db";

	private static final int VERSION = 6;

	private static PolyvImageSQLiteHelper sqLiteHelper = null;

	public static PolyvImageSQLiteHelper getInstance(Context context) {
		if (sqLiteHelper == null) {
			synchronized (PolyvImageSQLiteHelper.class) {
				if (sqLiteHelper == null) {
					// Passes the application context, so the singleton keeps no reference to the
					// Activity that first asked for it.
					sqLiteHelper = new PolyvImageSQLiteHelper(context.getApplicationContext(), DATABASENAME, null,
							VERSION);
				}
			}
		}

		return sqLiteHelper;
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		// percent defaults to 0 and insert never sets duration or percent, so a new row starts
		// with a null duration and percent 0.
		db.execSQL("create table if not exists downloadlists(vid varchar(20),title varchar(100),duration varchar(20)," + "filesize int,bitrate varchar(100),percent int default 0,total blob,primary key (bitrate))");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		db.execSQL("drop table if exists downloadlists");

		onCreate(db);
	}

	public void insert(final PolyvDownloadInfos video) {
		SQLiteDatabase db = getWritableDatabase();
		// The values follow the column list, with total placed before filesize. A bitrate that
		// already exists breaks the primary key, and execSQL throws a constraint exception.
		db.execSQL("insert into downloadlists(vid,title,total,filesize,bitrate) values(?,?,?,?,?)",
				new Object[]{video.getVid(), video.getTitle(), video.getTotal(), video.getFilesize(),
						video.getBitrate()});
	}

	public void delete(String vid) {
		SQLiteDatabase db = getWritableDatabase();
		db.execSQL("delete from downloadlists where vid=?", new Object[]{vid});
	}

	public void update(String bitrate, String duration) {
		SQLiteDatabase db = getWritableDatabase();
		// The row is found by bitrate alone; because bitrate is the primary key, at most one row
		// changes.
		db.execSQL("update downloadlists set duration=? where bitrate=?",
				new Object[]{duration, bitrate});
	}

	public void updatefilesize(PolyvDownloadInfos video, long filesize, String duration) {
		SQLiteDatabase db = getWritableDatabase();
		db.execSQL("update downloadlists set filesize=?,duration=? where vid=? and bitrate=?",
				new Object[]{filesize, duration, video.getVid(), video.getBitrate()});
	}

	public boolean isAdd(PolyvDownloadInfos video) {
		boolean isadd = false;
		SQLiteDatabase db = getWritableDatabase();
		Cursor cursor = null;
		try {
			// Concatenating with "" turns a null bitrate into the text "null", so a null bitrate
			// is looked up as that string.
			cursor = db.rawQuery("select vid ,duration,filesize,bitrate from downloadlists where bitrate=?",
					new String[]{"" + video.getBitrate()});
			// bitrate is unique, so the count can only be 0 or 1 here.
			if (cursor.getCount() == 1) {
				isadd = true;
			}
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}

		return isadd;
	}

	public boolean isDownLoad(String vid) {
		boolean isadd = false;
		SQLiteDatabase db = getWritableDatabase();
		Cursor cursor = null;
		try {
			cursor = db.rawQuery("select vid ,duration,filesize,bitrate from downloadlists where vid=?",
					new String[]{"" + vid});
			// Several bitrates for one vid give a count above 1, and this still returns true.
			if (cursor.getCount() >= 1) {
				isadd = true;
			}
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}

		return isadd;
	}

	public LinkedList<PolyvDownloadInfos> getAll() {
		Cursor cursor = null;
		LinkedList<PolyvDownloadInfos> list = new LinkedList<PolyvDownloadInfos>();
		SQLiteDatabase db = getWritableDatabase();
		try {
			cursor = db.rawQuery("select vid,title,duration,filesize,bitrate,percent,total from downloadlists", null);
			while (cursor.moveToNext()) {
				String vid = cursor.getString(cursor.getColumnIndex("vid"));
				String bitrate = cursor.getString(cursor.getColumnIndex("bitrate"));
				String duration = cursor.getString(cursor.getColumnIndex("duration"));
				int filesize = cursor.getInt(cursor.getColumnIndex("filesize"));
				// Unlike getColumnIndex, this throws IllegalArgumentException if the column is
				// missing; the catch below then returns the rows read up to that point.
				byte[] total = cursor.getBlob(cursor.getColumnIndexOrThrow("total"));

				PolyvDownloadInfos info = new PolyvDownloadInfos(vid, bitrate);
				info.setTotal(total);
				info.setFilesize(filesize);
				info.setDuration(duration);
				list.addLast(info);
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		return list;
	}
}
