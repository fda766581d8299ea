package com.easefun.polyvsdk.util;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.Log;

import com.easefun.polyvsdk.bean.PolyvDownloadInfos;
import com.easefun.polyvsdk.database.PolyvImageSQLiteHelper;
import com.torronex.common.kernel.BiKernel;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Fetches images and converts them between drawables and PNG bytes, for the handout pages kept in
 * PolyvImageSQLiteHelper.
 */
public class BitmapDrawableByte {
    private static final String TAG = "BitmapDrawableByte";

    /** Blocking fetch of an image; a path without a scheme is taken relative to the resource address. Null on failure. */
    public static Drawable getPic(String url) {
        if (url == null || url.isEmpty()) {
            return null;
        }
        if (!url.startsWith("http://") && !url.startsWith("https://")) {
            String base = BiKernel.getInstance().getResUrl();
            if (base == null) {
                return null;
            }
            url = base + url;
        }
        HttpURLConnection conn = null;
        try {
            conn = (HttpURLConnection) new URL(url).openConnection();
            conn.setConnectTimeout(10000);
            conn.setReadTimeout(10000);
            if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return null;
            }
            InputStream in = conn.getInputStream();
            Bitmap bitmap = BitmapFactory.decodeStream(in);
            in.close();
            return bitmap == null ? null : new BitmapDrawable(Resources.getSystem(), bitmap);
        } catch (IOException e) {
            Log.e(TAG, "cannot fetch " + url + ": " + e);
            return null;
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
    }

    /** PNG bytes of a bitmap drawable; null for null or another kind of drawable. */
    public static byte[] getBitmapByte(Drawable drawable) {
        if (!(drawable instanceof BitmapDrawable) || ((BitmapDrawable) drawable).getBitmap() == null) {
            return null;
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ((BitmapDrawable) drawable).getBitmap().compress(Bitmap.CompressFormat.PNG, 100, out);
        return out.toByteArray();
    }

    public static Drawable ByteToDrawable(byte[] bytes) {
        if (bytes == null || bytes.length == 0) {
            return null;
        }
        Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        return bitmap == null ? null : new BitmapDrawable(Resources.getSystem(), bitmap);
    }

    /**
     * On a worker thread, fetches the image of every stored handout page that has no image bytes
     * yet (its bitrate column holds the image address) and stores the bytes.
     */
    public static void savePhoto(final PolyvImageSQLiteHelper helper) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                for (PolyvDownloadInfos info : helper.getAll()) {
                    if (info.getTotal() != null) {
                        continue;
                    }
                    byte[] bytes = getBitmapByte(getPic(info.getBitrate()));
                    if (bytes != null) {
                        helper.getWritableDatabase().execSQL("update downloadlists set total=? where bitrate=?",
                                new Object[]{bytes, info.getBitrate()});
                    }
                }
            }
        }).start();
    }
}
