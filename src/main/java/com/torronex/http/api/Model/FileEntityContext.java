/*
 * Collects file entities for one upload and numbers each by its position. It also holds
 * request-wide parameters, kept apart from each entity's own.
 */
package com.torronex.http.api.Model;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FileEntityContext {
    /**
     * Stays null until the first add, so getFileEntities returns null for an empty context.
     */
    private List<FileEntity> fileEntities;
    private Map<String, String> params = new HashMap<>();

    public void addFileEntity(FileEntity fileEntity) {
        if (fileEntities == null) {
            fileEntities = new ArrayList<>();
        }
        // The index equals the size before adding, giving 0, 1, 2 in call order. Adding the same
        // entity twice renumbers it to the later index.
        fileEntity.setIndex(fileEntities.size());
        fileEntities.add(fileEntity);

    }

    public void addFileEntity(List<FileEntity> fileEntityList) {
        for (FileEntity fileEntity : fileEntityList) {
            addFileEntity(fileEntity);
        }
    }

    public void putParam(String key, String value) {
        params.put(key, value);
    }

    public List<FileEntity> getFileEntities() {
        return fileEntities;
    }

    public Map<String, String> getParams() {
        return params;
    }
}
