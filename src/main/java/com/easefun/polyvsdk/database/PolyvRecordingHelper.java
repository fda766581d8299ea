/*
 * A process-wide SQLite helper for playrecord.db that keeps one row per lesson id, with two
 * integer positions and a vid. Callers check isAdd(id) and then either insert a new PlayRecording
 * or change the existing row with updateRecord. getAll reads every row back as PlayRecording
 * objects. Changing VERSION drops the table and creates it again, which loses all saved records.
 */
package com.easefun.polyvsdk.database;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.LinkedList;

public class PolyvRecordingHelper extends SQLiteOpenHelper {

	private PolyvRecordingHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
		super(context, name, factory, version);
	}

	private static final String DATABASENAME = "playrecord.db";

	private static final int VERSION = 6;

	private static PolyvRecordingHelper sqLiteHelper = null;

	public static PolyvRecordingHelper getInstance(Context context) {
		if (sqLiteHelper == null) {
			synchronized (PolyvRecordingHelper.class) {
				if (sqLiteHelper == null) {
					sqLiteHelper = new PolyvRecordingHelper(context.getApplicationContext(), DATABASENAME, null, VERSION);
				}
			}
		}

		return sqLiteHelper;
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		// id is the primary key, so inserting an id that is already stored throws a constraint
		// exception.
		db.execSQL("create table if not exists playrecord(id varchar(20),ps int,cs int," + "vid varchar(100),primary key (id))");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		db.execSQL("drop table if exists playrecord");

		onCreate(db);
	}

	public void insert(final PlayRecording video) {
		SQLiteDatabase db = getWritableDatabase();
		db.execSQL("insert into playrecord(id,ps,cs,vid) values(?,?,?,?)", new Object[]{video.getLession_id(), video.getParent_position(), video.getChild_position(), video.getVid()});
	}

	/**
	 * Returns true only when exactly one row has this id; since id is unique, that means the
	 * record exists.
	 */
	public boolean isAdd(String id) {
		boolean isadd = false;
		SQLiteDatabase db = getWritableDatabase();
		Cursor cursor = null;
		try {
			cursor = db.rawQuery(
					"select id ,ps,cs,vid from playrecord where id=?",
					new String[] { "" + id });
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

	public void updateRecord(String id, int ps, int cs, String vid) {
		SQLiteDatabase db = getWritableDatabase();
		// If no row has this id, nothing changes and no error is raised, so the caller must insert
		// first.
		db.execSQL("update playrecord set ps=?,cs=?,vid=? where id=?", new Object[]{ps, cs, vid, id});
	}

	public LinkedList<PlayRecording> getAll() {
		Cursor cursor = null;
		LinkedList<PlayRecording> list = new LinkedList<PlayRecording>();
		SQLiteDatabase db = getWritableDatabase();
		try {
			cursor = db.rawQuery("select id,ps,cs,vid from playrecord", null);
			while (cursor.moveToNext()) {
				String id = cursor.getString(cursor.getColumnIndex("id"));
				int ps = cursor.getInt(cursor.getColumnIndex("ps"));
				int cs = cursor.getInt(cursor.getColumnIndex("cs"));
				String vid = cursor.getString(cursor.getColumnIndex("vid"));
				list.addLast(new PlayRecording(id, ps, cs, vid));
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
