/*
 * Keeps a SQLite database, picture.db, with one table named Book, and fills it with a single row
 * when the database is first created. onCreate runs the CREATE_BOOK statement and then
 * initDataBase, which encodes a drawable resource as PNG bytes and inserts it. onUpgrade drops the
 * table and calls onCreate again, so any version change throws away the stored rows and reseeds
 * them.
 */
package com.easefun.polyvsdk.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.provider.BaseColumns;

import com.easefun.polyvsdk.R;

import java.io.ByteArrayOutputStream;

public class PictureDatabase extends SQLiteOpenHelper {
    private static final String DATABASE_NAME = "picture.db";
    /**
     * Kept because onCreate receives only the database, and initDataBase needs a context to load
     * the resource.
     */
    private Context mContext;

    private static final int DATABASE_Version = 1;

    private static final String TABLE_NAME = "Book";

    public static final String CREATE_BOOK = "create table Book (" + "id integer primary key autoincrement, "
            + "author text, " + "price real, " + "page integer, " + "name text)";

    public static class PictureColumns implements BaseColumns {
        public static final String VID = "vid";
        public static final String PICTURE = "image";
    }

    public PictureDatabase(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_Version);
        mContext = context;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL(CREATE_BOOK);
        initDataBase(db, mContext);
    }

    private void initDataBase(SQLiteDatabase db, Context mContext) {
//	   初始化图片
        Drawable logo = mContext.getResources().getDrawable(R.drawable.polyv_logo);

        ContentValues values = new ContentValues();
        // The PNG bytes go into the column named author; SQLite keeps a byte[] as a BLOB even in a
        // column declared text.
        values.put("author", getPicture(logo));
        values.put("name", "123");
        db.insert(TABLE_NAME, null, values);
    }

    // drawble转换byte[]
    private byte[] getPicture(Drawable drawable) {
        if (drawable == null) {
            return null;
        }
        // The cast requires a BitmapDrawable; any other drawable type throws ClassCastException
        // here.
        Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // PNG is lossless, so the quality value of 100 has no effect on the output.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
        return baos.toByteArray();
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL(" DROP TABLE IF EXISTS " + TABLE_NAME);
        onCreate(db);
    }

}
