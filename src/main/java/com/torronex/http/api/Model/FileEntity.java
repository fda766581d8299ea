/*
 * Wraps a file to upload together with a string parameter map and a millisecond timestamp id. A
 * string starting with http, or any string marked not local, becomes a placeholder cache file on
 * external storage, and the address is kept under FILE_SERVER_PATH. Other strings are used as
 * local paths. setIndex also records the index and file name as parameters, which getFmtFileName
 * turns into an index-plus-extension name.
 */
package com.torronex.http.api.Model;

import android.os.Environment;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public class FileEntity {
    private File file;
    private Map<String, String> params = new HashMap<>();
    /**
     * Set from the clock, so two entities built in the same millisecond share an id.
     */
    private long id;
    private int index;

    private FileEntity() {
        id = System.currentTimeMillis();
    }

    public FileEntity(File file) {
        this.file = file;
        init();
    }

    public FileEntity(String url) {
        if (url.indexOf("http") == 0 || url.indexOf("https") == 0) {
            // Every remote entry built here shares this one cache file, so its name is dsf.cache
            // and its suffix .cache.
            File cacheFile = new File(Environment.getExternalStorageDirectory().getPath() + "/dsf.cache");
            if (!cacheFile.exists()) {
                try {
                    // A failed create is only printed; the entity still points at the file.
                    cacheFile.createNewFile();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            this.file = cacheFile;
            putParam("FILE_SERVER_PATH", url);
        } else {
            this.file = new File(url);
        }

        init();
    }

    public FileEntity(String url, boolean isLocal) {
        // With isLocal false, the string is treated as remote even without an http prefix.
        if (!isLocal || url.indexOf("http") == 0 || url.indexOf("https") == 0) {
            File cacheFile = new File(Environment.getExternalStorageDirectory().getPath() + "/dsf.cache");
            if (!cacheFile.exists()) {
                try {
                    cacheFile.createNewFile();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            this.file = cacheFile;
            putParam("FILE_SERVER_PATH", url);
        } else {
            this.file = new File(url);
        }
        init();
    }

    private void init() {
        id = System.currentTimeMillis();
    }

    public void setIndex(int index) {
        putParam("FILE_INDEX", index + "");
        putParam("FILE_NAME", file.getName());
        this.index = index;
    }

    public void putParam(String key, String value) {
        params.put(key, value);
    }

    public File getFile() {
        return file;
    }

    public Map<String, String> getParams() {
        return params;
    }

    public long getId() {
        return id;
    }

    public int getIndex() {
        return index;
    }

    public String getFileSuffix() {
        String fileName = file.getName();
        // Keeps the dot, so photo.jpg gives .jpg. For a name with no dot, lastIndexOf returns -1
        // and substring throws.
        return fileName.substring(fileName.lastIndexOf("."));
    }

    public String getFmtFileName() {
        // With index 2 and photo.jpg this gives 2.jpg.
        return getIndex() + getFileSuffix();
    }

}
